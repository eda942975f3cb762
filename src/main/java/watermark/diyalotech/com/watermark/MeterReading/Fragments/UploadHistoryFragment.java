/*
 * Shows a list of uploads, taken either from the local upload history store or from the server for
 * this device. newInstance stores a flag in the arguments, onCreate reads it, and onCreateView
 * inflates the layout, looks up the views and then loads the chosen source. The server path sends
 * a Volley GET request and parses the JSON with Gson. It then shows either the list or a message
 * in the info panel, and failures show an error text there too. The refresh button always reloads
 * from the server, even when the fragment was opened for local history.
 */
package watermark.diyalotech.com.watermark.MeterReading.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import watermark.diyalotech.com.watermark.MeterReading.Adapters.ServerHistoryAdapter;
import watermark.diyalotech.com.watermark.MeterReading.Adapters.UploadHistoryAdapter;
import watermark.diyalotech.com.watermark.MeterReading.DTO.ServerHistoryDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.UploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.UploadHistoryDAO;

public class UploadHistoryFragment extends Fragment {

    private Context context;
    private View fragmentView;
    private RecyclerView rVUploadHistory;
    private ProgressBar progressBar;
    private Button btnRefresh;
    private LinearLayout lLInfo;
    private TextView tVErrorInfo;
    /**
     * Argument key shared by newInstance and onCreate; both must use the same key for the flag to
     * come through.
     */
    private static String itemLocalHistory="itemLocalHistory";
    /**
     * Defaults to false, so a fragment created without arguments loads the server history.
     */
    private boolean localHistory=false;


    /**
     * Passing the flag through arguments instead of a field lets it come back when the system
     * re-creates the fragment through its empty constructor.
     */
    public static UploadHistoryFragment newInstance(boolean isLocalHistory) {
        UploadHistoryFragment fragment = new UploadHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(itemLocalHistory, isLocalHistory);
        fragment.setArguments(args);
        return fragment;
    }


    public UploadHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            localHistory=getArguments().getBoolean(itemLocalHistory);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_upload_history, container, false);
        // context is taken from the inflated view here, so both fetch methods depend on
        // onCreateView having run. The view lookups must also come before the fetch calls below,
        // which touch those views.
        context = fragmentView.getContext();
        lLInfo =  fragmentView.findViewById(R.id.lLInfo);
        btnRefresh = fragmentView.findViewById(R.id.btnRefresh);
        tVErrorInfo =  fragmentView.findViewById(R.id.tVErrorInfo);
        progressBar =  fragmentView.findViewById(R.id.progressBar);
        rVUploadHistory = fragmentView.findViewById(R.id.rVUploadHistory);
        if(localHistory)
        {
            fetchHistory();
        }
        else
        {
            fetchServerHistory();
        }

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchServerHistory();
            }
        });
        return fragmentView;
    }


     private void fetchHistory() {
        // getUploadHistory must return a non-null list, because size() is called on it directly.
        List<UploadDTO> uploadHistoryList = new UploadHistoryDAO(context).getUploadHistory();
        if (uploadHistoryList.size() > 0) {
            lLInfo.setVisibility(View.GONE);
            rVUploadHistory.setVisibility(View.VISIBLE);
            rVUploadHistory.setLayoutManager(new LinearLayoutManager(context));
            UploadHistoryAdapter uploadHistoryAdapter =
                    new UploadHistoryAdapter(context, uploadHistoryList);
            rVUploadHistory.setAdapter(uploadHistoryAdapter);
        } else {
            // With no local rows the info panel is shown, but its text is not set here, so it
            // keeps whatever tVErrorInfo already held.
            lLInfo.setVisibility(View.VISIBLE);
            rVUploadHistory.setVisibility(View.GONE);
        }
    }

    private void fetchServerHistory() {
        // Puts the screen into a loading state before the request, so only the progress bar and
        // the refresh button show until a callback runs.
        lLInfo.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        rVUploadHistory.setVisibility(View.GONE);

        // The device id is appended straight to the endpoint string with no separator, so
        // APIs.allUploadsByReader must already end where the id belongs.
        String url = APIs.allUploadsByReader + AppUtil.getDeviceId(context);
        APIRequest jsonObjectRequest = new APIRequest(Request.Method.GET, url,
                historyResponse(), errorListener());
        // Builds a new request queue on every call, including every refresh, and stops it once its
        // request has finished.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(jsonObjectRequest);
    }

    private Response.Listener<JSONObject> historyResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden first so the spinner goes away on both the list path and the message
                // path.
                progressBar.setVisibility(View.GONE);

                // Writes the whole response body to standard output on every load.
                System.out.println("response:: " + response);
                // A field whose JSON type does not match ServerHistoryDTO makes fromJson throw
                // JsonSyntaxException inside this callback.
                ServerHistoryDTO serverHistDTO =
                        new Gson().fromJson(response.toString(), ServerHistoryDTO.class);
                // Code 1 is the only value treated as success; any other code shows the server's
                // message in the info panel.
                if(serverHistDTO.getCode() == 1){
                    lLInfo.setVisibility(View.GONE);
                    rVUploadHistory.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are built on every successful load, so each
                    // load replaces the previous list instead of updating it.
                    rVUploadHistory.setLayoutManager(new LinearLayoutManager(context));
                    ServerHistoryAdapter serverHistoryAdapter =
                            new ServerHistoryAdapter(context, serverHistDTO.getReadings());
                    rVUploadHistory.setAdapter(serverHistoryAdapter);
                }else{
                    lLInfo.setVisibility(View.VISIBLE);
                    tVErrorInfo.setText(serverHistDTO.getMessage());
                    rVUploadHistory.setVisibility(View.GONE);
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here. The panel shows the text that
                // AppUtil.errorMessage derives from the error.
                error.printStackTrace();
                lLInfo.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rVUploadHistory.setVisibility(View.GONE);
                tVErrorInfo.setText(AppUtil.errorMessage(error));
            }
        };
    }
}
