/*
 * Shows the locally stored image-entry customers in a searchable list and sends the user on from
 * there. onCreate first looks up the views in init and then loads the rows through
 * populateRecyclerView, which asks CustomerImageDAO for every saved customer and also updates the
 * empty notice and the count. The search box filters whichever adapter is current, and a RESULT_OK
 * from the photo screen reloads the rows. Going to the main page wipes the local table and resets
 * the stored customer data before restarting at the splash screen; the upload buttons replace this
 * screen with the upload screen.
 */
package watermark.diyalotech.com.watermark.ImageUpload.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import watermark.diyalotech.com.watermark.ImageUpload.Adapters.ImageUploadAdapter;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;

/**
 * Lists customers saved locally for image upload; a tick marks those whose photo is saved. From
 * here a customer's photo is taken (SelectImageActivity, request 234), the saved photos are
 * uploaded (UploadImageActivity), or the list is discarded on the way back to the main page.
 */
public class ImageUploadCustomerList extends AppCompatActivity implements View.OnClickListener {
    private ImageUploadCustomerList activity = this;
    /**
     * Replaced on every reload; the search listener reads this field on each keystroke, so it
     * filters the newest adapter, not the one built in onCreate.
     */
    private ImageUploadAdapter mAdapter;
    private RecyclerView customerRV;
    private TextView noSavedDataTV, totalNumberOfCustomersTV;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload_customer_list);
        AppUtil.initToolbar(activity, "Customers' List");
        // Up navigation is off here, unlike the photo screen, which handles android.R.id.home
        // itself.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((TextView) findViewById(R.id.tVVersionName)).setText("8.8.8");
        // init must run before populateRecyclerView, because getValuesFromDatabase writes into
        // noSavedDataTV and totalNumberOfCustomersTV and populateRecyclerView sets the adapter on
        // customerRV; in the other order these fields are still null.
        init();
        populateRecyclerView();
    }

    private void init() {
        customerRV = findViewById(R.id.rVCustomerImageProfile);
        noSavedDataTV = findViewById(R.id.tVImageNoData);
        totalNumberOfCustomersTV = findViewById(R.id.tVTotalImageCustomer);
        preferences = AppUtil.getPreferences(activity);
        // All three views share onClick, which tells them apart by id: lLImageMainMenu gets the
        // warning dialog and any other id goes to upload.
        findViewById(R.id.lLImageMainMenu).setOnClickListener(activity);
        findViewById(R.id.lLImageUpload).setOnClickListener(activity);
        findViewById(R.id.imagebuttonGoUpload).setOnClickListener(activity);
        customerRV.setLayoutManager(new LinearLayoutManager(activity));
        customerRV.setItemAnimator(new DefaultItemAnimator());
        customerRV.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    /**
     * A new adapter each time, so that searching works on the reloaded rows.
     */
    private void populateRecyclerView() {
        mAdapter = new ImageUploadAdapter(activity, getValuesFromDatabase());
        customerRV.setAdapter(mAdapter);
    }

    private List<CustomerImageUploadDTO.Users> getValuesFromDatabase() {
        CustomerImageDAO imageDAO = new CustomerImageDAO(activity);
        imageDAO.open();
        List<CustomerImageUploadDTO.Users> userList = imageDAO.getAllSavedCustomerForImageProfile();
        // Besides returning the rows, this sets the screen's summary: no rows shows the "no data"
        // notice, while 12 rows hides it and shows "12".
        noSavedDataTV.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
        totalNumberOfCustomersTV.setText("" + userList.size());
        return userList;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lLImageMainMenu) {
            AlertDialog.Builder builder = AppUtil.showDialog(activity, "Warning!", "Do you wish to go to Main Page?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CustomerImageDAO imageDAO = new CustomerImageDAO(activity);
                    imageDAO.open();
                    // The local rows are flushed and spCustomerData is set to the text "null", not
                    // removed, before SplashActivity starts; finish then drops this list from the
                    // back stack.
                    imageDAO.flushDatabase();
                    preferences.edit().putString("spCustomerData", "null").apply();
                    startActivity(new Intent(activity, SplashActivity.class));
                    finish();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            // lLImageUpload and imagebuttonGoUpload both lead to the upload screen.
            startActivity(new Intent(activity, UploadImageActivity.class));
            // Finishing here means that going back from the upload screen does not return to this
            // list.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo was saved or deleted: reload, so the tick marks follow the stored status.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            populateRecyclerView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A reload builds a fresh, unfiltered adapter, so text still in the search box is
                // not applied again to the new rows until it changes.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }
}
