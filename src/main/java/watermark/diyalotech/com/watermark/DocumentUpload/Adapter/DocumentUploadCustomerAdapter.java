/*
 * Shows customer profiles with name, address and customer number, filters them by a typed search,
 * and opens SelectDocumentActivity for a tapped customer. The original list is the base for every
 * filter run, and the rows read the display list. updateAdapter resets both lists to new data,
 * while publishResults replaces only the display list, so clearing the query brings back the full
 * data. The tapped customer is sent in the intent, and the activity starts for a result with
 * request code 567. That result arrives in the hosting Activity's onActivityResult, so the context
 * must be an Activity.
 */
package watermark.diyalotech.com.watermark.DocumentUpload.Adapter;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.DocumentUpload.Activity.SelectDocumentActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.R;

public class DocumentUploadCustomerAdapter extends RecyclerView.Adapter<DocumentUploadCustomerAdapter.ViewHolder> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    private List<CustomerDocumentUploadDTO.Users> originalList;
    private List<CustomerDocumentUploadDTO.Users> displayList;

    /**
     * Both lists start out as the same reference. getItemCount treats a null display list as zero
     * rows.
     */
    public DocumentUploadCustomerAdapter(Context context, List<CustomerDocumentUploadDTO.Users> displayList) {
        this.context = context;
        this.displayList = displayList;
        this.originalList = displayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DocumentUploadCustomerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_customer_document_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentUploadCustomerAdapter.ViewHolder holder, int position) {
        // The item is captured as final so the click listener opens the customer this row was
        // bound to.
        final CustomerDocumentUploadDTO.Users item = displayList.get(holder.getAdapterPosition());
        holder.tVCusName.setText(item.getName());
        holder.tVCusAddress.setText(item.getAddress());
        // Concatenating with "" makes setText receive text. A bare int would be read as a string
        // resource id.
        holder.tVCustomerId.setText("" + item.getCustomerno());

        holder.lLAllProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("name::" + item.getName());
                System.out.println("address::" + item.getAddress());

                // The whole customer object goes under "itemdetails", which requires it to be
                // Serializable or Parcelable. Its id goes under "customerNumber".
                Intent intent = new Intent(context, SelectDocumentActivity.class);
                intent.putExtra("itemdetails", item);
                intent.putExtra("customerNumber", item.getId());
                System.out.println("customerNumberSent:: " + item.getId());

                ((Activity) context).startActivityForResult(intent, 567);

            }
        });
    }

    @Override
    public int getItemCount() {
        return displayList != null ? displayList.size() : 0;
    }

    /**
     * Replaces the shown list and the list that filtering starts from.
     */
    public void updateAdapter(List<CustomerDocumentUploadDTO.Users> updatedList) {
        this.displayList = updatedList;
        this.originalList = updatedList;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<CustomerDocumentUploadDTO.Users> FilteredList = new ArrayList<CustomerDocumentUploadDTO.Users>();
                if (originalList == null) {
                    originalList = new ArrayList<CustomerDocumentUploadDTO.Users>(displayList); // saves the original data
                }
                // A null or empty query restores the full original list.
                if (constraint == null || constraint.length() == 0) {
                    results.values = originalList;
                    results.count = originalList.size();
                } else {
                    // Matching is a lowercase substring test, so "ram" matches a name "Ramesh" or
                    // an address "Ramghat", anywhere in the text.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalList.size(); i++) {
                        CustomerDocumentUploadDTO.Users data = originalList.get(i);
                        // The search uses the old customer number, while rows display
                        // getCustomerno.
                        String dataInString = data.getOldcustomerno().toLowerCase();
                        String dataInStringName = data.getName().toLowerCase();
                        // A null address counts as empty, so it can match only through the number
                        // or the name.
                        String dataInStringAddress = data.getAddress() != null ? data.getAddress().toLowerCase() : "";

                        if (dataInString.contains(constraint.toString()) || dataInStringName.contains(constraint.toString()) || dataInStringAddress.contains(constraint.toString())) {
                            FilteredList.add(data);
                        }
                    }
                    results.count = FilteredList.size();
                    results.values = FilteredList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the display list changes, so the next filter run still starts from the
                // unfiltered original list.
                displayList = (ArrayList<CustomerDocumentUploadDTO.Users>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's views. iVNext is looked up here but never set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iVNext;
        TextView tVCusName, tVCusAddress, tVCustomerId;
        LinearLayout lLAllProfile;

        ViewHolder(View view) {
            super(view);
            iVNext = view.findViewById(R.id.iVNext);
            tVCusName = view.findViewById(R.id.tVCusName);
            tVCusAddress = view.findViewById(R.id.tVCusAddress);
            tVCustomerId = view.findViewById(R.id.tVCustomerId);
            lLAllProfile = view.findViewById(R.id.lLAllProfile);
        }

    }
}
