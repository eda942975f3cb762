/*
 * RecyclerView adapter that lists customer profiles for meter reading and filters them by a search
 * string. originalList is the caller's list, held by reference; displayList is what is actually
 * shown. displayList stays empty until notifyAdapterDataSetChanged copies originalList into it or
 * a filter publishes results, so one of these must run before any rows appear. Binding picks
 * English text, Nepali text with English fallback, or default text from language and
 * hasAllNameInNepali. The switch decides whether the old or new customer number is shown first.
 * Tapping a row starts MeterReadingActivity for a result, carrying the customer.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.MeterReadingActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The switch is read on every bind rather than once, so after toggling it the rows must be
     * rebound to show the other number.
     */
    private Switch swNewCustomerId;
    private List<CustomerProfileDTO.Customer> originalList;
    /**
     * This list starts empty, so getItemCount returns 0 until it is filled from originalList.
     */
    private List<CustomerProfileDTO.Customer> displayList = new ArrayList<>();
    private String language;
    /**
     * Unboxed in the else-if of onBindViewHolder, so a null here throws NullPointerException
     * whenever language is not "English".
     */
    private Boolean hasAllNameInNepali;

    /**
     * The list is kept by reference. Later changes to it show up only after
     * notifyAdapterDataSetChanged or a new filter pass copies it into displayList.
     */
    public CustomerListAdapter(Context context, List<CustomerProfileDTO.Customer> list, Switch swNewCustomerId, String language, Boolean hasAllNameInNepali) {
        this.context = context;
        this.swNewCustomerId = swNewCustomerId;
        this.originalList = list;
        this.language = language;
        this.hasAllNameInNepali = hasAllNameInNepali;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces whatever a filter left in displayList with the full originalList, clearing any
     * search result from the screen.
     */
    public void notifyAdapterDataSetChanged() {
        displayList.clear();
        displayList.addAll(originalList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.row_customer_profile, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Indexes displayList by the bound position argument; the holder's adapter position can be
        // -1 or stale while adapter updates are pending.
        CustomerProfileDTO.Customer customer = displayList.get(position);
        // The match is exact and case-sensitive, so "english" falls through to the Nepali or
        // default branch. A null language throws here.
        if (language.equals("English")){
            holder.tVCusName.setText(customer.customerName());

            holder.tVCusAddress.setText(customer.getAddress());

            // Unchecked switch: the old number is shown first. A blank old number falls back to
            // the untrimmed customer id with " (New)", e.g. old "  " and id "A12" give "A12
            // (New)".
            if (!swNewCustomerId.isChecked()) {
                String oldcustomerno = customer.getOldcustomerno().trim();
                // This text is replaced at once by the conditional setText below, so only the
                // second value is ever seen.
                holder.tVCustomerId.setText(oldcustomerno);
                // When the trimmed number is non-empty, the number itself is shown.
                boolean isNotBlank = !oldcustomerno.equalsIgnoreCase("");
                holder.tVCustomerId.setText(isNotBlank ? oldcustomerno : customer.getCustomerId() + " (New)");
            } else {
                // Checked switch: the new id is shown first. A blank id falls back to the old
                // number with " (Old)".
                String newcustomerno = customer.getCustomerId().trim();
                holder.tVCustomerId.setText(newcustomerno);
                boolean isNotBlank = !newcustomerno.equalsIgnoreCase("");
                holder.tVCustomerId.setText(isNotBlank ? newcustomerno : customer.getOldcustomerno() + " (Old)");
            }
        } else if (hasAllNameInNepali){
            String nameInNepali = customer.getNameNp();
            String addressInNepali = customer.getAddressNp();

            if (nameInNepali == null || nameInNepali.isEmpty()){
                holder.tVCusName.setText(customer.customerName());
            } else {
                holder.tVCusName.setText(nameInNepali);
            }

            if (addressInNepali == null || addressInNepali.isEmpty()){
                holder.tVCusAddress.setText(customer.getAddress());
            } else {
                holder.tVCusAddress.setText(addressInNepali);
            }

            // Only this branch sets the meter serial and comma visibility. The English and default
            // branches leave whatever a recycled holder last had.
            String meterSerial = customer.getmeterSerial();
            if (meterSerial == null || meterSerial.isEmpty()) {
                holder.tVMeterSerial.setVisibility(View.GONE);
                holder.tVComma.setVisibility(View.GONE);
            } else {
                holder.tVMeterSerial.setVisibility(View.VISIBLE);
                holder.tVComma.setVisibility(View.VISIBLE);
                holder.tVMeterSerial.setText(customer.getmeterSerial());
            }

            if (!swNewCustomerId.isChecked()) {
                // Both numbers go through AppUtil.getNumberInNepali before the blank check, so the
                // check tests that method's result, including a possible null.
                String oldCustomerNo = AppUtil.getNumberInNepali(customer.getOldcustomerno().trim());
                String newCustomerNo = AppUtil.getNumberInNepali(customer.getCustomerId().trim());
                holder.tVCustomerId.setText(oldCustomerNo);
                // A null or empty converted old number falls back to the converted new number with
                // " (New)".
                boolean isNotBlank = !(oldCustomerNo == null || oldCustomerNo.equalsIgnoreCase(""));
                holder.tVCustomerId.setText(isNotBlank ? oldCustomerNo : (newCustomerNo + " (New)"));
            } else {
                String newCustomerNo = AppUtil.getNumberInNepali(customer.getCustomerId().trim());
                String oldCustomerNo = AppUtil.getNumberInNepali(customer.getOldcustomerno().trim());
                holder.tVCustomerId.setText(newCustomerNo);
                // A null or empty converted new number falls back to the converted old number with
                // " (Old)".
                boolean isNotBlank = !(newCustomerNo == null || newCustomerNo.equalsIgnoreCase(""));
                holder.tVCustomerId.setText(isNotBlank ? newCustomerNo : (oldCustomerNo + " (Old)"));
            }
        } else {
            // Default branch, reached when language is not "English" and hasAllNameInNepali is
            // false. It shows the same English fields and numbers as the first branch.
            holder.tVCusName.setText(customer.customerName());

            holder.tVCusAddress.setText(customer.getAddress());

            if (!swNewCustomerId.isChecked()) {
                String oldcustomerno = customer.getOldcustomerno().trim();
                holder.tVCustomerId.setText(oldcustomerno);
                boolean isNotBlank = !oldcustomerno.equalsIgnoreCase("");
                holder.tVCustomerId.setText(isNotBlank ? oldcustomerno : customer.getCustomerId() + " (New)");
            } else {
                String newcustomerno = customer.getCustomerId().trim();
                holder.tVCustomerId.setText(newcustomerno);
                boolean isNotBlank = !newcustomerno.equalsIgnoreCase("");
                holder.tVCustomerId.setText(isNotBlank ? newcustomerno : customer.getOldcustomerno() + " (Old)");
            }
        }

        // The status is null-checked first and compared without regard to case, so "Complete" or
        // "COMPLETE" also shows the tick.
        boolean isComplete = customer.getStatus() != null && customer.getStatus().equalsIgnoreCase("complete");
        holder.iVTickMark.setVisibility(isComplete ? View.VISIBLE : View.GONE);

        boolean isPaid = customer.isIspaid();
        holder.iVPaid.setVisibility(isPaid ? View.VISIBLE : View.GONE);

        // A listener is set on every bind and captures this bind's customer, so a recycled row
        // opens the customer it now shows. The context must be an Activity: the cast throws
        // ClassCastException on tap otherwise. The result comes back with request code 234.
        holder.lLAllProfile.setOnClickListener(view -> {
            Intent intent = new Intent(context, MeterReadingActivity.class);
            // The whole customer object travels as the "monthlyEntry" extra, with its status,
            // tariff, tap and discount fields also sent as separate extras.
            intent.putExtra("monthlyEntry", customer);
            intent.putExtra("status", customer.getStatus());
            intent.putExtra("tariffId", customer.getCustomerTypeTariffId());
            intent.putExtra("tapSize", customer.getCustomerTypeTapId());
            intent.putExtra("discountName", customer.getExtraDiscountName());
            ((Activity) context).startActivityForResult(intent, 234);
        });
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering off the main
        // thread and publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<CustomerProfileDTO.Customer> FilteredArrayNames = new ArrayList<>();
                // An empty query leaves results.values null. publishResults never reads it in that
                // case because it restores originalList instead.
                if (!charSequence.toString().isEmpty()) {
                    // The query is lowercased and matched as a substring of each lowercased field,
                    // e.g. "ram" matches a name "Ram Bahadur" or an address containing "Ramnagar".
                    String searchStr = charSequence.toString().toLowerCase();
                    for (int i = 0; i < originalList.size(); i++) {
                        // searching by customer ids, customer name, address and meter serial
                        CustomerProfileDTO.Customer customer = originalList.get(i);
                        // The old number, new id and name are lowercased without a null check,
                        // while meter serial and address become "" when null.
                        String oldCustomerId = customer.getOldcustomerno().toLowerCase();
                        String newCustomerId = customer.getCustomerId().toLowerCase();
                        String nameStr = customer.customerName().toLowerCase();
                        String meterSerial = (customer.getmeterSerial() != null) ? customer.getmeterSerial().toLowerCase() : "";
                        System.out.println("meterSerial:::: "+meterSerial);
                        String addressStr = (customer.getAddress() != null) ? customer.getAddress().toLowerCase() : "";
                        if (oldCustomerId.contains(searchStr) || nameStr.contains(searchStr) || addressStr.contains(searchStr)
                                || newCustomerId.contains(searchStr) || meterSerial.contains(searchStr)) {
                            FilteredArrayNames.add(customer);
                        }
                    }
                    // Matches keep the order they have in originalList.
                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // displayList is cleared before refilling, so a result is never added on top of an
                // earlier one.
                displayList.clear();
                if (charSequence.toString().isEmpty()){
                    displayList.addAll(originalList);
                } else {
                    // The cast holds because performFiltering stores an ArrayList in values
                    // whenever the query is non-empty.
                    displayList.addAll((ArrayList<CustomerProfileDTO.Customer>) filterResults.values);
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binding does not search
     * the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iVNext, iVTickMark, iVPaid;
        TextView tVCusName, tVCusAddress, tVCustomerId, tVMeterSerial, tVComma;
        LinearLayout lLAllProfile;

        ViewHolder(View view) {
            super(view);
            iVNext = view.findViewById(R.id.iVNext);
            tVCusName = view.findViewById(R.id.tVCusName);
            iVTickMark = view.findViewById(R.id.iVTickMark);
            iVPaid = view.findViewById(R.id.iVPaid);
            tVCusAddress = view.findViewById(R.id.tVCusAddress);
            tVCustomerId = view.findViewById(R.id.tVCustomerId);
            lLAllProfile = view.findViewById(R.id.lLAllProfile);
            tVMeterSerial = view.findViewById(R.id.tVMeterSerial);
            tVComma = view.findViewById(R.id.tVComma);
        }
    }
}
