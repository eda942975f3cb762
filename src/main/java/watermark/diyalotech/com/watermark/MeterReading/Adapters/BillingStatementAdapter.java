/*
 * ListView adapter that shows a customer statement's detail lines, one row each. Each row shows
 * the amount after "Rs. ", the description after "# ", and the unit. getView reuses a recycled row
 * view when one is passed in and fills it from the bean at that position.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerStatementDTO;
import watermark.diyalotech.com.watermark.R;

public class BillingStatementAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CustomerStatementDTO.DetailBean> detailBeanList;
    /**
     * The raw List is stored without a check, so every element must be a
     * CustomerStatementDTO.DetailBean; any other element fails only when getView reads it.
     */
    BillingStatementAdapter(Context context, List detailBeanList) {
        this.detailBeanList = detailBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the stored list, so rows track whatever that list
        // holds the next time the ListView asks.
        return detailBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null view means there is nothing to recycle, so a row is inflated without attaching
        // it; the ListView adds it to the parent itself.
        if (view == null) {
            view = inflater.inflate(R.layout.row_customer_detail_item, viewGroup, false);
        }

        CustomerStatementDTO.DetailBean detailBean = detailBeanList.get(position);
        TextView tVAmount = view.findViewById(R.id.tVAmount);
        tVAmount.setText("Rs. "+detailBean.getAmount());

        TextView tVTitle = view.findViewById(R.id.tVTitle);
        tVTitle.setText("# "+detailBean.getDescription());

        TextView tVUnit = view.findViewById(R.id.tVUnit);
        // String.valueOf makes the unit text, so setText gets text whatever numeric type getUnit
        // returns.
        tVUnit.setText(String.valueOf(detailBean.getUnit()));

        return view;
    }
}
