/*
 * Acts as the home screen of a meter-reading app. On start it clears cached billing tables and
 * fills zone and ward pickers from lists passed in the launching Intent. From there it starts one
 * of three download flows. Meter reading fetches a customer list, then monthly event charges,
 * tariff parameters, discount and extra-discount parameters and meter statuses as a chain of
 * Volley requests, each sent only from the previous response's success branch, before opening the
 * customer list screen. Image and document upload each open a dialog that asks for a customer
 * number range or a zone, store the matching customers in local tables and open their own list
 * screens. State is shared through SharedPreferences and the activity's fields, such as the single
 * progress dialog, the shared editor and the dialog view fields that each dialog rebinds.
 */
package watermark.diyalotech.com.watermark.Startup.Activities;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.DocumentUpload.Activity.DocumentUploadCustomerListActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.ImageUpload.Activities.ImageUploadCustomerList;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.DiscountPenalDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.ExtraDiscountParamsDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MaintanenceChargeDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MeterStatusChargePredictedDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MonthlyEventChargeDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.TariffParamDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.UserDefinedChargeDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.PrintCustomerBillActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.UploadHistoryActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.DTO.ZoneWardDTO;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.DateNepEng;
import watermark.diyalotech.com.watermark.appUtils.UpdateListener;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.DiscountPenalDAO;
import watermark.diyalotech.com.watermark.database.ExtraDiscountParamDAO;
import watermark.diyalotech.com.watermark.database.MaintenanceChargeListDAO;
import watermark.diyalotech.com.watermark.database.MeterStatusChargePredictedListDAO;
import watermark.diyalotech.com.watermark.database.MonthlyEventChargeDAO;
import watermark.diyalotech.com.watermark.database.PaymentReceiptDAO;
import watermark.diyalotech.com.watermark.database.TariffParamsDAO;

/**
 * Handles clicks for the main screen and for the views inside the dialogs it builds, and receives
 * UpdateListener callbacks through onComplete.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, UpdateListener {

    /**
     * Holds this activity so anonymous listeners and lambdas can pass it as a Context or click
     * listener without writing MainActivity.this.
     */
    MainActivity activity = this;

    Spinner zoneMS;
    private Spinner wardMS;
    private TextView tVVersionName;
    private TextView tVLanguage;
    SharedPreferences preferences;
    /**
     * Shared editor reused across response callbacks. checkUserDefinedCharges writes through it,
     * so it must be assigned by preferences.edit() before that call. Each apply() on it commits
     * every change queued on it so far.
     */
    SharedPreferences.Editor editor;
    /**
     * One progress dialog is created in init and reused by every download step: each request shows
     * it, and each terminal, failure or error path dismisses it.
     */
    AlertDialog progressDialog;

    /**
     * Single Volley queue for every request this screen sends; responses arrive on the main
     * thread, so the listeners below update views directly.
     */
    private RequestQueue requestQueue;

    Gson gson;
    /**
     * Organisation id read in init, -1 when the preference is absent; it is appended to every
     * request URL as is.
     */
    private int orgId;

    /**
     * Zone and ward entries from the launching Intent. The maps below translate a spinner's
     * display name back to its id; with duplicate names the later entry's id wins in the map while
     * both names still appear in the spinner.
     */
    private List<ZoneWardDTO.Zone> zoneArrayList;
    private List<ZoneWardDTO.Zone> wardArrayList;
    private HashMap<String, Integer> zoneHashMap;
    private HashMap<String, Integer> wardHashMap;

    /**
     * dialog is shared by the settings dialog and the image-upload dialog, whichever was opened
     * last. documentDialog belongs only to the document-upload flow and is dismissed once the
     * document types arrive.
     */
    private Dialog dialog;
    private Dialog documentDialog;

    private LinearLayout lLCharges;
    private LinearLayout lLCustomerType;
    private CheckBox cBPrintStatement;
    private CheckBox cBTariff;
    private CheckBox cBDiscount;
    private CheckBox cBPenalty;
    private CheckBox cBEvent;
    private CheckBox cBEMI;
    private CheckBox cBDownloadDate;
    private CheckBox cBCustomerNumber;
    private CheckBox cBOldCustomerNumber;
    private CheckBox cBNewCustomerNumber;
    private CheckBox cBReadersNumber;
    private Button btn_apply_changes;

    /**
     * These dialog view fields are rebound by both getCustomerMaxValue and
     * getCustomerMaxValueForDocument, so onClick and the validators always act on the views of
     * whichever upload dialog was built most recently.
     */
    private LinearLayout lLFromTo, lLNotice, lLZoneNotice;
    private RelativeLayout rLSpinner;
    private Button btnDownload, btnDownloadDocuments;
    private EditText eTCustomerFrom, eTCustomerTo;
    private Spinner dialogZoneSpinner;
    private TextView tVCustomerId, tVzone;

    /**
     * Each DAO field is replaced with a fresh instance every time flushDatabase or an insert
     * helper runs, so none of them keeps state between calls.
     */
    private CustomerListDAO customerListDAO = null;
    private CustomerImageDAO customerImageDAO = null;
    private MeterStatusChargePredictedListDAO meterStatusChargePredictedListDAO = null;
    private CustomerDocumentDAO customerDocumentDAO = null;
    private MonthlyEventChargeDAO monthlyEventChargeDAO = null;
    private MaintenanceChargeListDAO maintenanceChargeListDAO = null;
    private PaymentReceiptDAO paymentReceiptDAO = null;
    private TariffParamsDAO tariffParamsDAO = null;
    private DiscountPenalDAO discountPenalDAO;
    private ExtraDiscountParamDAO extraDiscountParamDAO;

    // Picasso holds its targets weakly, so the logo target is kept here until it reports back.
    private Target target;

    /**
     * Placeholder texts shown at index 0 of each spinner. init replaces these defaults with the
     * labels from the Intent, and validation compares the current selection against them.
     */
    private String selectWard = "Select Ward";
    private String selectZone = "Select Zone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init must run first because every later step uses the preferences,
        // views, Intent lists or request queue it sets up. The tables are flushed before any
        // download can refill them, and the spinners are filled last from the Intent lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
        showVersion();
        getAppUserVersionMobile();
        flushDatabase();
        setPrintLanguage();
        populateZoneWardSpinner();
    }


    /**
     * Binds the main views, registers this activity as click listener for the seven main-screen
     * controls, reads the zone and ward lists and their labels from the Intent, and creates the
     * Volley queue and the progress dialog. The Intent must carry both lists, because
     * populateZoneWardSpinner iterates them without a null check.
     */
    private void init() {
        gson = new Gson();
        zoneMS = findViewById(R.id.spinnerZone);
        wardMS = findViewById(R.id.spinnerWard);
        tVVersionName = findViewById(R.id.tVVersionName);
        tVLanguage = findViewById(R.id.tVLanguage);
        preferences = AppUtil.getPreferences(activity);

        findViewById(R.id.cVChange).setOnClickListener(activity);
        findViewById(R.id.cVHistory).setOnClickListener(activity);
        findViewById(R.id.cVPrintBill).setOnClickListener(activity);
        findViewById(R.id.button_meter_reading).setOnClickListener(activity);
        findViewById(R.id.tVUploadImage).setOnClickListener(activity);
        findViewById(R.id.tVDocumentsUpload).setOnClickListener(activity);
        findViewById(R.id.iVSettings).setOnClickListener(activity);

        // Both lists are read as parcelable array lists; their entries supply the display names
        // and ids used by the spinners and maps.
        zoneArrayList = getIntent().getParcelableArrayListExtra("zoneArrayList");
        wardArrayList = getIntent().getParcelableArrayListExtra("wardArrayList");

        selectZone = getIntent().getStringExtra("zone label");
        selectWard = getIntent().getStringExtra("ward label");
        orgId = preferences.getInt("orgId", -1);
        requestQueue = Volley.newRequestQueue(activity);

        // The dialog is only built here; each download step decides when to show and dismiss it.
        progressDialog = AppUtil.progressDialog(activity, "Downloading data, Please wait...");
    }

    /**
     * Shows a fixed label; the installed versionName is read by getAppUserVersionMobile and only
     * stored in preferences, not shown.
     */
    private void showVersion() {
        tVVersionName.setText("8.8.8");
    }

    /**
     * Stores the installed package's versionName under usersMobileAppVersion. If the package
     * lookup fails, the stored value is the empty string.
     */
    private void getAppUserVersionMobile() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("versionName:: " + versionName);
        preferences.edit().putString("usersMobileAppVersion", versionName).apply();
    }

    /**
     * Clears cached billing data before a new download so rows from an earlier session do not mix
     * with fresh ones. Each DAO is opened and closed around its single call. The customer list is
     * not cleared wholesale: it only goes through deleteCompletedMeterEntry.
     */
    private void flushDatabase() {
        tariffParamsDAO = new TariffParamsDAO(activity);
        tariffParamsDAO.open();
        tariffParamsDAO.flushDatabase();
        tariffParamsDAO.close();

        customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        customerListDAO.deleteCompletedMeterEntry();
        customerListDAO.close();

        monthlyEventChargeDAO = new MonthlyEventChargeDAO(activity);
        monthlyEventChargeDAO.open();
        monthlyEventChargeDAO.flushDatabase();
        monthlyEventChargeDAO.close();

        paymentReceiptDAO = new PaymentReceiptDAO(activity);
        paymentReceiptDAO.open();
        paymentReceiptDAO.flushDatabase();
        paymentReceiptDAO.close();

        discountPenalDAO = new DiscountPenalDAO(activity);
        discountPenalDAO.open();
        discountPenalDAO.flushDatabase();
        discountPenalDAO.close();

        extraDiscountParamDAO = new ExtraDiscountParamDAO(activity);
        extraDiscountParamDAO.open();
        extraDiscountParamDAO.flushDatabase();
        extraDiscountParamDAO.close();

        maintenanceChargeListDAO = new MaintenanceChargeListDAO(activity);
        maintenanceChargeListDAO.open();
        maintenanceChargeListDAO.flushDatabase();
        maintenanceChargeListDAO.close();
    }

    /**
     * Shows the saved print language. A missing key defaults to Nepali, the stored value Nepali
     * shows Nepali, and any other stored value shows English.
     */
    public void setPrintLanguage() {
        if (preferences.contains("spPrintLang")) {
            if (preferences.getString("spPrintLang", "").equals("Nepali")) {
                tVLanguage.setText("Nepali");
            } else {
                tVLanguage.setText("English");
            }
        } else {
            // Default nepali
            tVLanguage.setText("Nepali");
        }
    }

    /**
     * Builds both main-screen spinners with the placeholder at index 0 followed by the names in
     * list order, and rebuilds the name-to-id maps. Example: zones A with id 4 and B with id 9
     * give the items [label, A, B] and the map {A=4, B=9}; an empty list leaves only the
     * placeholder.
     */
    private void populateZoneWardSpinner() {
        List<String> zoneList = new ArrayList<>();
        List<String> wardList = new ArrayList<>();
        zoneList.add(selectZone);
        wardList.add(selectWard);

        zoneHashMap = new HashMap<>();
        wardHashMap = new HashMap<>();

        for (int i = 0; i < zoneArrayList.size(); i++) {
            zoneList.add(zoneArrayList.get(i).getName());
            zoneHashMap.put(zoneArrayList.get(i).getName(), zoneArrayList.get(i).getId());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, zoneList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        zoneMS.setAdapter(dataAdapter);

        // ward
        for (int i = 0; i < wardArrayList.size(); i++) {
            wardList.add(wardArrayList.get(i).getName());
            wardHashMap.put(wardArrayList.get(i).getName(), wardArrayList.get(i).getId());
        }

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, wardList);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wardMS.setAdapter(dataAdapter2);
    }


    /**
     * Fills the upload dialog's zone spinner the same way and replaces zoneHashMap with an equal
     * map, so the zone-mode downloads can look up the dialog selection by name.
     */
    private void populateDialogZoneSpinner() {
        List<String> zoneList = new ArrayList<>();
        zoneList.add(selectZone);
        zoneHashMap = new HashMap<>();

        for (int i = 0; i < zoneArrayList.size(); i++) {
            zoneList.add(zoneArrayList.get(i).getName());
            zoneHashMap.put(zoneArrayList.get(i).getName(), zoneArrayList.get(i).getId());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, zoneList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dialogZoneSpinner.setAdapter(dataAdapter);

    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for the main screen and the upload dialogs. The dialog ids only arrive
        // after getCustomerMaxValue or getCustomerMaxValueForDocument has registered this activity
        // on those views.
        switch (v.getId()) {
            case R.id.cVChange:
                printLanguageSetting();
                break;

            case R.id.cVHistory:
                startActivity(new Intent(activity, UploadHistoryActivity.class));
                break;

            case R.id.cVPrintBill:
                startActivity(new Intent(activity, PrintCustomerBillActivity.class));
                break;

            case R.id.button_meter_reading:
                // Meter reading needs connectivity and a chosen zone. spCustomerData is set to
                // MeterReadingButton to record which button started the download; the image and
                // document flows store their own values in the same key.
                if (AppUtil.isInternetConnectionAvailable(activity)) {

                    if (validateParameters()) {
                        preferences.edit().putString("spCustomerData", "MeterReadingButton").apply();
                        checkInternet();
                    }

                } else {
                    AppUtil.showInternetDialog(activity);
                }


                break;

            case R.id.iVSettings:
                showSettings();
                break;

            case R.id.tVUploadImage:
                getCustomerMaxValue();
                break;

            case R.id.tVDocumentsUpload:
                getCustomerMaxValueForDocument();

                break;

            case R.id.tVDialog_cus_id:
                showCustomerFromSize();
                break;

            case R.id.tVDialog_zone:
                showCustomerFromZone();
                break;

            case R.id.btnDownload:

                // The visible panel decides the mode: the number-range panel triggers range
                // validation, the zone spinner triggers zone validation, and if neither is visible
                // the range path is used.
                if (lLFromTo.getVisibility() == View.VISIBLE) {
                    validateDialogFromTo();
                } else if (rLSpinner.getVisibility() == View.VISIBLE) {
                    if (validateZone()) {
                        // The image dialog is closed before the request so only the progress
                        // dialog stays on screen while downloading.
                        dialog.dismiss();
                        preferences.edit().putString("spCustomerData", "ImageUploadButton").apply();
                        checkInternetforImageUpload();
                    }
                } else {
                    validateDialogFromTo();
                }

                break;

            case R.id.btnDownloadDocument:

                // Same mode choice for documents. Unlike the image zone path, the document dialog
                // stays open here and is dismissed only in listResponse after the document types
                // arrive.
                if (lLFromTo.getVisibility() == View.VISIBLE) {
                    validateDialogFromToforDocument();
                } else if (rLSpinner.getVisibility() == View.VISIBLE) {
                    if (validateZone()) {
                        preferences.edit().putString("spCustomerData", "DocumentUploadButton").apply();
                        checkInternetforDocumentUpload();
                    }
                } else {
                    validateDialogFromToforDocument();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Builds the non-cancelable print settings dialog, so only Apply closes it. Saved flags are
     * loaded after show so the checkboxes and their sub-panels reflect stored choices. The two
     * master checkboxes write their own flag as soon as they are toggled, while all other boxes
     * are stored only on Apply.
     */
    private void showSettings() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.row_mini_statement);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        lLCharges = dialog.findViewById(R.id.lLCharges);
        lLCustomerType = dialog.findViewById(R.id.lLCustomerType);

        cBPrintStatement = dialog.findViewById(R.id.cBPrintStatement);
        cBTariff = dialog.findViewById(R.id.cBTariff);
        cBDiscount = dialog.findViewById(R.id.cBDiscount);
        cBPenalty = dialog.findViewById(R.id.cBPenalty);
        cBEvent = dialog.findViewById(R.id.cBEvent);
        cBEMI = dialog.findViewById(R.id.cBEMI);
        cBDownloadDate = dialog.findViewById(R.id.cBDownloadDate);
        cBCustomerNumber = dialog.findViewById(R.id.cBCustomerNumber);
        cBOldCustomerNumber = dialog.findViewById(R.id.cBOldCustomerNumber);
        cBNewCustomerNumber = dialog.findViewById(R.id.cBNewCustomerNumber);
        cBReadersNumber = dialog.findViewById(R.id.cBReadersNumber);

        btn_apply_changes = dialog.findViewById(R.id.btn_apply_changes);

        dialog.show();
        getSavedCheckBoxValues();

        cBPrintStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reset all five charge boxes to checked; only the panel's
                // visibility and the stored printStatementChecked flag differ.
                if (cBPrintStatement.isChecked()) {
                    lLCharges.setVisibility(View.VISIBLE);

                    cBTariff.setChecked(true);
                    cBDiscount.setChecked(true);
                    cBPenalty.setChecked(true);
                    cBEvent.setChecked(true);
                    cBEMI.setChecked(true);

                    preferences.edit().putString("printStatementChecked", "printStatementChecked").apply();
                } else {
                    lLCharges.setVisibility(View.GONE);

                    cBTariff.setChecked(true);
                    cBDiscount.setChecked(true);
                    cBPenalty.setChecked(true);
                    cBEvent.setChecked(true);
                    cBEMI.setChecked(true);
                    preferences.edit().putString("printStatementChecked", "").apply();
                }
            }
        });

        cBCustomerNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking customer number ticks both type boxes, which bothSelected then rejects
                // on Apply until one is cleared. Unchecking hides the panel and ticks the new box;
                // the old box keeps whatever state it had.
                if (cBCustomerNumber.isChecked()) {
                    lLCustomerType.setVisibility(View.VISIBLE);
                    cBNewCustomerNumber.setChecked(true);
                    cBOldCustomerNumber.setChecked(true);
                    preferences.edit().putString("customerNumberChecked", "customerNumberChecked").apply();
                } else {
                    lLCustomerType.setVisibility(View.GONE);
                    cBNewCustomerNumber.setChecked(true);
                    preferences.edit().putString("customerNumberChecked", "").apply();
                }
            }
        });

        btn_apply_changes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both master boxes off, the current box states are saved without further
                // checks. Otherwise at least one charge and one customer type must be ticked, and
                // not both types. Example: print statement on with Tariff ticked, customer number
                // on with both types ticked, fails at bothSelected; unticking old then passes and
                // saves.
                if (!(cBCustomerNumber.isChecked()) && !(cBPrintStatement.isChecked())) {
                    checkItemSelected();
                    dialog.dismiss();
                } else {
                    if (!checkSelected() && !checkCustomerNumberSelected()) {
                        AppUtil.showDialog(activity, "Error!!", "Please select at least one item either form print mini statement or select customer Number").show();
                    } else if (!checkSelected()) {
                        AppUtil.showDialog(activity, "Error!!", "Please select at least one item form print mini statement").show();
                    } else if (!checkCustomerNumberSelected()) {
                        AppUtil.showDialog(activity, "Error!!", "Please select at least one item form select customer Number").show();
                    } else {
                        if (bothSelected()) {
                            AppUtil.showDialog(activity, "Error!!", "You cannot select both the customer number type at a time. Please select the customer type you want.").show();
                        } else {
                            checkItemSelected();
                            dialog.dismiss();
                        }
                    }
                }

            }


        });
    }

    /**
     * Writes every checkbox state to its own preference. The first four use the key's own name as
     * the checked marker, the five charge boxes use the digits 1 to 5, and an empty string means
     * unchecked. getSavedCheckBoxValues reads back exactly these markers.
     */
    private void checkItemSelected() {
        if (cBReadersNumber.isChecked()) {
            preferences.edit().putString("readersMobileNumberChecked", "readersMobileNumberChecked").apply();
        } else {
            preferences.edit().putString("readersMobileNumberChecked", "").apply();
        }

        if (cBNewCustomerNumber.isChecked()) {
            preferences.edit().putString("newCustomerNumberChecked", "newCustomerNumberChecked").apply();
        } else {
            preferences.edit().putString("newCustomerNumberChecked", "").apply();
        }

        if (cBOldCustomerNumber.isChecked()) {
            preferences.edit().putString("oldCustomerNumberChecked", "oldCustomerNumberChecked").apply();
        } else {
            preferences.edit().putString("oldCustomerNumberChecked", "").apply();
        }

        if (cBDownloadDate.isChecked()) {
            preferences.edit().putString("downloadDateChecked", "downloadDateChecked").apply();
        } else {
            preferences.edit().putString("downloadDateChecked", "").apply();
        }

        if (cBTariff.isChecked()) {
            preferences.edit().putString("tariffChecked", "1").apply();
        } else {
            preferences.edit().putString("tariffChecked", "").apply();
        }

        if (cBDiscount.isChecked()) {
            preferences.edit().putString("discountChecked", "2").apply();
        } else {
            preferences.edit().putString("discountChecked", "").apply();
        }

        if (cBPenalty.isChecked()) {
            preferences.edit().putString("penaltyChecked", "3").apply();
        } else {
            preferences.edit().putString("penaltyChecked", "").apply();
        }

        if (cBEvent.isChecked()) {
            preferences.edit().putString("eventChargesChecked", "4").apply();
        } else {
            preferences.edit().putString("eventChargesChecked", "").apply();
        }

        if (cBEMI.isChecked()) {
            preferences.edit().putString("emiChecked", "5").apply();
        } else {
            preferences.edit().putString("emiChecked", "").apply();
        }
    }

    /**
     * Restores checkbox state from those markers with a case-insensitive match; a missing key or
     * any other value leaves the box unchecked. The charge and customer-type panels are shown when
     * their master flag is set but never hidden here, so their starting visibility comes from the
     * layout.
     */
    private void getSavedCheckBoxValues() {
        String customer = "customerNumberChecked";
        String print = "printStatementChecked";
        String readers = "readersMobileNumberChecked";
        String oldCustomer = "oldCustomerNumberChecked";
        String newCustomer = "newCustomerNumberChecked";
        String downloadDate = "downloadDateChecked";
        String tariff = "tariffChecked";
        String discount = "discountChecked";
        String penalty = "penaltyChecked";
        String event = "eventChargesChecked";
        String emi = "emiChecked";

        if (preferences.getString(customer, "").equalsIgnoreCase(customer)) {
            cBCustomerNumber.setChecked(true);
            lLCustomerType.setVisibility(View.VISIBLE);
        } else {
            cBCustomerNumber.setChecked(false);
        }

        if (preferences.getString(print, "").equalsIgnoreCase(print)) {
            cBPrintStatement.setChecked(true);
            lLCharges.setVisibility(View.VISIBLE);
        } else {
            cBPrintStatement.setChecked(false);
        }

        if (preferences.getString(readers, "").equalsIgnoreCase(readers)) {
            cBReadersNumber.setChecked(true);
        } else {
            cBReadersNumber.setChecked(false);
        }

        if (preferences.getString(oldCustomer, "").equalsIgnoreCase(oldCustomer)) {
            cBOldCustomerNumber.setChecked(true);
        } else {
            cBOldCustomerNumber.setChecked(false);
        }

        if (preferences.getString(newCustomer, "").equalsIgnoreCase(newCustomer)) {
            cBNewCustomerNumber.setChecked(true);
        } else {
            cBNewCustomerNumber.setChecked(false);
        }

        if (preferences.getString(downloadDate, "").equalsIgnoreCase(downloadDate)) {
            cBDownloadDate.setChecked(true);
        } else {
            cBDownloadDate.setChecked(false);
        }

        if (preferences.getString(tariff, "").equalsIgnoreCase("1")) {
            cBTariff.setChecked(true);
        } else {
            cBTariff.setChecked(false);
        }

        if (preferences.getString(discount, "").equalsIgnoreCase("2")) {
            cBDiscount.setChecked(true);
        } else {
            cBDiscount.setChecked(false);
        }

        if (preferences.getString(penalty, "").equalsIgnoreCase("3")) {
            cBPenalty.setChecked(true);
        } else {
            cBPenalty.setChecked(false);
        }

        if (preferences.getString(event, "").equalsIgnoreCase("4")) {
            cBEvent.setChecked(true);
        } else {
            cBEvent.setChecked(false);
        }

        if (preferences.getString(emi, "").equalsIgnoreCase("5")) {
            cBEMI.setChecked(true);
        } else {
            cBEMI.setChecked(false);
        }
    }

    /**
     * True when at least one of the five charge boxes is ticked, whether or not its panel is
     * visible.
     */
    private boolean checkSelected() {
        return cBTariff.isChecked() || cBDiscount.isChecked() || cBPenalty.isChecked() || cBEvent.isChecked() || cBEMI.isChecked();
    }

    /**
     * True when either customer number type is ticked; bothSelected is checked separately
     * afterwards.
     */
    private boolean checkCustomerNumberSelected() {
        return cBNewCustomerNumber.isChecked() || cBOldCustomerNumber.isChecked();
    }

    // condition to check if both old and new customer number type selected
    private boolean bothSelected() {
        return cBNewCustomerNumber.isChecked() && cBOldCustomerNumber.isChecked();
    }

    /**
     * Builds the image-upload dialog, rebinds the shared dialog view fields to it and routes its
     * two tabs and its download button to onClick. The customer id tab starts highlighted; which
     * panel shows first comes from the layout.
     */
    private void getCustomerMaxValue() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_size);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lLFromTo = dialog.findViewById(R.id.lLFromTo);
        lLNotice = dialog.findViewById(R.id.lLNotice);
        lLZoneNotice = dialog.findViewById(R.id.lLZoneNotice);
        rLSpinner = dialog.findViewById(R.id.rLSpinner);
        btnDownload = dialog.findViewById(R.id.btnDownload);
        eTCustomerFrom = dialog.findViewById(R.id.eTCustomerFrom);
        eTCustomerTo = dialog.findViewById(R.id.eTCustomerTo);
        dialogZoneSpinner = dialog.findViewById(R.id.spinnerZoneDialog);
        tVCustomerId = dialog.findViewById(R.id.tVDialog_cus_id);
        tVzone = dialog.findViewById(R.id.tVDialog_zone);

        tVCustomerId.setOnClickListener(activity);
        tVzone.setOnClickListener(activity);
        btnDownload.setOnClickListener(activity);

        tVCustomerId.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_color));
        tVCustomerId.setTextColor(ContextCompat.getColor(activity, R.color.white));

        dialog.show();

    }

    /**
     * Builds the document-upload dialog the same way, keeping it in documentDialog and wiring
     * btnDownloadDocument instead of btnDownload.
     */
    private void getCustomerMaxValueForDocument() {
        documentDialog = new Dialog(this);
        documentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        documentDialog.setContentView(R.layout.dialog_customer_document_size);
        documentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lLFromTo = documentDialog.findViewById(R.id.lLFromTo);
        lLNotice = documentDialog.findViewById(R.id.lLNotice);
        lLZoneNotice = documentDialog.findViewById(R.id.lLZoneNotice);
        rLSpinner = documentDialog.findViewById(R.id.rLSpinner);
        btnDownloadDocuments = documentDialog.findViewById(R.id.btnDownloadDocument);
        eTCustomerFrom = documentDialog.findViewById(R.id.eTCustomerFrom);
        eTCustomerTo = documentDialog.findViewById(R.id.eTCustomerTo);
        dialogZoneSpinner = documentDialog.findViewById(R.id.spinnerZoneDialog);
        tVCustomerId = documentDialog.findViewById(R.id.tVDialog_cus_id);
        tVzone = documentDialog.findViewById(R.id.tVDialog_zone);

        tVCustomerId.setOnClickListener(activity);
        tVzone.setOnClickListener(activity);
        btnDownloadDocuments.setOnClickListener(activity);

        tVCustomerId.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_color));
        tVCustomerId.setTextColor(ContextCompat.getColor(activity, R.color.white));

        documentDialog.show();

    }


    /**
     * Checks the range fields, saves the bounds as from and to, tags spCustomerData as
     * ImageUploadButton and starts the range download. Both fields are required, and to minus from
     * must stay below 200: from 1 to 200 gives 199 and passes, while from 1 to 201 gives 200 and
     * is rejected.
     */
    private void validateDialogFromTo() {

        String from = eTCustomerFrom.getText().toString();
        String to = eTCustomerTo.getText().toString();

        if (from.matches("") && to.matches("")) {
            eTCustomerFrom.setError("required!");
            eTCustomerTo.setError("required!");
        } else if (from.matches("")) {
            eTCustomerFrom.setError("required!");
        } else if (to.matches("")) {
            eTCustomerTo.setError("required!");
        } else if ((Integer.parseInt(to) - Integer.parseInt(from)) >= 200) {
            eTCustomerTo.setError("Range must not exceed more than 200");
        } else {

            try {
                if (AppUtil.isInternetConnectionAvailable(activity)) {
                    // Each apply() commits everything queued on this editor so far, so both bounds
                    // are stored before the request reads them back from preferences.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("from", Integer.parseInt(from)).apply();
                    editor.putInt("to", Integer.parseInt(to)).apply();
                    preferences.edit().putString("spCustomerData", "ImageUploadButton").apply();

                    // checkInternetforImageUploadWithSize dismisses the same dialog again;
                    // dismissing a dialog that is already closed has no effect.
                    dialog.dismiss();
                    checkInternetforImageUploadWithSize();
                } else {
                    AppUtil.showInternetDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same rules as validateDialogFromTo, but it stores DocumentUploadButton and leaves
     * documentDialog open until the document types have been fetched.
     */
    private void validateDialogFromToforDocument() {

        String from = eTCustomerFrom.getText().toString();
        String to = eTCustomerTo.getText().toString();

        if (from.matches("") && to.matches("")) {
            eTCustomerFrom.setError("required!");
            eTCustomerTo.setError("required!");
        } else if (from.matches("")) {
            eTCustomerFrom.setError("required!");
        } else if (to.matches("")) {
            eTCustomerTo.setError("required!");
        } else if ((Integer.parseInt(to) - Integer.parseInt(from)) >= 200) {
            eTCustomerTo.setError("Range must not exceed more than 200");
        } else {

            try {
                if (AppUtil.isInternetConnectionAvailable(activity)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("from", Integer.parseInt(from)).apply();
                    editor.putInt("to", Integer.parseInt(to)).apply();
                    preferences.edit().putString("spCustomerData", "DocumentUploadButton").apply();

                    checkInternetforDocumentUploadWithSize();
                } else {
                    AppUtil.showInternetDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Switches the upload dialog to range mode by showing the number fields and their notice and
     * highlighting the customer id tab. The visibility set here is what onClick tests to choose
     * the mode.
     */
    private void showCustomerFromSize() {
        lLFromTo.setVisibility(View.VISIBLE);
        rLSpinner.setVisibility(View.GONE);
        lLNotice.setVisibility(View.VISIBLE);
        lLZoneNotice.setVisibility(View.GONE);

        tVzone.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        tVzone.setTextColor(ContextCompat.getColor(activity, R.color.black));
        tVCustomerId.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_color));
        tVCustomerId.setTextColor(ContextCompat.getColor(activity, R.color.white));

    }

    /**
     * Switches to zone mode, refilling the dialog spinner first so zoneHashMap matches its items
     * before the user picks one.
     */
    private void showCustomerFromZone() {
        populateDialogZoneSpinner();
        lLFromTo.setVisibility(View.GONE);
        rLSpinner.setVisibility(View.VISIBLE);
        lLNotice.setVisibility(View.GONE);
        lLZoneNotice.setVisibility(View.VISIBLE);

        tVzone.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_color));
        tVzone.setTextColor(ContextCompat.getColor(activity, R.color.white));
        tVCustomerId.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        tVCustomerId.setTextColor(ContextCompat.getColor(activity, R.color.black));

    }

    /**
     * Preselects English only when the label currently reads English, otherwise Nepali. Setting
     * the language saves spPrintLang and updates the label, which setPrintLanguage reads the same
     * way on the next start.
     */
    private void printLanguageSetting() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_select_language, null);

        final RadioButton rBNepali = dialogView.findViewById(R.id.rBNepali);
        final RadioButton rBEnglish = dialogView.findViewById(R.id.rBEnglish);

        if (tVLanguage.getText().toString().equals("English")) {
            rBEnglish.setChecked(true);
        } else {
            rBNepali.setChecked(true);
        }

        builder.setPositiveButton("Set Language", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String language = "";
                if (rBNepali.isChecked()) {
                    language = "Nepali";
                } else {
                    language = "English";
                }

                AppUtil.showDialog(activity, "Info!", "Print language changed to " + language).show();

                preferences.edit().putString("spPrintLang", language).apply();
                tVLanguage.setText(language);

                dialog.dismiss();
            }
        });

        builder.setView(dialogView);
        builder.show();
    }

    /**
     * Only the zone is required; the ward may stay on its placeholder, which the download sends as
     * ward id 0.
     */
    private boolean validateParameters() {
        boolean valid = true;
        if (zoneMS.getSelectedItem().toString().equals(selectZone)) {
            spinnerError(zoneMS, "Please select Zone");
            valid = false;
        }
        return valid;
    }

    /**
     * Stores the dialog spinner's text as spZone even when it is the placeholder and validation
     * fails.
     */
    private boolean validateZone() {
        boolean valid = true;
        if (dialogZoneSpinner.getSelectedItem().toString().equals(selectZone)) {
            spinnerError(dialogZoneSpinner, "Please select Zone");
            valid = false;
        }
        preferences.edit().putString("spZone", dialogZoneSpinner.getSelectedItem().toString()).apply();
        return valid;
    }


    /**
     * Entry to the meter-reading download, also called from onComplete; it repeats the
     * connectivity test so an offline device gets the internet dialog.
     */
    public void checkInternet() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            getCustomersFromServer();
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    public void checkInternetforDocumentUploadWithSize() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            getCustomersFromServerforDocumentUploadWithSize();
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    /**
     * Range-mode request for documents: zone and ward are sent as 0, the saved bounds as minCus
     * and maxCus, and the device id as a query parameter. Example: orgId 7 with bounds 10 and 50
     * gives the path 7/zoneid/0/wardid/0/minCus/10/maxCus/50 after the base URL.
     */
    private void getCustomersFromServerforDocumentUploadWithSize() {

        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();

            int from = preferences.getInt("from",0);
            int to = preferences.getInt("to",0);

            String getCustomerDocumentEntry = APIs.documentImageEntry + orgId + "/zoneid/0" + "/wardid/0" + "/minCus/"+ from + "/maxCus/"+ to + "?device_id=" + AppUtil.getDeviceId(activity);

            System.out.println("output:::" + getCustomerDocumentEntry);
            APIRequest apiRequest = new APIRequest(Request.Method.GET, getCustomerDocumentEntry, customerListResponseforDocumentUploadWithSize(from,to), activityErrorListener(getCustomerDocumentEntry));

            AppUtil.customizeRequest(apiRequest);
            requestQueue.add(apiRequest);

        } else {
            AppUtil.showInternetDialog(activity);

        }
    }

    private Response.Listener<JSONObject> customerListResponseforDocumentUploadWithSize(int from, int to) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);

                CustomerDocumentUploadDTO customerDocumentUploadDto = gson.fromJson(response.toString(), CustomerDocumentUploadDTO.class);
                // Code 1 with customers stores them and moves on to the document types while the
                // progress dialog stays up. An empty list or any other code dismisses it and
                // reports, ending the flow.
                if (customerDocumentUploadDto.getCode().equalsIgnoreCase("1")) {
                    if (customerDocumentUploadDto.getCustomers().size() > 0) {
                                insertCustomerListforDocumentUploadIntoDB(customerDocumentUploadDto.getCustomers());
                                getDocumentType();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "No Customers found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!", customerDocumentUploadDto.getMessage()).show();
                }

            }
        };
    }

    /**
     * Online, the image dialog is closed before the range request starts; offline, only the
     * internet dialog is shown.
     */
    public void checkInternetforImageUploadWithSize() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            dialog.dismiss();
            getCustomersFromServerforImageUploadWithSize();
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    /**
     * Range-mode request for images, built like the document range URL but on the image endpoint,
     * with zone and ward sent as 0.
     */
    private void getCustomersFromServerforImageUploadWithSize() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();
            int from = preferences.getInt("from",0);
            int to = preferences.getInt("to",0);


            String getCustomerImages = APIs.imageEntry + orgId + "/zoneid/0" + "/wardid/0" + "/minCus/"+ from + "/maxCus/"+ to + "?device_id=" + AppUtil.getDeviceId(activity);

            System.out.println("output:::" + getCustomerImages);
            APIRequest apiRequest = new APIRequest(Request.Method.GET, getCustomerImages, customerListResponseforImageUploadWithSize(from, to), activityErrorListener(getCustomerImages));

            AppUtil.customizeRequest(apiRequest);
            requestQueue.add(apiRequest);
        } else {
            AppUtil.showInternetDialog(activity);

        }
    }

    private Response.Listener<JSONObject> customerListResponseforImageUploadWithSize(int from, int to) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);

                CustomerImageUploadDTO customerImageUploadDto = gson.fromJson(response.toString(), CustomerImageUploadDTO.class);
                // Code 1 with customers stores them, opens ImageUploadCustomerList and finishes
                // this activity. An empty list or any other code dismisses the progress dialog and
                // reports.
                if (customerImageUploadDto.getCode().equalsIgnoreCase("1")) {
                    if (customerImageUploadDto.getCustomers().size() > 0) {
                        insertCustomerListforImageUploadIntoDB(customerImageUploadDto.getCustomers());

                        Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MainActivity.this, ImageUploadCustomerList.class);
                        startActivity(intent);

                        progressDialog.dismiss();
                        finish();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "No Customers found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!", customerImageUploadDto.getMessage()).show();
                }

            }
        };
    }

    public void checkInternetforImageUpload() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            dialog.dismiss();
            getCustomersFromServerforImageUpload();
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    /**
     * Zone-mode request for images. It must only run after validateZone has passed, because the
     * placeholder has no entry in zoneHashMap and unboxing the missing value would throw.
     * spZoneName and ward are stored for the screens that follow.
     */
    private void getCustomersFromServerforImageUpload() {
        String ward = wardMS.getSelectedItem().toString();
        int wardId = 0;
        if (!ward.equals(selectWard)) {
            wardId = wardHashMap.get(ward);
        }
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();
            int zoneId = zoneHashMap.get(dialogZoneSpinner.getSelectedItem().toString());

            editor = preferences.edit();
            editor.putString("spZoneName", dialogZoneSpinner.getSelectedItem().toString()).apply();
            editor.putString("ward", wardMS.getSelectedItem().toString()).apply();


            // Zone mode sends both customer bounds as 0. The ward comes from the main-screen
            // spinner while the zone id comes from the dialog spinner, as does spZoneName above.
            String getCustomerImages = APIs.imageEntry + orgId + "/zoneid/" + zoneId + "/wardid/" + wardId + "/minCus/0" + "/maxCus/0" + "?device_id=" + AppUtil.getDeviceId(activity);

            System.out.println("output:::" + getCustomerImages);
            APIRequest apiRequest = new APIRequest(Request.Method.GET, getCustomerImages, customerListResponseforImageUpload(zoneId), activityErrorListener(getCustomerImages));

            AppUtil.customizeRequest(apiRequest);
            requestQueue.add(apiRequest);

        } else {
            AppUtil.showInternetDialog(activity);

        }
    }

    private Response.Listener<JSONObject> customerListResponseforImageUpload(int zoneId) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);

                CustomerImageUploadDTO customerImageUploadDto = gson.fromJson(response.toString(), CustomerImageUploadDTO.class);
                // Same outcome handling as the range-mode image response: store the customers,
                // open ImageUploadCustomerList and finish, or dismiss and report.
                if (customerImageUploadDto.getCode().equalsIgnoreCase("1")) {
                    if (customerImageUploadDto.getCustomers().size() > 0) {
                        insertCustomerListforImageUploadIntoDB(customerImageUploadDto.getCustomers());

                        Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MainActivity.this, ImageUploadCustomerList.class);
                        startActivity(intent);

                        progressDialog.dismiss();
                        finish();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "No Customers found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!", customerImageUploadDto.getMessage()).show();
                }

            }
        };
    }


    /**
     * Reached from the zone-mode document button after validateZone has passed.
     */
    public void checkInternetforDocumentUpload() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            getCustomersFromServerforDocumentUpload();
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    /**
     * Zone-mode request for documents, built like the image zone request but on the document
     * endpoint; the same rule applies that validateZone must have accepted the dialog selection
     * first.
     */
    private void getCustomersFromServerforDocumentUpload() {
        String ward = wardMS.getSelectedItem().toString();
        int wardId = 0;
        if (!ward.equals(selectWard)) {
            wardId = wardHashMap.get(ward);
        }
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();
            int zoneId = zoneHashMap.get(dialogZoneSpinner.getSelectedItem().toString());

            editor = preferences.edit();
            editor.putString("spZoneName", dialogZoneSpinner.getSelectedItem().toString()).apply();
            editor.putString("ward", wardMS.getSelectedItem().toString()).apply();


            String getCustomerDocumentEntry = APIs.documentImageEntry + orgId + "/zoneid/" + zoneId + "/wardid/" + wardId + "/minCus/0" + "/maxCus/0" + "?device_id=" + AppUtil.getDeviceId(activity);

            System.out.println("output:::" + getCustomerDocumentEntry);
            APIRequest apiRequest = new APIRequest(Request.Method.GET, getCustomerDocumentEntry, customerListResponseforDocumentUpload(zoneId), activityErrorListener(getCustomerDocumentEntry));

            AppUtil.customizeRequest(apiRequest);
            requestQueue.add(apiRequest);

        } else {
            AppUtil.showInternetDialog(activity);

        }
    }

    private Response.Listener<JSONObject> customerListResponseforDocumentUpload(int zoneId) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);

                CustomerDocumentUploadDTO customerDocumentUploadDto = gson.fromJson(response.toString(), CustomerDocumentUploadDTO.class);
                // Same outcome handling as the range-mode document response: store the customers
                // and fetch the document types, or dismiss and report.
                if (customerDocumentUploadDto.getCode().equalsIgnoreCase("1")) {
                    if (customerDocumentUploadDto.getCustomers().size() > 0) {
                                insertCustomerListforDocumentUploadIntoDB(customerDocumentUploadDto.getCustomers());
                                getDocumentType();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "No Customers found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!", customerDocumentUploadDto.getMessage()).show();
                }

            }
        };
    }

    /**
     * Last request of the document flow; it fetches the document types after the document
     * customers have been stored.
     */
    private void getDocumentType() {
        APIRequest request = new APIRequest(Request.Method.GET, APIs.documentImageType, listResponse(), activityErrorListener(APIs.documentImageEntry));
        AppUtil.customizeRequest(request);
        requestQueue.add(request);
    }

    private Response.Listener<JSONObject> listResponse() {
        return response -> {
            System.out.println("response:: " + response);
            try {
                // On code 1, the whole response is saved as JSON text under documentType for the
                // next screen. DocumentUploadCustomerListActivity is then opened and both dialogs
                // closed before this activity finishes.
                if (response.getInt("code") == 1) {
                    preferences.edit().putString("documentType", response.toString()).apply();
                    Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, DocumentUploadCustomerListActivity.class);
                    startActivity(intent);
                    progressDialog.dismiss();
                    documentDialog.dismiss();
                    finish();
                } else {
                    progressDialog.dismiss();
                    AppUtil.showDialog(activity, "Error!!", "Something went wrong.\nPlease try again later.").show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Starts the meter-reading chain for the zone and ward chosen on the main screen.
     * hasAllNameInNepali is reset to false first, so a download that fails does not keep the
     * previous session's value. This request goes through customizeRequestforDownload, unlike the
     * later steps of the chain.
     */
    private void getCustomersFromServer() {

        preferences.edit().putBoolean("hasAllNameInNepali", false).apply();

        String ward = wardMS.getSelectedItem().toString();
        int wardId = 0;
        if (!ward.equals(selectWard)) {
            wardId = wardHashMap.get(ward);
        }

        progressDialog.show();
        // validateParameters has already excluded the placeholder, so the selected name has an id
        // in zoneHashMap.
        int zoneId = zoneHashMap.get(zoneMS.getSelectedItem().toString());

        // The device token comes from spToken and is sent as an empty string when none is stored.
        String getCustomers = APIs.getCustomerList + orgId + "/zoneid/" + zoneId + "/wardid/" + wardId + "?device_id=" + AppUtil.getDeviceId(activity) + "&device_token=" + preferences.getString("spToken", "");

        APIRequest apiRequest = new APIRequest(Request.Method.GET, getCustomers, customerListResponse(zoneId), activityErrorListener(getCustomers));

        AppUtil.customizeRequestforDownload(apiRequest);
        requestQueue.add(apiRequest);
    }

    private Response.Listener<JSONObject> customerListResponse(int zoneId) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);

                try {

                    // Records the download date (converted by DateNepEng and stored through its
                    // string form) and the time before the code is checked, so both change even
                    // when the server reports an error.
                    DateNepEng dateNepEng = new DateNepEng(Calendar.getInstance());
                    dateNepEng = dateNepEng.convertToNepali();


                    // The pattern h:mm a gives times such as 3:05 PM.
                    Format formatter = new SimpleDateFormat("h:mm a");
                    String currentTime = formatter.format(new Date());

                    preferences.edit().putString("downloadedDate", String.valueOf(dateNepEng)).apply();
                    preferences.edit().putString("downloadedTime", currentTime).apply();


                    // Only code 0 shows the server message here; any other code goes on to the
                    // logo, and the profile's own code string is checked once the logo load has
                    // finished.
                    if (response.getInt("code") == 0) {
                        progressDialog.dismiss();
                        AppUtil.showDialog(activity, "Error!", response.getString("message")).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                    } else {


                        String imagePath = "";
                        try {
                            imagePath = response.getString("metermarkLogo");
                            if (!imagePath.startsWith("https://") && !imagePath.startsWith("http://")) {
                                imagePath = "https://" + imagePath;
                            }
                            System.out.println("url::" + imagePath);

                            // The logo is saved as profile.jpg in the app-private images directory
                            // and overwritten on each download.
                            ContextWrapper cw = new ContextWrapper(getApplicationContext());
                            File directory = cw.getDir("images", Context.MODE_PRIVATE);
                            File file = new File(directory, "profile.jpg");
                            System.out.println("path::" + file);

                            // The rest of the download continues inside the Picasso callbacks, so
                            // customers are stored only after the logo load has either succeeded
                            // or failed.
                            target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    try {
                                        FileOutputStream ostream = new FileOutputStream(file);
                                        // Compressed as PNG, a lossless format for which the
                                        // quality value 100 has no effect.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                                        ostream.close();

                                        // Parses the same response a second time into
                                        // CustomerProfileDTO. Any exception from here on,
                                        // including JSON or database errors, is caught below and
                                        // only dismisses the progress dialog.
                                        CustomerProfileDTO customerDTO = gson.fromJson(response.toString(), CustomerProfileDTO.class);
                                        System.out.println("customer:" + response.getJSONArray("customers"));

                                        if (customerDTO.getmCode().equalsIgnoreCase("1")) {
                                            editor = preferences.edit();
                                            String readerName = customerDTO.getReader();
                                            String mobileNumber = customerDTO.getReader_mobile();

                                            List<MeterStatusChargePredictedDTO> statusChargePredictedDTOList = customerDTO.getMeterStatusChargePredictedList();

                                            // meterData is queued without apply; it is committed
                                            // by the next apply() on this editor.
                                            editor.putString("meterData", gson.toJson(statusChargePredictedDTOList));
                                            if (customerDTO.getMeterStatusChargePredictedList().size() > 0) {
                                                insertMeterStatusChargePredictedList(customerDTO.getMeterStatusChargePredictedList());
                                            }

                                            if (customerDTO.getMaintenance_charge_list().size() > 0) {
                                                insertMaintenanceChargeList(customerDTO.getMaintenance_charge_list());
                                            }


                                            System.out.println("number:: " + mobileNumber);
                                            // spZoneName is read from the main spinner when the
                                            // callback runs, while spZoneId uses the zoneId
                                            // captured when the request was sent.
                                            editor.putString("spZoneName", zoneMS.getSelectedItem().toString()).apply();

                                            editor.putString("spReadingMonth", customerDTO.getReadingmonth()).apply();
                                            editor.putString("spReadingDate", customerDTO.getReadingDate()).apply();
                                            editor.putBoolean("isWater", customerDTO.getIsWater()).apply();
                                            editor.putString("spReader", readerName == null ? "" : readerName).apply();
                                            editor.putString("spRemark", customerDTO.getFooterMessage()).apply();
                                            editor.putInt("spZoneId", zoneId).apply();
                                            editor.putString("mobileNumber", mobileNumber).apply();
                                            editor.putBoolean("hasAllNameInNepali", customerDTO.isHasAllNameInNepali()).apply();
                                            editor.putBoolean("hasDemandFee", customerDTO.isHasDemandFee()).apply();
                                            editor.putBoolean("spMetermarkCash", customerDTO.isMetermark_cash()).apply();
                                            editor.putInt("reader_id", customerDTO.getReader_id()).apply();
                                            editor.putInt("currentIndex", customerDTO.getCurrent_receipt_index()).apply();
                                            editor.putBoolean("show_first_discount_msg", customerDTO.isShow_first_discount_msg()).apply();
                                            editor.putBoolean("apply_discount_penal_demand", customerDTO.isApplyDiscountDemand()).apply();
                                            editor.putBoolean("apply_discount_penal_transformer_loss", customerDTO.isApplyDiscountTransformerLoss()).apply();

                                            // Must run after editor is assigned above, since
                                            // checkUserDefinedCharges writes through the shared
                                            // field.
                                            checkUserDefinedCharges(customerDTO.getmUserDefinedCharges());

                                            // With customers, the chain goes on to monthly event
                                            // charges and the progress dialog stays up; an empty
                                            // list ends the download here.
                                            if (customerDTO.getmCustomers().size() > 0) {
                                                insertCustomerListIntoDB(customerDTO.getmCustomers());
                                                getMonthlyEventCharges(zoneId); //inserts immediately it is downloaded in insertMonthlyEventChargeIntoDB()
                                            } else {
                                                progressDialog.dismiss();
                                                Toast.makeText(activity, "No Customers found!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            progressDialog.dismiss();
                                            AppUtil.showDialog(activity, "Error!", customerDTO.getmMessage()).show();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    Toast.makeText(MainActivity.this, "Could not Load Image", Toast.LENGTH_SHORT).show();

                                    CustomerProfileDTO customerDTO = gson.fromJson(response.toString(), CustomerProfileDTO.class);
                                    System.out.println("customer:::: " + customerDTO.toString());
                                    if (customerDTO.getmCode().equalsIgnoreCase("1")) {

                                        editor = preferences.edit();

                                        List<MeterStatusChargePredictedDTO> statusChargePredictedDTOList = customerDTO.getMeterStatusChargePredictedList();

                                        editor.putString("meterData", gson.toJson(statusChargePredictedDTOList));

                                        if (customerDTO.getMeterStatusChargePredictedList().size() > 0) {
                                            insertMeterStatusChargePredictedList(customerDTO.getMeterStatusChargePredictedList());
                                        }

                                        if (customerDTO.getMaintenance_charge_list().size() > 0) {
                                            insertMaintenanceChargeList(customerDTO.getMaintenance_charge_list());
                                        }


                                        String readerName = customerDTO.getReader();
                                        String mobileNumber = customerDTO.getReader_mobile();
                                        System.out.println("number:: " + mobileNumber);
                                        editor.putString("spZoneName", zoneMS.getSelectedItem().toString()).apply();

                                        editor.putString("spReadingMonth", customerDTO.getReadingmonth()).apply();
                                        editor.putString("spReadingDate", customerDTO.getReadingDate()).apply();
                                        editor.putBoolean("isWater", customerDTO.getIsWater()).apply();
                                        editor.putString("spReader", readerName == null ? "" : readerName).apply();
                                        editor.putString("spRemark", customerDTO.getFooterMessage()).apply();
                                        editor.putInt("spZoneId", zoneId).apply();
                                        editor.putString("mobileNumber", mobileNumber).apply();
                                        editor.putBoolean("hasAllNameInNepali", customerDTO.isHasAllNameInNepali()).apply();
                                        editor.putBoolean("hasDemandFee", customerDTO.isHasDemandFee()).apply();
                                        editor.putBoolean("spMetermarkCash", customerDTO.isMetermark_cash()).apply();
                                        editor.putInt("reader_id", customerDTO.getReader_id()).apply();
                                        editor.putInt("currentIndex", customerDTO.getCurrent_receipt_index()).apply();

                                        editor.putBoolean("show_first_discount_msg", customerDTO.isShow_first_discount_msg()).apply();
                                        editor.putBoolean("apply_discount_penal_demand", customerDTO.isApplyDiscountDemand()).apply();
                                        editor.putBoolean("apply_discount_penal_transformer_loss", customerDTO.isApplyDiscountTransformerLoss()).apply();

                                        checkUserDefinedCharges(customerDTO.getmUserDefinedCharges());


                                        if (customerDTO.getmCustomers().size() > 0) {
                                            insertCustomerListIntoDB(customerDTO.getmCustomers());
                                            getMonthlyEventCharges(zoneId); //inserts immediately it is downloaded in insertMonthlyEventChargeIntoDB()
                                        } else {
                                            progressDialog.dismiss();
                                            Toast.makeText(activity, "No Customers found!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        AppUtil.showDialog(activity, "Error!", customerDTO.getmMessage()).show();
                                    }

                                }


                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            };
                            // Starts the asynchronous load; Picasso delivers the callback on the
                            // main thread, where the views and dialogs above can be touched.
                            Picasso.get().load(imagePath).into(target);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * Saves the user-defined charges as JSON and sets spHasUserDefinedCharges to true only for a
     * non-empty list. Null and empty both store an empty string and false. It writes through the
     * shared editor field, which must already be assigned.
     */
    final void checkUserDefinedCharges(List<UserDefinedChargeDTO> userDefinedChargeDTOS) {
        if (userDefinedChargeDTOS != null) {
            System.out.println("list::: " + userDefinedChargeDTOS);
            if (userDefinedChargeDTOS.size() > 0) {
                editor.putString("spUserDefinedCharges", gson.toJson(userDefinedChargeDTOS)).apply();
                editor.putBoolean("spHasUserDefinedCharges", true).apply();
            } else {
                editor.putString("spUserDefinedCharges", "").apply();
                editor.putBoolean("spHasUserDefinedCharges", false).apply();
            }
        } else {
            editor.putString("spUserDefinedCharges", "").apply();
            editor.putBoolean("spHasUserDefinedCharges", false).apply();
        }
    }

    /**
     * Second step of the meter chain; the zone id is passed on for the tariff and discount steps.
     * Offline, the progress dialog is dismissed and the chain stops.
     */
    final void getMonthlyEventCharges(int zoneId) {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();
            String monthlyEvent = APIs.getMonthlyEventCharges + orgId;
            APIRequest request = new APIRequest(Request.Method.GET, monthlyEvent, monthlyEventChargesResponse(zoneId), activityErrorListener(monthlyEvent));
            AppUtil.customizeRequest(request);
            requestQueue.add(request);
        } else {
            progressDialog.dismiss();
            AppUtil.showInternetDialog(activity);
        }
    }

    private Response.Listener<JSONObject> monthlyEventChargesResponse(int zoneId) {
        return response -> {
            System.out.println("response:: " + response);
            // Code 1, compared here as a number, stores the event charges and continues to the
            // tariff parameters; any other code ends the chain with the server's message.
            MonthlyEventChargeDTO monthlyEventChargeDTO = gson.fromJson(response.toString(), MonthlyEventChargeDTO.class);

            if (monthlyEventChargeDTO.getmCode() == 1) {
                //insert event charge to the DB
                Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();

                System.out.println("list::::: " + monthlyEventChargeDTO.getEventChargeList());
                insertMonthlyEventChargeIntoDB(monthlyEventChargeDTO.getEventChargeList());

                // get tariff parameters
                getTariffParameters(zoneId);
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, monthlyEventChargeDTO.getmMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }


    /**
     * Tariff parameters are requested for the organisation and the zone that was downloaded.
     */
    final void getTariffParameters(int zoneId) {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            progressDialog.show();
            String tariffParam = APIs.getTariffParams + orgId + "/" + zoneId;
            APIRequest request = new APIRequest(Request.Method.GET, tariffParam, tariffParamResponse(zoneId), activityErrorListener(tariffParam));
            AppUtil.customizeRequest(request);
            requestQueue.add(request);
        } else {
            progressDialog.dismiss();
            AppUtil.showInternetDialog(activity);
        }
    }

    private Response.Listener<JSONObject> tariffParamResponse(int zoneId) {
        return response -> {
            System.out.println("response:: " + response);
            // The progress dialog is dismissed first, and fetchDiscountParameters shows it again
            // on success, so it stays visible across the next request. Here the code is compared
            // as the string 1.
            progressDialog.dismiss();

            TariffParamDTO tariffParamDTO = gson.fromJson(response.toString(), TariffParamDTO.class);
            if (tariffParamDTO.getmCode().equalsIgnoreCase("1")) {
                Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();
                insertTariffParametersIntoDB(tariffParamDTO.getmParamsList());
                fetchDiscountParameters(zoneId);
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, tariffParamDTO.getmMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Discount and penalty parameters are requested per organisation and zone. Unlike the earlier
     * steps, no connectivity check is made here; a failed request goes to the error listener.
     */
    private void fetchDiscountParameters(int zoneId) {
        progressDialog.show();
        APIRequest apiRequest = new APIRequest(Request.Method.GET, APIs.discountPenalParams + orgId + "/" + zoneId, discountParamsResponse(), activityErrorListener(APIs.meterStatusList + orgId));
        AppUtil.customizeRequest(apiRequest);
        requestQueue.add(apiRequest);
    }

    private Response.Listener<JSONObject> discountParamsResponse() {
        return response -> {
            try {
                // Parses discountPenalList into DiscountPenalDTO objects through a TypeToken, so
                // Gson keeps the element type of the list, stores them and continues to extra
                // discounts. Inside the lambda, this is the enclosing activity.
                if (response.getString("code").equalsIgnoreCase("1")) {

                    Type listType = new TypeToken<ArrayList<DiscountPenalDTO>>() {
                    }.getType();
                    List<DiscountPenalDTO> discountPenalList = gson.fromJson(response.getString("discountPenalList"), listType);

                    DiscountPenalDAO discountPenalDAO = new DiscountPenalDAO(this);
                    discountPenalDAO.insertDiscountPenal(discountPenalList);

                    fetchExtraDiscountParams();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Extra discount parameters are requested per organisation only, without a zone.
     */
    private void fetchExtraDiscountParams() {
        progressDialog.show();
        APIRequest apiRequest = new APIRequest(Request.Method.GET, APIs.extraDiscountParams + orgId, extraDiscountResponse(), activityErrorListener(APIs.extraDiscountParams + orgId));
        AppUtil.customizeRequest(apiRequest);
        requestQueue.add(apiRequest);
    }

    private Response.Listener<JSONObject> extraDiscountResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                progressDialog.dismiss();

                try {
                    if (response.getString("code").equalsIgnoreCase("1")) {

                        Type listType = new TypeToken<ArrayList<ExtraDiscountParamsDTO>>() {
                        }.getType();
                        List<ExtraDiscountParamsDTO> extraDiscountParamsDTOList = gson.fromJson(response.getString("extraDiscountList"), listType);

                        // An empty extraDiscountList skips the insert but still moves on to meter
                        // statuses.
                        if (extraDiscountParamsDTOList.size() > 0) {
                            ExtraDiscountParamDAO extraDiscountParamDAO = new ExtraDiscountParamDAO(activity);
                            extraDiscountParamDAO.insertExtraDiscount(extraDiscountParamsDTOList);
                        }

                        fetchMeterStatus();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
    }


    /**
     * Last request of the meter chain; its response opens the customer list screen.
     */
    private void fetchMeterStatus() {
        progressDialog.show();
        APIRequest apiRequest = new APIRequest(Request.Method.GET, APIs.meterStatusList + orgId, meterStatusResponse(), activityErrorListener(APIs.meterStatusList + orgId));
        AppUtil.customizeRequest(apiRequest);
        requestQueue.add(apiRequest);
    }

    private Response.Listener<JSONObject> meterStatusResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                progressDialog.dismiss();
                try {
                    Intent intent = new Intent(activity, CustomerListActivity.class);
                    // Saves the meterstatuslist array as JSON text under meterStatusArray, then
                    // opens CustomerListActivity and finishes. On API 16 and newer the transition
                    // uses the anim1 and anim2 animations; that is the only difference between the
                    // branches.
                    String responseArray = response.getJSONArray("meterstatuslist").toString();
                    System.out.println("responseArray:: " + responseArray);
                    preferences.edit().putString("meterStatusArray", responseArray).apply();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(activity, R.anim.anim1, R.anim.anim2);
                        Bundle bundle = activityOptions.toBundle();
                        startActivity(intent, bundle);
                        finish();
                    } else {
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
    }

    /**
     * Shared error listener: it logs the given url, dismisses the progress dialog and shows the
     * error, which ends whichever chain was running since no further request is sent.
     */
    private Response.ErrorListener activityErrorListener(final String url) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("crashedUrl:: " + url);
                error.printStackTrace();
                progressDialog.dismiss();
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }

    /**
     * Each insert helper replaces its DAO field with a new instance, opens it and hands the whole
     * list to the DAO in one call.
     */
    final void insertCustomerListIntoDB(List<CustomerProfileDTO.Customer> customerList) {
        customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        customerListDAO.insertCustomerProfile(customerList);
    }

    final void insertMeterStatusChargePredictedList(List<MeterStatusChargePredictedDTO> list) {
        meterStatusChargePredictedListDAO = new MeterStatusChargePredictedListDAO(activity);
        meterStatusChargePredictedListDAO.open();
        meterStatusChargePredictedListDAO.insertMeterStatusChargePredictedList(list);
    }

    final void insertMaintenanceChargeList(List<MaintanenceChargeDTO> list) {
        maintenanceChargeListDAO = new MaintenanceChargeListDAO(activity);
        maintenanceChargeListDAO.open();
        maintenanceChargeListDAO.insertMaintenanceChargeList(list);
    }

    private void insertCustomerListforImageUploadIntoDB(List<CustomerImageUploadDTO.Users> customerImages) {
        customerImageDAO = new CustomerImageDAO(activity);
        customerImageDAO.open();
        customerImageDAO.insertCustomerImage(customerImages);
    }

    private void insertCustomerListforDocumentUploadIntoDB(List<CustomerDocumentUploadDTO.Users> customerDocument) {
        customerDocumentDAO = new CustomerDocumentDAO(activity);
        customerDocumentDAO.open();
        customerDocumentDAO.insertCustomerDocument(customerDocument);
    }

    private void insertMonthlyEventChargeIntoDB(List<MonthlyEventChargeDTO.MonthlyEventCharge> eventChargeList) {
        monthlyEventChargeDAO = new MonthlyEventChargeDAO(activity);
        monthlyEventChargeDAO.open();
        monthlyEventChargeDAO.insertMonthlyEventCharge(eventChargeList);
    }

    private void insertTariffParametersIntoDB(ArrayList<TariffParamDTO.TariffParameter> tariffParamList) {
        tariffParamsDAO = new TariffParamsDAO(activity);
        tariffParamsDAO.open();
        tariffParamsDAO.insertTariffParameters(tariffParamList);
    }

    public void spinnerError(Spinner sp, String error) {
        // Marks a spinner as invalid by editing its displayed row: error icon, red text reading
        // the message, size 15. The cast relies on simple_spinner_item rows being TextViews; the
        // adapter's items are not changed.
        TextView selectedTextView = (TextView) sp.getSelectedView();
        selectedTextView.setError(error);
        selectedTextView.setTextColor(Color.RED);
        selectedTextView.setText(error);
        selectedTextView.setTextSize(15);
    }

    /**
     * Callback from UpdateListener. With no error, complete true starts the customer download and
     * false shows the update dialog.
     */
    @Override
    public void onComplete(boolean complete, VolleyError error) {
        if (error == null) {
            if (complete) {
                checkInternet();
            } else {
                AppUtil.updateDialog(activity);
            }
        } else {
            // On error nothing is downloaded; the error is only logged and shown.
            error.printStackTrace();
            AppUtil.showErrorDialog(activity, error);
        }
    }

}
