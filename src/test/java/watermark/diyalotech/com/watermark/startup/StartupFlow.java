package watermark.diyalotech.com.watermark.startup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.RegistrationActivity;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.TestSupport;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.server.ServerStandIn;

/** Shared set-up of the startup and home-screen tests: the server stand-in, this device's id file, screen driving. */
abstract class StartupFlow {
    /** A reader's number in the stand-in's data. */
    static final String READER = "9856000007";

    Application app;
    SharedPreferences prefs;
    File idFile;

    @Before
    public void setUpDevice() throws Exception {
        ServerStandIn.start();
        ServerStandIn.reset();
        TestSupport.createManifestProviders();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        prefs = AppUtil.getPreferences(app);
        idFile = new File(app.getExternalFilesDir(""), ".metermark-device-id");
        Files.write(idFile.toPath(), "device-under-test\n".getBytes());
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, clock included, until the screen starts another; that intent. */
    static Intent next(Activity screen) throws InterruptedException {
        ShadowActivity shadow = shadowOf(screen);
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return shadow.peekNextStartedActivity() != null;
        });
        return shadow.getNextStartedActivity();
    }

    static boolean opens(Activity screen, Class<?> target) throws InterruptedException {
        return next(screen).getComponent().getClassName().equals(target.getName());
    }

    /** Waits for the app's next message (an android.app.AlertDialog), closes it and gives its text. */
    static String message() throws InterruptedException {
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The registration screen with the number sent; it opens the token screen once the server answers. */
    static RegistrationActivity register(String number) {
        RegistrationActivity screen = open(RegistrationActivity.class);
        type(screen, R.id.eTPhoneNum, number);
        click(screen, R.id.buttonRegister);
        return screen;
    }

    /** A registered device with token and MPIN set: SplashActivity verifies it; the home screen's intent. */
    Intent home() throws InterruptedException {
        next(register(READER));
        prefs.edit().putBoolean("loggedIn", true).putBoolean("loggedInFirstTime", false).apply();
        return next(open(SplashActivity.class));
    }
}
