/*
 * Looks up a customer's billing statement by customer number and an optional reference number,
 * then lists its entries. A search click stores the two inputs in cusNum and refNum, and
 * getBillingDetails sends a GET through the Volley queue built in init while a modal progress
 * dialog shows. The success listener hides the info text, shows the customer name and turns each
 * statement element into a CustomerStatementDTO with Gson; populateStatementList then binds these
 * to a StatementAdapter. The error listener dismisses the dialog and shows an error dialog. init
 * must run before any search, because both listeners use the dialog and queue it creates.
 */
package watermark.diyalotech.com.watermark.MeterReading.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.MeterReading.Adapters.StatementAdapter;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerStatementDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;

public class PrintCustomerBillActivity extends AppCompatActivity {
    private PrintCustomerBillActivity activity = this;
    private EditText eTCusNum, eTRefNum;
    private RecyclerView rVCusSearch;
    private TextView tVName;
    /**
     * Both fields hold the inputs from the last search click and are read later, by the URL
     * builder and by populateStatementList.
     */
    private String cusNum, refNum;
    private LinearLayout lLStatement;

    private ProgressDialog progressDialog;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_customer_bill);
        initToolbar();
        init();
        buttonListener();
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setTitle("Print Customer Bill");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void init() {
        tVName = findViewById(R.id.tVName);
        eTCusNum = findViewById(R.id.eTCusNum);
        eTRefNum = findViewById(R.id.eTRefNum);
        lLStatement = findViewById(R.id.lLStatement);
        rVCusSearch = findViewById(R.id.rVCusSearch);


        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Fetching data. Please Wait...");
        // The dialog is not cancelable, so it stays up until one of the two listeners dismisses
        // it.
        progressDialog.setCancelable(false);
        requestQueue = Volley.newRequestQueue(activity);

    }

    public void buttonListener() {
        findViewById(R.id.buttonSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusNum = eTCusNum.getText().toString();
                refNum = eTRefNum.getText().toString();
                // Only the customer number is required; an empty reference number is sent as an
                // empty transactionId query value.
                if (cusNum.equals("")) {
                    eTCusNum.setError("required!");
                } else {
                    getBillingDetails();
                }
            }
        });
    }

    public void getBillingDetails() {
        progressDialog.show();

        // When no orgId is stored, -1 is used and placed in the path as is. For example, cusNum
        // "1001", orgId 5 and refNum "" give APIs.statement + "1001/5?transactionId=".
        int orgId = AppUtil.getPreferences(activity).getInt("orgId", -1);
        String url = APIs.statement + cusNum + "/" + orgId + "?transactionId=" + refNum;
        APIRequest request = new APIRequest(Request.Method.GET, url, billStatementResponse(), errorListener());
        AppUtil.customizeRequest(request);
        requestQueue.add(request);
    }

    private Response.Listener<JSONObject> billStatementResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: "+response);
               // The dialog is dismissed before parsing, so a JSONException in the try block does
               // not leave it showing.
               progressDialog.dismiss();
                try {
                    findViewById(R.id.tVInfo).setVisibility(View.GONE);
                    tVName.setText(response.getString("customerName"));

                    List<CustomerStatementDTO> statementDTOList = new ArrayList<>();
                    // If the statement key is missing, the JSONException is only printed; the info
                    // text stays hidden and the name stays set, but no list is shown.
                    JSONArray statements = response.getJSONArray("statement");

                    for (int i = 0; i < statements.length(); i++) {
                        String stringStatementDTO = statements.getJSONObject(i).toString();
                        // Each element is turned back into a string so Gson can map it onto the
                        // DTO, and a new Gson instance is built for every element.
                        CustomerStatementDTO statementDTO = new Gson().fromJson(stringStatementDTO, CustomerStatementDTO.class);
                        statementDTOList.add(statementDTO);
                    }
                    populateStatementList(statementDTOList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }



    public void populateStatementList(List<CustomerStatementDTO> customerStatementDTOList) {
        lLStatement.setVisibility(View.VISIBLE);
        // Each search sets a new layout manager and adapter, replacing earlier results. The
        // adapter also receives the displayed customer name and the searched number.
        rVCusSearch.setLayoutManager(new LinearLayoutManager(activity));
        rVCusSearch.setAdapter(new StatementAdapter(activity, customerStatementDTOList, tVName.getText().toString(), cusNum));
    }


    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               progressDialog.dismiss();
                error.printStackTrace();
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
