package watermark.diyalotech.com.watermark.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static watermark.diyalotech.com.watermark.upload.UploadSupport.dialog;
import static watermark.diyalotech.com.watermark.upload.UploadSupport.message;
import static watermark.diyalotech.com.watermark.upload.UploadSupport.title;
import static watermark.diyalotech.com.watermark.upload.UploadSupport.until;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import watermark.diyalotech.com.watermark.MeterReading.DTO.UploadDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.UploadActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.UploadHistoryActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.UploadHistoryDAO;

/** Uploading readings (UploadActivity) and the two tabs of the upload history. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * The application context shared with UploadSupport and the DAOs. Activities built in a test
     * write to the same stores.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uploadsReadingsWithChargesAndPinOrRefusesInTheLastMinutesOfTheHour() throws Exception {
        // One customer of zone 1 is marked complete with 135 units and a 500 cash receipt, so the
        // upload has exactly one reading.
        UploadSupport.read(app, UploadSupport.downloadedZone(app).get(0), 135, "500");
        // With this preference set, the test expects the first dialog to ask for electricity
        // charges before the PIN prompt.
        AppUtil.getPreferences(app).edit().putBoolean("spHasUserDefinedCharges", true).apply();
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        activity.findViewById(R.id.buttonUploadData).performClick();
        until(() -> dialog() != null);
        ((EditText) dialog().findViewById(R.id.eTElectricityCharges)).setText("150");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> dialog().findViewById(R.id.edittext_dialog_pin) != null);
        AlertDialog pin = dialog();
        // One completed reading, from the single read() above.
        assertEquals("1", ((TextView) pin.findViewById(R.id.tVReadingCompleted)).getText().toString());
        ((EditText) pin.findViewById(R.id.edittext_dialog_pin)).setText("1234");
        // The minute is sampled on both sides of the click because it can roll over while the
        // click runs, and the app's check falls somewhere in between. The branch taken must agree
        // with at least one sample. For example, before 50 and after 51 passes either way, while
        // 49 and 49 passes only the success branch.
        int before = Calendar.getInstance().get(Calendar.MINUTE);
        pin.findViewById(R.id.pin_popup_send).performClick();
        int after = Calendar.getInstance().get(Calendar.MINUTE);
        until(() -> dialog() != pin);
        List<UploadDTO> history = new UploadHistoryDAO(app).getUploadHistory();
        if ("Error!".equals(title())) {
            assertTrue(before > 50 || after > 50);
            assertTrue(message().contains("Ram Kumar Karki"));
            // A refused upload must leave no local history row.
            assertTrue(history.isEmpty());
            return;
        }
        assertTrue(before <= 50 || after <= 50);
        until(() -> "Upload Successful!".equals(title()));
        for (int i = 0; i < 30; i++) { // time for a further answer to arrive: the upload is sent once
            until(() -> true);
            Thread.sleep(10);
        }
        assertEquals("Readings uploaded: 1 of 1 processed.", message());
        assertEquals("1", history.get(0).getUploadStatus());
        // The stored upload body keeps the charge typed into the first dialog.
        assertEquals("150", new JSONObject(history.get(0).getData()).getString("electricityAmount"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CustomerListDAO customers = new CustomerListDAO(app);
        customers.open();
        // After a successful upload and OK, the app restarts at SplashActivity and no customer is
        // left marked complete.
        assertTrue(customers.getCompletedCustomersList().isEmpty());
    }

    @Test
    public void wrongPinIsRefusedAndNoReadingsAreReported() throws Exception {
        // A zone with no completed readings, so a correct PIN leads straight to the "nothing to
        // upload" message.
        UploadSupport.downloadedZone(app);
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        activity.findViewById(R.id.buttonUploadData).performClick();
        until(() -> dialog() != null);
        AlertDialog pin = dialog();
        EditText pinText = pin.findViewById(R.id.edittext_dialog_pin);
        pinText.setText("9999");
        pin.findViewById(R.id.pin_popup_send).performClick();
        // A wrong PIN is answered by a toast, and the PIN dialog stays open for a retry.
        assertEquals("Incorrect mPin", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        // "1234" is the mPin that downloadedZone stored in preferences.
        pinText.setText("1234");
        pin.findViewById(R.id.pin_popup_send).performClick();
        assertEquals("You have no readings to upload!", message());
        // After the message, the screen is left with no AppCompat alert dialog showing.
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()));
    }

    @Test
    public void aRefusedPreSaveShowsTheErrorAndFreesTheScreen() throws Exception {
        UploadSupport.read(app, UploadSupport.downloadedZone(app).get(0), 135, "500");
        AppUtil.getPreferences(app).edit().putString("spToken", "old-token").apply();
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        activity.findViewById(R.id.buttonUploadData).performClick();
        until(() -> dialog() != null);
        // The app shows its generic failure text rather than the server's message.
        assertEquals("Something went wrong.\nPlease try again later.", message());
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()));
    }

    @Test
    public void serverReportListsThisDevicesUploadsAndChecksOne() throws Exception {
        UploadSupport.downloadedZone(app);
        UploadSupport.uploaded("server-1", "[{customerid:101,reading:'135.0-1'},{customerid:999,reading:'9.0-1'}]", "[]");
        UploadHistoryActivity activity = Robolectric.buildActivity(UploadHistoryActivity.class).setup().get();
        RecyclerView list = tab(activity, false).findViewById(R.id.rVUploadHistory);
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Bagar 2 1 In Process", text(row, R.id.tVUploadZone) + " " + text(row, R.id.tVTotalSent) + " "
                + text(row, R.id.tVTotalProcessed) + " " + text(row, R.id.tVUploadStatus));
        row.findViewById(R.id.lLCell).performClick();
        until(() -> dialog() != null);
        assertEquals("Failed", title());
        // A status check of this key gets code "2" with "1 of 2 readings processed.", and the app
        // adds the contact line and the "Failed" title.
        assertEquals("1 of 2 readings processed.\nPlease contact your main office.", message());
    }

    @Test
    public void localHistoryShowsStatusChecksItAndReUploads() throws Exception {
        UploadSupport.downloadedZone(app);
        UploadHistoryDAO dao = new UploadHistoryDAO(app);
        dao.insertUploadHistory("Bagar", UploadSupport.body("local-1", "[{customerid:101,reading:'135.0-1'}]", "[]").toString());
        dao.open();
        // Marks the stored row as not uploaded, which the local tab shows as "Failed".
        dao.updateUploadHistory("0");
        UploadHistoryActivity activity = Robolectric.buildActivity(UploadHistoryActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayoutHistory)).getTabAt(1).select();
        RecyclerView list = tab(activity, true).findViewById(R.id.rVUploadHistory);
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Bagar 1 Failed", text(row, R.id.tVUploadZone) + " " + text(row, R.id.tVTotalCustomer) + " "
                + text(row, R.id.tVUploadStatus));
        row.performClick();
        // The unknown-key answer leads to "Uploading Failed", whose OK offers a re-upload. The
        // re-upload stores the key, so the final check gets code "1" and "1 of 1 readings
        // processed."
        until(() -> "Uploading Failed".equals(title()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "Re-Upload Readings".equals(title()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "Upload Successful!".equals(title()));
        row.performClick();
        until(() -> "Success".equals(title()));
        assertEquals("1 of 1 readings processed.", message());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds the history fragment whose itemLocalHistory argument matches. requireArguments and
     * requireView throw when a fragment has no arguments or no view yet, and a missing tab fails
     * with an AssertionError.
     */
    private static View tab(UploadHistoryActivity activity, boolean local) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.requireArguments().getBoolean("itemLocalHistory") == local) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no tab");
    }
}
