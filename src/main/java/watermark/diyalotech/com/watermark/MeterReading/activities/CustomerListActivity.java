/*
 * Shows the meter-reading customers saved on the device for the chosen zone, with a search filter
 * and a "completed/total" count, and, when the cash flag is set in preferences, a second tab
 * listing the cash receipts taken, where each can be edited or deleted. Uploading packs the
 * completed readings, receipts and extra discounts into one POST and opens UploadActivity only
 * when the server answers with the expected message. Leaving for the main menu wipes the four
 * local tables, and asks for the mPin first once ten or more readings are completed. The two
 * adapters hold the very list objects this activity refills, so every reload clears and refills
 * them in place and then tells the adapter.
 */
package watermark.diyalotech.com.watermark.MeterReading.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.Listeners.PaymentDeletedListener;
import watermark.diyalotech.com.watermark.Listeners.PaymentEditedListener;
import watermark.diyalotech.com.watermark.MeterReading.Adapters.CustomerListAdapter;
import watermark.diyalotech.com.watermark.MeterReading.Adapters.PaymentReceiptAdapter;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.PaymentReceiptDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.MonthlyEventChargeDAO;
import watermark.diyalotech.com.watermark.database.PaymentReceiptDAO;
import watermark.diyalotech.com.watermark.database.TariffParamsDAO;

/**
 * Serves as its own click listener for the menu buttons and as the edit and delete callback for
 * the payment rows.
 */
public class CustomerListActivity extends AppCompatActivity implements View.OnClickListener, PaymentEditedListener, PaymentDeletedListener {

    /**
     * Points at the activity itself, so the anonymous listeners and lambdas below can pass it as a
     * Context without writing CustomerListActivity.this.
     */
    private CustomerListActivity activity = this;
    private SharedPreferences preferences;
    /**
     * Opened before each query in onClick; the other methods make a DAO of their own.
     */
    private CustomerListDAO customer;
    private RecyclerView rVPaymentDetails;
    private PaymentReceiptAdapter paymentReceiptAdapter;
    /**
     * The same instance is handed to PaymentReceiptAdapter, so the adapter positions that the edit
     * and delete callbacks receive index straight into it; it must be refilled in place, never
     * replaced.
     */
    private List<PaymentReceiptDTO> paymentReceiptDTOList;
    private TextView tVCustomers,tVPayment,tvTotalPayments,tvGrandTotal;
    private TextView tVTotalCustomer;
    private LinearLayout lLCustomerDetails,lLPaymentHeader, lLInfo,lLCustomerAndPayment;
    /**
     * Shared with CustomerListAdapter, which is built around this exact instance, so
     * getOldCustomerNumber clears and refills it instead of assigning a new list.
     */
    private List<CustomerProfileDTO.Customer> oldCustomerNumberList;
    private CustomerListAdapter mAdapter;
    private Switch swNewCustomerId;
    /**
     * Kept as a field because verifyPin, which runs later from a button inside this dialog, has to
     * dismiss it after a correct mPin.
     */
    private Dialog warningDialog;
    /**
     * Shown before each network request and dismissed by every response and error listener, so
     * each request path has to dismiss it or it stays on screen.
     */
    private AlertDialog progressDialog;
    /**
     * One Volley queue per activity, used by both upload requests.
     */
    private RequestQueue requestQueue;

    /**
     * initViews has to run before populateRecyclerView, because the latter reads preferences and
     * swNewCustomerId, which initViews assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        initViews();
        displayVersionNumber();
        populateRecyclerView();

        AppUtil.initToolbar(activity, "Customer List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }


    /**
     * Binds views, registers the activity for the four clickable views, creates the DAO, progress
     * dialog and request queue, and loads preferences, which the rest of the screen reads from
     * this field.
     */
    private void initViews() {
        swNewCustomerId = findViewById(R.id.swNewCustomerId);
        lLCustomerDetails = findViewById(R.id.lLCustomerDetails);
        lLCustomerAndPayment = findViewById(R.id.lLCustomerAndPayment);
        lLPaymentHeader = findViewById(R.id.lLPaymentHeader);
        lLInfo = findViewById(R.id.lLInfo);
        rVPaymentDetails = findViewById(R.id.rVPaymentDetails);
        tVPayment = findViewById(R.id.tVPayment);
        tVCustomers = findViewById(R.id.tVCustomers);
        tVTotalCustomer = findViewById(R.id.tVTotalCustomer);
        tvGrandTotal = findViewById(R.id.tvGrandTotal);
        tvTotalPayments = findViewById(R.id.tvTotalPayments);
        findViewById(R.id.cVChangeCusNumberType).setOnClickListener(activity);
        findViewById(R.id.lLUpload).setOnClickListener(activity);
        findViewById(R.id.lLMainMenu).setOnClickListener(activity);
        findViewById(R.id.buttonGoUpload).setOnClickListener(activity);



        // Only constructed here; each use in onClick calls open() just before its query.
        customer = new CustomerListDAO(activity);
        progressDialog = AppUtil.progressDialog(activity, "Please wait...");
        requestQueue = Volley.newRequestQueue(activity);


        preferences = AppUtil.getPreferences(activity);
        String spZoneName = preferences.getString("spZoneName", "");
        TextView tVZone = findViewById(R.id.tVZoneName);
        tVZone.setText(spZoneName);

        // Created empty up front so getPaymentDetails can clear and fill it the first time the
        // payment tab is tapped.
        paymentReceiptDTOList = new ArrayList<>();
        // With the cash flag off, the customer/payment tab bar stays hidden and only the customer
        // list is reachable.
        if(preferences.getBoolean("spMetermarkCash",false)){
            lLCustomerAndPayment.setVisibility(View.VISIBLE);
            // The customer tab only switches visibility; it does not reload the customer list.
            tVCustomers.setOnClickListener(view -> {
                lLCustomerDetails.setVisibility(View.VISIBLE);
                rVPaymentDetails.setVisibility(View.GONE);
                lLPaymentHeader.setVisibility(View.GONE);
            });
            // The payment tab reloads receipts from the database on every tap, so edits made
            // elsewhere show up when it is reopened.
            tVPayment.setOnClickListener(view -> {
                getPaymentDetails();
                lLCustomerDetails.setVisibility(View.GONE);
                rVPaymentDetails.setVisibility(View.VISIBLE);
                lLPaymentHeader.setVisibility(View.VISIBLE);
            });
        }else{
            lLCustomerAndPayment.setVisibility(View.GONE);
        }

    }

    /**
     * Writes a fixed version string, not one read from the package.
     */
    private void displayVersionNumber() {
        TextView tVVersionName = findViewById(R.id.tVVersionName);
        tVVersionName.setText("8.8.8");
    }

    /**
     * Routes the activity's click targets: upload, main menu, and the direct jump to
     * UploadActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lLUpload:
                customer.open();
                // Upload only goes ahead when at least one completed reading exists; with none, an
                // info dialog is shown and no request is sent.
                boolean hasNoneEditedSavedData = customer.getCompletedCustomersList().size() > 0;
                if (hasNoneEditedSavedData){
                    preSaveReading();
                }else{
                    AppUtil.showDialog(activity,"Info!","You have no readings to upload!").show();
                }
                break;

            // The size of the completed list decides how hard it is to leave: for example 9
            // completed readings give a plain Yes/Cancel dialog, while 10 give the warning dialog
            // that leads to the mPin check.
            case R.id.lLMainMenu:
                customer.open();
                List<CustomerProfileDTO.Customer> uploadCompleteCustomerReadingsList = customer.getCompletedCustomersList();
                System.out.println("saved reading size:: " + uploadCompleteCustomerReadingsList.size());
                // The warning layout has its own Cancel and Main Menu buttons instead of dialog
                // buttons, so they are wired by hand and dismiss through the warningDialog field.
                if (uploadCompleteCustomerReadingsList.size()>=10){
                    android.app.AlertDialog.Builder builder;
                    builder = new android.app.AlertDialog.Builder(activity,R.style.MyDialogTheme);
                    View view1    = LayoutInflater.from(activity).inflate(R.layout.row_warning_dialog,null);
                    TextView tVCancel = view1.findViewById(R.id.tVCancel);
                    TextView tVMainMenu = view1.findViewById(R.id.tVMainMenu);
                    TextView tVWarning = view1.findViewById(R.id.tVWarning);
                    // The warning text is given in English followed by Nepali.
                    tVWarning.setText("Before going to Main Menu, Please ensure all the readings have been uploaded successfully to server. \n\n ( मुख्य मेनूमा जानु भन्दा पहिले कृपया सुनिश्चित गर्नुहोस्, सबै रीडिंगहरू सफलतापूर्वक सर्भरमा अपलोड गरिएको छ )");
                    tVCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            warningDialog.dismiss();
                        }
                    });
                    tVMainMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            verifyPin();
                        }
                    });
                    builder.setView(view1);
                    // Stored in the field before the buttons can be tapped, since both button
                    // listeners use warningDialog when they run.
                    warningDialog = builder.create();
                    warningDialog.show();
                    // Set after show(), so back press and outside taps cannot close the warning;
                    // only its two buttons can.
                    warningDialog.setCancelable(false);
                    warningDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                }else {
                    // Below the threshold no mPin is asked for: tapping Yes wipes all four tables
                    // at once and restarts at SplashActivity.
                    android.app.AlertDialog.Builder builder = AppUtil.showDialog(activity, "Warning!", "Leaving the page will delete all saved data.");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            flushDatabases();
                            startActivity(new Intent(activity, SplashActivity.class));
                            finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }break;


            // Skips the pre-save request and opens UploadActivity directly, closing this screen.
            case R.id.buttonGoUpload:
                startActivity(new Intent(activity, UploadActivity.class));
                finish();
                break;

        }
    }

    /**
     * Shows a confirmation with zone, total customers, completed readings and the number left, and
     * only wipes the data when the typed mPin matches the one stored in preferences.
     */
    private void verifyPin() {


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        View view_pop_up_pin = android.view.View.inflate(activity, R.layout.layout_pin_for_customer_delete, null);
        builder.setView(view_pop_up_pin);
        Dialog dialog = builder.create();
        android.widget.EditText edittext_dialog_pin = view_pop_up_pin.findViewById(R.id.edittext_dialog_pin);
        // A separate DAO is opened for the total count, apart from the one
        // getCompleteCustomerReadingsFromDB opens for the completed list.
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        // Only its length is used here, as the count of completed readings shown in the dialog.
        JSONArray customerReadingsArr = getCompleteCustomerReadingsFromDB();

        int totalSize = customerListDAO.getAllSavedCustomerProfile().size();

        String spZoneName = preferences.getString("spZoneName", "");
        TextView tVZone = view_pop_up_pin.findViewById(R.id.tVZone);
        tVZone.setText(spZoneName);

        TextView tVTotalCustomers = view_pop_up_pin.findViewById(R.id.tVTotalCustomers);
        tVTotalCustomers.setText(String.valueOf(totalSize));

        TextView tVReadingsCompleted = view_pop_up_pin.findViewById(R.id.tVReadingsCompleted);
        tVReadingsCompleted.setText(String.valueOf(customerReadingsArr.length()));

        TextView tVRemainingCustomers = view_pop_up_pin.findViewById(R.id.tVRemainingCustomers);
        // Remaining is total minus completed, e.g. 40 saved customers with 12 readings done shows
        // 28.
        tVRemainingCustomers.setText(String.valueOf(totalSize - customerReadingsArr.length()));

        TextView tVVerifyMessage = view_pop_up_pin.findViewById(R.id.tVVerifyMessage);
        tVVerifyMessage.setText("Do you want to delete readings of "+customerReadingsArr.length()+" customers. This process cannot be reversed.");

        // The checks run in order: empty input, fewer than 4 characters, then a case-insensitive
        // compare with "mPin" from preferences; only after all three pass is anything deleted.
        view_pop_up_pin.findViewById(R.id.pin_popup_confirm).setOnClickListener(v -> {
            if (edittext_dialog_pin.getText().toString().isEmpty()) {
                edittext_dialog_pin.setError("required!");
            } else if (edittext_dialog_pin.getText().toString().length() < 4) {
                edittext_dialog_pin.setError("Invalid MPin");
            } else if (!preferences.getString("mPin", "").equalsIgnoreCase(edittext_dialog_pin.getText().toString())) {
                Toast.makeText(activity, "Incorrect mPin", Toast.LENGTH_SHORT).show();
            } else {
                // Wipes all local tables, restarts at SplashActivity, finishes this activity and
                // closes the warning dialog that led here.
                flushDatabases();
                startActivity(new Intent(activity,SplashActivity.class));
                finish();
                warningDialog.dismiss();
            }

        });
        // Cancel closes only the mPin dialog; the warning dialog stays open beneath it.
        view_pop_up_pin.findViewById(R.id.pin_popup_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();

            }
        });


        dialog.show();
        // Set after show(), so the mPin dialog can be closed only through its own buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Returns false as soon as any customer's current unit is exactly 0.0, true when every entry
     * is non-zero, and false for an empty list, since isComplete starts false; both switch
     * branches run the same loop.
     */
    private boolean isMeterReadingComplete() {
        boolean isComplete = false;

        if (swNewCustomerId.isChecked()) {
            for (int i = 0; i < oldCustomerNumberList.size(); i++) {
                if (oldCustomerNumberList.get(i).getCurrentUnit() == 0.0000)
                    return false;
                else
                    isComplete = true;
            }
        } else {
            for (int i = 0; i < oldCustomerNumberList.size(); i++) {
                if (oldCustomerNumberList.get(i).getCurrentUnit() == 0.0000)
                    return false;
                else
                    isComplete = true;
            }
        }
        return isComplete;
    }

    /**
     * Builds the customer list once, sharing oldCustomerNumberList with the adapter, then fills it
     * from the database.
     */
    private void populateRecyclerView() {
        RecyclerView rVCustomerProfile = findViewById(R.id.rVCustomerProfile);
        rVCustomerProfile.setLayoutManager(new LinearLayoutManager(activity));
        oldCustomerNumberList = new ArrayList<>();

        // Print language and the all-names-in-Nepali flag come from preferences and go to the
        // adapter.
        String spPrintLang = preferences.getString("spPrintLang", "");
        boolean hasAllNameInNepali = preferences.getBoolean("hasAllNameInNepali", false);

        mAdapter = new CustomerListAdapter(activity, oldCustomerNumberList, swNewCustomerId, spPrintLang, hasAllNameInNepali);
        // Flipping the customer-number switch needs no reload; the adapter, which also holds the
        // switch, only redraws its rows.
        swNewCustomerId.setOnCheckedChangeListener((compoundButton, b) -> mAdapter.notifyAdapterDataSetChanged());

        rVCustomerProfile.setAdapter(mAdapter);

        // Called last, so the adapter is already attached when the list is filled and notified.
        getOldCustomerNumber();
    }

    /**
     * Reloads saved customers into the shared list and shows "completed/total", or the no-data
     * label when nothing is saved.
     */
    private void getOldCustomerNumber() {
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);

        customerListDAO.open();
        // Cleared and refilled in place, since the adapter keeps a reference to this same list.
        oldCustomerNumberList.clear();
        oldCustomerNumberList.addAll(customerListDAO.getAllSavedCustomerProfile());
        if (oldCustomerNumberList != null && oldCustomerNumberList.size() != 0) {
            customerListDAO.open();
            int allSavedCustomerNumber = customerListDAO.getAllSavedCustomerProfile().size();

            customerListDAO.open();
            int completedCustomerSize = customerListDAO.getCompletedCustomersList().size();

            // Formats completed over total, e.g. 12 completed readings out of 40 saved customers
            // shows "12/40".
            tVTotalCustomer.setText(String.format(Locale.getDefault(),
                    "%d/%d", completedCustomerSize, allSavedCustomerNumber));
        } else {
            // Only the empty case touches this label.
            findViewById(R.id.tVNoData).setVisibility(View.VISIBLE);
        }

        // On the first call from populateRecyclerView mAdapter is already set; the check covers
        // calls made before it exists.
        if (mAdapter!=null){
            mAdapter.notifyAdapterDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 234 reloads the customer list; any other
        // result leaves it as it is.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            getOldCustomerNumber();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate the menu
        getMenuInflater().inflate(R.menu.search_menu, menu);
        //get the search item
        MenuItem menuItem = menu.findItem(R.id.action_search);
        //get the search view and add listener
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Filtering runs on every keystroke through the listener below.
        searchView.setOnQueryTextListener(searchListener());
        return true;
    }

    /**
     * Passes each change of the query text to the adapter's filter, so the list narrows while
     * typing.
     */
    public SearchView.OnQueryTextListener searchListener() {
        //setup the listener
        return new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // An empty query goes to the filter like any other text.
                mAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to the SearchView's default handling.
                return false;
            }
        };

    }

    /**
     * Opens and flushes, one after another, the customer, tariff parameter, monthly event charge
     * and payment receipt tables; every exit to SplashActivity on this screen goes through here.
     */
    private void flushDatabases() {
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        customerListDAO.flushDatabase();

        TariffParamsDAO tariffParamsDAO = new TariffParamsDAO(activity);
        tariffParamsDAO.open();
        tariffParamsDAO.flushDatabase();

        MonthlyEventChargeDAO monthlyEventChargeDAO = new MonthlyEventChargeDAO(activity);
        monthlyEventChargeDAO.open();
        monthlyEventChargeDAO.flushDatabase();

        PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
        paymentReceiptDAO.open();
        paymentReceiptDAO.flushDatabase();
    }

    /**
     * Sends a GET to the upload-intention endpoint built from orgId and zone id, showing the
     * progress dialog until the answer arrives.
     */
    private void setUploadIntention() {
        progressDialog.show();
        SharedPreferences preferences = AppUtil.getPreferences(activity);
        int spOrgId = preferences.getInt("orgId", -1);
        int spZoneId = preferences.getInt("spZoneId", -1);
        // Missing preferences fall back to -1 for both ids, e.g. orgId 7 and zone 3 build
        // uploadIntention + "7/zoneid/3".
        String URL = APIs.uploadIntention + spOrgId + "/zoneid/" + spZoneId;

        APIRequest apiRequest = new APIRequest(Request.Method.GET, URL, uploadIntentionResponse(), errorListener());
        AppUtil.customizeRequest(apiRequest);
        requestQueue.add(apiRequest);
    }

    /**
     * Moves on to UploadActivity only when "code" is the string "1"; any other code just closes
     * the progress dialog.
     */
    private Response.Listener<JSONObject> uploadIntentionResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                progressDialog.dismiss();
                try {
                    // A response without "code" throws JSONException, which is only printed, so
                    // the screen stays as it is.
                    if (response.getString("code").equals("1")) {
                        startActivity(new Intent(activity, UploadActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Posts the receipts, completed readings and extra discounts in one body; checkSaveResponse
     * decides whether to move to UploadActivity.
     */
    private void preSaveReading() {
        progressDialog.show();
        // The token falls back to an empty string when the preference is missing.
        String deviceToken = preferences.getString("spToken", "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orgId", AppUtil.getPreferences(activity).getInt("orgId", 0));
            jsonObject.put("electricityAmount", "");
            jsonObject.put("device_token", deviceToken);
            // Each helper opens its own DAO and returns an empty array when it has nothing; the
            // readings and discount helpers also toast "No data to upload" in that case.
            jsonObject.put("cash_received_list", getReceiptEntry());
            jsonObject.put("readings", getCompleteCustomerReadingsFromDB());
            jsonObject.put("extraDiscounts", getCustomersExtraDiscount());
            jsonObject.put("device_ID", AppUtil.getDeviceId(activity));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is sent even if building it threw part way, as the exception is only
        // printed.
        APIRequest apiRequest = new APIRequest(Request.Method.POST, APIs.preSaveReadings, jsonObject, checkSaveResponse(), errorListener());
        AppUtil.customizeRequest(apiRequest);
        requestQueue.add(apiRequest);
    }

    /**
     * Turns every stored cash receipt into a JSON entry holding customer id, amount, status,
     * reference id and time in millis.
     */
    private JSONArray getReceiptEntry() {

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
        paymentReceiptDAO.open();
        List<PaymentReceiptDTO> receivedAmountArrayList = paymentReceiptDAO.getAllReceivedAmount();
        // A null or empty result gives an empty array, not an error.
        if (receivedAmountArrayList != null && receivedAmountArrayList.size() > 0) {

            for (int i = 0; i < receivedAmountArrayList.size(); i++) {
                jsonObject = new JSONObject();
                // The reader id is read again on each pass; a missing preference gives 0.
                String spReaderId = preferences.getInt("reader_id", 0)+"";
                // Joins reader id and the receipt's column index with a dash, e.g. reader 12 and
                // index 5 give "12-5".
                String reference_id = spReaderId + "-" +receivedAmountArrayList.get(i).getColumnIndex();
                try {
                    jsonObject.put("customerid", receivedAmountArrayList.get(i).getcusId());
                    jsonObject.put("received_cash", receivedAmountArrayList.get(i).getPaidAmnt());
                    jsonObject.put("transaction_status", receivedAmountArrayList.get(i).getPayment_status());
                    jsonObject.put("reference_id", reference_id);
                    jsonObject.put("transaction_time_millis", receivedAmountArrayList.get(i).getTimeStamp());


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jsonArray:: " + jsonArray);
                jsonArray.put(jsonObject);

            }
        }
        return jsonArray;
    }
    /**
     * Builds one entry per completed customer, keyed by the table id and carrying the reading
     * joined with the meter status.
     */
    private JSONArray getCompleteCustomerReadingsFromDB() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;

        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        List<CustomerProfileDTO.Customer> completedCustomersList = customerListDAO.getCompletedCustomersList();
        if (completedCustomersList != null && completedCustomersList.size() > 0) {
            for (int i = 0; i < completedCustomersList.size(); i++) {
                jsonObject = new JSONObject();
                // Joins the current unit and meter status with a dash, e.g. a unit of 1523.0 and
                // status S give "1523.0-S".
                String readingWithMeterStatus = completedCustomersList.get(i).getCurrentUnit() + "-" + completedCustomersList.get(i).getMeterStatus();
                try {
                    jsonObject.put("customerid", completedCustomersList.get(i).getTableId());
                    jsonObject.put("reading", readingWithMeterStatus);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        } else {
            // With no completed customers this toasts and still returns an empty array, so callers
            // get a valid array either way.
            Toast.makeText(activity, "No data to upload", Toast.LENGTH_SHORT).show();
        }

        return jsonArray;
    }
    /**
     * Pairs every completed customer's table id with its extra discount id, in the same order and
     * from the same completed list as the readings.
     */
    private JSONArray getCustomersExtraDiscount() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;

        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        List<CustomerProfileDTO.Customer> completedCustomersList = customerListDAO.getCompletedCustomersList();
        if (completedCustomersList != null && completedCustomersList.size() > 0) {
            for (int i = 0; i < completedCustomersList.size(); i++) {
                jsonObject = new JSONObject();
                // The id is sent as stored; no filtering is done here for customers without a
                // discount.
                int discountID = completedCustomersList.get(i).getExtraDiscountId();
                try {
                    jsonObject.put("customerid", completedCustomersList.get(i).getTableId());
                    jsonObject.put("extraDiscountId", discountID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        } else {
            Toast.makeText(activity, "No data to upload", Toast.LENGTH_SHORT).show();
        }

        return jsonArray;
    }

    /**
     * Success depends on an exact match with the message text; any other message gives the generic
     * error dialog.
     */
    private Response.Listener<JSONObject> checkSaveResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);

                try {
                    // A missing "message" key throws JSONException, which the catch turns into the
                    // same error dialog, so the progress dialog is closed on every path.
                    if (response.get("message").equals("Readings saved. Proceed ahead.")) {
                        progressDialog.dismiss();
                        startActivity(new Intent(activity, UploadActivity.class));
                        finish();
                    } else {
                        progressDialog.dismiss();
                        AppUtil.showDialog(activity, "Error!", "Something went wrong.\nPlease try again later.").show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!", "Something went wrong.\nPlease try again later.").show();
                }
            }
        };
    }
    /**
     * Reloads visible receipts into the shared list, rebuilds the adapter, and refreshes the
     * receipt count and grand total.
     */
    private void getPaymentDetails() {
        PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
        paymentReceiptDAO.open();
        // Cleared and refilled in place, since the edit and delete callbacks look up positions in
        // this list.
        paymentReceiptDTOList.clear();
        paymentReceiptDTOList.addAll(paymentReceiptDAO.getVisibleReceivedAmount());
        // A new adapter is attached on each call that finds receipts.
        if(paymentReceiptDTOList.size()>0){
            paymentReceiptAdapter = new PaymentReceiptAdapter(activity,paymentReceiptDTOList,activity,this);
            rVPaymentDetails.setLayoutManager(new LinearLayoutManager(activity));
            rVPaymentDetails.setAdapter(paymentReceiptAdapter);
        }else{
            // With no receipts, the list is hidden and the info panel is shown instead.
            rVPaymentDetails.setVisibility(View.GONE);
            lLInfo.setVisibility(View.VISIBLE);
        }

        // The DAO is opened again before the count query and the grand total.
        paymentReceiptDAO.open();
        int totalPayments = paymentReceiptDAO.getVisibleReceivedAmount().size();
        tvTotalPayments.setText(String.valueOf(totalPayments));

        // Shown with two decimals in the device locale, e.g. 1234.5 shows as "1234.50".
        double grandTotal = paymentReceiptDAO.getGrandTotal();
        tvGrandTotal.setText(String.format(Locale.getDefault(),
                "%.2f", grandTotal));
    }

    /**
     * Writes orgId and the completed readings as one JSON line to "meter-mark-history" in a
     * Meter-mark folder on external storage.
     */
    public void saveReadingsToFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Meter-mark/");
        boolean success;
        // Creates the folder if absent, with a second mkdirs when the first reports failure.
        if (!file.exists()) {
            success = file.mkdirs();
            if (!success) {
                file.mkdirs();
            }
        }
        File gpxfile = new File(file, "meter-mark-history");
        // Any earlier file is deleted, so the file only ever holds the latest dump.
        if (gpxfile.exists()) {
            gpxfile.delete();
        }

        try {
            int orgId = AppUtil.getPreferences(activity).getInt("orgId", 0);
            // Any exception while writing is only printed.
            FileOutputStream fOut = new FileOutputStream(gpxfile);
            PrintWriter myOutWriter = new PrintWriter(fOut);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orgId", orgId);
            jsonObject.put("readings", getCompleteCustomerReadingsFromDB());
            myOutWriter.println(jsonObject.toString());
            myOutWriter.flush();
            myOutWriter.close();
            fOut.flush();
            fOut.close();
            // Scans the file so it appears to apps that read the media store.
            MediaScannerConnection.scanFile(activity, new String[]{gpxfile.toString()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both requests: prints the error, closes the progress dialog and shows it through
     * AppUtil.
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }
    /**
     * Called by the payment adapter with a row position, which indexes paymentReceiptDTOList
     * because the adapter was built on that list.
     */
    @Override
    public void onPaymentDeleted(int adapterPosition) {
        // The row object is taken before the dialog opens, so the Yes handler acts on this receipt
        // even if the list is reloaded first.
        PaymentReceiptDTO paymentReceiptDTO = paymentReceiptDTOList.get(adapterPosition);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Delete?")
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Passes the receipt's column id to updatePayment, then reloads the payment
                    // tab so the list and totals refresh.
                    PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
                    paymentReceiptDAO.open();
                    paymentReceiptDAO.updatePayment(paymentReceiptDTO.getColId());
                    getPaymentDetails();
                    dialog.dismiss();
                }).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Opens an edit dialog for one receipt; a changed amount is written by passing the old row's
     * column id to updatePayment, as the delete path does, and then inserting the edited receipt.
     */
    @Override
    public void onPaymentEdited(int adapterPosition) {
        // This is the object held in the list, so the setters below change the list entry itself
        // before the reload.
        PaymentReceiptDTO paymentReceiptDTO = paymentReceiptDTOList.get(adapterPosition);
        CustomerListDAO customerListDAO = new CustomerListDAO(this);
        PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(activity);
        paymentReceiptDAO.open();
        // Consumed units and advance are looked up by customer id for display and for the amount
        // due.
        double consumedUnitByCustID = customerListDAO.getConsumedUnitByCustID(paymentReceiptDTO.getcusId());
        double advanceByCustID = customerListDAO.getAdvanceByCustID(paymentReceiptDTO.getcusId());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_cash_receipt);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        EditText eTReceiptAmount = dialog.findViewById(R.id.eTReceiptAmount);
        textView(R.id.tVReceiptCusName,dialog).setText(paymentReceiptDTO.getCusName());
        textView(R.id.tVReceiptCusId,dialog).setText(String.valueOf(paymentReceiptDTO.getcusId()));
        textView(R.id.tVReceiptConsumedUnit,dialog).setText(String.valueOf(consumedUnitByCustID));
        textView(R.id.tVTotalAmt,dialog).setText(String.valueOf(paymentReceiptDTO.getTotalAmnt()));
        textView(R.id.tVReceiptAdvance,dialog).setText(String.valueOf(advanceByCustID));
        eTReceiptAmount.setText(paymentReceiptDTO.getPaidAmnt());
        // Amount due is the receipt total minus the advance, e.g. 500 with an advance of 200 gives
        // 300, while 500 with an advance of 600 gives -100 and hides the amount field.
        double receiptTotalAmt = paymentReceiptDTO.getTotalAmnt() - advanceByCustID;
        if(receiptTotalAmt<0){
            eTReceiptAmount.setVisibility(View.GONE);
        }else{
            eTReceiptAmount.setVisibility(View.VISIBLE);
        }
        // The due amount is shown even when negative.
        textView(R.id.tVReceiptTotalAmt,dialog).setText(""+receiptTotalAmt);
        dialog.findViewById(R.id.buttonDialogCancel).setOnClickListener(v ->dialog.dismiss());
        // With the amount field hidden, submit only closes the dialog and saves nothing.
        dialog.findViewById(R.id.buttonDialogSubmit).setOnClickListener(view -> {
            if(eTReceiptAmount.getVisibility() == View.VISIBLE){
                // An empty amount is refused with an error on the field, and the dialog stays
                // open.
                if(eTReceiptAmount.getText().toString().isEmpty()){
                    eTReceiptAmount.setError("Enter Amount.");
                }else{
                    // Both sides are compared as doubles, so "300" and "300.0" count as equal and
                    // nothing is saved.
                    double enteredCash = Double.parseDouble(eTReceiptAmount.getText().toString());
                    double paidCash = Double.parseDouble(paymentReceiptDTO.getPaidAmnt());
                    if(enteredCash == paidCash){
                        dialog.dismiss();
                    }else{
                        // A new amount sets status 1 and the current time before the receipt is
                        // saved again.
                        paymentReceiptDTO.setPaidAmnt(eTReceiptAmount.getText().toString());
                        paymentReceiptDTO.setPayment_status(1);
                        paymentReceiptDTO.setTimeStamp(System.currentTimeMillis());
                        // The old row is passed to updatePayment before the edited receipt is
                        // inserted as a row of its own.
                        paymentReceiptDAO.updatePayment(paymentReceiptDTO.getColId());
                        paymentReceiptDAO.close();
                        paymentReceiptDAO.insertPaymentReceipt(paymentReceiptDTO);
                        dialog.dismiss();
                        // Reloads the payment tab so the edited amount and new totals show.
                        getPaymentDetails();

                    }
                }
            }else{
                // Reached when no amount could be entered because the advance covers the total.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Searches the given dialog's view tree when one is passed, otherwise the activity layout.
     */
    private TextView textView(int viewId,Dialog dialog) {
        return dialog != null? dialog.findViewById(viewId) : findViewById(viewId);
    }
}
