/*
 * RecyclerView adapter that lists monthly event charges, showing each charge's title and amount in
 * its own row. The list is held by reference and read at bind time.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.MonthlyEventChargeDTO;
import watermark.diyalotech.com.watermark.R;

public class MonthlyEventChargeSetAdapter extends RecyclerView.Adapter<MonthlyEventChargeSetAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes made to the caller's list appear only once the adapter is
     * notified.
     */
    private List<MonthlyEventChargeDTO.MonthlyEventCharge> monthlyEventChargeList;

    public MonthlyEventChargeSetAdapter(Context context, List<MonthlyEventChargeDTO.MonthlyEventCharge> list) {
        this.context = context;
        this.monthlyEventChargeList = list;
        inflater = LayoutInflater.from(context);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View view = inflater.inflate(R.layout.row_monthly_status_charge, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        MonthlyEventChargeDTO.MonthlyEventCharge monthlyEventCharge = monthlyEventChargeList.get(i);
        // set data
        holder.tVChargeTitle.setText(monthlyEventCharge.getTitle());
        // Concatenating with "" turns the amount into text, so the CharSequence overload of
        // setText is used instead of one that would treat a number as a resource id.
        holder.tVChargeAmount.setText("" + monthlyEventCharge.getChargeAmt());
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list's current size.
        return monthlyEventChargeList.size();
    }

    /**
     * Caches the amount and title views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tVChargeAmount, tVChargeTitle;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tVChargeAmount = itemView.findViewById(R.id.tVChargeAmount);
            tVChargeTitle = itemView.findViewById(R.id.tVChargeTitle);
        }
    }
    
}
