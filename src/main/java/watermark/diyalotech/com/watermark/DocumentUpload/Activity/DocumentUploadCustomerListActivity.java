/*
 * Shows the customers saved locally for document upload in a searchable RecyclerView, with a count
 * and an empty-state message. onCreate sets the layout, toolbar and views, then builds the adapter
 * from a DAO query. Typing in the search box passes each change to the adapter's filter. A result
 * with code 567 and RESULT_OK deletes completed entries and reloads the list. The main-menu link
 * asks for confirmation, then wipes the database, resets the saved customer preference and returns
 * to SplashActivity.
 */
package watermark.diyalotech.com.watermark.DocumentUpload.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.DocumentUpload.Adapter.DocumentUploadCustomerAdapter;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;

public class DocumentUploadCustomerListActivity extends AppCompatActivity {
    /**
     * Used inside the anonymous listeners, where a bare this would refer to the listener instead
     * of the Activity.
     */
    private DocumentUploadCustomerListActivity activity = this;
    private DocumentUploadCustomerAdapter mAdapter;
    private CustomerDocumentDAO documentUploadDataSource = null;
    private List<CustomerDocumentUploadDTO.Users> customerList,userList;
    private LinearLayout lLDocumentMainMenu;
    private RecyclerView customerRV;
    private TextView noSavedDataTV,totalNumberOfCustomersTV;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload_customer_list);
        // Order matters: init must find the count and no-data views before populateRecyclerView,
        // because getValuesFromDatabase writes to them and would fail on null fields.
        initHeading();
        init();
        populateRecyclerView();
    }

    private void initHeading() {
        AppUtil.initToolbar(activity,"Customers' List");
        ((TextView) findViewById(R.id.tVVersionName)).setText("8.8.8");
        // getSupportActionBar returns null when no action bar is set, so this relies on the
        // toolbar set up by the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void init() {
        lLDocumentMainMenu = findViewById(R.id.lLDocumentMainMenu);
        customerRV = findViewById(R.id.rVCustomerImageProfile);
        noSavedDataTV = findViewById(R.id.tVImageNoData);
        totalNumberOfCustomersTV = findViewById(R.id.tVTotalImageCustomer);
        preferences = AppUtil.getPreferences(activity);
        lLListner();
    }

    private void lLListner() {
        lLDocumentMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = AppUtil.showDialog(activity,"Warning!","Do you wish to go to Main Page?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Wipes local data before leaving, then finish removes this screen so Back
                        // cannot return to a list whose rows are gone.
                        flushDatabase();
                        // Stores the four-letter text "null" rather than removing the key.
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
            }
        });
    }

    private void populateRecyclerView(){
        customerRV.setLayoutManager(new LinearLayoutManager(activity));
        // getValuesFromDatabase also updates the count and no-data views as a side effect of
        // supplying the rows.
        mAdapter = new DocumentUploadCustomerAdapter(activity,getValuesFromDatabase());
        customerRV.setItemAnimator(new DefaultItemAnimator());
        customerRV.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        customerRV.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every other request code, and cancelled results, leave the list untouched.
        if(requestCode == 567 && resultCode == Activity.RESULT_OK){
            flushCompletedUploads();
            // Queries again after the deletion, so both the rows and the count drop the completed
            // entries.
            mAdapter.updateAdapter(getValuesFromDatabase());
        }
    }

    private void flushDatabase() {
        CustomerDocumentDAO documentDAO = new CustomerDocumentDAO(activity);
        // The DAO must be opened before any query or delete on it.
        documentDAO.open();
        documentDAO.flushDatabase();
    }

    private void flushCompletedUploads() {
        CustomerDocumentDAO completedDocumentDAO = new CustomerDocumentDAO(activity);
        completedDocumentDAO.open();
        completedDocumentDAO.deleteCompletedDocumentEntry();
    }

    /**
     * Shows the no-data message when nothing is saved; the adapter then gets the empty list, so
     * that searching it works.
     */
    private List<CustomerDocumentUploadDTO.Users> getValuesFromDatabase(){
        // This empty list is replaced by the query result a few lines below.
        userList = new ArrayList<>();
        documentUploadDataSource = new CustomerDocumentDAO(this);
        documentUploadDataSource.open();
        userList = documentUploadDataSource.getAllSavedCustomerForDocumentUpload();
        // The count is concatenated into a String because setText with an int would be read as a
        // string resource id. For example, 3 rows show as "3".
        totalNumberOfCustomersTV.setText(""+userList.size());
        if(userList.size()==0) {
            noSavedDataTV.setVisibility(View.VISIBLE);
        }
        return userList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(searchListener());
        return true;
    }

    public SearchView.OnQueryTextListener searchListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, so the list narrows live. The Filter does its work
                // asynchronously.
                mAdapter.getFilter().filter(newText);
                // Returning true marks the text change as handled.
                return true;
            }
        };
    }
}
