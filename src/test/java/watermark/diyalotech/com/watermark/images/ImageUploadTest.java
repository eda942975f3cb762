/*
 * Drives the image upload screens under Robolectric. setUp stores zone 1's three customers, 101 to
 * 103, in the image table, sets mPin to 1234 and opens ImageUploadCustomerList. A test builds each
 * customer's SelectImageActivity from the intent the list started, then gives its result back to
 * the list with receiveResult, which updates the row's tick mark. UploadImageActivity sends the
 * saved photos after the PIN is entered; the checks read the files ServerStandIn stored per
 * customer and the dialogs Robolectric recorded, in the order they were shown.
 */
package watermark.diyalotech.com.watermark.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

import watermark.diyalotech.com.watermark.ImageUpload.Activities.ImageUploadCustomerList;
import watermark.diyalotech.com.watermark.ImageUpload.Activities.SelectImageActivity;
import watermark.diyalotech.com.watermark.ImageUpload.Activities.UploadImageActivity;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.TestSupport;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;
import watermark.diyalotech.com.watermark.server.ServerStandIn;

/** The image customer list, a customer's photo through the camera, and the upload of all photos. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ImageUploadCustomerList list;

    /** What the home screen's image download of zone 1 leaves: its three customers in the image table. */
    @Before
    public void setUp() throws Exception {
        // The server is started and reset ahead of every request a test makes.
        ServerStandIn.start();
        ServerStandIn.reset();
        TestSupport.createManifestProviders();
        // The same zone request as the document tests, but on the image endpoint; its customers go
        // into the image table.
        String answer = TestSupport.http(APIs.imageEntry + "1/zoneid/1/wardid/0/minCus/0/maxCus/0?device_id="
                + TestSupport.registerDevice(), null);
        dao().insertCustomerImage(new Gson().fromJson(answer, CustomerImageUploadDTO.class).getCustomers());
        // The delete and upload dialogs accept 1234 and refuse 9999.
        AppUtil.getPreferences(app).edit().putString("mPin", "1234").apply();
        list = Robolectric.buildActivity(ImageUploadCustomerList.class).setup().get();
    }

    private CustomerImageDAO dao() {
        CustomerImageDAO dao = new CustomerImageDAO(app);
        dao.open();
        return dao;
    }

    /**
     * Scrolls, then runs frames until a holder exists, since a position off screen has none.
     */
    private View row(int position) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rVCustomerImageProfile);
        rows.scrollToPosition(position);
        TestSupport.idleFramesUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rowCount() {
        return ((RecyclerView) list.findViewById(R.id.rVCustomerImageProfile)).getAdapter().getItemCount();
    }

    /** The customer's screen opened from a row, as the list starts it (request 234). */
    private ShadowActivity.IntentForResult openCustomer(int position) throws InterruptedException {
        row(position).performClick();
        ShadowActivity.IntentForResult select = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(234, select.requestCode);
        return select;
    }

    /** Photos for the first two customers (101 and 102), each saved through the customer's screen. */
    private void photographFirstTwo() throws Exception {
        // One 300x400 picture serves both customers; each screen keeps it under the customer's own
        // file name.
        File picture = TestSupport.jpeg(300, 400);
        for (int position = 0; position < 2; position++) {
            ShadowActivity.IntentForResult select = openCustomer(position);
            SelectImageActivity customer = Robolectric.buildActivity(SelectImageActivity.class, select.intent).setup().get();
            customer.findViewById(R.id.btnTakePhoto).performClick();
            // The camera screen is not run; its started intent is answered with the picture path
            // under IMAGE_PATH.
            Intent camera = shadowOf(customer).getNextStartedActivity();
            shadowOf(customer).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", picture.getPath()));
        }
    }

    /**
     * Taps upload, enters 1234 and confirms, for tests where the PIN checks are not the point.
     */
    private static void uploadWithPin(UploadImageActivity upload) {
        upload.findViewById(R.id.uploadImageBtn).performClick();
        // The PIN dialog's tree is reached through its PIN field; its labels and buttons lie in
        // the same tree.
        View pinDialog = ShadowDialog.getLatestDialog().findViewById(R.id.eTDialogPin).getRootView();
        ((EditText) pinDialog.findViewById(R.id.eTDialogPin)).setText("1234");
        pinDialog.findViewById(R.id.btn_pin_popup_upload).performClick();
    }

    private static boolean latestAlertTitled(String title) {
        // String.valueOf turns a null title into the text null, so a dialog with no title never
        // matches.
        return ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void customerListSearchesAndLeadsOnToUploadOrBackToTheMainPage() throws Exception {
        // Three customers, Ram Prasad Sharma first, and no tick since no photo is saved yet.
        assertEquals("3", ((TextView) list.findViewById(R.id.tVTotalImageCustomer)).getText().toString());
        assertEquals("Ram Prasad Sharma", ((TextView) row(0).findViewById(R.id.tVCusName)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.iVTickMark).getVisibility());

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("naya", false);
        TestSupport.idleUntil(() -> rowCount() == 1);
        assertEquals("Hari Bahadur Thapa", ((TextView) row(0).findViewById(R.id.tVCusName)).getText().toString());

        list.findViewById(R.id.lLImageUpload).performClick();
        assertEquals(UploadImageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Going to the main page asks first; accepting empties the image table, writes the text
        // null to spCustomerData and starts SplashActivity.
        list.findViewById(R.id.lLImageMainMenu).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you wish to go to Main Page?", shadowOf(warning).getMessage().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is run from the main looper before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(dao().getAllSavedCustomerForImageProfile().isEmpty());
        assertEquals("null", AppUtil.getPreferences(app).getString("spCustomerData", ""));
        assertEquals(SplashActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customersPhotoIsTakenCroppedSavedTickedAndDeletedWithThePin() throws Exception {
        ShadowActivity.IntentForResult select = openCustomer(0);
        SelectImageActivity customer = Robolectric.buildActivity(SelectImageActivity.class, select.intent).setup().get();
        customer.findViewById(R.id.btnTakePhoto).performClick();
        // The crop keeps the left half of a 400x300 picture, 200 wide against 300 high, so the
        // saved photo is taller than wide.
        TestSupport.photoThroughCamera(customer);

        assertTrue(customer.isFinishing());
        // The photo is kept in the app's private Images directory as image.<id>.jpg, here id 101.
        File saved = new File(app.getDir("Images", Context.MODE_PRIVATE), "image.101.jpg");
        Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
        assertTrue("the crop keeps the left half of a 4:3 picture", photo.getWidth() < photo.getHeight());
        // Saving also marks the customer complete in the image table.
        assertEquals("complete", dao().getCompletedCustomersList().get(0).getStatus());
        // Given the result, the list shows the tick on row 0.
        shadowOf(list).receiveResult(select.intent, shadowOf(customer).getResultCode(), null);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iVTickMark).getVisibility());

        select = openCustomer(0);
        customer = Robolectric.buildActivity(SelectImageActivity.class, select.intent).setup().get();
        // Delete asks for the PIN: a two-digit entry is refused on the field, a wrong four-digit
        // one by a toast, and only 1234 removes both the file and the complete mark.
        customer.findViewById(R.id.btnDeleteImage).performClick();
        View pinDialog = ShadowDialog.getLatestDialog().findViewById(R.id.eT_dialog_pin).getRootView();
        EditText pin = pinDialog.findViewById(R.id.eT_dialog_pin);
        pin.setText("12");
        pinDialog.findViewById(R.id.pin_popup_delete).performClick();
        assertEquals("Invalid MPIN", pin.getError().toString());
        pin.setText("9999");
        pinDialog.findViewById(R.id.pin_popup_delete).performClick();
        assertEquals("Incorrect mPin", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.exists());
        pin.setText("1234");
        pinDialog.findViewById(R.id.pin_popup_delete).performClick();
        assertFalse(saved.exists());
        assertTrue(dao().getCompletedCustomersList().isEmpty());
        // Given this result, the list hides the tick again.
        shadowOf(list).receiveResult(select.intent, shadowOf(customer).getResultCode(), null);
        assertEquals(View.GONE, row(0).findViewById(R.id.iVTickMark).getVisibility());
    }

    @Test
    public void savedPhotosAreUploadedOneByOneAfterThePinAndLeaveTheList() throws Exception {
        // Customers 101 and 102 get photos; 103 has none.
        photographFirstTwo();
        AppUtil.getPreferences(app).edit().putString("spZone", "Bagar Zone").apply();
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class).setup().get();
        upload.findViewById(R.id.uploadImageBtn).performClick();
        View pinDialog = ShadowDialog.getLatestDialog().findViewById(R.id.eTDialogPin).getRootView();
        // The PIN dialog shows spZone with the counts: 3 customers, 2 saved, and 3 - 2 = 1
        // remaining.
        assertEquals("Bagar Zone", ((TextView) pinDialog.findViewById(R.id.tV_display_zone)).getText().toString());
        assertEquals("3", ((TextView) pinDialog.findViewById(R.id.tVTotalCustomer)).getText().toString());
        assertEquals("2", ((TextView) pinDialog.findViewById(R.id.tVSavedImages)).getText().toString());
        assertEquals("1", ((TextView) pinDialog.findViewById(R.id.tVRemainingCustomers)).getText().toString());
        EditText pin = pinDialog.findViewById(R.id.eTDialogPin);
        // An empty PIN gives required!, a wrong one a toast, and 1234 starts the upload.
        pinDialog.findViewById(R.id.btn_pin_popup_upload).performClick();
        assertEquals("required!", pin.getError().toString());
        pin.setText("9999");
        pinDialog.findViewById(R.id.btn_pin_popup_upload).performClick();
        assertEquals("Incorrect mPin", ShadowToast.getTextOfLatestToast());
        pin.setText("1234");
        pinDialog.findViewById(R.id.btn_pin_popup_upload).performClick();

        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Images uploaded successfully!!!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The server must hold image.<id>.jpg for both customers, still 300 pixels wide as taken.
        for (int id : new int[]{101, 102}) {
            @SuppressWarnings("unchecked")
            Map<String, byte[]> files = (Map<String, byte[]>) ServerStandIn.stored("images", id);
            byte[] jpeg = files.get("image." + id + ".jpg");
            assertNotNull(jpeg);
            assertEquals(300, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        }
        // Shown dialog 1, after the PIN dialog at 0, is the upload progress; it ends at 2 / 2 and
        // 100 %.
        View progress = ShadowDialog.getShownDialogs().get(1).findViewById(R.id.tVUploadStatus).getRootView();
        assertEquals("2 / 2", ((TextView) progress.findViewById(R.id.tVUploadStatus)).getText().toString());
        assertEquals("100 %", ((TextView) progress.findViewById(R.id.tVpercent)).getText().toString());
        // Uploaded customers leave the image table; only 103, which has no photo, remains.
        List<CustomerImageUploadDTO.Users> left = dao().getAllSavedCustomerForImageProfile();
        assertEquals(1, left.size());
        assertEquals(103, left.get(0).getId());
        // Earlier starts are cleared, so the next started activity is the one the alert's button
        // starts.
        shadowOf(upload).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SplashActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoFileMissingAtUploadStopsAtItsCustomerWithAnErrorAndARetrySendsIt() throws Exception {
        photographFirstTwo();
        File saved = new File(app.getDir("Images", Context.MODE_PRIVATE), "image.102.jpg");
        byte[] photo = Files.readAllBytes(saved.toPath());
        // 102's file is removed after saving, so its upload fails; its bytes are kept for the
        // retry.
        assertTrue(saved.delete());
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class).setup().get();
        uploadWithPin(upload);
        TestSupport.idleUntil(() -> latestAlertTitled("Error!"));
        // The progress dialog, shown after the PIN dialog, is closed on the error.
        assertFalse("the progress closes", ShadowDialog.getShownDialogs().get(1).isShowing());
        // 101 was sent before the failure, and 102's stored entry is empty, so nothing was sent in
        // its place.
        assertEquals(1, ((Map<?, ?>) ServerStandIn.stored("images", 101)).size());
        assertTrue("no other customer's picture is sent for 102", ((Map<?, ?>) ServerStandIn.stored("images", 102)).isEmpty());

        // With the file back, a second upload succeeds and sends 102's photo.
        Files.write(saved.toPath(), photo);
        uploadWithPin(upload);
        TestSupport.idleUntil(() -> latestAlertTitled("Success"));
        assertNotNull(((Map<?, ?>) ServerStandIn.stored("images", 102)).get("image.102.jpg"));
    }
}
