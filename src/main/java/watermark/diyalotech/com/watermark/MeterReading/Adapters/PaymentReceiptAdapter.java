/*
 * RecyclerView adapter that lists payment receipts, showing the customer name, the bill total and
 * the paid amount. Rows are striped grey and white by position. resetList swaps in a new backing
 * list and redraws every row. The edit and delete listeners and the context are supplied by the
 * caller at construction.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import watermark.diyalotech.com.watermark.Listeners.PaymentDeletedListener;
import watermark.diyalotech.com.watermark.Listeners.PaymentEditedListener;
import watermark.diyalotech.com.watermark.MeterReading.DTO.PaymentReceiptDTO;
import watermark.diyalotech.com.watermark.R;

public class PaymentReceiptAdapter extends RecyclerView.Adapter<PaymentReceiptAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PaymentReceiptDTO> paymentList;
    private PaymentEditedListener editedListener;
    private PaymentDeletedListener deletedListener;
    private AlertDialog paymentSetting;

    /**
     * The list is stored by reference, so the caller and adapter share the same list until
     * resetList replaces it.
     */
    public PaymentReceiptAdapter(Context context, List<PaymentReceiptDTO> list, PaymentEditedListener editedListener, PaymentDeletedListener deletedListener){
        this.context = context;
        this.paymentList = list;
        this.editedListener = editedListener;
        this.deletedListener = deletedListener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_payment_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PaymentReceiptDTO paymentReceipt = paymentList.get(position);
        // Odd positions are grey and even positions are white, e.g. position 0 white, 1 grey, 2
        // white. Both branches set a color so a recycled row never keeps the previous row's
        // stripe.
        if (position % 2 == 1) {
            holder.lLDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
        } else {
            holder.lLDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        holder.tVCustomerName.setText(paymentReceipt.getCusName());

        // Concatenating with "" turns the total into text, so setText shows the number rather than
        // looking it up as a resource id.
        holder.tVBillAmount.setText("" + paymentReceipt.getTotalAmnt());

        holder.tVPaidAmount.setText(paymentReceipt.getPaidAmnt());

    }

    /**
     * Only the reference is replaced, with no copy, and every row is redrawn; the stripes are
     * recomputed from the new positions.
     */
    public void resetList(List<PaymentReceiptDTO> list){
        this.paymentList = list;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list was set most recently.
        return paymentList.size();
    }

    /**
     * Caches the row container and three text views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lLDetails;
        TextView tVCustomerName, tVBillAmount, tVPaidAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tVCustomerName = itemView.findViewById(R.id.tVCustomerName);
            tVBillAmount = itemView.findViewById(R.id.tVBillAmount);
            tVPaidAmount = itemView.findViewById(R.id.tVPaidAmount);
            lLDetails = itemView.findViewById(R.id.lLDetails);
        }
    }
}
