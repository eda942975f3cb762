/*
 * Shows one row per document with its name and either its captured bitmap or a placeholder image.
 * Tapping an empty slot saves the row's position and name in shared preferences under "position"
 * and "name", then starts CameraActivity for a result with request code 110, which arrives in the
 * hosting Activity. Tapping a filled slot opens an options dialog to retake the image, preview it
 * through ImagePreviewListener, or delete it. Delete replaces the item with a copy that keeps only
 * the name. Launching the camera casts the context to Activity, so the adapter must be built with
 * one.
 */
package watermark.diyalotech.com.watermark.DocumentUpload.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import watermark.diyalotech.com.watermark.DocumentUpload.DTO.DocumentsDTO;
import watermark.diyalotech.com.watermark.DocumentUpload.ImagePreviewListener;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.camera.CameraActivity;

public class SelectDocumentAdapter extends RecyclerView.Adapter<SelectDocumentAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DocumentsDTO> documentsDTOList;
    private ImagePreviewListener listener;
    private SharedPreferences preferences;
    /**
     * Holds the dialog that is open now, so each option's click handler can dismiss it after
     * acting.
     */
    private AlertDialog optionsDialog;

    public SelectDocumentAdapter(Context context, List<DocumentsDTO> documentsDTOList, ImagePreviewListener listener) {
        this.context = context;
        this.documentsDTOList = documentsDTOList;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        preferences = AppUtil.getPreferences(context);
    }

    @Override
    public SelectDocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_select_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectDocumentAdapter.ViewHolder holder, final int position) {
        // The item and position are captured as final, so the click handlers act on the slot as it
        // was bound.
        final DocumentsDTO bean = documentsDTOList.get(position);
        holder.tVImageName.setText(bean.getName());

        // A null image marks an empty slot, and the placeholder drawable stands in for it.
        if (bean.getImage() != null) {
            holder.iVImage.setImageBitmap(bean.getImage());

        }else {
            holder.iVImage.setImageResource(R.drawable.placeholder_new);

        }

        holder.iVImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing image offers edit, preview and delete; otherwise the camera opens directly
                if (bean.getImage() != null) {
                    // The options layout is built fresh on every tap, so its click handlers always
                    // refer to the current item and position.
                    AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.MyDialogTheme);
                    final View dialogView = LayoutInflater
                            .from(context)
                            .inflate(R.layout.row_image_options, null);

                    LinearLayout lLEdit = dialogView.findViewById(R.id.lLEdit);
                    LinearLayout lLPreview = dialogView.findViewById(R.id.lLPreview);
                    LinearLayout lLDelete = dialogView.findViewById(R.id.lLDelete);
                    lLEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // These are the same two keys as in the empty-slot branch, so retaking
                            // and first capture leave the same record of which slot is being
                            // filled.
                            preferences.edit().putInt("position", position).apply();
                            preferences.edit().putString("name", bean.getName()).apply();
                            ((Activity) context).startActivityForResult(new Intent(context, CameraActivity.class), 110);
                            optionsDialog.dismiss();
                        }
                    });
                    lLPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onImagePreviewSelected(bean.getImage(), bean.getName());
                            optionsDialog.dismiss();
                        }
                    });
                    lLDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new DTO is built instead of clearing the image on the old one.
                            // Only the name is copied, so any other fields of the deleted item are
                            // dropped.
                            DocumentsDTO documentsDTO = new DocumentsDTO();
                            documentsDTO.setName(bean.getName());
                            documentsDTO.setImage(null);
                            documentsDTOList.set(position, documentsDTO);
                            // Passing the same list back only triggers a full redraw, which shows
                            // the placeholder for the emptied slot.
                            updateAdapter(documentsDTOList);
                            optionsDialog.dismiss();

                        }
                    });
                    alert.setView(dialogView);
                    optionsDialog = alert.create();
                    optionsDialog.show();
                    optionsDialog.setCancelable(false); //This will prevent the dialog from closing if the area outside the dialog is touched
                    // Sizes the dialog window to its content instead of the theme's default width.
                    optionsDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    preferences.edit().putInt("position", position).apply();
                    preferences.edit().putString("name", bean.getName()).apply();
                    ((Activity) context).startActivityForResult(new Intent(context, CameraActivity.class), 110);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return documentsDTOList.size();
    }

    /**
     * Replaces the list reference and redraws every row. Later taps edit the new list in place.
     */
    public void updateAdapter(List<DocumentsDTO> updateList) {
        this.documentsDTOList = updateList;
        notifyDataSetChanged();
    }


    /**
     * Caches the document name label and the image view that also takes taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tVImageName;
        private ImageView iVImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tVImageName = itemView.findViewById(R.id.tVImageName);
            iVImage = itemView.findViewById(R.id.iVImage);
        }
    }
}
