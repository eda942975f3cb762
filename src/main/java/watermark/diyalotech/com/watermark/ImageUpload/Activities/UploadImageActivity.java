/*
 * Uploads customers' saved profile images to the server one at a time, after the user confirms
 * with the stored PIN. On start it reads the saved zone or from/to range from shared preferences
 * and loads the saved customers, which supply the totals shown in the PIN dialog. A correct PIN
 * loads the completed-customer list, opens a progress dialog and starts a chain: initUpload sends
 * the customer at index progressStatus, and each 200 response marks that customer uploaded,
 * deletes completed entries, advances progressStatus and calls initUpload again. The chain ends in
 * a success dialog that returns to the splash screen, or stops at the first error or non-200
 * response.
 */
package watermark.diyalotech.com.watermark.ImageUpload.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.VolleyMultipartRequest;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;

public class UploadImageActivity extends AppCompatActivity {

    Button uploadButton;
    private UploadImageActivity activity = UploadImageActivity.this;
    /**
     * Customers returned by getCompletedCustomersList; the upload chain walks this list by index,
     * so it is read again for each request while uploads run.
     */
    private List<CustomerImageUploadDTO.Users> customerList;
    private File path;
    private RequestQueue requestQueue;
    private Bitmap bitmap;
    private CustomerImageDAO imageDataSource = null;
    /**
     * Index of the next customer to send in customerList, and also the count of successful uploads
     * so far; it runs from 0 up to total.
     */
    private int progressStatus = 0;
    private int total = 0;
    /**
     * Progress dialog created by showProgress; verifyPin and showSuccessDialog each declare a
     * local dialog that hides this field inside those methods.
     */
    private Dialog dialog;
    ProgressBar progressBar;
    private TextView tVpercent, tVUploadStatus;
    private SharedPreferences preferences;
    private String Zone;
    private int From, To;
    Button buttonViewData;
    /**
     * All customers saved for image profiles, loaded once in onCreate; only the counts in the PIN
     * dialog use it.
     */
    private List<CustomerImageUploadDTO.Users> userList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        AppUtil.initToolbar(activity, "Upload Images'");
        init();
        // Must run before the upload button can be tapped, because verifyPin reads userList for
        // its counts.
        getNumberOfUsers();
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPin();
            }
        });

        buttonViewData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,ImageUploadCustomerList.class));
                finish();
            }
        });

    }

    private void verifyPin() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View customAlertDialog = View.inflate(activity, R.layout.validate_pin_upload_image, null);
        builder.setView(customAlertDialog);
        Dialog dialog = builder.create();

        EditText eTDialogPin = customAlertDialog.findViewById(R.id.eTDialogPin);
        LinearLayout lLFromToSelected = customAlertDialog.findViewById(R.id.lLFromToSelected);
        LinearLayout lLZoneSelected = customAlertDialog.findViewById(R.id.lLZoneSelected);


        // An empty zone means range mode: the dialog shows the saved from and to numbers instead
        // of a zone name.
        if (Zone == null || Zone.isEmpty()) {
            lLFromToSelected.setVisibility(View.VISIBLE);
            lLZoneSelected.setVisibility(View.GONE);
            TextView tV_display_from = customAlertDialog.findViewById(R.id.tV_display_from);
            TextView tV_display_to = customAlertDialog.findViewById(R.id.tV_display_to);
            tV_display_from.setText(From + "");
            tV_display_to.setText(To + "");
        } else {
            TextView t_display_zone = customAlertDialog.findViewById(R.id.tV_display_zone);
            t_display_zone.setText(Zone);
        }

        TextView tVTotalCustomer = customAlertDialog.findViewById(R.id.tVTotalCustomer);
        tVTotalCustomer.setText(userList.size() + "");

        TextView tVSavedImages = customAlertDialog.findViewById(R.id.tVSavedImages);
        tVSavedImages.setText(getNumberOfUploads() + "");

        TextView tVRemainingCustomers = customAlertDialog.findViewById(R.id.tVRemainingCustomers);
        // Remaining is all saved customers minus those with reading status 1; for example, 10
        // saved with 3 marked shows 10, 3 and 7.
        tVRemainingCustomers.setText((userList.size() - getNumberOfUploads()) + "");


        // The saved zone is blanked as soon as the dialog is built, whether or not the PIN is
        // later accepted; the Zone field keeps the value read in init for this screen.
        preferences.edit().putString("spZone", "").apply();

        customAlertDialog.findViewById(R.id.btn_pin_popup_upload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input, fewer than 4 characters or a PIN other than the stored
                        // "mPin" keeps the dialog open.
                        if (eTDialogPin.getText().toString().isEmpty()) {
                            eTDialogPin.setError("required!");
                        } else if (eTDialogPin.getText().toString().length() < 4) {
                            eTDialogPin.setError("Invalid MPIN");

                        } else if (!preferences.getString("mPin", "").equalsIgnoreCase(eTDialogPin.getText().toString())) {
                            Toast.makeText(activity, "Incorrect mPin", Toast.LENGTH_SHORT).show();
                        } else {
                            // The PIN dialog is closed first, because the upload opens its own
                            // progress dialog.
                            dialog.dismiss();
                            getCustomersUpload();
                        }
                    }
                });

        customAlertDialog.findViewById(R.id.btn_pin_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Not cancelable, so only the cancel or upload button closes it.
        dialog.setCancelable(false);
    }

    private void init() {
        preferences = AppUtil.getPreferences(activity);
        // Zone, From and To only feed the PIN dialog's display.
        Zone = preferences.getString("spZone", "");
        From = preferences.getInt("from", 0);
        To = preferences.getInt("to", 0);
        uploadButton = findViewById(R.id.uploadImageBtn);
        requestQueue = Volley.newRequestQueue(activity);
        buttonViewData = findViewById(R.id.buttonViewData);
    }


    private void getNumberOfUsers() {
        userList = new ArrayList<>();
        imageDataSource = new CustomerImageDAO(activity);
        imageDataSource.open();
        userList = imageDataSource.getAllSavedCustomerForImageProfile();
    }

    /**
     * Counts the entries in userList whose reading status is exactly 1; an empty list gives 0.
     */
    private int getNumberOfUploads() {
        int count = 0;
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getReadingstatus() == 1) {
                count++;
            }
        }
        return count;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void getCustomersUpload() {
        imageDataSource = new CustomerImageDAO(activity);
        imageDataSource.open();
        customerList = imageDataSource.getCompletedCustomersList();
        // A null or empty list shows a toast and starts nothing.
        if (customerList != null && customerList.size() > 0) {
            progressStatus = 0;
            total = customerList.size();
            // showProgress must run before initUpload, because the response listener writes to the
            // progress bar and status views that showProgress creates.
            showProgress();
            initUpload();
        } else {
            Toast.makeText(activity, "No Data to Upload", Toast.LENGTH_SHORT).show();
        }
    }


    private void showProgress() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progress_bar);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCancelable(false);
        progressBar = dialog.findViewById(R.id.progress_bar);
        tVpercent = dialog.findViewById(R.id.tVpercent);
        tVUploadStatus = dialog.findViewById(R.id.tVUploadStatus);
        // The maximum equals the customer count, so setProgress can take the number of finished
        // uploads directly.
        progressBar.setMax(total);

    }

    private void initUpload() {
        System.out.println("check total:: " + total);
        System.out.println("check count:: " + progressStatus);
        // Sends one request at a time, because each success callback calls this method again. With
        // total 3, indexes 0, 1 and 2 go in turn, and the fourth call, with progressStatus 3,
        // closes the progress dialog and shows success.
        if (progressStatus != total) {
            uploadImages(customerList.get(progressStatus));
        } else {
            dialog.dismiss();
            showSuccessDialog();
        }
    }

    private void uploadImages(final CustomerImageUploadDTO.Users user) {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, APIs.uploadImages,
                uploadImageResponse(user), activityErrorResponse()) {

            @Override
            public Map<String, String> getHeaders() {
                // Every request carries the header map from AppUtil.getAuthorization.
                return AppUtil.getAuthorization();
            }

            // Reads the image saved for this user as "image.<id>.jpg" in the app-private "Images"
            // directory. It is re-encoded as JPEG at quality 100 and sent as the "file" part. A
            // missing file fails this request, so no other customer's picture is sent for it.
            @Override
            protected Map<String, DataPart> getByteData() {
                File directory = new ContextWrapper(getApplicationContext()).getDir("Images", Context.MODE_PRIVATE);
                path = new File(directory, "image." + user.getId() + ".jpg");
                String name = "image." + user.getId() + ".jpg";
                System.out.println("name:" + name);
                try (FileInputStream stream = new FileInputStream(path)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IllegalStateException(e);
                }
                Map<String, DataPart> params = new HashMap<>();

                ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);

                params.put("file", new DataPart(name, bStream.toByteArray(), "image/jpeg"));
                return params;
            }
        };

        AppUtil.customizeRequest(volleyMultipartRequest);
        requestQueue.add(volleyMultipartRequest);
    }

    private Response.Listener<NetworkResponse> uploadImageResponse(final CustomerImageUploadDTO.Users user) {
        return new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                System.out.println("response:: " + response.statusCode);
                if (response.statusCode == 200) {
                    // The customer is marked uploaded and completed entries are deleted before the
                    // next request, so the stored state records this customer before another one
                    // is sent.
                    updateDB(user);
                    flushCompletedUploads();
                    System.out.println("before progress count:: " + progressStatus);
                    progressStatus = progressStatus + 1;
                    System.out.println("after progress count:: " + progressStatus);
                    progressBar.setProgress(progressStatus);
                    // initUpload runs before the labels update; on the last customer it dismisses
                    // the progress dialog and opens the success dialog.
                    initUpload();
                    tVUploadStatus.setText(progressStatus + " / " + total);
                    // The percentage is an integer, and the multiply comes before the divide: 1 of
                    // 3 gives 100 / 3 = 33 %.
                    tVpercent.setText(progressStatus * 100 / total + " %");
                } else {
                    // Any status other than 200 stops the chain without advancing progressStatus.
                    dialog.dismiss();
                    AppUtil.showInternetDialog(activity);
                }
            }
        };
    }

    private void updateDB(CustomerImageUploadDTO.Users user) {
        // Sets the DTO's upload flag to the string "true" and writes the profile back through a
        // new DAO.
        CustomerImageDAO dataSource = new CustomerImageDAO(activity);
        user.setUpload("true");
        dataSource.open();
        dataSource.updateCustomerProfile(user);
    }

    private void flushCompletedUploads() {
        CustomerImageDAO customerDataSource = new CustomerImageDAO(activity);
        customerDataSource.open();
        customerDataSource.deleteCompletedImageEntry();

    }

    /**
     * Errors close the progress dialog and show a dialog without advancing progressStatus, so the
     * upload chain stops at the failed customer.
     */
    private Response.ErrorListener activityErrorResponse() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog.dismiss();
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Success").setMessage("Images uploaded successfully!!!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // OK restarts at SplashActivity and closes this screen; the dialog cannot be
                // cancelled, so OK is the only way out.
                startActivity(new Intent(activity,SplashActivity.class));
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

}
