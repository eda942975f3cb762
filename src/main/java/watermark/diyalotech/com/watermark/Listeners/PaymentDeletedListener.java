/*
 * Callback that receives the list position of a payment that was deleted.
 */
package watermark.diyalotech.com.watermark.Listeners;

public interface PaymentDeletedListener {
    void onPaymentDeleted(int position);
}
