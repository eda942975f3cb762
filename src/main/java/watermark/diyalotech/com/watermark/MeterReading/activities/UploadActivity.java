/*
 * Uploads completed meter readings and cash receipts from the local database to the server, in two
 * server calls. Tapping upload first POSTs the data to a pre-save endpoint. Only when the server
 * returns the expected confirmation message does the flow go on: an optional electricity-charge
 * prompt, then an mPin dialog, then the real upload. The upload body is written to local history
 * and its unique key is kept in the "spToEncrypt" preference; the server's response code then
 * decides whether that key, the stored receipts and the completed readings are cleared. Both
 * requests share one Volley queue and one non-cancellable progress dialog, which each listener
 * dismisses.
 */
package watermark.diyalotech.com.watermark.MeterReading.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.PaymentReceiptDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.PaymentReceiptDAO;
import watermark.diyalotech.com.watermark.database.UploadHistoryDAO;

public class UploadActivity extends AppCompatActivity
implements View.OnClickListener {

    private Button uploadButton, btnGoToUpload, viewDataButton;
    /**
     * Self-reference used as the Context for DAOs, dialogs, intents and as the click listener.
     */
    private UploadActivity activity = this;
    private int orgId;
    private SharedPreferences preference;
    private RequestQueue requestQueue;
    private AlertDialog progressDialog;
    private String deviceToken;
    /**
     * Set in promptUploadPin and read by saveHistory, so history rows only get a zone once the pin
     * dialog has been opened.
     */
    private String zoneName;
    /**
     * Starts empty and is filled only by the charges prompt, so the pre-save request sends the
     * value from an earlier prompt or "".
     */
    private String electricityAmount = "";
    private List<PaymentReceiptDTO> paymentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        init();
        AppUtil.initToolbar(activity, "Data Upload");
    }

    private void init(){
        btnGoToUpload = findViewById(R.id.btnGoToUpload);
        uploadButton = findViewById(R.id.buttonUploadData);
        viewDataButton = findViewById(R.id.buttonViewData);
        preference = AppUtil.getPreferences(activity);
        orgId = preference.getInt("orgId", 0);
        requestQueue = Volley.newRequestQueue(activity);
        progressDialog = AppUtil.progressDialog(activity, "Uploading Data");
        deviceToken = preference.getString("spToken", "");
        // Non-cancellable so the user cannot dismiss the spinner while a request is still in
        // flight.
        progressDialog.setCancelable(false);
        uploadButton.setOnClickListener(activity);
        btnGoToUpload.setOnClickListener(activity);
        viewDataButton.setOnClickListener(activity);
        // A non-empty "spToEncrypt" means an upload key was stored and never cleared (for example
        // a code "2" response or a network error), so the history button is offered.
        if(! preference.getString("spToEncrypt", "").equals("")){
            btnGoToUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonUploadData:
                preSaveReading();
                break;
            case R.id.btnGoToUpload:
                startActivity(new Intent(activity, UploadHistoryActivity.class));
                break;
            case R.id.buttonViewData:
                startActivity(new Intent(activity, CustomerListActivity.class));
                // Finishing here means returning from the customer list does not come back to this
                // screen.
                finish();
                break;
        }
    }

    /**
     * PreSave the entire reading to server.
     */
    private void preSaveReading(){
        // The dialog stays up until checkSaveResponse or activityErrorListener dismisses it.
        progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("orgId", orgId);
            body.put("electricityAmount", electricityAmount);
            body.put("device_token", deviceToken);
            body.put("cash_received_list", getReceiptEntry());
            // Readings and receipts are read fresh from the database on every call, not cached.
            body.put("readings", getCompleteCustomerReadingsFromDB());
            body.put("device_ID", AppUtil.getDeviceId(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        APIRequest request = new APIRequest(Request.Method.POST, APIs.preSaveReadings,
                body, checkSaveResponse(), activityErrorListener());
        AppUtil.customizeRequest(request);
        requestQueue.add(request);
    }

    /**
     * Check response of preSave operation.
     * @return Response listener.
     */
    private Response.Listener<JSONObject> checkSaveResponse(){
        return response -> {
            System.out.println("response:: " +response);
            try {
                // Only this exact message string continues the flow; any other message shows a
                // generic error. A missing "message" key throws JSONException and is handled in
                // the catch below.
                if(response.get("message").equals("Readings saved. Proceed ahead.")){
                    progressDialog.dismiss();
                    // This re-queries the database, which also logs another analytics event and
                    // may show the empty-data toast.
                    if(getCompleteCustomerReadingsFromDB() != null) {
                        checkUserDefinedCharges();
                    }else{
                        AppUtil.showDialog(activity, "Error!", "There was an error fetching saved readings. Please try again!").show();
                    }
                }else {
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!", "Something went wrong.\nPlease try again later.").show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                AppUtil.showDialog(activity, "Error!", "Something went wrong.\nPlease try again later.").show();
            }
        };
    }

    private void checkUserDefinedCharges(){
        // The flag comes from preferences; when it is set, the amount must be entered before the
        // pin step.
        if(preference.getBoolean("spHasUserDefinedCharges", false)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.layout_electricity_charges, null);
            final EditText tVElectricityAmount = view.findViewById(R.id.eTElectricityCharges);
            builder.setView(view);
            builder.setPositiveButton("OK", (dialog, which) -> {
                String amount = tVElectricityAmount.getText().toString();
                // An empty amount stops the flow with an error on the field; a non-empty value is
                // kept in electricityAmount, which uploadCompletedReadings later passes to
                // uploadData.
                if (amount.equals("")){
                    tVElectricityAmount.setError("required!");
                }else{
                    electricityAmount = amount;
                    promptUploadPin();
                }
            });
            builder.show();
        }else{
            promptUploadPin();
        }
    }

    /**
     * Shows the pin form together with a summary of the zone and reading progress, and starts the
     * upload only after the entered pin matches the stored one.
     */
    private void promptUploadPin() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(activity);
        View layoutView = View.inflate(activity, R.layout.layout_pin_form, null);
        dialogBuilder.setView(layoutView);
        Dialog dialog = dialogBuilder.create();
        final EditText pinEditText = layoutView.findViewById(R.id.edittext_dialog_pin);
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        JSONArray jsonArray = getCompleteCustomerReadingsFromDB();
        // Remaining is total minus completed, e.g. 120 saved customers with 45 completed readings
        // shows 75 remaining.
        int totalCustomers = customerListDAO.getAllSavedCustomerProfile().size();
        // Stored in the field so saveHistory can tag the history row with this zone.
        zoneName = preference.getString("spZoneName", "");
        ((TextView) layoutView.findViewById(R.id.tVZone)).setText(zoneName);
        ((TextView) layoutView.findViewById(R.id.tVTotalCustomer)).setText(String.valueOf(totalCustomers));
        ((TextView) layoutView.findViewById(R.id.tVReadingCompleted)).setText(String.valueOf(jsonArray.length()));
        ((TextView) layoutView.findViewById(R.id.tVRemainingCustomer)).setText(String.valueOf(totalCustomers - jsonArray.length()));
        ((TextView) layoutView.findViewById(R.id.tVReadingDate)).setText(preference.getString("spReadingDate", ""));
        ((TextView) layoutView.findViewById(R.id.tVReadingMonth)).setText(preference.getString("spReadingMonth", ""));
        // Checks run in order: empty input, then fewer than 4 characters (e.g. "123" gives
        // "Invalid MPin"), then a case-insensitive mismatch with the stored "mPin".
        layoutView.findViewById(R.id.pin_popup_send).setOnClickListener(view -> {
            if (pinEditText.getText().toString().isEmpty()){
                pinEditText.setError("required!");
            }else if (pinEditText.getText().toString().length() < 4){
                pinEditText.setError("Invalid MPin");
            }else if (!preference.getString("mPin", "").equalsIgnoreCase(pinEditText.getText().toString())){
                Toast.makeText(activity, "Incorrect mPin", Toast.LENGTH_SHORT).show();
            }else{
                try {
                    // If this throws JSONException, the dialog below is not dismissed and stays
                    // open for another try.
                    uploadCompletedReadings();
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        layoutView.findViewById(R.id.pin_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Back and outside taps are ignored, so only the cancel or send buttons close the pin
        // dialog.
        dialog.setCancelable(false);
    }

    private void checkMPin(String mPin){
        // Uses the same case-insensitive comparison against the stored "mPin" as the pin dialog's
        // send button.
        if(preference.getString("mPin", "").equalsIgnoreCase(mPin)){
            try {
                uploadCompletedReadings();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(activity, "Incorrect mPin", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Perform upload of reading.
     * <p>
     * Calendar class is used to get the current date. It is appended to generate the unique identification key,
     * together with the first completed reading and the number of completed readings.
     * Uploads are refused during the last minutes of each hour.
     * @exception  JSONException if the first reading cannot be read.
     * @see JSONArray
     * @see JSONObject
     * @see Calendar
     */
    private void uploadCompletedReadings() throws JSONException {
        // Without a connection only the internet dialog appears; the progress dialog is never
        // shown.
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();
            Calendar calendar = Calendar.getInstance();
            // MONTH is zero-based, so 1 is added; for example, month index 2 becomes 3. The hour
            // is part of the key, so keys built in different hours differ.
            final String FINAL_NUM = orgId + "-" + preference.getInt("spZoneId", 0) + "-"
                    + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.HOUR_OF_DAY);
            JSONArray completeCustomerReadings = getCompleteCustomerReadingsFromDB();
            if (completeCustomerReadings.length() > 0) {
                JSONObject object = completeCustomerReadings.getJSONObject(0);
                // The reading value is itself "unit-status", so customer 301 with unit 1520 gives
                // "301-1520-<status>".
                String firstReading = object.getString("customerid") + "-" + object.getString("reading");
                // The count is appended last, e.g. 45 completed readings ends the key with "-45".
                String uniqueKey = FINAL_NUM + "-" + firstReading + "-" + completeCustomerReadings.length();
                int minute = calendar.get(Calendar.MINUTE);
                // Uploads started in minutes 51 to 59 are refused. The wait shown is 60 − minute +
                // 2, e.g. minute 55 gives 7 minutes, which points to two minutes past the next
                // hour, when the hour part of the key has changed.
                if (minute > 50 && minute <= 60) {
                    progressDialog.dismiss();
                    // The refusal message addresses the reader by the "spReader" preference.
                    String message = "श्री  " + preference.getString("spReader", "");
                    String alertMessage = (60 - calendar.get(Calendar.MINUTE) + 2) + " मिनट पछी डाटा अपलोड गर्नु होला । ";
                    message += " कृपया " + alertMessage;
                    AppUtil.showDialog(activity, "Error!", message).setPositiveButton("OK", (dialog1, which) -> dialog1.dismiss()).show();
                } else {
                    uploadData(orgId, uniqueKey, electricityAmount);
                }
            } else {
                // An empty readings array ends the flow here with an info dialog.
                progressDialog.dismiss();
                AppUtil.showDialog(activity, "Info!", "You have no readings to upload!").show();
            }
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    /**
     * Upload data to the server.
     * <p>
     * The readings, cash receipts and device details are sent to the server as a POST request.
     * The request body is saved to the local upload history and the unique key to preferences.
     * @param orgId Organization id
     * @param uniqueKey uniqueKey
     * @param electricityAmount electricity charges entered by the user
     * @see APIs
     */

    private void uploadData(int orgId, String uniqueKey, String electricityAmount) {
        // Readings and receipts are re-read at send time, so entries saved after the pin dialog
        // opened are included.
        JSONArray completeCustomerReadings = getCompleteCustomerReadingsFromDB();
        JSONArray cashReceiptReading = getReceiptEntry();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orgId", orgId);
            jsonObject.put("unique_key", uniqueKey);
            jsonObject.put("readings", completeCustomerReadings);
            jsonObject.put("cash_received_list", cashReceiptReading);
            jsonObject.put("electricityAmount", electricityAmount);
            jsonObject.put("device_token", deviceToken);
            jsonObject.put("device_ID", AppUtil.getDeviceId(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // History is written before the request is queued, so a record exists even if the request
        // later fails.
        saveHistory(jsonObject.toString());   //Save this upload string to local history.
        // The key is stored before sending. Response codes other than "2" clear it; code "2" and
        // network errors leave it in place, which shows the history button on the next launch.
        preference.edit().putString("spToEncrypt", uniqueKey).apply();
        final APIRequest uploadRequest = new APIRequest(Request.Method.POST, APIs.uploadReadings, jsonObject,
                uploadResponse(uniqueKey, jsonObject), activityErrorListener());
        uploadRequest.setRetryPolicy(AppUtil.getRetryPolicy());
        requestQueue.add(uploadRequest);
    }

    /**
     * Retrieve the cash received from customers.
     * @return JSONArray.
     */
    private JSONArray getReceiptEntry(){
        // Builds one JSON object per stored payment; an empty or null list yields an empty array
        // and a log line.
        JSONArray jsonArray = new JSONArray();
        PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
        paymentReceiptDAO.open();
        List<PaymentReceiptDTO> paymentList = paymentReceiptDAO.getAllReceivedAmount();
        if (paymentList != null && paymentList.size() > 0 ) {
            for(int i = 0; i < paymentList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // The reference id joins reader_id and the row's column index, e.g. reader 7 and
                // row 23 give "7-23".
                String referenceId = preference.getInt("reader_id", 0) + "-" + paymentList.get(i).getColumnIndex();
                try {
                    jsonObject.put("customerid", paymentList.get(i).getcusId());
                    jsonObject.put("received_cash", paymentList.get(i).getPaidAmnt());
                    jsonObject.put("reference_id", referenceId);
                    jsonObject.put("transaction_status", paymentList.get(i).getPayment_status());
                    jsonObject.put("transaction_time_millis", paymentList.get(i).getTimeStamp());
                } catch (JSONException e) {
                    // A failed put is only logged; the partly filled object is still added to the
                    // array.
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        } else{
            Log.e("RECEIPT:", "Cash receipt empty. ");
        }
        return jsonArray;
    }

    /**
     * Fetch all the reading from the Customer database.
     *
     * @return JSONArray consisting of customer id and current meter reading status.
     */
    private JSONArray getCompleteCustomerReadingsFromDB() {
        // Builds one object per completed customer, with the reading encoded as
        // "currentUnit-meterStatus".
        JSONArray jsonArray = new JSONArray();
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        List<CustomerProfileDTO.Customer> completedCustomerList = customerListDAO.getCompletedCustomersList();
        System.out.println("size: " + completedCustomerList.size());
        if (completedCustomerList != null && completedCustomerList.size() > 0 ) {
            for(int i = 0; i < completedCustomerList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                String reading = completedCustomerList.get(i).getCurrentUnit() + "-" + completedCustomerList.get(i).getMeterStatus();
                try {
                    jsonObject.put("customerid", completedCustomerList.get(i).getTableId());
                    jsonObject.put("reading", reading);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        } else{
            // Every caller shows this toast when nothing is completed, because each call re-runs
            // this query.
            Toast.makeText(activity, "No data to upload", Toast.LENGTH_SHORT).show();
        }
        try {
            Bundle bundle = new Bundle();
            // Logs the payload size in UTF-16BE bytes, two per ordinary character, e.g. a
            // 100-character string gives 200; any failure here is swallowed and the array is still
            // returned.
            bundle.putInt("Size: ", jsonArray.toString().getBytes("UTF-16BE").length);
            FirebaseAnalytics.getInstance(this).logEvent("UPLOAD", bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Process the upload response received from server.
     *
     * @return Response.Listener object.
     */

    private Response.Listener<JSONObject> uploadResponse(final String uniqueKey, JSONObject jsonObject) {
        // Maps the server "code" to a title and side effects. "1" clears the key and flushes
        // stored receipts. "0" clears the key. "2" keeps the key, shows the history button and
        // replaces the message. Any other code clears the key and uses a generic message.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " +response);
                // Dismissed before parsing, so a response without "code" or "message" ends
                // silently in the catch, with no dialog.
                progressDialog.dismiss();
                String message, title;
                try {
                    System.out.println("code:: " +response.getString("code"));
                    String code = response.getString("code");
                    message = response.getString("message");
                    switch (code) {
                        case "1":
                            title = "Upload Successful!";
                            preference.edit().putString("spToEncrypt", "").apply();
                            PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
                            paymentReceiptDAO.open();
                            paymentReceiptDAO.flushDatabase();
                            break;
                        case "0":
                            title = "Upload Failed!";
                            preference.edit().putString("spToEncrypt", "").apply();
                            break;
                        case "2":
                            btnGoToUpload.setVisibility(View.VISIBLE);
                            title = "Upload In Process!";
                            message = "Your data is being uploaded. You can check upload status from Upload History page from the Server Log tab. Thank you.";
                            break;
                        default:
                            preference.edit().putString("spToEncrypt", "").apply();
                            title = "Error Uploading Data";
                            message = "Unfortunately, an error occurred while uploading data. Please try again later";
                            break;
                    }
                    //Update the history with respect to code.
                    showAlertDialog(code, title, message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Records the code in upload history before the dialog appears, then acts on OK. "1" deletes
     * completed readings and restarts at the splash screen; "2" only closes the dialog; any other
     * code resets the upload button text and clears the stored key again.
     */
    private void showAlertDialog(final String code, String title, String message){
        updateHistory(code);
        AppUtil.showDialog(activity, title, message).setPositiveButton("OK", (dialog, which) -> {
            switch (code){
                case "1":
                    dialog.dismiss();
                    flushAndFinish();
                    break;
                case "2":
                    dialog.dismiss();
                    break;
                case "0":
                default:
                    uploadButton.setText(getString(R.string.upload_data));
                    preference.edit().putString("spToEncrypt", "").apply();
                    dialog.dismiss();
                    break;
            }
        }).show();
    }

    //Process the error listener.
    private Response.ErrorListener activityErrorListener(){
        // Shared by the pre-save and upload requests; it does not touch "spToEncrypt", so a key
        // stored by uploadData survives a network error.
        return error -> {
            error.printStackTrace();
            progressDialog.dismiss();
            AppUtil.showErrorDialog(activity, error);
        };
    }

    /**
     * Stores the full upload JSON against the zone name captured in promptUploadPin.
     */
    private void saveHistory(String readingsString){
        UploadHistoryDAO uploadHistoryDAO = new UploadHistoryDAO(activity);
        uploadHistoryDAO.insertUploadHistory(zoneName, readingsString);
    }

    /**
     * Clears the completed meter entries.
     * Navigate back to splash activity.
     */
    public void flushAndFinish(){
       flushCompletedMeterEntry();
       // Restarting at the splash screen and finishing removes this activity from the back stack
       // after a successful upload.
       startActivity(new Intent(activity, SplashActivity.class));
       finish();
    }

    /**
     * Clears the database containing customer reading data that are completed.
     * This method is called when data is uploaded successfully.
     */
    private void flushCompletedMeterEntry(){
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        // Completed readings are deleted only after the user confirms a code "1" dialog, while
        // stored receipts are flushed as soon as that response arrives.
        customerListDAO.deleteCompletedMeterEntry();
    }

    private void updateHistory(String code){
        UploadHistoryDAO uploadHistoryDAO = new UploadHistoryDAO(activity);
        uploadHistoryDAO.open();
        uploadHistoryDAO.updateUploadHistory(code);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
