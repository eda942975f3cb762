/*
 * RecyclerView adapter that lists reading uploads sent to the server, showing zone, counts sent
 * and processed, upload date and status. Tapping a row whose status is not "yes" POSTs the org id
 * and the row's request key to the readings-status API through a fresh Volley queue. The shared
 * progress dialog is shown before the request. The response listener then maps the returned code
 * to a dialog title, and the error listener shows an error dialog. Both listeners dismiss the
 * progress dialog.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.MeterReading.DTO.ServerHistoryDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;

public class ServerHistoryAdapter extends RecyclerView.Adapter<ServerHistoryAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ServerHistoryDTO.ReadingsBean> historyList;
    /**
     * One progress dialog, created in the constructor, is shared by all rows. It is shown for each
     * status check and dismissed by whichever listener handles the reply.
     */
    private AlertDialog progressDialog;
    public ServerHistoryAdapter(Context context, List<ServerHistoryDTO.ReadingsBean> list) {
        this.context = context;
        this.historyList = list;
        inflater = LayoutInflater.from(context);
        progressDialog = AppUtil.progressDialog(context, "Please wait...");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_server_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ServerHistoryDTO.ReadingsBean bean = historyList.get(position);
        holder.tVUploadZone.setText(bean.getZone());
        holder.tVTotalSent.setText(""+bean.getReadingsReceived());
        holder.tVTotalProcessed.setText(""+ bean.getReadingsProcessed());
        
        // Keeps the upload date from index 13 onward and appends it to the Nepali date. A string
        // shorter than 13 characters throws StringIndexOutOfBoundsException, and one of exactly 13
        // gives "".
        String date = bean.getUploadDate().substring(13);
        holder.tVUploadDate.setText(bean.getUploadDateNepali()+" "+date);
        // "yes", compared without regard to case, is shown as a green "success". Any other value
        // shows a yellow "In Process". A null status throws here.
        String status = bean.getIsProcessed();
        if (status.equalsIgnoreCase("yes")){
            holder.tVUploadStatus.setText("success");
            holder.tVUploadStatus.setTextColor(ContextCompat.getColor(context, R.color.green_header));
        } else {
            holder.tVUploadStatus.setText("In Process");
            holder.tVUploadStatus.setTextColor(ContextCompat.getColor(context, R.color.yellow_WU));
        }

        // The listener captures this bind's bean and status. Rows already processed ignore taps,
        // and only the others start a server check.
        holder.lLCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!status.equalsIgnoreCase("yes")){
                    try {
                        checkUploadStatus(bean.getRequestKey());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tVUploadZone, tVTotalSent, tVUploadDate, tVUploadStatus, tVTotalProcessed;
        LinearLayout lLCell;

        ViewHolder(View view) {
            super(view);
            lLCell = view.findViewById(R.id.lLCell);
            tVTotalSent = view.findViewById(R.id.tVTotalSent);
            tVUploadDate = view.findViewById(R.id.tVUploadDate);
            tVUploadZone = view.findViewById(R.id.tVUploadZone);
            tVUploadStatus = view.findViewById(R.id.tVUploadStatus);
            tVTotalProcessed = view.findViewById(R.id.tVTotalProcessed);
        }
    }


    /**
     * Builds the JSON body, shows the progress dialog, then queues the POST. The response or error
     * listener handles the reply later on the main thread.
     */
    private void checkUploadStatus(String  key) throws JSONException {
        SharedPreferences preferences = AppUtil.getPreferences(context);

        JSONObject params = new JSONObject();
        // Reads the org id from the app preferences, sending -1 when none is stored.
        params.put("orgId", preferences.getInt("orgId", -1));
        params.put("unique_key", key);

        // The title is set before each show because the one dialog is reused across checks.
        progressDialog.setTitle("Checking upload status");
        progressDialog.show();
        APIRequest request = new APIRequest(Request.Method.POST, APIs.checkReadingsStatus, params, checkUploadResponse(), errorListener());
        AppUtil.customizeRequest(request);
        // A new Volley request queue is created for every check and stopped once its request has
        // finished.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Stopping the queue in the finished callback means each check's queue lives only as long
        // as its single request.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(request);
    }

    private Response.Listener<JSONObject> checkUploadResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: "+response);
                try {
                    // "0" means in process, "1" success, and "2" or "3" failure. Any other code
                    // leaves the title "" but still shows the server's message.
                    String code = response.getString("code");
                    String title = "";
                    String message = response.getString("message");
                    switch (code) {
                        case "0":
                            title = "In Process!";
                            break;
                        case "1":
                            title = "Success";
                            break;
                        case "2":
                        case "3":
                            title = "Failed";
                            // Both failure codes get the same extra line appended to the server's
                            // message.
                            message += "\nPlease contact your main office.";
                            break;
                    }
                    // The progress dialog is dismissed before the result dialog is shown, so the
                    // two are not on screen together.
                    progressDialog.dismiss();
                    // The result dialog's only button, "OK", just closes it.
                    AppUtil.showDialog(context, title, message)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the stack trace is printed, the progress dialog is
                // dismissed and AppUtil shows an error dialog for the VolleyError.
                error.printStackTrace();
                progressDialog.dismiss();
                AppUtil.showErrorDialog(context, error);

            }
        };
    }
}
