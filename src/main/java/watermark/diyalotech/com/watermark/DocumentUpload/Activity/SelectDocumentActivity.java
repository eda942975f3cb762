/*
 * Runs a two-step document upload for the customer passed in the launching intent. Step one
 * collects a text detail for each configured detail type and an issuing district chosen from a
 * list fetched from the server. Step two shows one tile per image type; images come back through
 * onActivityResult and previews open through the listener callbacks. On Finish, entered details
 * are posted as one JSON object, and only a success code starts the image chain, which sends one
 * multipart request per captured image, strictly one after another. When the batch ends, the
 * success dialog marks the customer complete in the local database and closes the screen with
 * RESULT_OK.
 */
package watermark.diyalotech.com.watermark.DocumentUpload.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.DocumentUpload.Adapter.DistrictsAdapter;
import watermark.diyalotech.com.watermark.DocumentUpload.Adapter.DocumentDetailsAdapter;
import watermark.diyalotech.com.watermark.DocumentUpload.Adapter.SelectDocumentAdapter;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.DocumentItemsDTO;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.DocumentsDTO;
import watermark.diyalotech.com.watermark.DocumentUpload.DetailsDocumentListener;
import watermark.diyalotech.com.watermark.DocumentUpload.DistrictSelectedListener;
import watermark.diyalotech.com.watermark.DocumentUpload.ImagePreviewListener;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.APIRequest;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.VolleyMultipartRequest;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;

/**
 * Hands itself to both adapters as their listener, so tile taps, detail edits and district picks
 * all land back in this class and change its lists directly.
 */
public class SelectDocumentActivity extends AppCompatActivity implements
        ImagePreviewListener, DetailsDocumentListener, DistrictSelectedListener {

    private SelectDocumentActivity activity = SelectDocumentActivity.this;
    private LayoutInflater inflater;
    private AlertDialog districtsDialog;
    private ArrayList<String> districtList;
    private DistrictsAdapter districtsAdapter;
    private ImagePreviewListener listener;
    private DetailsDocumentListener detailsListener;
    private TextView tVBack, tVUploadStatus, tVPercent, tVStepCount, tVSelectedDistrict;
    private SharedPreferences preferences;
    private RecyclerView rVDocumentType, rVDocumentDetails;
    private Button btnNext;
    /**
     * documentsDTOList holds one entry per image type in tile order, with a null image until one
     * is captured; uploadList holds only the captured entries of the current upload batch.
     */
    private List<DocumentsDTO> documentsDTOList, uploadList;
    private List<DocumentItemsDTO> documentsItemDTOList;
    private SelectDocumentAdapter mAdapter;
    private ProgressBar progressBar;
    private Bitmap bitmap;
    private Dialog dialog;
    /**
     * progressStatus counts images already accepted by the server in the current batch, and total
     * is the batch size; initUpload compares the two to pick the next image or to finish.
     */
    private int progressStatus = 0, total = 0;
    private RequestQueue requestQueue;
    /**
     * Read once from the intent and later updated in place by updateDB; its id names every
     * uploaded file and tags the details payload.
     */
    private CustomerDocumentUploadDTO.Users userObject;
    private ImageView iVImagePreview;
    private LinearLayout lLImagePreview, lLDocumentsSelection;
    private CardView cVStep1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run first, because getDistrictList needs the request queue and getList needs
        // the preferences and recycler views that init sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_document);
        init();
        getDistrictList();
        getList();

    }

    private void init() {
        rVDocumentType = findViewById(R.id.rVDocumentType);
        rVDocumentDetails = findViewById(R.id.rVDocumentDetails);
        tVSelectedDistrict = findViewById(R.id.tVSelectedDistrict);
        iVImagePreview = findViewById(R.id.iVImagePreview);
        lLDocumentsSelection = findViewById(R.id.lLDocumentsSelection);
        LinearLayout lLChooseDistrict = findViewById(R.id.lLDistricts);
        lLImagePreview = findViewById(R.id.lLImagePreview);
        // The toolbar title is read from this object a few lines below, so the screen needs the
        // "itemdetails" extra to start.
        userObject = getIntent().getParcelableExtra("itemdetails");
        preferences = AppUtil.getPreferences(activity);
        requestQueue = Volley.newRequestQueue(activity);
        listener = activity;
        detailsListener = activity;
        AppUtil.initToolbar(activity, userObject.getName());
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        btnNext = findViewById(R.id.btnNext);
        cVStep1 = findViewById(R.id.cVStep1);
        tVStepCount = findViewById(R.id.tVStepCount);
        tVBack = findViewById(R.id.tVBack);
        districtList = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is visible only on step one, so the same button moves from step one to
                // step two, and on step two it starts the upload.
                if (cVStep1.getVisibility() == View.VISIBLE) {
                    // The district is required only when at least one detail was typed; with no
                    // details the user can skip straight to images. The label still reading its
                    // default text, compared case-insensitively, counts as no district chosen.
                    if (validateEntryDetails()) {
                        if (tVSelectedDistrict.getText().toString().equalsIgnoreCase("Select District")) {
                            AppUtil.showDialog(activity, "Error!",
                                    "Please Select the Citizenship Issued District to proceed.").show();
                        } else {
                            // The label check keeps a second tap from re-running the step change;
                            // showStep1 resets the label to "Continue" when the user goes back.
                            if (btnNext.getText().toString().equalsIgnoreCase("continue")) {
                                tVStepCount.setText("Step 2 of 2");
                                showStep2();
                                btnNext.setText("Finish");
                            }
                        }
                    } else {
                        if (btnNext.getText().toString().equalsIgnoreCase("continue")) {
                            tVStepCount.setText("Step 2 of 2");
                            showStep2();
                            btnNext.setText("Finish");
                        }
                    }

                } else {
                    // When details were typed, the images upload only after the details request
                    // succeeds (see documentUploadResponse); otherwise the image batch starts at
                    // once.
                    if (validateEntryDetails()) {
                        uploadDocumentDetails();
                    } else {
                        getDocumentUploadReady();
                    }

                }
            }
        });

        lLChooseDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever districts have arrived so far from the request started
                // in onCreate; the list is never fetched again here.
                if (AppUtil.isInternetConnectionAvailable(activity)) {
                    populateDistrictsList(districtList);
                } else {
                    AppUtil.showInternetDialog(activity);
                }
            }
        });

        tVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStep1();
            }
        });
    }

    private void populateDistrictsList(ArrayList<String> districtList) {
        // A new dialog and a new adapter are built on each tap; the search box filters whichever
        // adapter is current through the districtsAdapter field.
        View view = inflater.inflate(R.layout.layout_select_districts, null);
        EditText eTSearchDistrict = view.findViewById(R.id.eTSearchDistrict);
        districtSearchListener(eTSearchDistrict);
        RecyclerView districtRecyclerView = view.findViewById(R.id.rVDistricts);
        districtRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        districtsAdapter = new DistrictsAdapter(activity, districtList, SelectDocumentActivity.this);
        districtRecyclerView.setAdapter(districtsAdapter);
        districtsDialog = new AlertDialog.Builder(SelectDocumentActivity.this).
                setView(view).create();
        districtsDialog.show();
    }

    private void districtSearchListener(EditText eTSearchDistrict) {
        eTSearchDistrict.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the full text to the adapter's filter, so deleting
                // characters widens the list again.
                if (districtsAdapter != null) {
                    districtsAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fired once from onCreate; the response appends into districtList, the same list object later
     * handed to the dialog adapter.
     */
    private void getDistrictList() {
        APIRequest dataRequest = new APIRequest(Request.Method.GET, APIs.getDistricts, districtResponse(),
                activityErrorResponse());
        AppUtil.customizeRequest(dataRequest);
        requestQueue.add(dataRequest);
    }

    private Response.Listener<JSONObject> districtResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                try {
                    // Only a status of "1" fills the list; any other status shows an error dialog
                    // and leaves the list empty, and a missing key is only logged.
                    if (response.getString("status").equalsIgnoreCase("1")) {
                        JSONArray districtArray = response.getJSONArray("districtList");
                        for (int i = 0; i < districtArray.length(); i++) {
                            districtList.add((String) districtArray.get(i));
                        }
                    } else {
                        AppUtil.showDialog(activity, "Error!", "Something went wrong").show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Called either directly from the Finish button or after the details request succeeds. It
     * picks one of three outcomes: upload captured images, reject when nothing at all was
     * provided, or report success when only details were given.
     */
    private void getDocumentUploadReady() {
        List<DocumentItemsDTO> tempDetailList = new ArrayList<>();
        for (int i = 0; i < documentsItemDTOList.size(); i++) {
            DocumentItemsDTO documentItemsDTO = documentsItemDTOList.get(i);
            // Entries whose detail is still an empty string are left out of the count that decides
            // whether anything was entered.
            if (!documentItemsDTO.getDetail().equals("")) {
                tempDetailList.add(documentItemsDTO);
            }
        }

        List<DocumentsDTO> tempList = new ArrayList<>();
        for (int i = 0; i < documentsDTOList.size(); i++) {
            DocumentsDTO document = documentsDTOList.get(i);
            // A tile counts as captured once onActivityResult has stored a bitmap in it; tiles
            // never captured keep a null image and are skipped.
            if (document.getImage() != null) {
                tempList.add(document);
            }
        }
        if (tempList.size() > 0) {
            // The counter is reset on each run, so a batch stopped by a failed upload starts again
            // from its first image.
            progressStatus = 0;
            // The batch is kept apart: documentsDTOList stays the list the tiles show.
            uploadList = tempList;
            total = tempList.size();
            showProgress();
        } else if (tempList.size() == 0 && tempDetailList.size() == 0) {
            AppUtil.showDialog(activity, "Error!",
                    "Please Either fill Document Details or Document Images to proceed.").show();
        } else {
            showSuccessDialog();
        }
    }

    private void showStep2() {
        // The details card shrinks out while the image panel slides in from the right, then the
        // card is hidden so the step check in the button listener sees step two.
        Animation shrink = AnimationUtils.loadAnimation(activity, R.anim.shrink_n_fade_anim);
        Animation popup = AnimationUtils.loadAnimation(activity, R.anim.pop_up_anim);
        lLDocumentsSelection.setAnimation(AppUtil.inFromRightAnimation());
        lLDocumentsSelection.setVisibility(View.VISIBLE);
        cVStep1.startAnimation(shrink);
        btnNext.startAnimation(popup);
        cVStep1.setVisibility(View.GONE);
    }

    /**
     * True as soon as any detail is non-null and non-empty; an empty list gives false.
     */
    private boolean validateEntryDetails() {
        boolean anyEntered = false;
        for (int i = 0; i < documentsItemDTOList.size(); i++) {
            String nos = documentsItemDTOList.get(i).getDetail();
            if (nos != null && nos.length() > 0) {
                anyEntered = true;
                break;
            }
        }
        return anyEntered;
    }

    private void uploadDocumentDetails() {
        JSONObject object = new JSONObject();
        try {
            // Each detail type string becomes its own key next to customerId and the district; a
            // type with the same name as one of these keys overwrites it, as JSONObject.put
            // replaces existing keys.
            object.put("customerId", userObject.getId());
            // The label text is sent as is, so with no details typed it may still hold the default
            // placeholder.
            object.put("citizenshipIssuedDistrict", tVSelectedDistrict.getText().toString());
            for (int i = 0; i < documentsItemDTOList.size(); i++) {
                object.put(documentsItemDTOList.get(i).getType(), documentsItemDTOList.get(i).getDetail());
            }
            System.out.println("object::: " + object);
            APIRequest dataRequest = new APIRequest(Request.Method.POST, APIs.uploadDocumentDetails, object,
                    documentUploadResponse(), activityErrorResponse());
            AppUtil.customizeRequest(dataRequest);
            requestQueue.add(dataRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success here is a "code" of "1", a different key from the district response's "status"; only
     * then does the image batch start. Otherwise the server's "message" is shown and nothing is
     * uploaded.
     */
    private Response.Listener<JSONObject> documentUploadResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response:: " + response);
                try {
                    if (response.getString("code").equalsIgnoreCase("1")) {
                        getDocumentUploadReady();
                    } else {
                        String error = response.getString("message");
                        AppUtil.showDialog(activity, "Error!", error).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Undoes showStep2 and restores the step counter and button label, so the button listener
     * again treats the next tap as the move to step two.
     */
    private void showStep1() {
        Animation popup = AnimationUtils.loadAnimation(activity, R.anim.pop_up_anim);
        lLDocumentsSelection.startAnimation(AppUtil.outToRightAnimation());
        lLDocumentsSelection.setVisibility(View.GONE);
        cVStep1.startAnimation(popup);
        btnNext.startAnimation(popup);
        cVStep1.setVisibility(View.VISIBLE);
        tVStepCount.setText("Step 1 of 2");
        btnNext.setText("Continue");
    }

    /**
     * Builds both lists from a JSON string stored in preferences under "documentType". Details are
     * parsed and shown before images, so a missing "imageTypeList" still leaves the detail rows on
     * screen, while a missing "detailsDataList" stops before either list is built.
     */
    private void getList() {
        List<String> imagesList = new ArrayList<>();
        List<String> detailsList = new ArrayList<>();
        String docs = preferences.getString("documentType", "");
        System.out.println("documentType::: " + docs);
        try {
            JSONObject object = new JSONObject(docs);
            JSONArray detailsArray = object.getJSONArray("detailsDataList");
            for (int i = 0; i < detailsArray.length(); i++) {
                detailsList.add(detailsArray.getString(i));
            }
            System.out.println("details::: " + detailsList);
            populateDetaisRecyclerView(detailsList);

            JSONArray listImages = object.getJSONArray("imageTypeList");
            for (int i = 0; i < listImages.length(); i++) {
                imagesList.add(listImages.getString(i));
            }
            System.out.println("list:::: " + imagesList);
            populateRecyclerView(imagesList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress bar's maximum is the batch size, so each accepted image moves it by one step.
     */
    private void showProgress() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progress_bar);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The dialog cannot be dismissed by the user; initUpload closes it after the last image,
        // and a failed upload closes it too.
        dialog.setCancelable(false);
        progressBar = dialog.findViewById(R.id.progress_bar);
        tVPercent = dialog.findViewById(R.id.tVpercent);
        tVUploadStatus = dialog.findViewById(R.id.tVUploadStatus);
        progressBar.setMax(total);
        // Starts the chain; later steps are driven from the upload response, not from a loop.
        initUpload();
    }

    /**
     * Each call sends at most one request, so images go up in order and the next starts only after
     * the previous one answered with 200.
     */
    private void initUpload() {
        System.out.println("check total:: " + total);
        System.out.println("check count:: " + progressStatus);
        // Example: with total 3, progressStatus 0, 1 and 2 send uploadList entries 0, 1 and 2; at
        // 3 the dialog closes and success is shown.
        if (progressStatus != total) {
            uploadData(uploadList.get(progressStatus));
        } else {
            dialog.dismiss();
            showSuccessDialog();
        }
    }

    /**
     * The request body is built lazily: the bitmap is compressed inside getByteData, when Volley
     * builds the body, not when this method runs.
     */
    private void uploadData(final DocumentsDTO data) {
        System.out.println("url:::: " + APIs.uploadDocuments);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                APIs.uploadDocuments, uploadDocumentResponse(), activityErrorResponse()) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers come from AppUtil rather than the defaults, so this request carries the
                // same authorization as the other API calls.
                return AppUtil.getAuthorization();
            }

            /*
             * Here we are passing image by renaming it with a unique name
             */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Example: a tile named "Front" for customer id 42 is sent as "Front_42.jpg" under
                // the form field "file".
                String fileName = data.getName() + "_" + userObject.getId() + ".jpg";
                bitmap = data.getImage();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG as large as the resized bitmap allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                params.put("file", new DataPart(fileName, stream.toByteArray(), "image/jpeg"));
                return params;
            }
        };
        AppUtil.customizeRequest(multipartRequest);
        requestQueue.add(multipartRequest);
    }

    private Response.Listener<NetworkResponse> uploadDocumentResponse() {
        return new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(final NetworkResponse response) {
                System.out.println("response::: " + response);
                System.out.println("response:: " + response.statusCode);
                // Only 200 advances the batch. Any other status closes the progress dialog, shows
                // the connection dialog and stops the chain; Finish starts the batch again.
                if (response.statusCode == 200) {
                    progressStatus = progressStatus + 1;
                    System.out.println("after progress count:: " + progressStatus);
                    progressBar.setProgress(progressStatus);
                    tVUploadStatus.setText(progressStatus + " / " + total);
                    // Multiplying before dividing keeps integer division from giving zero: 1 of 3
                    // gives 100 / 3 = 33 %, while 1 / 3 * 100 would give 0.
                    tVPercent.setText(100 * progressStatus / total + " %");
                    initUpload();
                } else {
                    dialog.dismiss();
                    AppUtil.showInternetDialog(activity);
                }
            }
        };
    }

    /**
     * Not cancelable, so the only way out is OK, which writes the local record and returns
     * RESULT_OK to the caller.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setTitle("Success")
                .setMessage("Documents uploaded successfully!!!");

        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateDB();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        AlertDialog alert1 = builder1.create();
        alert1.setCancelable(false);
        alert1.show();
    }

    /**
     * Marks the customer complete with reading status 1 and writes it through the DAO; open must
     * be called before the update.
     */
    public void updateDB() {
        CustomerDocumentDAO db = new CustomerDocumentDAO(activity);
        userObject.setStatus("complete");
        userObject.setReadingstatus(1);
        db.open();
        db.updateCustomerProfile(userObject);

    }


    /**
     * Builds one empty entry per image type, whose position in this list matches the tile position
     * the adapter reports; onActivityResult relies on that when it replaces an entry.
     */
    private void populateRecyclerView(List<String> imagesList) {
        DocumentsDTO documents;
        documentsDTOList = new ArrayList<>();
        for (int i = 0; i < imagesList.size(); i++) {
            documents = new DocumentsDTO();
            documents.setName(imagesList.get(i));
            documentsDTOList.add(documents);
        }

        rVDocumentType.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SelectDocumentAdapter(activity, documentsDTOList, listener);
        rVDocumentType.setItemAnimator(new DefaultItemAnimator());
        rVDocumentType.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rVDocumentType.setAdapter(mAdapter);
    }

    /**
     * Each detail row starts with only its type set; onDetailsTextChanged fills in the typed text.
     */
    private void populateDetaisRecyclerView(List<String> detailsList) {
        DocumentItemsDTO itemsDTO;
        documentsItemDTOList = new ArrayList<>();
        for (int i = 0; i < detailsList.size(); i++) {
            itemsDTO = new DocumentItemsDTO();
            itemsDTO.setType(detailsList.get(i));
            documentsItemDTOList.add(itemsDTO);
        }

        rVDocumentDetails.setLayoutManager(new LinearLayoutManager(activity));
        DocumentDetailsAdapter documentDetailsAdapter = new DocumentDetailsAdapter(activity,
                documentsItemDTOList, detailsListener);
        rVDocumentDetails.setItemAnimator(new DefaultItemAnimator());
        rVDocumentDetails.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rVDocumentDetails.setAdapter(documentDetailsAdapter);
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);
        // Only request code 110 with RESULT_OK is handled; any other code or a cancelled capture
        // shows the toast.
        if (requestcode == 110 && resultcode == Activity.RESULT_OK) {
            String path = intent.getStringExtra("IMAGE_PATH");
            Bitmap tempBitmap = BitmapFactory.decodeFile(path);
            // The decoded file is scaled so its longer side is 1024 before it is kept in memory
            // and later uploaded.
            tempBitmap = getResizedBitmap(tempBitmap, 1024);
            String name = preferences.getString("name", "");
            // The tile position and name are read back from preferences, defaulting to 0 and an
            // empty string when absent; they are reset afterwards so a later result cannot reuse
            // them.
            int position = preferences.getInt("position", 0);
            DocumentsDTO documents = new DocumentsDTO();
            documents.setName(name);
            documents.setImage(tempBitmap);
            // Replaces the whole entry rather than setting the image, so the tile gets a fresh
            // object carrying the stored name and the new bitmap.
            documentsDTOList.set(position, documents);
            mAdapter.updateAdapter(documentsDTOList);
            preferences.edit().putInt("position", 0).apply();
            preferences.edit().putString("name", "").apply();
        } else {
            Toast.makeText(activity, "Couldn't Load Image", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Keeps the aspect ratio and forces the longer side to maxSize, enlarging smaller images too.
     * Example: 4000x3000 gives ratio 1.33, so 1024x768; 3000x4000 gives 768x1024; a square image
     * takes the else branch and becomes 1024x1024.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float ratio = (float) width / (float) height;
        System.out.println("ratio::" + ratio);
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
            System.out.println("height::" + height);
            System.out.println("width::" + width);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
            System.out.println("height::" + height);
            System.out.println("width::" + width);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar's up arrow through onBackPressed, so it closes the preview or returns
        // to step one before leaving the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes the innermost layer first: preview, then step two, then the activity itself.
        if (lLImagePreview.getVisibility() == View.VISIBLE) {
            hideConfirmation();
        } else if (lLDocumentsSelection.getVisibility() == View.VISIBLE) {
            showStep1();
        } else {
            super.onBackPressed();
        }
    }

    public void hideConfirmation() {
        // The image panel is made visible before the preview slides down, so it is already behind
        // the preview while the animation runs; the preview is hidden only when the animation
        // ends.
        lLDocumentsSelection.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lLImagePreview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lLImagePreview.startAnimation(anim);
        // Restores the toolbar title that onImagePreviewSelected replaced with the image title.
        AppUtil.initToolbar(activity, "Document Type");
    }

    @Override
    public void onImagePreviewSelected(Bitmap image, String title) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lLDocumentsSelection.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lLImagePreview.startAnimation(anim);
        lLImagePreview.setVisibility(View.VISIBLE);
        iVImagePreview.setImageBitmap(image);
        AppUtil.initToolbar(activity, title);
    }

    /**
     * Shared by every request on this screen. It closes the progress dialog if one was ever
     * created, which also stops an image batch at its current image.
     */
    private Response.ErrorListener activityErrorResponse() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("error.............");
                if (dialog != null) {
                    dialog.dismiss();
                }
                AppUtil.showErrorDialog(activity, error);
            }
        };
    }

    @Override
    public void onDetailsTextChanged(String type, String detail) {
        for (int i = 0; i < documentsItemDTOList.size(); i++) {
            DocumentItemsDTO itemsDTO = documentsItemDTOList.get(i);
            String typeTemp = itemsDTO.getType();
            if (typeTemp.equalsIgnoreCase(type)) {
                itemsDTO.setDetail(detail);
                documentsItemDTOList.set(i, itemsDTO);
            }
        }
    }

    @Override
    public void onDistrictSelected(String district) {
        tVSelectedDistrict.setText(district);
        districtsDialog.dismiss();
    }
}
