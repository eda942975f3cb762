/*
 * Drives the start-up path through Robolectric against the server that StartupFlow starts and
 * resets before each test: device id creation, registration, token entry, MPIN setup and
 * SplashActivity's verification. Each test reads back what was saved in prefs, which field error
 * or alert appeared, and which activity the screen started. Later tests seed one row into each
 * customer table and set spCustomerData, using the resume and rows helpers, to see which screen
 * SplashActivity reopens. The last test feeds FcmListenerService push messages and inspects the
 * notification it posts.
 */
package watermark.diyalotech.com.watermark.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import watermark.diyalotech.com.watermark.DocumentUpload.Activity.DocumentUploadCustomerListActivity;
import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;
import watermark.diyalotech.com.watermark.ImageUpload.Activities.ImageUploadCustomerList;
import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.PinForUploadActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.UploadActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.MainActivity;
import watermark.diyalotech.com.watermark.Startup.Activities.RegistrationActivity;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.Startup.Activities.TokenValidationActivity;
import watermark.diyalotech.com.watermark.database.CustomerDocumentDAO;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.service.FcmListenerService;

/** Register, token, MPIN, verification with zones and wards, resuming work, push messages. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends StartupFlow {

    /**
     * A single customer row, numbered 1001, that rows() parses into each of the three DTO list
     * types. Gson skips JSON fields that a DTO lacks.
     */
    private static final String ROWS = "[{\"id\":101,\"customerno\":\"1001\",\"name\":\"A\",\"oldcustomerno\":\"\","
            + "\"miniStatement\":[],\"averageTariffList\":[]}]";

    @Test
    public void newDeviceGetsAnIdAndIsSentToRegistration() throws Exception {
        // Removes the id file written in setUpDevice so SplashActivity treats the device as new.
        // It writes a fresh non-empty id before starting registration.
        idFile.delete();
        assertTrue(opens(open(SplashActivity.class), RegistrationActivity.class));
        assertTrue(Files.readAllLines(idFile.toPath()).get(0).length() > 0);
    }

    @Test
    public void registrationSendsTheNumberAndOpensTheTokenScreen() throws Exception {
        // Registration stores the token returned by the server before it starts the token screen.
        assertTrue(opens(register(READER), TokenValidationActivity.class));
        assertTrue(prefs.getString("spToken", "").length() > 0);
    }

    @Test
    public void registrationShowsWhatIsWrong() throws Exception {
        RegistrationActivity screen = register("");
        EditText number = screen.findViewById(R.id.eTPhoneNum);
        assertEquals("required!", number.getError().toString());
        // A ten-digit number of this form fails the local mobile-number check before any request
        // is made.
        type(screen, R.id.eTPhoneNum, "9612345678");
        click(screen, R.id.buttonRegister);
        assertEquals("Invalid Mobile Number", number.getError().toString());
        // register opens a new RegistrationActivity for each attempt. This number passes the local
        // check and is refused by the server with an alert.
        register("9812345678");
        assertEquals("The mobile number 9812345678 is not registered with any organisation.", message());
        offline();
        register(READER);
        assertEquals("Please check your internet connection and try again.", message());
    }

    @Test
    public void tokenLogsInThenSplashAsksForTheMpin() throws Exception {
        RegistrationActivity registration = open(RegistrationActivity.class);
        click(registration, R.id.tVHaveToken);
        assertTrue(opens(registration, TokenValidationActivity.class));
        // Robolectric only records the started intent, so the token screen is built directly.
        TokenValidationActivity token = open(TokenValidationActivity.class);
        click(token, R.id.submit_button);
        assertEquals("required!", ((EditText) token.findViewById(R.id.eTToken)).getError().toString());
        type(token, R.id.eTToken, "a1b2c3");
        click(token, R.id.submit_button);
        assertEquals("a1b2c3", prefs.getString("spToken", ""));
        assertTrue(prefs.getBoolean("loggedIn", false));
        // The token screen sets RESULT_OK and also starts SplashActivity itself.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(token).getResultCode());
        assertTrue(opens(token, SplashActivity.class));
        // With a token saved and loggedIn set but no mPin in prefs, the splash screen asks for the
        // MPIN.
        assertTrue(opens(open(SplashActivity.class), PinForUploadActivity.class));
    }

    @Test
    public void mpinIsCheckedThenSaved() throws Exception {
        PinForUploadActivity screen = open(PinForUploadActivity.class);
        EditText pin = screen.findViewById(R.id.eTPin);
        EditText confirm = screen.findViewById(R.id.eTPinConfirm);
        // Each row is pin, confirmation, expected pin error, expected confirmation error. Null
        // means that field must show no error.
        String[][] cases = {{"", "", "MPin is required", null}, {"1234", "", null, "MPin confirmation is required"},
                {"123", "123", "4 digit MPin is required", null}, {"1234", "4321", null, "MPin don't match"}};
        for (String[] c : cases) {
            // Errors persist on an EditText, so they are cleared before each case. Otherwise an
            // earlier message could pass a later check.
            pin.setError(null);
            confirm.setError(null);
            type(screen, R.id.eTPin, c[0]);
            type(screen, R.id.eTPinConfirm, c[1]);
            click(screen, R.id.submit_button);
            assertEquals(c[2], pin.getError() == null ? null : pin.getError().toString());
            assertEquals(c[3], confirm.getError() == null ? null : confirm.getError().toString());
        }
        assertTrue(!prefs.contains("mPin"));
        // The last case left "1234" in the pin field, so typing "1234" as confirmation makes the
        // first valid pair.
        type(screen, R.id.eTPinConfirm, "1234");
        click(screen, R.id.submit_button);
        assertEquals("1234", prefs.getString("mPin", ""));
        assertEquals("MPin setup completed successfully", ShadowToast.getTextOfLatestToast());
        // After saving, the MPIN screen hands control back to SplashActivity.
        assertTrue(opens(screen, SplashActivity.class));
    }

    @Test
    public void verifiedDeviceOpensHomeWithZonesAndWards() throws Exception {
        Intent home = home();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Verification saves the organisation id, the reading method and the meter-status list
        // into prefs.
        assertEquals(1, prefs.getInt("orgId", 0));
        assertEquals("DIRECT", prefs.getString("method", ""));
        assertTrue(prefs.getString("meterStatusArray", "").contains("Door Locked"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Spinner zones = main.findViewById(R.id.spinnerZone);
        Spinner wards = main.findViewById(R.id.spinnerWard);
        // Three zone entries: the "Select Zone" prompt at 0 followed by two zones.
        assertEquals(3, zones.getCount());
        assertEquals("Select Zone", zones.getItemAtPosition(0));
        assertEquals("Lamachaur", zones.getItemAtPosition(2));
        assertEquals("Ward 2", wards.getItemAtPosition(2));
    }

    @Test
    public void verificationAndZoneFailuresShowTheMessageAndRetry() throws Exception {
        // Marks the device logged in without registering it, so the server does not know its id
        // and verification fails.
        prefs.edit().putBoolean("loggedIn", true).putBoolean("loggedInFirstTime", false).apply();
        SplashActivity splash = open(SplashActivity.class);
        assertEquals("This device is not registered.", message());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tVTryAgain).getVisibility());
        // With orgId 99 cached, the failure reported is the missing organisation.
        prefs.edit().putInt("orgId", 99).apply();
        splash = open(SplashActivity.class);
        assertEquals("Organisation 99 not found.", message());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tVTryAgain).getVisibility());
        // Offline, with no org id cached and with one cached: the internet message and retry.
        offline();
        // Offline, the same internet message and retry text appear whether or not an org id is
        // cached.
        prefs.edit().remove("orgId").apply();
        splash = open(SplashActivity.class);
        assertEquals("Please check your internet connection and try again.", message());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tVTryAgain).getVisibility());
        prefs.edit().putInt("orgId", 1).apply();
        splash = open(SplashActivity.class);
        assertEquals("Please check your internet connection and try again.", message());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tVTryAgain).getVisibility());
    }

    @Test
    public void unfinishedWorkIsResumedAtStart() throws Exception {
        // Skips registration: prefs say the device is logged in with organisation 1, and each
        // module table gets one customer row.
        prefs.edit().putBoolean("loggedIn", true).putBoolean("loggedInFirstTime", false).putInt("orgId", 1).apply();
        CustomerListDAO customers = new CustomerListDAO(app);
        customers.open();
        customers.insertCustomerProfile(rows(new TypeToken<List<CustomerProfileDTO.Customer>>() { }));
        CustomerImageDAO images = new CustomerImageDAO(app);
        images.open();
        images.insertCustomerImage(rows(new TypeToken<List<CustomerImageUploadDTO.Users>>() { }));
        CustomerDocumentDAO documents = new CustomerDocumentDAO(app);
        documents.open();
        documents.insertCustomerDocument(rows(new TypeToken<List<CustomerDocumentUploadDTO.Users>>() { }));

        Intent list = resume("MeterReadingButton");
        assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());
        // Resuming meter reading marks the list as incomplete work through a string extra.
        assertEquals("true", list.getStringExtra("incomplete"));
        assertEquals(ImageUploadCustomerList.class.getName(), resume("ImageUploadButton").getComponent().getClassName());
        assertEquals(DocumentUploadCustomerListActivity.class.getName(),
                resume("DocumentUploadButton").getComponent().getClassName());
        images.open();
        CustomerImageUploadDTO.Users done = images.getAllSavedCustomerForImageProfile().get(0);
        // Reading status 1 on the only image row leaves no image customers to work on. The image
        // module then resumes at UploadActivity instead of its customer list.
        done.setReadingstatus(1);
        images.open();
        images.updateCustomerProfile(done);
        assertEquals(UploadActivity.class.getName(), resume("ImageUploadButton").getComponent().getClassName());
        // Nothing saved for the module and no connection: the retry text and the internet message.
        documents.open();
        // With nothing saved for documents, SplashActivity has to download. Offline, that ends in
        // the internet alert and the retry text.
        documents.flushDatabase();
        offline();
        prefs.edit().putString("spCustomerData", "DocumentUploadButton").apply();
        SplashActivity splash = open(SplashActivity.class);
        assertEquals("Please check your internet connection and try again.", message());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tVTryAgain).getVisibility());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensSplash() {
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        // A push without the "message" data (as a notification-only push) shows nothing.
        service.onMessageReceived(new RemoteMessage.Builder("reader@fcm").addData("type", "reminder").build());
        service.onMessageReceived(new RemoteMessage.Builder("reader@fcm")
                .addData("message", "{\"title\":\"Reading day\",\"message\":\"Start zone Bagar today\"}").build());
        // Only the push carrying "message" data produced a notification, and its text comes from
        // the "message" field of that JSON.
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Start zone Bagar today", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent opens SplashActivity.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /**
     * Stores the module key that SplashActivity reads, opens a new splash screen and returns the
     * intent it starts once verification completes.
     */
    private Intent resume(String module) throws InterruptedException {
        prefs.edit().putString("spCustomerData", module).apply();
        return next(open(SplashActivity.class));
    }

    /**
     * The anonymous TypeToken subclass keeps the generic list type, so Gson builds that DTO list
     * from ROWS.
     */
    private static <T> T rows(TypeToken<T> type) {
        return new Gson().fromJson(ROWS, type.getType());
    }
}
