/*
 * Collects a mobile number, checks the phone-state and storage permissions, validates the number
 * and posts it with the device id to the registration endpoint. A tap on the register button goes
 * through onClick, or after a permission prompt through onRequestPermissionsResult, into
 * continueClickAction. That method shows progressDialog and then calls registerNumber to queue the
 * request; the success and error listeners both dismiss the dialog. A successful reply stores the
 * returned device token and opens TokenValidationActivity with request code 1, as the token link
 * also does. onActivityResult closes this screen when that activity returns RESULT_OK.
 */
package watermark.diyalotech.com.watermark.Startup.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.UpdateListener;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, UpdateListener {

    /**
     * Kept as a field so the lambdas and anonymous listeners below can pass the activity as
     * Context or listener, where plain this would mean the inner object.
     */
    private RegistrationActivity activity = RegistrationActivity.this;
    private EditText eTPhoneNum;
    /**
     * Created in continueClickAction before the request is queued, so both Volley callbacks can
     * rely on it being set when they dismiss it.
     */
    private AlertDialog progressDialog;
    private SharedPreferences preferences;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        initViews();
    }

    private void initViews() {
        preferences = AppUtil.getPreferences(activity);
        requestQueue = Volley.newRequestQueue(activity);
        eTPhoneNum = findViewById(R.id.eTPhoneNum);
        findViewById(R.id.tVHaveToken).setOnClickListener(activity);
        findViewById(R.id.buttonRegister).setOnClickListener(activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        // On API 23 and later both permissions must be granted at runtime before the number is
        // sent; older versions go straight on.
        if (v.getId() == R.id.buttonRegister) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    continueClickAction();
                } else {
                    // Request code 1 routes the answer to onRequestPermissionsResult. The same
                    // number used with startActivityForResult arrives in onActivityResult instead,
                    // so the two do not clash.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            } else {
                continueClickAction();
            }
        } else if (v.getId() == R.id.tVHaveToken) {
            // Code 1 lets onActivityResult close registration once token validation reports
            // RESULT_OK.
            startActivityForResult(new Intent(activity, TokenValidationActivity.class), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Results follow the order of the requested array: index 0 is phone state and index 1
            // is external storage.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                continueClickAction();
            } else {
                AlertDialog.Builder alertBox = AppUtil.getAlertBox(activity, "Info!",
                        "Please allow required permissions to use MeterMark App");
                // Not cancelable, so only OK closes it. OK calls checkPermission, which asks
                // again; a denial therefore repeats the prompt until both permissions are granted.
                alertBox.setCancelable(false);
                alertBox.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    checkPermission();
                });
                alertBox.show();
            }
        }
    }

    /**
     * Repeats the permission branch of onClick so the denial dialog can re-ask without a button
     * tap.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                continueClickAction();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        } else {
            continueClickAction();
        }
    }

    private void continueClickAction() {
        // The keyboard is hidden first so it does not cover the field error or the dialogs that
        // follow.
        AppUtil.hideKeyboard(activity, activity.getCurrentFocus());
        if (AppUtil.isInternetConnectionAvailable(activity)) {
            String phoneNumber = eTPhoneNum.getText().toString();
            // An empty field gets "required!" and a non-matching one gets the invalid message.
            // Only a valid number opens the progress dialog and is sent.
            if (phoneNumber.isEmpty())
                eTPhoneNum.setError("required!");
            else if (!isMobileNumberValid(phoneNumber))
                eTPhoneNum.setError("Invalid Mobile Number");
            else {
                progressDialog = AppUtil.progressDialog(activity, "Please wait...");
                progressDialog.show();
                registerNumber(phoneNumber);
            }
        } else {
            AppUtil.showInternetDialog(activity);
        }
    }

    private boolean isMobileNumberValid(String phoneNumber) {
        // The whole string must match: a 9, then a 7 or 8, then eight digits, ten in all.
        // "9812345678" passes; "9612345678" fails on its second digit; "981234567" fails with only
        // nine digits.
        return phoneNumber.matches("9[7-8]{1}[0-9]{8}");
    }

    private void registerNumber(String phoneNumber) {
        JSONObject toSendObject = new JSONObject();
        try {
            toSendObject.put("mobileNumber", phoneNumber);
            toSendObject.put("mobileSrlNo", AppUtil.getDeviceId(activity));
        } catch (JSONException e) {
            // If adding a field throws, the exception is only printed and the request is still
            // sent with the fields added so far.
            e.printStackTrace();
        }

        APIRequest request = new APIRequest(Request.Method.POST, APIs.registration,
                toSendObject,
                registrationResponse(), activityErrorListener());

        // Applied before queueing so its request settings are in place when Volley runs the
        // request.
        AppUtil.customizeRequest(request);

        requestQueue.add(request);
    }

    private Response.Listener<JSONObject> registrationResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // A missing "status" or "message" key throws and is only printed after the
                    // dialog is gone, so the user then sees no message.
                    if (response.getString("status").equalsIgnoreCase("success")) {
                        // The token is saved under "spToken" before the validation screen opens.
                        preferences.edit().putString("spToken", response.getString("uniqueDeviceToken")).apply();
                        startActivityForResult(new Intent(activity, TokenValidationActivity.class), 1);
                    } else {
                        AppUtil.showDialog(activity, "Info!", response.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private Response.ErrorListener activityErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The dialog is dismissed before the error dialog so the two do not stack.
                progressDialog.dismiss();
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }

    @Override
    public void onComplete(boolean complete, VolleyError error) {
        // With no error, an incomplete result shows the update dialog; an error is only printed.
        if (error == null) {
            if (!complete) {
                AppUtil.updateDialog(activity);
            }
        } else {
            error.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from request code 1 finishes registration; a cancelled validation
        // leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
