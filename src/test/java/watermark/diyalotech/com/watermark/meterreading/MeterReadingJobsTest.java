/*
 * Runs the meter reader's jobs end to end under Robolectric, each test starting from a fresh
 * download of zone Bagar that the @Before method gets from MeterFixture. Tests type readings, tap
 * buttons and answer the submit, confirm, print, cash and PIN dialogs in the order the screens
 * show them. Results are checked on screen text, on the customer row read back through
 * CustomerListDAO, and on the bytes the fake Bluetooth printer's piped socket received. A
 * completed screen only affects the list after back() hands its result over, so list counters and
 * row icons are asserted after that call. The TextHeight shadow is registered in @Config so every
 * Paint in these tests measures text with a height.
 */
package watermark.diyalotech.com.watermark.meterreading;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static watermark.diyalotech.com.watermark.meterreading.MeterFixture.*;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.PipedInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.MeterReadingActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.UploadActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.TestSupport;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;

/**
 * The meter reader's jobs, from the customer list that the home screen's download filled (zone Bagar:
 * customers 1001-1003; 1001 is billed DIRECT: Rs 100 up to 10 units, then Rs 15 and Rs 20 a unit, plus
 * due 250, maintenance 50, meter rent 10, less a 5% discount on bill and rent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", shadows = MeterReadingJobsTest.TextHeight.class)
public class MeterReadingJobsTest {
    /** The host's default graphics give text no height (only native graphics do, and not on every machine). */
    @Implements(Paint.class)
    public static class TextHeight extends ShadowPaint {
        @Implementation
        protected float ascent() {
            return -getTextSize();
        }

        @Implementation
        protected float descent() {
            return getTextSize() / 4;
        }
    }

    /**
     * Replaced before every test by a new download, so no test sees another's saved readings.
     */
    private CustomerListActivity list;

    @Before
    public void downloadZone() throws Exception {
        list = download();
    }

    @Test
    public void customerListShowsTotalsSearchesAndOpensACustomer() throws Exception {
        // The counter reads completed readings over customers in the zone; all three start unread.
        assertEquals("Bagar", text(list, R.id.tVZoneName));
        assertEquals("0/3", text(list, R.id.tVTotalCustomer));
        RecyclerView rows = list.findViewById(R.id.rVCustomerProfile);
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // "gurung" leaves one matching row in the adapter; clearing the query brings back all
        // three.
        search.setQuery("gurung", false);
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setQuery("", false);
        idle();
        assertEquals(3, rows.getAdapter().getItemCount());

        MeterReadingActivity screen = open(list, "A-11");
        assertEquals("Ram Prasad Sharma", text(screen, R.id.tVCusName));
        assertEquals("250.00", text(screen, R.id.tVDueAmount));
        assertEquals("50.0", text(screen, R.id.tvMaintenanceCharge));
    }

    @Test
    public void aSubmittedReadingIsSavedAndMarkedDone() throws Exception {
        MeterReadingActivity screen = open(list, "A-11");
        // A lone "." is not a number, so submit stops at an error on the reading field.
        type(screen, ".");
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Invalid Reading", String.valueOf(((EditText) screen.findViewById(R.id.eTCurrentUnit)).getError()));
        // 135 less the previous 120 is 15 units: 100 for the first 10 plus 5 × 15 gives 175; bill
        // and rent 185 less 5% (9.25), plus due 250 and maintenance 50, gives 475.75.
        type(screen, "135");
        assertEquals("15.00", text(screen, R.id.tVConsumedUnit));
        assertEquals("175.00", text(screen, R.id.tVBillAmt));
        assertEquals("475.75", text(screen, R.id.tVTotalAmount));
        screen.findViewById(R.id.buttonSubmit).performClick();
        idle();
        // Cancelling the confirmation must leave the stored status unchanged.
        click(dialog(), R.id.buttonDialogCancel); // not confirmed: nothing saved
        assertNotEquals("complete", record(list, "1001").getStatus());
        submit(screen, BUTTON_NEGATIVE);
        assertEquals("Data saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The list's counter and tick marks below are read only after the list receives the
        // finished screen's result.
        back(list, screen);

        CustomerProfileDTO.Customer saved = record(list, "1001");
        assertEquals("complete", saved.getStatus());
        assertEquals(135.0, saved.getCurrentUnit(), 0);
        assertEquals(475.75, saved.getTotalAmount(), 0);
        // Status 1 is what a plain reading saves when no meter status was picked.
        assertEquals(1, saved.getMeterStatus());
        assertEquals("1/3", text(list, R.id.tVTotalCustomer));
        assertEquals(View.VISIBLE, row(list, "A-11").findViewById(R.id.iVTickMark).getVisibility());
        assertEquals(View.GONE, row(list, "A-12").findViewById(R.id.iVTickMark).getVisibility());
    }

    @Test
    public void theBillPrintsInEnglish() throws Exception {
        String bill = printBill("English");
        // The date line is digits and dashes, two spaces, then a 12-hour time with AM or PM.
        assertTrue(bill.matches("(?s).*\nDate:  [-0-9]+  \\d{1,2}:\\d\\d [AP]M\n.*"));
        assertTrue(bill.contains("Name: Ram Prasad Sharma\n"));
        assertTrue(bill.contains("Bill Amount (NRs.): 175.00\n"));
        assertTrue(bill.contains("Discount Amount (NRs.): 9.25\n"));
        assertTrue(bill.contains("Total Amount (NRs.): 475.75\n"));
        assertTrue(bill.contains("Payable Amount (NRs.): 475.75\n"));
    }

    @Test
    public void theBillPrintsInNepali() throws Exception {
        String bill = printBill("Nepali");
        // Devanagari lines go out as raster images (GS v 0), one per line; the footer's remark among them
        assertTrue(bill.split("\u001dv0").length > 20);
        assertTrue(bill.contains("Reader: Ram Kumar Karki"));
    }

    /**
     * Prints reading 135 for customer 1001 in the given language and returns the bytes sent. The
     * printer is paired before the reading screen opens, the submit takes the Print branch, and
     * the print dialog is found before print() picks the printer.
     */
    private String printBill(String language) throws Exception {
        AppUtil.getPreferences(list).edit().putString("spPrintLang", language).commit();
        PipedInputStream printed = printer();
        MeterReadingActivity screen = open(list, "A-11");
        type(screen, "135");
        submit(screen, BUTTON_POSITIVE);
        Dialog dialog = printDialog();
        String bytes = print(printed, R.id.lLPrintData);
        // After the bytes go out, the dialog's status shows the completed text.
        assertEquals(screen.getString(R.string.actionCompleted), text(dialog, R.id.tVPrintStatus));
        click(dialog, R.id.buttonActionComplete);
        // The reading is stored as complete whether printed or not, matching the no-receipt path.
        assertEquals("complete", record(list, "1001").getStatus());
        return bytes;
    }

    @Test
    public void aSavedReadingIsViewedEditedAndDeletedWithThePin() throws Exception {
        // The cash flag is turned off for this test only; the cash tests below keep the value the
        // download set.
        AppUtil.getPreferences(list).edit().putBoolean("spMetermarkCash", false).commit();
        MeterReadingActivity screen = open(list, "A-11");
        type(screen, "135");
        submit(screen, BUTTON_NEGATIVE);
        back(list, screen);

        screen = open(list, "A-11");
        // Reopening a completed customer shows the saved total instead of an empty form.
        assertEquals("475.75", text(screen, R.id.tVSavedTotalAmout));
        screen.findViewById(R.id.buttonEdit).performClick();
        idle();
        type(screen, "140");
        // 140 less 120 is 20 units: 100 for the first 10 plus 10 × 15 gives 250.
        assertEquals("250.00", text(screen, R.id.tVBillAmt));
        submit(screen, BUTTON_NEGATIVE);
        back(list, screen);
        assertEquals(140.0, record(list, "1001").getCurrentUnit(), 0);
        assertEquals(250.0, record(list, "1001").getBillAmount(), 0);

        screen = open(list, "A-11");
        screen.findViewById(R.id.buttonDelete).performClick();
        idle();
        // In the delete confirmation the negative button is "No"; the positive one leads to the
        // PIN dialog.
        assertEquals("No", ((AlertDialog) dialog()).getButton(BUTTON_NEGATIVE).getText().toString());
        button(BUTTON_POSITIVE);
        Dialog pin = dialog();
        ((EditText) pin.findViewById(R.id.eTDialogPin)).setText("12");
        click(pin, R.id.verifypin_dialog_delete);
        assertEquals("complete", record(list, "1001").getStatus());
        ((EditText) pin.findViewById(R.id.eTDialogPin)).setText("4321");
        click(pin, R.id.verifypin_dialog_delete);
        assertEquals("Incorrect mPin", ShadowToast.getTextOfLatestToast());
        assertEquals("complete", record(list, "1001").getStatus());
        ((EditText) pin.findViewById(R.id.eTDialogPin)).setText("1234");
        click(pin, R.id.verifypin_dialog_delete);
        back(list, screen);
        assertEquals("", record(list, "1001").getStatus());
        // With the reading deleted the counter falls back to no completed readings.
        assertEquals("0/3", text(list, R.id.tVTotalCustomer));
    }

    @Test
    public void cashIsTakenPrintedListedEditedAndDeletedWithThePin() throws Exception {
        AppUtil.getPreferences(list).edit().putString("spPrintLang", "English").commit();
        PipedInputStream printed = printer();
        MeterReadingActivity screen = open(list, "A-11");
        type(screen, "135");
        submit(screen, BUTTON_NEGATIVE);
        back(list, screen);

        screen = open(list, "A-11");
        // Pays 400 on the saved reading; the receipt shows bill and rent together as the month's
        // charge and the total less its discount as payable.
        String receipt = pay(screen, "400", printed);
        assertTrue(receipt.contains("Receipt No:      7-0"));
        assertTrue(receipt.contains("Name: Ram Prasad Sharma\n"));
        assertTrue(receipt.contains("Current Month Bill: 185.00\n")); // bill 175, meter rent 10
        assertTrue(receipt.contains("Previous Due: 250.00\n"));
        assertTrue(receipt.contains("Payable Amount (NRs.): 475.75\n")); // the total, its discount already off
        assertTrue(receipt.contains("Paid Amount (NRs.): 400\n"));
        back(list, screen);
        // A paid customer's row shows the paid icon, and the payments view counts one receipt of
        // 400.00.
        assertEquals(View.VISIBLE, row(list, "A-11").findViewById(R.id.iVPaid).getVisibility());
        list.findViewById(R.id.tVPayment).performClick();
        idle();
        assertEquals("1", text(list, R.id.tvTotalPayments));
        assertEquals("400.00", text(list, R.id.tvGrandTotal));

        screen = open(list, "A-11");
        assertEquals("Edit Cash Receipt", text(screen, R.id.btnCashReceipt));
        assertEquals("400", text(screen, R.id.tvReceivedCash));
        // Editing the receipt to 450.5 replaces it: still one payment, now totalling 450.50.
        pay(screen, "450.5", printed);
        back(list, screen);
        list.findViewById(R.id.tVPayment).performClick();
        idle();
        assertEquals("1", text(list, R.id.tvTotalPayments));
        assertEquals("450.50", text(list, R.id.tvGrandTotal));

        screen = open(list, "A-11");
        // Deleting the receipt behind the PIN removes the payment but leaves the reading complete.
        screen.findViewById(R.id.btnDeleteReceipt).performClick();
        idle();
        button(BUTTON_POSITIVE);
        Dialog pin = dialog();
        ((EditText) pin.findViewById(R.id.eTDialogPin)).setText("1234");
        click(pin, R.id.verifypin_dialog_delete);
        back(list, screen);
        list.findViewById(R.id.tVPayment).performClick();
        idle();
        assertEquals("0", text(list, R.id.tvTotalPayments));
        assertEquals("complete", record(list, "1001").getStatus());
    }

    @Test
    public void aReceiptTakesOffTheAdvanceOnce() throws Exception {
        AppUtil.getPreferences(list).edit().putString("spPrintLang", "English").commit();
        PipedInputStream printed = printer();
        // Previous reading 340, so 355 is 15 units; the screen total comes to 250.
        MeterReadingActivity screen = open(list, "A-12"); // advance 100
        type(screen, "355");
        assertEquals("250.00", text(screen, R.id.tVTotalAmount)); // 150 + sewerage 25 + demand 25 + penalty 50
        submit(screen, BUTTON_NEGATIVE);
        back(list, screen);
        String receipt = pay(open(list, "A-12"), "150", printed);
        // Paying 150 against the 250 total uses the whole advance of 100: payable 250 − 100 = 150,
        // remaining advance 0.00.
        assertTrue(receipt.contains("Payable Amount (NRs.): 150.00\n"));
        assertTrue(receipt.contains("Remaining Advance (NRs.): 0.00\n"));
    }

    /** Cash dialog, confirmation, then the receipt printed; returns the receipt's text. */
    private static String pay(MeterReadingActivity screen, String amount, PipedInputStream printed) throws Exception {
        screen.findViewById(R.id.btnCashReceipt).performClick();
        idle();
        Dialog cash = dialog();
        ((EditText) cash.findViewById(R.id.eTReceiptAmount)).setText(amount);
        click(cash, R.id.buttonDialogSubmit);
        click(dialog(), R.id.buttonConfirmSubmit);
        Dialog print = printDialog();
        String receipt = print(printed, R.id.lLPrintReceiptData);
        click(print, R.id.buttonActionComplete);
        return receipt;
    }

    @Test
    public void preSavedReadingsLeadToTheUploadScreen() throws Exception {
        // With no completed reading, upload only shows a message.
        list.findViewById(R.id.lLUpload).performClick();
        idle();
        assertEquals("You have no readings to upload!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        MeterReadingActivity screen = open(list, "A-11");
        type(screen, "135");
        submit(screen, BUTTON_NEGATIVE);
        back(list, screen);
        String token = AppUtil.getPreferences(list).getString("spToken", "");
        // A token the server does not know makes the upload fail with the generic message; the
        // test waits for it because the request runs off the main thread.
        AppUtil.getPreferences(list).edit().putString("spToken", "old-token").commit();
        list.findViewById(R.id.lLUpload).performClick();
        TestSupport.idleUntil(() -> "Something went wrong.\nPlease try again later."
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // No dialog with the progress text may still be showing after the failure.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tVProgress) != null));
        AppUtil.getPreferences(list).edit().putString("spToken", token).commit();
        // With the real token back, upload opens UploadActivity and the list finishes.
        list.findViewById(R.id.lLUpload).performClick();
        next(list, UploadActivity.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void theMainMenuWipesTheDataAfterThePin() throws Exception {
        // Ten extra customers, ids 900–909 and numbers "90"–"99", are inserted and marked
        // complete, so the PIN dialog counts 3 + 10 = 13 customers and 10 readings done.
        List<CustomerProfileDTO.Customer> done = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            done.add(new Gson().fromJson("{id: " + (900 + i) + ", customerno: '9" + i + "', name: 'N', oldcustomerno: '', miniStatement: [], averageTariffList: []}",
                    CustomerProfileDTO.Customer.class));
        }
        CustomerListDAO dao = new CustomerListDAO(list);
        dao.open();
        dao.insertCustomerProfile(done);
        for (CustomerProfileDTO.Customer customer : done) {
            customer.setStatus("complete");
            // The DAO is opened again before each call, as the tests do throughout.
            dao.open();
            dao.updateCustomerProfile(customer);
        }
        list.findViewById(R.id.lLMainMenu).performClick();
        idle();
        click(dialog(), R.id.tVMainMenu);
        Dialog pin = dialog();
        assertEquals("13", text(pin, R.id.tVTotalCustomers));
        assertEquals("10", text(pin, R.id.tVReadingsCompleted));
        ((EditText) pin.findViewById(R.id.edittext_dialog_pin)).setText("9999");
        // A wrong PIN keeps every row; 1234 empties the table and restarts the app at
        // SplashActivity.
        click(pin, R.id.pin_popup_confirm);
        assertEquals("Incorrect mPin", ShadowToast.getTextOfLatestToast());
        dao.open();
        assertEquals(13, dao.getAllSavedCustomerProfile().size());
        ((EditText) pin.findViewById(R.id.edittext_dialog_pin)).setText("1234");
        click(pin, R.id.pin_popup_confirm);
        assertEquals(SplashActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        dao.open();
        assertTrue(dao.getAllSavedCustomerProfile().isEmpty());
    }

    /**
     * Finds a row by exact customer number among the rows RecyclerView has laid out; a miss
     * reports the child count and list height, since only laid-out rows are its children.
     */
    private static View row(CustomerListActivity list, String number) {
        RecyclerView rows = list.findViewById(R.id.rVCustomerProfile);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tVCustomerId).equals(number)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(number + " " + rows.getChildCount() + " " + rows.getHeight());
    }
}
