/*
 * Walks the app with the main looper, starting from SplashActivity. In each of 50 rounds, the
 * looper advances 100 ms of clock time and the thread sleeps 20 ms of real time so background
 * threads can post back. Any activity the current screen started is then built and becomes the
 * current screen. Only the final screen is reported: its visible texts are printed in view-tree
 * order, and under native graphics it is drawn at 720 by 1280 pixels into a PNG.
 */
package watermark.diyalotech.com.watermark;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.server.ServerStandIn;

/**
 * The start: the host's part of running the app. It starts the server stand-in, creates the manifest's
 * providers, grants the permissions a user would grant, launches SplashActivity, opens each screen the app
 * starts, then prints the visible screen's texts and, with native graphics, writes target/start.png.
 * Run with: mvn -q test -Dtest=StartApp [-Drobolectric.graphicsMode=NATIVE] (native graphics: x86_64 Linux, macOS)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity, so it is running when the first screen's work begins.
        ServerStandIn.start();
        TestSupport.createManifestProviders();
        // Granted on the shadow application before launch, so permission checks pass without any
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // setup() runs create, start, postCreate, resume and visible in order.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 50 rounds of 100 ms advance the looper by at most 5 seconds in total.
        for (int step = 0; step < 50; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // built once. If two are started in one round, the second is handled in the next
            // round.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The intent is passed in so the new screen sees its extras.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // In any mode other than native graphics, the run ends after the text dump.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        // 720x1280 is 360x640 dp at xhdpi's factor of 2, from the @Config qualifiers.
        int width = 720, height = 1280;
        // The decor view is measured and laid out at this exact size before drawing, so the bitmap
        // matches it.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is gone or invisible hides its whole subtree, so its children are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
