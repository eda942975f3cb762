/*
 * Drives the document upload screens under Robolectric. setUp stores zone 1's customers and the
 * document types from ServerStandIn's answers, then opens the customer list. A test reaches
 * SelectDocumentActivity by building it from the intent the list started, and hands its result
 * back to the list with receiveResult. What the upload sent is read back from ServerStandIn by
 * kind and customer id. Alert checks read the latest alert, so each check must come after the
 * action that shows it.
 */
package watermark.diyalotech.com.watermark.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.DocumentUpload.Activity.DocumentUploadCustomerListActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.Activity.SelectDocumentActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.TestSupport;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;
import watermark.diyalotech.com.watermark.server.ServerStandIn;

/** The document customer list, and a customer's details, district and document photos. */
@RunWith(RobolectricTestRunner.class)
public class DocumentUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; the helpers below read its views.
     */
    private DocumentUploadCustomerListActivity list;

    /** What the home screen's document download of zone 1 leaves: three customers and the document types. */
    @Before
    public void setUp() throws Exception {
        // The server is started and reset ahead of every request a test makes.
        ServerStandIn.start();
        ServerStandIn.reset();
        // Done before the requests, the DAO and the screens below, so the manifest's providers
        // exist when they are used.
        TestSupport.createManifestProviders();
        // Zone 1 with ward and customer bounds 0; the query carries the id registerDevice has just
        // written and registered, and the JSON answer is parsed into the DTO whose customers are
        // stored.
        String answer = TestSupport.http(APIs.documentImageEntry + "1/zoneid/1/wardid/0/minCus/0/maxCus/0?device_id="
                + TestSupport.registerDevice(), null);
        dao().insertCustomerDocument(new Gson().fromJson(answer, CustomerDocumentUploadDTO.class).getCustomers());
        // The document types are kept as the raw JSON text of the server's answer under
        // documentType, the same key the detail-rows test overwrites.
        AppUtil.getPreferences(app).edit().putString("documentType", TestSupport.http(APIs.documentImageType, null)).apply();
        // setup() runs the activity through create, start and resume, so the list has read the
        // stored customers before a test looks at it.
        list = Robolectric.buildActivity(DocumentUploadCustomerListActivity.class).setup().get();
    }

    /**
     * Returns the DAO already opened, so callers can query it at once.
     */
    private CustomerDocumentDAO dao() {
        CustomerDocumentDAO dao = new CustomerDocumentDAO(app);
        dao.open();
        return dao;
    }

    /**
     * Scrolling does not bind the row by itself; frames are run until the RecyclerView has a
     * holder for that position.
     */
    private static View row(RecyclerView rows, int position) throws InterruptedException {
        rows.scrollToPosition(position);
        TestSupport.idleFramesUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView customers() {
        return list.findViewById(R.id.rVCustomerImageProfile);
    }

    /**
     * The query is set without submitting; the wait ends when the adapter holds found rows, and a
     * wrong filter times out after ten seconds.
     */
    private void search(String text, int found) throws InterruptedException {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
        TestSupport.idleUntil(() -> customers().getAdapter().getItemCount() == found);
    }

    /** Sita Gurung's documents, opened from her row as the list starts them (request 567). */
    private ShadowActivity.IntentForResult openSita() throws InterruptedException {
        // gurung matches one of the three customers, so she is row 0.
        search("gurung", 1);
        row(customers(), 0).performClick();
        ShadowActivity.IntentForResult select = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(567, select.requestCode);
        return select;
    }

    /** A photo for the document tile at position, as the camera screen returns it. */
    private static void pickPhoto(SelectDocumentActivity documents, int position) throws Exception {
        // Tapping the tile starts the camera screen; instead of running it, the started intent is
        // answered with a 300x400 picture path under IMAGE_PATH.
        row(documents.findViewById(R.id.rVDocumentType), position).findViewById(R.id.iVImage).performClick();
        shadowOf(documents).receiveResult(shadowOf(documents).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("IMAGE_PATH", TestSupport.jpeg(300, 400).getPath()));
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void customerListSearchesAndGoesBackToTheMainPageWithAFlush() throws Exception {
        assertEquals("3", ((TextView) list.findViewById(R.id.tVTotalImageCustomer)).getText().toString());
        assertEquals("1001", ((TextView) row(customers(), 0).findViewById(R.id.tVCustomerId)).getText().toString());
        // a-13 matches one customer.
        search("a-13", 1);
        assertEquals("Hari Bahadur Thapa", ((TextView) row(customers(), 0).findViewById(R.id.tVCusName)).getText().toString());

        // Going to the main page asks first; accepting empties the document table, writes the text
        // null to spCustomerData and starts SplashActivity.
        list.findViewById(R.id.lLDocumentMainMenu).performClick();
        assertEquals("Do you wish to go to Main Page?", latestMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is run from the main looper before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(dao().getAllSavedCustomerForDocumentUpload().isEmpty());
        assertEquals("null", AppUtil.getPreferences(app).getString("spCustomerData", ""));
        assertEquals(SplashActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsDistrictAndPhotosAreUploadedAndTheCustomerLeavesTheList() throws Exception {
        // Step 1 fills the first detail and picks a district, step 2 takes the front photo through
        // the camera screen, and Next then uploads both for customer 102.
        ShadowActivity.IntentForResult select = openSita();
        SelectDocumentActivity documents = Robolectric.buildActivity(SelectDocumentActivity.class, select.intent).setup().get();
        ((EditText) row(documents.findViewById(R.id.rVDocumentDetails), 0).findViewById(R.id.eTDetail)).setText("27-01-76543");

        documents.findViewById(R.id.lLDistricts).performClick();
        // The chooser is a dialog; its content tree is reached through the district list's root
        // view, and the search field lies in that same tree.
        View chooser = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rVDistricts).getRootView();
        RecyclerView districts = chooser.findViewById(R.id.rVDistricts);
        // The list first holds all seven districts; typing kat narrows it to one.
        TestSupport.idleUntil(() -> districts.getAdapter().getItemCount() == 7);
        ((EditText) chooser.findViewById(R.id.eTSearchDistrict)).setText("kat");
        TestSupport.idleUntil(() -> districts.getAdapter().getItemCount() == 1);
        row(districts, 0).performClick();
        assertEquals("Kathmandu", ((TextView) documents.findViewById(R.id.tVSelectedDistrict)).getText().toString());

        // With a detail and a district filled, Next moves on to the photo tiles of step 2.
        documents.findViewById(R.id.btnNext).performClick();
        assertEquals("Step 2 of 2", ((TextView) documents.findViewById(R.id.tVStepCount)).getText().toString());
        // Tile 0 starts the camera screen for result, which photoThroughCamera runs and answers
        // with the cropped left half of a 400x300 picture.
        row(documents.findViewById(R.id.rVDocumentType), 0).findViewById(R.id.iVImage).performClick();
        TestSupport.photoThroughCamera(documents);
        // Tapping a filled tile opens a dialog whose preview option shows the photo full screen,
        // titled with its document type; back closes the preview.
        row(documents.findViewById(R.id.rVDocumentType), 0).findViewById(R.id.iVImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lLPreview).performClick();
        assertEquals(View.VISIBLE, documents.findViewById(R.id.lLImagePreview).getVisibility());
        ImageView preview = documents.findViewById(R.id.iVImagePreview);
        // The shown bitmap is 1024 pixels high, the height the tile check in the next test also
        // expects.
        assertEquals(1024, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
        assertEquals("Citizenship Front", documents.getSupportActionBar().getTitle().toString());
        documents.onBackPressed();

        // Next on step 2 sends details and photos; the wait ends on the success alert.
        documents.findViewById(R.id.btnNext).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Documents uploaded successfully!!!".equals(latestMessage()));
        // ServerStandIn keeps what each endpoint received by kind and customer id; Sita is 102.
        JsonObject details = JsonParser.parseString((String) ServerStandIn.stored("details", 102)).getAsJsonObject();
        assertEquals("Kathmandu", details.get("citizenshipIssuedDistrict").getAsString());
        assertEquals("27-01-76543", details.get("citizenshipNumber").getAsString());
        @SuppressWarnings("unchecked")
        Map<String, byte[]> files = (Map<String, byte[]>) ServerStandIn.stored("documents", 102);
        assertEquals(1, files.size());
        // The stored name joins the document type and the customer id, here Citizenship Front and
        // 102.
        byte[] jpeg = files.get("Citizenship Front_102.jpg");
        assertNotNull(jpeg);
        // The uploaded JPEG must decode to a width under 1024 pixels.
        assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth() < 1024);

        // Accepting the success alert ends the screen with a result; given to the list, it removes
        // her, so the count drops from 3 to 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(list).receiveResult(select.intent, shadowOf(documents).getResultCode(), shadowOf(documents).getResultIntent());
        assertEquals("2", ((TextView) list.findViewById(R.id.tVTotalImageCustomer)).getText().toString());
        // An empty query shows the two customers left, and gurung now matches none.
        search("", 2);
        search("gurung", 0);
    }

    @Test
    public void finishNeedsDetailsOrPhotosAndDetailsNeedADistrict() throws Exception {
        SelectDocumentActivity documents = Robolectric.buildActivity(SelectDocumentActivity.class, openSita().intent).setup().get();
        View next = documents.findViewById(R.id.btnNext);
        // The first Next moves to step 2 with nothing filled; the second, with no photos either,
        // is refused with a message.
        next.performClick();
        next.performClick();
        assertEquals("Please Either fill Document Details or Document Images to proceed.", latestMessage());

        // Tile 1 gets a picture straight from the answered camera intent.
        pickPhoto(documents, 1);
        ImageView back = row(documents.findViewById(R.id.rVDocumentType), 1).findViewById(R.id.iVImage);
        assertEquals(1024, ((BitmapDrawable) back.getDrawable()).getBitmap().getHeight());

        // tVBack returns to step 1; a detail without a district keeps the screen there.
        documents.findViewById(R.id.tVBack).performClick();
        ((EditText) row(documents.findViewById(R.id.rVDocumentDetails), 0).findViewById(R.id.eTDetail)).setText("27-01-76543");
        next.performClick();
        assertEquals("Please Select the Citizenship Issued District to proceed.", latestMessage());
        assertEquals("Step 1 of 2", ((TextView) documents.findViewById(R.id.tVStepCount)).getText().toString());
    }

    @Test
    public void detailRowsScrolledAwayAndBackKeepTheirOwnText() throws Exception {
        // Twenty detail types, detail 0 to detail 19, and no image types, so scrolling the list
        // makes it reuse row views.
        StringBuilder types = new StringBuilder("{\"detailsDataList\":[\"detail 0\"");
        for (int i = 1; i < 20; i++) {
            types.append(",\"detail ").append(i).append('"');
        }
        // Overwritten before the screen is built, so these types replace the ones stored in setUp.
        AppUtil.getPreferences(app).edit().putString("documentType", types + "],\"imageTypeList\":[]}").apply();
        SelectDocumentActivity documents = Robolectric.buildActivity(SelectDocumentActivity.class, openSita().intent).setup().get();
        RecyclerView details = documents.findViewById(R.id.rVDocumentDetails);
        ((EditText) row(details, 0).findViewById(R.id.eTDetail)).setText("first");
        // Row 19 may be bound to a view row 0 used before; its field must still start empty.
        EditText last = row(details, 19).findViewById(R.id.eTDetail);
        assertEquals("", last.getText().toString());
        last.setText("last");
        assertEquals("first", ((EditText) row(details, 0).findViewById(R.id.eTDetail)).getText().toString());
        // Row 10 was never typed into and stays empty after both scrolls.
        assertEquals("", ((EditText) row(details, 10).findViewById(R.id.eTDetail)).getText().toString());
        assertEquals("last", ((EditText) row(details, 19).findViewById(R.id.eTDetail)).getText().toString());
    }

    @Test
    public void aFailedPhotoUploadClosesItsProgressAndEveryTileCanStillBePicked() throws Exception {
        Intent intent = openSita().intent;
        // The customer is taken out of the intent, given id 999 and put back before the screen is
        // built, so the upload goes out for id 999.
        CustomerDocumentUploadDTO.Users sita = intent.getParcelableExtra("itemdetails");
        sita.setId(999); // gone from the server meanwhile: her photo's upload is answered 404
        SelectDocumentActivity documents = Robolectric.buildActivity(SelectDocumentActivity.class,
                intent.putExtra("itemdetails", sita)).setup().get();
        View next = documents.findViewById(R.id.btnNext);
        // Next reaches step 2, tile 1 gets a photo, and the second Next uploads it; the failure
        // shows an alert whose message starts with Server error.
        next.performClick();
        pickPhoto(documents, 1);
        next.performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && latestMessage().startsWith("Server error"));
        // Shown dialog 0, the first dialog this test showed, is the upload progress.
        assertFalse("the progress closes", ShadowDialog.getShownDialogs().get(0).isShowing());

        // After the failure, tile 2 still takes a picture and shows it 1024 pixels high, with all
        // three tiles still listed.
        pickPhoto(documents, 2);
        RecyclerView tiles = documents.findViewById(R.id.rVDocumentType);
        assertEquals(3, tiles.getAdapter().getItemCount());
        ImageView land = row(tiles, 2).findViewById(R.id.iVImage);
        assertEquals(1024, ((BitmapDrawable) land.getDrawable()).getBitmap().getHeight());
    }
}
