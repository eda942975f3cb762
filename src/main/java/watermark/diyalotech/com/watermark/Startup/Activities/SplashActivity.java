/*
 * Decides at launch which screen comes next, after first making sure a device id file exists in
 * the app's external files directory. If the file is missing, the permission checks pick an id and
 * write it, then poll until the file is visible before calling checkEntryPoint. The id is the IMEI
 * before API 23, or on API 23–28 when loggedIn is stored as true; otherwise it is a generated key.
 * checkEntryPoint routes by preference keys, and fetches orgId through device verification when it
 * is absent. setUpEntryPoint then resumes saved meter-reading, image or document work from the
 * local database, or fetches zones and then wards before opening MainActivity. Network failures
 * hide the progress bar and show tVTryAgain, which reruns checkEntryPoint.
 */
package watermark.diyalotech.com.watermark.Startup.Activities;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.DocumentUpload.Activity.DocumentUploadCustomerListActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.ImageUpload.Activities.ImageUploadCustomerList;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.PinForUploadActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.UploadActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.DTO.ZoneWardDTO;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.UUIDGenerator;
import watermark.diyalotech.com.watermark.appUtils.UpdateListener;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;

public class SplashActivity extends AppCompatActivity implements UpdateListener {

    /**
     * Held so the lambdas, Handler callbacks and anonymous listeners can pass the activity as
     * Context.
     */
    private SplashActivity activity = SplashActivity.this;
    private TextView tVTryAgain;
    private ProgressBar progressBar;
    private SharedPreferences preferences;
    private RequestQueue requestQueue;
    private Gson gson;
    /**
     * Starts as an empty object in init and is replaced by the device verification reply. It is
     * passed to MainActivity as "orgDetail". When orgId was already stored, verification is
     * skipped and MainActivity receives "{}".
     */
    private JSONObject toSendObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
        // init must run first because the file path later uses preferences, views and the request
        // queue.
        checkDeviceFile();
    }

    private void logUser() {
        int orgId = preferences.getInt("orgId", 0);
        String spReader = preferences.getString("spReader", "-");
        String deviceId = AppUtil.getDeviceId(activity);
        // Joins the values with " : ", using 0 and "-" as defaults. For example, orgId 12 with no
        // reader stored gives "12 : - : " followed by the device id; the result is only printed.
        String crashLogValue = orgId + " : " + spReader + " : " + deviceId;
        System.out.println("crashLogValue:: " + crashLogValue);
    }

    public void init() {
        tVTryAgain = findViewById(R.id.tVTryAgain);
        progressBar = findViewById(R.id.progressBar);
        gson = new Gson();
        toSendObject = new JSONObject();

        preferences = AppUtil.getPreferences(activity);

        requestQueue = Volley.newRequestQueue(activity);
        // Try again reruns checkEntryPoint only, not the device file check, because the file
        // already exists once startup reaches a network step.
        tVTryAgain.setOnClickListener(view -> checkEntryPoint());
    }

    private void checkDeviceFile() {
        System.out.println("inside check file");
        // The same directory and ".metermark-device-id" name are built in createDeviceIdFile and
        // fileCreationWaitMethod; all three must agree or the poll never ends.
        File storage = new File(activity.getApplicationContext().getExternalFilesDir("").toString());
        File file = new File(storage, ".metermark-device-id");
        // Only existence is checked here; the file's content is not read.
        if (file.exists()) {
            System.out.println("file exists");
            checkEntryPoint();
        } else {
            System.out.println("file does not exists");
            checkPermission();
        }
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println("above or equals android M");
            // Only write storage is asked for here. Phone state is requested later in
            // createFileWithIMEI, and only when an IMEI is needed.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("no write permission");
                // Code 1 is shared with the phone-state request in createFileWithIMEI, so both
                // answers reach the same handler.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                System.out.println("has write permission");
                aboveMarshmallowAction();
            }
        } else {
            System.out.println("below android M");
            createFileWithIMEI();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1) {
            // Either request asks for one permission, so index 0 is its result. On a grant,
            // aboveMarshmallowAction picks the branch again; after a phone-state grant that
            // reaches createFileWithIMEI, which now passes its check and reads the IMEI.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("permission granted");
                aboveMarshmallowAction();
            } else {
                System.out.println("permission denied");
                AlertDialog.Builder alertBox = AppUtil.getAlertBox(activity, "Info!",
                        "Please allow required permissions to use MeterMark");
                alertBox.setCancelable(false);
                // OK reruns checkPermission. If write is already granted, that leads to
                // aboveMarshmallowAction, which asks for phone state again when it is still
                // missing.
                alertBox.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    checkPermission();
                });
                alertBox.show();
            }
        }
    }

    private void aboveMarshmallowAction() {
        // Above API 28 a generated key is always used. On API 23–28 the IMEI is used only when
        // loggedIn is stored as true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            System.out.println("android Q");
            createFileWithUUID();
        } else {
            System.out.println("below or equals android P");
            if (preferences.getBoolean("loggedIn", false)) {
                System.out.println("is logged in");
                createFileWithIMEI();
            } else {
                System.out.println("not logged in");
                createFileWithUUID();
            }
        }
    }

    private void createFileWithIMEI() {
        System.out.println("in createFileWithIMEI");
        // Without READ_PHONE_STATE, the permission is asked for first; its result comes back here
        // through onRequestPermissionsResult and aboveMarshmallowAction.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String imei;
        // API 26 and later use getImei; older versions use getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = telephonyManager.getImei();
        } else {
            imei = telephonyManager.getDeviceId();
        }
        System.out.println("imei:: " + imei);
        createDeviceIdFile(imei);
    }

    private void createFileWithUUID() {
        System.out.println("in createFileWithUUID");
        try {
            // If key generation throws, the exception is printed and no file is written, so
            // startup does not move on from this path.
            String uuid = UUIDGenerator.generateUniqueKeys();
            System.out.println("uuid:: " + uuid);
            createDeviceIdFile(uuid);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void createDeviceIdFile(String deviceId) {
        System.out.println("in createDeviceIdFile");
        File storage = new File(activity.getApplicationContext().getExternalFilesDir("").toString());
        File file = new File(storage, ".metermark-device-id");
        try {
            FileOutputStream out = new FileOutputStream(file);
            PrintWriter pw = new PrintWriter(out);
            // The id is written as one line followed by a line separator.
            pw.println(deviceId);
            pw.flush();
            pw.close();
            out.flush();
            out.close();
            // Asks the media scanner to index the new file; no MIME type and no callback are
            // given.
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
            // Polling starts only after both streams are closed. Any exception while writing skips
            // it.
            fileCreationWaitMethod();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Polls every 200 ms until the device id file exists, then continues startup.
    private void fileCreationWaitMethod() {
        System.out.println("in fileCreationWaitMethod");
        // The Handler posts to the current thread's looper, the main thread here, so the UI
        // updates in checkEntryPoint are allowed.
        new Handler().postDelayed(() -> {
            File storage = new File(activity.getApplicationContext().getExternalFilesDir("").toString());
            File file = new File(storage, ".metermark-device-id");
            if (file.exists()) {
                System.out.println("file successfully created");
                checkEntryPoint();
            } else {
                System.out.println("file not created yet");
                // Each miss schedules another 200 ms check, with no limit on retries.
                fileCreationWaitMethod();
            }
        }, 200);
    }

    public void checkEntryPoint() {
        // The UI is reset to the loading state because this also runs from Try again after an
        // error.
        tVTryAgain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // contains tests only for the key, so a loggedIn stored as false still skips registration.
        if (preferences.contains("loggedIn")) {
            if (!preferences.contains("loggedInFirstTime")) {
                // loggedIn present but loggedInFirstTime absent leads to PIN entry. finish keeps
                // back navigation from returning to the splash.
                startActivity(new Intent(activity, PinForUploadActivity.class));
                finish();
            } else {
                splashActivityActions();
            }
        } else {
            startActivity(new Intent(activity, RegistrationActivity.class));
            finish();
        }
    }

    public void splashActivityActions() {
        // A stored orgId skips the network verification; without one, verification needs a
        // connection.
        if (preferences.contains("orgId")) {
            setUpEntryPoint();
        } else {
            if (AppUtil.isInternetConnectionAvailable(activity)) {
                verifyDeviceID();
            } else {
                progressBar.setVisibility(View.GONE);
                tVTryAgain.setVisibility(View.VISIBLE);
                AppUtil.showInternetDialog(activity);
            }
        }
    }

    private void setUpEntryPoint() {
        // spCustomerData, compared ignoring case, chooses which saved work to resume. An unknown
        // value or a missing key fetches zones.
        if (preferences.contains("spCustomerData")) {
            String customerData = preferences.getString("spCustomerData", "");
            if (customerData.equalsIgnoreCase("MeterReadingButton")) {
                System.out.println("meterReading");
                // Online with an empty table fetches zones; offline with an empty table shows
                // retry. Any saved rows, online or offline, open the customer list with
                // "incomplete" set.
                if (AppUtil.isInternetConnectionAvailable(activity) && !hasDatabaseValues()) {
                    getZonesFromServer();
                } else if (!AppUtil.isInternetConnectionAvailable(activity) && !hasDatabaseValues()) {
                    progressBar.setVisibility(View.GONE);
                    tVTryAgain.setVisibility(View.VISIBLE);
                    AppUtil.showInternetDialog(activity);
                } else {
                    Intent intent = new Intent(activity, CustomerListActivity.class);
                    intent.putExtra("incomplete", "true");
                    startActivity(intent);
                    finish();
                }
            } else if (customerData.equalsIgnoreCase("ImageUploadButton")) {
                System.out.println("imageUpload");
                // Emptiness is tested before completion. When online, rows that all have a nonzero
                // reading status go to the upload page. When offline with rows, the list opens
                // even if every row is done.
                if (AppUtil.isInternetConnectionAvailable(activity) && !hasDatabaseImagesValues()) {
                    getZonesFromServer();
                } else if (AppUtil.isInternetConnectionAvailable(activity) && isImageUploadComplete()) {
                    goToUploadPage();
                } else if (!AppUtil.isInternetConnectionAvailable(activity) && !hasDatabaseImagesValues()) {
                    progressBar.setVisibility(View.GONE);
                    tVTryAgain.setVisibility(View.VISIBLE);
                    AppUtil.showInternetDialog(activity);
                } else {
                    Intent intent = new Intent(activity, ImageUploadCustomerList.class);
                    intent.putExtra("incomplete", "true");
                    startActivity(intent);
                    finish();
                }
            } else if (customerData.equalsIgnoreCase("DocumentUploadButton")) {
                System.out.println("documentUpload");
                // Follows the same order of checks as the image branch, using the document table.
                if (AppUtil.isInternetConnectionAvailable(activity) && !hasDatabaseDocumentValues()) {
                    getZonesFromServer();
                } else if (AppUtil.isInternetConnectionAvailable(activity) && isDocumentUploadComplete()) {
                    goToUploadPage();
                } else if (!AppUtil.isInternetConnectionAvailable(activity) && !hasDatabaseDocumentValues()) {
                    progressBar.setVisibility(View.GONE);
                    tVTryAgain.setVisibility(View.VISIBLE);
                    AppUtil.showInternetDialog(activity);
                } else {
                    Intent intent = new Intent(activity, DocumentUploadCustomerListActivity.class);
                    intent.putExtra("incomplete", "true");
                    startActivity(intent);
                    finish();
                }
            } else {
                System.out.println("nothing");
                getZonesFromServer();
            }
        } else {
            getZonesFromServer();
        }
    }

    public void verifyDeviceID() {
        APIRequest request = new APIRequest(Request.Method.GET, APIs
                .deviceVerification + AppUtil.getDeviceId(activity),
                verificationResponse(), activityErrorListener());

        AppUtil.customizeRequest(request);

        requestQueue.add(request);
    }

    private Response.Listener<JSONObject> verificationResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                toSendObject = response;
                try {
                    // The code is compared as the string "1"; any other value shows the server's
                    // message and the retry button.
                    if (response.getString("code").equals("1")) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Each put is applied on its own, so orgId is stored first. If a later
                        // field is missing, the exception leaves orgId saved, and the next Try
                        // again skips verification.
                        editor.putInt("orgId", response.getInt("orgId"))
                                .apply();
                        editor.putString("meterStatusArray", response.getJSONArray("meterstatus").toString())
                                .apply();
                        editor.putString("method", response.getString("method"))
                                .apply();
                        editor.putString("orgName", response.getString("name")).apply();
                        setUpEntryPoint();
                    } else {
                        AppUtil.showDialog(activity, "Error!", response.getString("message")).show();
                        progressBar.setVisibility(View.GONE);
                        tVTryAgain.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.JSONExceptionDialog(activity);
                    progressBar.setVisibility(View.GONE);
                    tVTryAgain.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_before_main, menu);
        return true;
    }

    private boolean hasDatabaseValues() {
        CustomerListDAO dao = new CustomerListDAO(activity);
        dao.open();
        // True when at least one saved customer profile exists.
        return dao.getAllSavedCustomerProfile().size() > 0;
    }

    private boolean isMeterReadingComplete() {
        CustomerListDAO dao = new CustomerListDAO(activity);
        dao.open();
        List<CustomerProfileDTO.Customer> customers = dao.getAllSavedCustomerProfile();
        for (CustomerProfileDTO.Customer customer : customers) {
            // A customer with current unit 0 counts as not read. Three customers with units 5, 0
            // and 7 give false; an empty list also gives false.
            if (customer.getCurrentUnit() == 0)
                return false;
        }
        return !customers.isEmpty();
    }

    private boolean hasDatabaseImagesValues() {
        CustomerImageDAO dao = new CustomerImageDAO(activity);
        dao.open();
        return dao.getAllSavedCustomerForImageProfile().size() > 0;
    }

    private boolean hasDatabaseDocumentValues() {
        CustomerDocumentDAO dao = new CustomerDocumentDAO(activity);
        dao.open();
        return dao.getAllSavedCustomerForDocumentUpload().size() > 0;
    }

    private boolean isImageUploadComplete() {
        CustomerImageDAO dao = new CustomerImageDAO(activity);
        dao.open();
        List<CustomerImageUploadDTO.Users> customers = dao.getAllSavedCustomerForImageProfile();
        for (CustomerImageUploadDTO.Users customer : customers) {
            // A reading status of 0 means not done; any such row, or an empty list, gives false.
            if (customer.getReadingstatus() == 0)
                return false;
        }
        return !customers.isEmpty();
    }

    private boolean isDocumentUploadComplete() {
        CustomerDocumentDAO dao = new CustomerDocumentDAO(activity);
        dao.open();
        List<CustomerDocumentUploadDTO.Users> customers = dao.getAllSavedCustomerForDocumentUpload();
        for (CustomerDocumentUploadDTO.Users customer : customers) {
            // Same rule as the image check, applied to the document table.
            if (customer.getReadingstatus() == 0)
                return false;
        }
        return !customers.isEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a connection, no request is made; the retry button and the internet message show.
     */
    public void getZonesFromServer() {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            // orgId falls back to 0 when it is not stored.
            APIRequest request = new APIRequest(Request.Method.GET, APIs.getZones +
                    preferences.getInt("orgId", 0),
                    zoneResponse(), activityErrorListener());

            AppUtil.customizeRequest(request);

            requestQueue.add(request);
        } else {
            progressBar.setVisibility(View.GONE);
            tVTryAgain.setVisibility(View.VISIBLE);
            AppUtil.showInternetDialog(activity);
        }
    }

    private Response.Listener<JSONObject> zoneResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                // The reply is parsed with Gson. Only a "success" message, ignoring case, moves on
                // to wards, and it carries zoneDto so both lists reach MainActivity together.
                final ZoneWardDTO zoneDto = gson.fromJson(response.toString(), ZoneWardDTO.class);
                if (zoneDto.getmMessage().equalsIgnoreCase("success"))
                    getWardsFromSever(zoneDto);
                else {
                    progressBar.setVisibility(View.GONE);
                    tVTryAgain.setVisibility(View.VISIBLE);
                    AppUtil.showDialog(activity, "Info!", zoneDto.getmMessage()).show();
                }
            }
        };
    }

    private void getWardsFromSever(final ZoneWardDTO zoneDto) {
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            // Wards are requested only after zones succeed, with the same orgId default of 0.
            APIRequest request = new APIRequest(Request.Method.GET, APIs.getWards + preferences
                    .getInt("orgId", 0),
                    wardResponse(zoneDto), activityErrorListener());

            AppUtil.customizeRequest(request);

            requestQueue.add(request);
        } else {
            progressBar.setVisibility(View.GONE);
            tVTryAgain.setVisibility(View.VISIBLE);
            AppUtil.showInternetDialog(activity);
        }
    }

    private Response.Listener<JSONObject> wardResponse(final ZoneWardDTO zoneDto) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                ZoneWardDTO wardDto = gson.fromJson(response.toString(), ZoneWardDTO.class);
                if (wardDto.getmMessage().equalsIgnoreCase("success")) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("orgDetail", toSendObject.toString());
                    intent.putParcelableArrayListExtra("zoneArrayList", zoneDto.getmZones());
                    intent.putParcelableArrayListExtra("wardArrayList", wardDto.getmWards());
                    intent.putExtra("zone label", zoneDto.getLabel());
                    intent.putExtra("ward label", wardDto.getLabel());
                    intent.putParcelableArrayListExtra("wardArrayList", wardDto
                            .getmWards());
                    // A custom transition animation is used on API 16 and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(getApplicationContext(),
                                        R.anim.anim1, R.anim.anim2).toBundle();
                        startActivity(intent, bndlanimation);
                    } else {
                        startActivity(intent);
                    }
                    // The splash is finished so back navigation from MainActivity does not return
                    // to it.
                    finish();
                } else {
                    progressBar.setVisibility(View.GONE);
                    tVTryAgain.setVisibility(View.VISIBLE);
                    AppUtil.showDialog(activity, "Info!", wardDto.getmMessage()).show();
                }
            }
        };
    }

    /**
     * Shared by the verification, zone and ward requests; every failure hides the progress bar and
     * shows Try again.
     */
    private Response.ErrorListener activityErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressBar.setVisibility(View.GONE);
                tVTryAgain.setVisibility(View.VISIBLE);
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }

    private void goToUploadPage() {
        startActivity(new Intent(activity, UploadActivity.class));
        finish();
    }

    @Override
    public void onComplete(boolean complete, VolleyError error) {
        // A complete result without error restarts routing at checkEntryPoint. Incomplete shows
        // the update dialog with retry visible, and an error is printed with retry shown.
        if (error == null) {
            if (complete) {
                checkEntryPoint();
            } else {
                progressBar.setVisibility(View.GONE);
                tVTryAgain.setVisibility(View.VISIBLE);
                AppUtil.updateDialog(activity);
            }
        } else {
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
            tVTryAgain.setVisibility(View.VISIBLE);
        }
    }
}
