/*
 * Shows stored reading uploads in a RecyclerView: date, zone, a colored status label, and the
 * number of readings counted from each upload's saved JSON. A card tap posts the org id and the
 * payload's unique_key to the status endpoint through a Volley queue owned by this adapter, and
 * the response listener turns the returned code into a dialog. Only code "3" turns the dialog's
 * button into a re-upload, which asks for confirmation and then posts the saved JSON unchanged to
 * the upload endpoint. One progress dialog is shared by both requests and is dismissed by their
 * response or error listener.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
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

import watermark.diyalotech.com.watermark.MeterReading.DTO.UploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;

/**
 * Lists past reading uploads with their status and reading count. Tapping a card checks the
 * upload's status and, when the server never received it, offers to send the stored payload again.
 */
public class UploadHistoryAdapter extends RecyclerView.Adapter<UploadHistoryAdapter.ViewHolder> {
    /**
     * Held by reference. Its size drives getItemCount, and each bind reads from it by position.
     */
    private List<UploadDTO> uploadDTOList;
    private LayoutInflater inflater;
    private Context context;
    // Volley
    private RequestQueue requestQueue;
    // Dialog
    private AlertDialog progressDialog;

    public UploadHistoryAdapter(Context context, List<UploadDTO> uploadDTOList) {
        this.context = context;
        this.uploadDTOList = uploadDTOList;
        this.inflater = LayoutInflater.from(context);
        requestQueue = Volley.newRequestQueue(context);
        progressDialog = AppUtil.progressDialog(context, "Please wait...");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_upload_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UploadDTO uploadDTO = uploadDTOList.get(position);

        holder.tVUploadDate.setText(uploadDTO.getDate());
        holder.tVUploadZone.setText(uploadDTO.getZone());

        // Stored status is the upload's result code: "1" is success, "2" is in process, null is
        // not found, and any other value is failed.
        String uploadStatus = uploadDTO.getUploadStatus();
        System.out.println("status:: "+uploadStatus);

        if (uploadStatus == null) {
            holder.tVUploadStatus.setText("Not Found");
            holder.tVUploadStatus.setTextColor(ContextCompat.getColor(context, R.color.error_color));
        } else if (uploadStatus.equalsIgnoreCase("1")) {
            holder.tVUploadStatus.setText("success");
            holder.tVUploadStatus.setTextColor(ContextCompat.getColor(context, R.color.green_header));
        } else if (uploadStatus.equalsIgnoreCase("2")) {
            holder.tVUploadStatus.setText("In Process");
            holder.tVUploadStatus.setTextColor(ContextCompat.getColor(context, R.color.yellow_WU));
        } else {
            holder.tVUploadStatus.setText("Failed");
            holder.tVUploadStatus.setTextColor(ContextCompat.getColor(context, R.color.error_color));
        }

        // getData holds the uploaded JSON body; the count is the length of its "readings" array.
        // If parsing fails, the count is cleared, so a recycled row shows no other upload's count.
        try {
            JSONObject readingObj = new JSONObject(uploadDTO.getData());
            holder.tVTotalCustomer.setText(String.valueOf(readingObj.getJSONArray("readings").length()));
        } catch (JSONException e) {
            e.printStackTrace();
            holder.tVTotalCustomer.setText("");
        }

        // A new listener is set on each bind, replacing the one a recycled card carried, so a tap
        // always acts on the upload now shown in the row.
        holder.cVHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap checks the upload's status; a code "3" answer offers the re-upload.
                try {
                    checkUploadStatus(uploadDTO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return uploadDTOList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cVHistory;
        TextView tVUploadDate, tVUploadZone, tVUploadStatus, tVTotalCustomer;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            cVHistory = itemView.findViewById(R.id.cVHistory);
            tVUploadDate = itemView.findViewById(R.id.tVUploadDate);
            tVUploadZone = itemView.findViewById(R.id.tVUploadZone);
            tVUploadStatus = itemView.findViewById(R.id.tVUploadStatus);
            tVTotalCustomer = itemView.findViewById(R.id.tVTotalCustomer);

        }
    }

    /**
     * Builds a body such as {"orgId": 4, "unique_key": "abc"}. orgId comes from preferences, with
     * -1 when none is stored, and unique_key is read from the upload's saved JSON.
     */
    private void checkUploadStatus(UploadDTO uploadDTO) throws JSONException {

        SharedPreferences preferences = AppUtil.getPreferences(context);
        JSONObject checkUploadStatus = new JSONObject();
        checkUploadStatus.put("orgId", preferences.getInt("orgId", -1));
        checkUploadStatus.put("unique_key", new JSONObject(uploadDTO.getData()).getString("unique_key"));

        progressDialog.setTitle("Checking upload status");
        progressDialog.show();
        APIRequest checkReadingsStatus = new APIRequest(Request.Method.POST,
                APIs.checkReadingsStatus,
                checkUploadStatus,
                checkUploadResponse(uploadDTO),
                errorListener());
        AppUtil.customizeRequest(checkReadingsStatus);
        requestQueue.add(checkReadingsStatus);
    }

    /**
     * Captures the tapped upload so that a code "3" answer can re-send that upload's own saved
     * payload.
     */
    private Response.Listener<JSONObject> checkUploadResponse(final UploadDTO uploadDTO) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                final int STATUS_START = 0,
                        STATUS_SUCCESS = 1,
                        STATUS_FAILED = 2,
                        STATUS_FAILED_SECOND_SHOT = 3;
                // Stays -1 when the code is not "0" to "3". In that case the title stays empty,
                // the server's message is shown unchanged, and the button reads OK.
                int STATUS = -1;
                String title = "", message = "", code;

                try {

                    // fetch code and message
                    code = response.getString("code");
                    message = response.getString("message");

                    // code switches
                    switch (code) {
                        // Example: code "2" maps to STATUS_FAILED, which gives the title "Failed"
                        // and appends the contact line to the server message.
                        case "0":
                            STATUS = STATUS_START;
                            break;
                        case "1":
                            STATUS = STATUS_SUCCESS;
                            break;
                        case "2":
                            STATUS = STATUS_FAILED;
                            break;
                        case "3":
                            STATUS = STATUS_FAILED_SECOND_SHOT;
                            break;
                    }

                    // status switches
                    switch (STATUS) {
                        case STATUS_START:
                            title = "In Process!";
                            break;
                        case STATUS_SUCCESS:
                            title = "Success";
                            break;
                        case STATUS_FAILED:
                            title = "Failed";
                            message = message + "\nPlease contact your main office.";
                            break;
                        case STATUS_FAILED_SECOND_SHOT:
                            title = "Uploading Failed";
                            // For code "3" the server's message is replaced entirely rather than
                            // extended.
                            message = "Readings did not reach the server.\nPlease select 'Re-Upload' to re-upload the readings";
                            break;
                    }

                    progressDialog.dismiss();

                    String positiveText = "OK";
                    // Only code "3" offers the re-upload. Every other code gets a plain OK button
                    // that just closes the dialog.
                    if (code.equals("3")) {
                        positiveText = "Re-Upload";
                    } else {
                        positiveText = "OK";
                    }

                    AppUtil.showDialog(context, title, message)
                            .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (code.equals("3")) {
                                        requestReUpload(uploadDTO);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Asks for confirmation before re-sending, showing the upload's zone and date. It uses the
     * framework AlertDialog builder, not the androidx one used elsewhere.
     */
    private void requestReUpload(final UploadDTO uploadDTO) {
        final android.app.AlertDialog.Builder builderUpload = new android.app.AlertDialog.Builder(context);
        builderUpload.setTitle("Re-Upload Readings");
        String message = "Zone: " + uploadDTO.getZone() +
                "\nDate: " + uploadDTO.getDate();
        message = message + "\nWould you like to re-upload the Readings again?";
        builderUpload.setMessage(message);
        builderUpload.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The saved JSON is parsed again at confirmation time and sent as is. If
                    // parsing fails, the error is logged and the dialog still closes.
                    JSONObject readingObj = new JSONObject(uploadDTO.getData());
                    reUploadReadings(readingObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        builderUpload.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderUpload.show();
    }

    private void reUploadReadings(JSONObject readingObj) {
        progressDialog.show();
        APIRequest uploadRequest = new APIRequest(Request.Method.POST,
                APIs.uploadReadings,
                readingObj,
                reUploadResponse(),
                errorListener());
        AppUtil.customizeRequest(uploadRequest);
        requestQueue.add(uploadRequest);
    }

    /**
     * The upload endpoint's codes differ from the status endpoint's: here "0" means failed and "2"
     * means in process, with a fixed wait message. Any other code except "1" clears the message,
     * and the title stays empty.
     */
    private Response.Listener<JSONObject> reUploadResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                progressDialog.dismiss();
                try {
                    String code = response.getString("code");
                    String message = response.getString("message");
                    String title = "";

                    if (code.equalsIgnoreCase("1")) {
                        title = "Upload Successful!";
                    } else if (code.equalsIgnoreCase("0")) {
                        title = "Upload Failed!";
                    } else if (code.equalsIgnoreCase("2")) {
                        title = "Upload In Process!";
                        message = "Your data is being uploaded. Please check the readings on the web in the next 5-10 minutes.";
                    } else {
                        message = "";
                    }
                    AppUtil.showDialog(context, title, message).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Used by both requests. It clears the progress dialog before showing the error, so the screen
     * is never left behind a spinner.
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
                AppUtil.showErrorDialog(context, error);
            }
        };
    }
}
