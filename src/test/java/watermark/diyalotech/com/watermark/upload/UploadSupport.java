package watermark.diyalotech.com.watermark.upload;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.PaymentReceiptDTO;
import watermark.diyalotech.com.watermark.TestSupport;
import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.PaymentReceiptDAO;
import watermark.diyalotech.com.watermark.server.ServerStandIn;

/** What the app holds before an upload or a statement (a registered device, a zone's customers, readings), and dialog and looper helpers. */
public final class UploadSupport {
    public static final String DEVICE = "upload-test-device";
    private static String token;

    private UploadSupport() {
    }

    /** The device registered (as RegistrationActivity sends it) and zone 1 downloaded and stored as MainActivity does. */
    public static List<CustomerProfileDTO.Customer> downloadedZone(Context context) throws Exception {
        ServerStandIn.start();
        ServerStandIn.reset();
        Files.write(new File(context.getExternalFilesDir(""), ".metermark-device-id").toPath(), DEVICE.getBytes());
        token = call(APIs.registration, "{\"mobileNumber\":\"9856000007\",\"mobileSrlNo\":\"" + DEVICE + "\"}")
                .getString("uniqueDeviceToken");
        JSONObject zone = call(APIs.getCustomerList + "1/zoneid/1/wardid/0?device_id=" + DEVICE + "&device_token=" + token, null);
        CustomerProfileDTO dto = new Gson().fromJson(zone.toString(), CustomerProfileDTO.class);
        CustomerListDAO customers = new CustomerListDAO(context);
        customers.open();
        customers.insertCustomerProfile(dto.getmCustomers());
        AppUtil.getPreferences(context).edit().putInt("orgId", 1).putString("spToken", token).putString("mPin", "1234")
                .putInt("spZoneId", 1).putString("spZoneName", "Bagar").putString("spReader", dto.getReader())
                .putInt("reader_id", dto.getReader_id()).apply();
        return dto.getmCustomers();
    }

    /** A reading and its cash receipt saved as MeterReadingActivity's submit and payment confirmation save them. */
    public static void read(Context context, CustomerProfileDTO.Customer customer, double units, String paid) {
        customer.setCurrentUnit(units);
        customer.setStatus("complete");
        customer.setMeterStatus(1);
        CustomerListDAO customers = new CustomerListDAO(context);
        customers.open();
        customers.updateCustomerProfile(customer);
        PaymentReceiptDTO receipt = new PaymentReceiptDTO();
        receipt.setTimeStamp(System.currentTimeMillis());
        receipt.setCusName(customer.getCustomerName());
        receipt.setcusId(customer.getTableId());
        receipt.setPaidAmnt(paid);
        receipt.setPayment_status(1);
        new PaymentReceiptDAO(context).insertPaymentReceipt(receipt);
    }

    /** An upload's body as UploadActivity builds it for this device. */
    public static JSONObject body(String key, String readings, String receipts) throws Exception {
        return new JSONObject().put("orgId", 1).put("unique_key", key).put("readings", new JSONArray(readings))
                .put("cash_received_list", new JSONArray(receipts)).put("electricityAmount", "")
                .put("device_token", token).put("device_ID", DEVICE);
    }

    /** An upload this device made earlier, now held by the server. */
    public static void uploaded(String key, String readings, String receipts) throws Exception {
        call(APIs.uploadReadings, body(key, readings, receipts).toString());
    }

    private static JSONObject call(String url, String body) throws Exception {
        return new JSONObject(TestSupport.http(url, body));
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The latest dialog's title, or "" before any dialog is shown. */
    public static String title() {
        return dialog() == null ? "" : String.valueOf(shadowOf(dialog()).getTitle());
    }

    public static String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** Lets answers arrive and frames draw (the clock moves a little each round) until the condition holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }
}
