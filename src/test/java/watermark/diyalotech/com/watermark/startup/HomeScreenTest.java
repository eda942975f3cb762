/*
 * Reaches MainActivity the way a reader would, by registering READER and letting SplashActivity
 * verify the device, then checks the home screen's downloads, its dialogs, the print language and
 * what opening it again clears. Each test gets the home intent from openHome and drives the screen
 * with the click, opens and message helpers from StartupFlow, which block until the app's
 * asynchronous work has answered. Results are read back from the DAOs, from prefs and from files
 * under app's private directories, so each test assumes the clean device that setUpDevice prepares
 * before it.
 */
package watermark.diyalotech.com.watermark.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.DocumentUpload.Activity.DocumentUploadCustomerListActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.ImageUpload.Activities.ImageUploadCustomerList;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.MainActivity;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.DiscountPenalDAO;
import watermark.diyalotech.com.watermark.database.ExtraDiscountParamDAO;
import watermark.diyalotech.com.watermark.database.MonthlyEventChargeDAO;
import watermark.diyalotech.com.watermark.database.TariffParamsDAO;

/** The home screen's downloads, settings, print language, version label and flush. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends StartupFlow {

    /**
     * Cached home intent. JUnit 4 builds a new instance for each test, so registration runs once
     * per test and a second openHome in the same test reuses this intent.
     */
    private Intent homeIntent;

    /**
     * The first call goes through home(), which registers and verifies the device. Every call
     * builds a fresh MainActivity with setup(), so its start-up work runs again each time.
     */
    private MainActivity openHome() throws InterruptedException {
        if (homeIntent == null) {
            homeIntent = home();
        }
        return Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();
    }

    /**
     * Position 0 is the prompt entry, "Select Zone" in the zone list, so 1 picks the first real
     * zone or ward.
     */
    private static void choose(View screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
    }

    /** The upload dialog opened by the given home-screen text, in zone or customer-number mode. */
    private static View uploadDialog(MainActivity main, int opener, boolean byZone) {
        click(main, opener);
        // getLatestDialog is whichever dialog the opener click just showed. A later uploadDialog
        // call therefore returns the new dialog, not the earlier one.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog starts in neither mode fixed by the test. Clicking the zone or
        // customer-number text picks the mode, and that decides whether the zone spinner or the
        // From and To fields are read on download.
        dialog.findViewById(byZone ? R.id.tVDialog_zone : R.id.tVDialog_cus_id).performClick();
        // Runs the work posted by the mode switch, so the caller sees the switched views.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Only fills the fields. The download button's handler checks them: empty, too wide or
     * reversed ranges are refused.
     */
    private static void range(View dialog, String from, String to) {
        ((EditText) dialog.findViewById(R.id.eTCustomerFrom)).setText(from);
        ((EditText) dialog.findViewById(R.id.eTCustomerTo)).setText(to);
    }

    /**
     * Reads the spinner's selected view rather than the adapter item, because a refused download
     * changes the displayed text to "Please select Zone".
     */
    private static String shown(View screen, int spinner) {
        return ((TextView) ((Spinner) screen.findViewById(spinner)).getSelectedView()).getText().toString();
    }

    /**
     * Null when the field has no error, so assertEquals can compare it with an expected null.
     */
    private static String error(View dialog, int id) {
        CharSequence error = ((TextView) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Opens a fresh DAO on each call so rows written by the app since the last read are seen.
     */
    private List<CustomerProfileDTO.Customer> meterCustomers() {
        CustomerListDAO dao = new CustomerListDAO(app);
        dao.open();
        return dao.getAllSavedCustomerProfile();
    }

    /**
     * Picks the first zone and first ward, then presses the button. opens() keeps the looper
     * running until CustomerListActivity is started, so the download has finished before callers
     * read the database.
     */
    private void downloadMeterReading() throws InterruptedException {
        MainActivity main = openHome();
        choose(main.getWindow().getDecorView(), R.id.spinnerZone, 1);
        choose(main.getWindow().getDecorView(), R.id.spinnerWard, 1);
        click(main, R.id.button_meter_reading);
        assertTrue(opens(main, CustomerListActivity.class));
    }

    @Test
    public void meterReadingDownloadFillsTheDatabaseThenOpensTheCustomerList() throws Exception {
        downloadMeterReading();
        List<CustomerProfileDTO.Customer> customers = meterCustomers();
        assertEquals(2, customers.size());
        assertEquals("Ram Prasad Sharma", customers.get(0).customerName());
        // Length above zero shows that the profile image bytes were written into the app's private
        // "images" directory, not only that the file was created.
        assertTrue(new File(app.getDir("images", Context.MODE_PRIVATE), "profile.jpg").length() > 0);
        assertEquals("Bagar", prefs.getString("spZoneName", ""));
        assertEquals(7, prefs.getInt("reader_id", 0));
        TariffParamsDAO tariffs = new TariffParamsDAO(app);
        tariffs.open();
        // Tariff prices for the pair (1, 1) are stored as three rows.
        assertEquals(3, tariffs.getPriceList(1, 1).size());
        MonthlyEventChargeDAO events = new MonthlyEventChargeDAO(app);
        events.open();
        assertEquals("Meter Rent", events.getEventChargeList(1).get(0).getTitle());
        assertEquals("penalty", new DiscountPenalDAO(app).getDiscountPenalByCustomerType(2).getDiscount_penal());
        ExtraDiscountParamDAO extras = new ExtraDiscountParamDAO(app);
        extras.open();
        assertEquals(3, extras.getExtraDiscount().size());
        assertTrue(prefs.getString("meterStatusArray", "").contains("Meter Damaged"));
    }

    @Test
    public void imageDownloadByZoneOpensTheImageCustomerList() throws Exception {
        MainActivity main = openHome();
        View dialog = uploadDialog(main, R.id.tVUploadImage, true);
        choose(dialog, R.id.spinnerZoneDialog, 2);
        dialog.findViewById(R.id.btnDownload).performClick();
        assertTrue(opens(main, ImageUploadCustomerList.class));
        CustomerImageDAO dao = new CustomerImageDAO(app);
        dao.open();
        List<CustomerImageUploadDTO.Users> customers = dao.getAllSavedCustomerForImageProfile();
        assertEquals(2, customers.size());
        assertEquals("2001", customers.get(0).getCustomerno());
        // spCustomerData records the module last downloaded. StartupTest's resume sets this same
        // key to make SplashActivity reopen that module's list.
        assertEquals("ImageUploadButton", prefs.getString("spCustomerData", ""));
    }

    @Test
    public void documentDownloadByRangeOpensTheDocumentCustomerList() throws Exception {
        MainActivity main = openHome();
        // Customer-number mode: the range 1002 to 1003 yields two document customers.
        View dialog = uploadDialog(main, R.id.tVDocumentsUpload, false);
        range(dialog, "1002", "1003");
        dialog.findViewById(R.id.btnDownloadDocument).performClick();
        assertTrue(opens(main, DocumentUploadCustomerListActivity.class));
        CustomerDocumentDAO dao = new CustomerDocumentDAO(app);
        dao.open();
        List<CustomerDocumentUploadDTO.Users> customers = dao.getAllSavedCustomerForDocumentUpload();
        assertEquals(2, customers.size());
        assertEquals("Sita Gurung", customers.get(0).getName());
        assertTrue(prefs.getString("documentType", "").contains("Citizenship Back"));
    }

    @Test
    public void downloadsCheckTheirInputsAndShowServerFailures() throws Exception {
        MainActivity main = openHome();
        // No zone chosen: the download is refused and the spinner's text changes instead of a
        // request being sent.
        click(main, R.id.button_meter_reading);
        assertEquals("Please select Zone", shown(main.getWindow().getDecorView(), R.id.spinnerZone));
        View dialog = uploadDialog(main, R.id.tVDocumentsUpload, true);
        dialog.findViewById(R.id.btnDownloadDocument).performClick();
        assertEquals("Please select Zone", shown(dialog, R.id.spinnerZoneDialog));
        dialog = uploadDialog(main, R.id.tVUploadImage, false);
        dialog.findViewById(R.id.btnDownload).performClick();
        // Empty From field in customer-number mode gets the field error.
        assertEquals("required!", error(dialog, R.id.eTCustomerFrom));
        // 1201 − 1001 = 200, which is 201 customer numbers counted inclusively. This pair is
        // refused with an error on the To field.
        range(dialog, "1001", "1201");
        dialog.findViewById(R.id.btnDownload).performClick();
        assertEquals("Range must not exceed more than 200", error(dialog, R.id.eTCustomerTo));
        // The reversed range draws no field error. It is answered with an alert, read and closed
        // by message().
        range(dialog, "1005", "1001");
        dialog.findViewById(R.id.btnDownload).performClick();
        assertEquals("The customer range 1005 to 1001 is empty.", message());
        dialog = uploadDialog(main, R.id.tVDocumentsUpload, false);
        range(dialog, "1005", "1001");
        dialog.findViewById(R.id.btnDownloadDocument).performClick();
        assertEquals("The customer range 1005 to 1001 is empty.", message());
        // Replaces the saved token so the server rejects the next request. A zone is chosen first
        // so the local check passes and the request is actually sent.
        prefs.edit().putString("spToken", "stale").apply();
        choose(main.getWindow().getDecorView(), R.id.spinnerZone, 1);
        click(main, R.id.button_meter_reading);
        assertEquals("Invalid device id or token.", message());
    }

    @Test
    public void settingsAreSavedAndShownAgain() throws Exception {
        MainActivity main = openHome();
        click(main, R.id.iVSettings);
        Dialog settings = ShadowDialog.getLatestDialog();
        // Toggles print statement and the customer-number option. cBTariff is already checked, so
        // tariff starts on.
        settings.findViewById(R.id.cBPrintStatement).performClick();
        settings.findViewById(R.id.cBCustomerNumber).performClick();
        assertTrue(((CheckBox) settings.findViewById(R.id.cBTariff)).isChecked());
        settings.findViewById(R.id.btn_apply_changes).performClick();
        // Apply is refused while both customer-number types are selected, and the dialog stays
        // open.
        assertTrue(message().startsWith("You cannot select both the customer number type"));
        // Unchecking the old type leaves only the new one. EMI is toggled so it must come back
        // unchecked.
        settings.findViewById(R.id.cBOldCustomerNumber).performClick();
        settings.findViewById(R.id.cBEMI).performClick();
        settings.findViewById(R.id.btn_apply_changes).performClick();
        assertFalse(settings.isShowing());

        // The reopened dialog is built from what apply saved, so each check below verifies a
        // stored setting.
        click(main, R.id.iVSettings);
        settings = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lLCharges).getVisibility());
        assertTrue(((CheckBox) settings.findViewById(R.id.cBNewCustomerNumber)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cBOldCustomerNumber)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cBPenalty)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cBEMI)).isChecked());
    }

    @Test
    public void printLanguageIsSavedAndAnnounced() throws Exception {
        MainActivity main = openHome();
        TextView language = main.findViewById(R.id.tVLanguage);
        assertEquals("Nepali", language.getText().toString());
        click(main, R.id.cVChange);
        // The language choice is an androidx AlertDialog, not the android.app kind that message()
        // waits for, so it is fetched through ShadowDialog and cast.
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.rBEnglish).performClick();
        choice.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's posted work so the confirmation alert and the saved
        // preference exist before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Print language changed to English", message());
        assertEquals("English", prefs.getString("spPrintLang", ""));
        // The label on the screen that is already open is updated in place.
        assertEquals("English", language.getText().toString());
    }

    @Test
    public void versionLabelAndFlushOfThePreviousSession() throws Exception {
        downloadMeterReading();
        // The first saved customer is marked complete and written back. The other customer, 1003,
        // stays incomplete.
        CustomerProfileDTO.Customer read = meterCustomers().get(0);
        read.setStatus("complete");
        CustomerListDAO dao = new CustomerListDAO(app);
        dao.open();
        dao.updateCustomerProfile(read);

        // A second start of the home screen clears the previous session.
        MainActivity main = openHome();
        // The label shows fixed text, while the saved version preference must equal the package's
        // versionName.
        assertEquals("8.8.8", ((TextView) main.findViewById(R.id.tVVersionName)).getText().toString());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                prefs.getString("usersMobileAppVersion", null));
        // Only the incomplete customer survives the flush. Tariff prices and the discount/penalty
        // row for customer type 2 are cleared.
        List<CustomerProfileDTO.Customer> left = meterCustomers();
        assertEquals(1, left.size());
        assertEquals("1003", left.get(0).getCustomerId());
        TariffParamsDAO tariffs = new TariffParamsDAO(app);
        tariffs.open();
        assertEquals(0, tariffs.getPriceList(1, 1).size());
        assertEquals(null, new DiscountPenalDAO(app).getDiscountPenalByCustomerType(2));
    }
}
