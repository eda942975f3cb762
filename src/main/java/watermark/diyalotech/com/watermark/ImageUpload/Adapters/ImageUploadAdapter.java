/*
 * Lists customers by name, address and customer number in a RecyclerView, shows a tick on rows
 * whose status is "complete", and opens SelectImageActivity for the tapped customer. Search goes
 * through getFilter: performFiltering matches the query against originalList, and publishResults
 * puts the matches into displayList, which binding and counting read. updateAdapter sets both
 * lists to a new source and refreshes.
 */
package watermark.diyalotech.com.watermark.ImageUpload.Adapters;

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

import watermark.diyalotech.com.watermark.ImageUpload.Activities.SelectImageActivity;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.R;

public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * The list that binding and getItemCount read; after a search it holds only the matches.
     */
    private List<CustomerImageUploadDTO.Users> displayList;
    /**
     * The unfiltered source list that every search runs against.
     */
    private List<CustomerImageUploadDTO.Users> originalList = null;
    private LayoutInflater inflater;

    public ImageUploadAdapter(Context context, List<CustomerImageUploadDTO.Users> userList) {
        this.context = context;
        this.displayList = userList;
        // Both fields start as the same list, and updateAdapter replaces both, so filtering
        // searches the list given last.
        this.originalList =userList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_customer_profile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerImageUploadDTO.Users item = displayList.get(holder.getAdapterPosition());
        holder.tVCusName.setText(item.getName());
        holder.tVCusAddress.setText(item.getAddress());
        holder.tVCustomerId.setText(item.getCustomerno()+"");
        // The tick shows only when the status equals "complete", ignoring case; a null status
        // hides it.
        boolean isComplete = (item.getStatus() != null && item.getStatus().equalsIgnoreCase("complete"));
        holder.iVTickMark.setVisibility(isComplete ? View.VISIBLE : View.GONE);
        holder.lLAllProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("name::"+item.getName());
                System.out.println("address::"+item.getAddress());
                // The tapped customer goes in the "itemdetails" extra, and the result returns to
                // the hosting activity under request code 234; the cast needs the adapter's
                // context to be an Activity.
                Intent intent = new Intent(context, SelectImageActivity.class);
                intent.putExtra("itemdetails", item);
                ((Activity) context).startActivityForResult(intent, 234);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != displayList ? displayList.size() : 0);
    }

    public void updateAdapter(List<CustomerImageUploadDTO.Users> list){
        this.displayList = list;
        this.originalList = list;
        // Sets both lists, so any active search result is replaced by the full new list.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<CustomerImageUploadDTO.Users> tempList = new ArrayList<>();
                // If originalList is null, a copy of displayList is taken to filter from.
                if (originalList == null) {
                    originalList = new ArrayList<>(displayList);
                }
                // A null or empty query returns the full original list.
                if (charSequence == null || charSequence.length() == 0) {
                    results.count = originalList.size();
                    results.values = originalList;
                } else {

                    // Matching is a lower-cased substring test on old customer number, name or
                    // address; for example, "road" matches an address of "Main Road". A null
                    // address counts as empty, but the name and old customer number must be
                    // non-null.
                    final String filterPattern = charSequence.toString().toLowerCase();

                    for (int i = 0; i < originalList.size(); i++) {
                        CustomerImageUploadDTO.Users users = originalList.get(i);
                        final String oldcustomerno = users.getOldcustomerno().toLowerCase();
                        final String cusName = users.getName().toLowerCase();
                        final String cusAddress = users.getAddress() != null ? users.getAddress().toLowerCase() : "";
                        if (oldcustomerno.contains(filterPattern) || cusName.contains(filterPattern) || cusAddress.contains(filterPattern)) {
                            tempList.add(users);

                        }
                    }
                    results.count = tempList.size();
                    results.values = tempList;

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and this method on the main
                // thread, so the list swap and refresh happen on the UI thread.
                displayList = (ArrayList<CustomerImageUploadDTO.Users>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tVCusName, tVCusAddress,tVCustomerId;
        ImageView iVNext, iVTickMark;
        LinearLayout lLAllProfile;

        ViewHolder(View itemView) {
            super(itemView);
            iVNext = itemView.findViewById(R.id.iVNext);
            tVCusName = itemView.findViewById(R.id.tVCusName);
            iVTickMark = itemView.findViewById(R.id.iVTickMark);
            tVCusAddress = itemView.findViewById(R.id.tVCusAddress);
            tVCustomerId = itemView.findViewById(R.id.tVCustomerId);
            lLAllProfile = itemView.findViewById(R.id.lLAllProfile);
        }
    }

}
