package watermark.diyalotech.com.watermark.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.MeterReading.activities.PrintCustomerBillActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.upload.UploadSupport;

/** The customer statement: fetched by customer number, listed, and printed on the paired printer. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /**
     * Builds the activity through its whole lifecycle, types the number and presses search, then
     * returns at once. The answer comes back later, so every caller has to wait on the looper
     * before reading the screen.
     */
    private static PrintCustomerBillActivity search(String number) {
        PrintCustomerBillActivity activity = Robolectric.buildActivity(PrintCustomerBillActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.eTCusNum)).setText(number);
        activity.findViewById(R.id.buttonSearch).performClick();
        return activity;
    }

    @Test
    public void fetchesListsAndPrintsAStatement() throws Exception {
        // This must run before uploaded(), because the upload is signed with the device token that
        // downloadedZone obtains and keeps.
        UploadSupport.downloadedZone(RuntimeEnvironment.getApplication());
        UploadSupport.uploaded("statement-1", "[{customerid:101,reading:'135.0-1'}]",
                "[{customerid:101,received_cash:'500',reference_id:'7-0',transaction_status:1,transaction_time_millis:0}]");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));
        // The 1 MiB buffer lets the whole print job be written into the pipe without a reader
        // running. A PipedOutputStream writer blocks once the buffer is full.
        PipedInputStream paper = new PipedInputStream(1 << 20);
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The socket shadow's output is the pipe's write end, so everything the print dialog sends
        // can be read back from paper.
        shadowOf(socket).setOutputStream(new PipedOutputStream(paper));

        PrintCustomerBillActivity activity = search("1001");
        RecyclerView statement = activity.findViewById(R.id.rVCusSearch);
        // One uploaded payment gives exactly one statement entry, so one child row means the
        // answer has been bound.
        UploadSupport.until(() -> statement.getChildCount() == 1);
        assertEquals("Ram Prasad Sharma", ((TextView) activity.findViewById(R.id.tVName)).getText().toString());
        View bill = statement.getChildAt(0);
        // The entry amount is received_cash read as a double: '500' becomes 500, shown as "500.0".
        assertEquals("500.0", ((TextView) bill.findViewById(R.id.textViewTotalAmount)).getText().toString());
        ListView lines = bill.findViewById(R.id.listViewBillDetails);
        TextView dueLine = lines.getAdapter().getView(lines.getCount() - 2, null, lines).findViewById(R.id.tVTitle);
        assertEquals("# Previous due", dueLine.getText().toString());

        bill.findViewById(R.id.buttonPrint).performClick();
        Dialog print = ShadowDialog.getLatestDialog();
        String words = "";
        // Reads the first child of each of the three action layouts, or "hidden" when it is not on
        // screen. One string comparison then checks both labels and visibility.
        for (int id : new int[]{R.id.lLCancel, R.id.lLConnectPrinter, R.id.lLPrintData}) {
            TextView word = (TextView) ((ViewGroup) print.findViewById(id)).getChildAt(0);
            words += (word.isShown() ? word.getText() : "hidden") + "/";
        }
        assertEquals("Cancel/Connect Printer/Print/", words);
        Spinner devices = print.findViewById(R.id.spinnerBoardingPoint);
        devices.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        devices.setSelection(1);
        // The printer answers slowly; should the dialog wait for it, it is let go after five seconds.
        shadowOf(socket).blockConnect();
        CompletableFuture.delayedExecutor(5, TimeUnit.SECONDS).execute(shadowOf(socket)::unblockConnect);
        print.findViewById(R.id.lLConnectPrinter).performClick();
        // While connect is held, the dialog should already show its waiting text after a short
        // idle.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TextView status = print.findViewById(R.id.tVPrintStatus);
        assertEquals("Connecting with printer. Please wait...", status.getText().toString());
        shadowOf(socket).unblockConnect();
        UploadSupport.until(() -> status.getText().toString().equals("Connected"));
        print.findViewById(R.id.lLPrintData).performClick();
        // Takes only what is buffered in the pipe when the print click returns.
        byte[] bytes = new byte[paper.available()];
        paper.read(bytes);
        String printed = new String(bytes, StandardCharsets.UTF_8);
        for (String line : new String[]{"Customer No:    1001", "Name:    Ram Prasad Sharma", "Reading 135.0   0.0",
                "Previous due   250.0", "Cash received (7-0)   500.0", "Total:    500.0", "Received by:    Ram Kumar Karki"}) {
            // The expected line doubles as the failure message, so a failure names the missing
            // line.
            assertTrue(line, printed.contains(line));
        }
        print.findViewById(R.id.lLCancel).performClick();
        assertFalse(socket.isConnected());
    }

    @Test
    public void unknownCustomerNumberShowsTheFailure() throws Exception {
        UploadSupport.downloadedZone(RuntimeEnvironment.getApplication());
        search("9999");
        // The screen's own ProgressDialog is an AlertDialog too: wait for the one that follows it.
        UploadSupport.until(() -> UploadSupport.dialog() != null && !(UploadSupport.dialog() instanceof ProgressDialog));
        assertEquals("Error!", UploadSupport.title());
        assertTrue(UploadSupport.message().contains("404"));
    }
}
