/*
 * Callback that receives the list position of a payment that was edited.
 */
package watermark.diyalotech.com.watermark.Listeners;

public interface PaymentEditedListener {
    void onPaymentEdited(int position);
}
