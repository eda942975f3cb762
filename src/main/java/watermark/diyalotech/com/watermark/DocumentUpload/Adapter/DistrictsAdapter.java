/*
 * Shows district names in a RecyclerView, reports a tapped name to a DistrictSelectedListener, and
 * narrows the shown names to those starting with the typed text. Filtering reads the original list
 * without changing its contents and builds a new list. publishResults swaps that new list into the
 * display list and redraws. getItemCount and onBindViewHolder both read the display list, so the
 * rows match the latest filter result.
 */
package watermark.diyalotech.com.watermark.DocumentUpload.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import watermark.diyalotech.com.watermark.DocumentUpload.DistrictSelectedListener;
import watermark.diyalotech.com.watermark.R;

public class DistrictsAdapter extends RecyclerView.Adapter<DistrictsAdapter.ViewHolder> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    private DistrictSelectedListener listener;
    private ArrayList<String> districtsDisplayList, districtsOriginalList;

    /**
     * Both fields start out as the same list, so until a filter runs the display list is the full
     * list.
     */
    public DistrictsAdapter(Context context, ArrayList<String> districtsList, DistrictSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.districtsDisplayList = districtsList;
        this.districtsOriginalList = districtsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DistrictsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_district, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DistrictsAdapter.ViewHolder holder, final int position) {
        // The row shows the name at this position in the display list, which holds the filtered
        // names once a filter has run.
        holder.tVDistrictName.setText(districtsDisplayList.get(position));
        holder.lLDistricts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured when the row was bound, so the reported name is the
                // filtered entry this row was bound to, not the entry at that index in the
                // original list.
                listener.onDistrictSelected(districtsDisplayList.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return districtsDisplayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> FilteredArrayNames = new ArrayList<String>();

                if (districtsOriginalList == null) {
                    districtsOriginalList = new ArrayList<String>(districtsDisplayList); // saves the original data
                }
                // A null or empty query restores the whole original list.
                if (constraint == null || constraint.length() == 0) {
                    results.values = districtsOriginalList;
                    results.count = districtsOriginalList.size();
                } else {
                    // Lowercasing both the query and each name makes the prefix match ignore case:
                    // "ka" matches "Kathmandu" and "Kaski" but not "Lalitpur".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < districtsOriginalList.size(); i++) {
                        String data = districtsOriginalList.get(i);
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            FilteredArrayNames.add(districtsOriginalList.get(i));
                        }
                    }
                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The result replaces the display list reference. notifyDataSetChanged redraws
                // every row because no per-item changes are worked out.
                districtsDisplayList = (ArrayList<String>) results.values;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Caches the name label and the clickable row layout so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tVDistrictName;
        LinearLayout lLDistricts;

        ViewHolder(View itemView) {
            super(itemView);
            tVDistrictName = itemView.findViewById(R.id.tVDistrictName);
            lLDistricts = itemView.findViewById(R.id.lLDistricts);
        }
    }
}
