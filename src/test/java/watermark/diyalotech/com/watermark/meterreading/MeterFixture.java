package watermark.diyalotech.com.watermark.meterreading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.MeterReadingActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.MainActivity;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.TestSupport;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.server.ServerStandIn;

/**
 * What the app has done before the meter-reading screens: a device registered with the server stand-in (as
 * RegistrationActivity posts it) and its MPIN set; then the app's own start runs (Splash verifies the device
 * and loads zones, the home screen downloads zone "Bagar"), ending on the customer list. Also the host's
 * Bluetooth printer: a bonded device whose socket's bytes the test reads.
 */
final class MeterFixture {
    static final String PRINTER = "00:11:22:33:AA:BB";

    private MeterFixture() {
    }

    static CustomerListActivity download() throws Exception {
        return download(1);
    }

    /** As {@link #download()}, for the zone at that position of the home screen's list (2: Lamachaur). */
    static CustomerListActivity download(int zone) throws Exception {
        ServerStandIn.start();
        ServerStandIn.reset();
        TestSupport.createManifestProviders();
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getExternalFilesDir(""), ".metermark-device-id").toPath(), "meter-device\n".getBytes());
        String token = new JSONObject(TestSupport.http(APIs.registration,
                "{\"mobileNumber\":\"9856000007\",\"mobileSrlNo\":\"meter-device\"}")).getString("uniqueDeviceToken");
        AppUtil.getPreferences(app).edit().putString("spToken", token).putBoolean("loggedIn", true)
                .putBoolean("loggedInFirstTime", false).putString("mPin", "1234").remove("spCustomerData").commit(); // a start that fetches zones
        Activity home = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        ((Spinner) home.findViewById(R.id.spinnerZone)).setSelection(zone);
        home.findViewById(R.id.button_meter_reading).performClick();
        return next(home, CustomerListActivity.class);
    }

    /** Waits (up to 30 s) for the screen that {@code from} starts and builds it as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // Picasso batches its answers 200 ms apart
            Thread.sleep(10);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the customer's row in the list and opens the reading screen it starts. */
    static MeterReadingActivity open(CustomerListActivity list, String customerNo) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rVCustomerProfile);
        idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tVCustomerId)).getText().toString().startsWith(customerNo)) {
                row.findViewById(R.id.lLAllProfile).performClick();
                MeterReadingActivity screen = next(list, MeterReadingActivity.class);
                idle();
                return screen;
            }
        }
        throw new AssertionError("no row " + customerNo);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static void type(Activity screen, String reading) {
        ((EditText) screen.findViewById(R.id.eTCurrentUnit)).setText(reading);
        idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void button(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    /** Submit, confirm, then one of "Print" (positive) or "Update without receipt" (negative). */
    static void submit(MeterReadingActivity screen, int which) {
        screen.findViewById(R.id.buttonSubmit).performClick();
        idle();
        click(dialog(), R.id.buttonDialogSubmit);
        button(which);
    }

    /** The reading screen's result reaches the list, as when the screen finishes. */
    static void back(CustomerListActivity list, Activity screen) {
        shadowOf(list).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    static CustomerProfileDTO.Customer record(Activity screen, String customerNo) {
        CustomerListDAO dao = new CustomerListDAO(screen);
        dao.open();
        return dao.getCustomerRecord(customerNo);
    }

    /** A paired, enabled printer; returns what its socket receives. */
    static PipedInputStream printer() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(PRINTER);
        shadowOf(device).setName("Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PipedOutputStream out = new PipedOutputStream();
        PipedInputStream in = new PipedInputStream(out, 1 << 23);
        shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(out);
        return in;
    }

    /** The print dialog (a remembered printer connects at once, and its progress dialog comes later). */
    static Dialog printDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.spinnerBoardingPoint) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no print dialog");
    }

    /** In the print dialog: pick the printer, print, return the text of what was sent. */
    static String print(PipedInputStream printed, int printId) throws IOException {
        Dialog dialog = printDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerBoardingPoint)).setSelection(1);
        idle();
        click(dialog, printId);
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
