/*
 * Lists document detail fields as editable text inputs, one per DocumentItemsDTO. Each input shows
 * the item's type as its hint and the item's stored detail as its starting text. Each edit goes to
 * DetailsDocumentListener together with the type of the row's item. The listener therefore
 * receives the typed values, and the DTOs in the list are not updated here.
 */
package watermark.diyalotech.com.watermark.DocumentUpload.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import watermark.diyalotech.com.watermark.DocumentUpload.DTO.DocumentItemsDTO;
import watermark.diyalotech.com.watermark.DocumentUpload.DetailsDocumentListener;
import watermark.diyalotech.com.watermark.R;

public class DocumentDetailsAdapter extends RecyclerView.Adapter<DocumentDetailsAdapter.ViewHolder> {

    private Context context;
    private List<DocumentItemsDTO> documentsItemDTOList;
    private LayoutInflater inflater;
    private DetailsDocumentListener listener;

    public DocumentDetailsAdapter(Context context, List<DocumentItemsDTO> documentsItemDTOList, DetailsDocumentListener listener) {
        this.context = context;
        this.documentsItemDTOList = documentsItemDTOList;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DocumentDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_document_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One watcher per row view, for the item the row shows now, so a recycled row reports under
        // its current item's type only.
        viewHolder.eTDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The position is read on every change rather than captured when the row is
                // created, because a holder is created once and later bound to other positions.
                // setText in onBindViewHolder also fires this watcher, so the listener hears the
                // stored detail again whenever a row is bound.
                listener.onDetailsTextChanged(documentsItemDTOList.get(viewHolder.getAdapterPosition()).getType(),
                        charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DocumentDetailsAdapter.ViewHolder holder, int position) {
        DocumentItemsDTO bean = documentsItemDTOList.get(position);
        // The item type labels the field through the TextInputLayout hint, so each row needs no
        // separate title view.
        holder.textInputLayout.setHint(bean.getType());
        // Binding writes the item's stored detail, not what was last typed. Text typed into a row
        // that scrolls away reappears only if the listener's owner writes it back into the DTO.
        holder.eTDetail.setText(bean.getDetail());
    }

  @Override
    public int getItemCount() {
        return documentsItemDTOList.size();
    }

    /**
     * Holds the input field and its surrounding TextInputLayout for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private EditText eTDetail;
        private TextInputLayout textInputLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            eTDetail = itemView.findViewById(R.id.eTDetail);
            textInputLayout = itemView.findViewById(R.id.text_input_layout_detail);
        }
    }


}
