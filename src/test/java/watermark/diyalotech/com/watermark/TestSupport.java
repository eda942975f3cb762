package watermark.diyalotech.com.watermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.camera.CameraActivity;

/** What the host does for the app in tests: providers at start, and a main looper that runs as answers arrive. */
public final class TestSupport {
    private TestSupport() {
    }

    /** What a real process start does and Robolectric does lazily: create the manifest's providers. */
    public static void createManifestProviders() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            for (String authority : provider.authority.split(";")) {
                ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(authority);
                if (client != null) {
                    client.close();
                }
            }
        }
    }

    /** Runs the main looper's due work until the condition holds (Volley answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 10000);
    }

    /** Like idleUntil, but the clock also moves in small steps, for work that waits for a frame (layout). */
    public static void idleFramesUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > 1000) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** GET (body null) or POST a JSON body to the server stand-in from the test thread; the answer's text. */
    public static String http(String url, String jsonBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (jsonBody != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A device as registration leaves it: the id file SplashActivity writes, registered for a reader of org 1. */
    public static String registerDevice() throws IOException {
        String id = "test-device-1";
        Files.write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), ".metermark-device-id").toPath(),
                id.getBytes(StandardCharsets.UTF_8));
        http(APIs.registration, "{\"mobileNumber\":\"9856000007\",\"mobileSrlNo\":\"" + id + "\"}");
        return id;
    }

    /** A picture file of the given size, as a camera or gallery would hold it. */
    public static File jpeg(int width, int height) throws IOException {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture-" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return jpeg;
    }

    /**
     * A user's photo through the camera screen that caller has just started for result: there is no
     * camera, so a 400x300 picture is picked from the gallery; on the crop screen the right corners are
     * dragged to the middle (the left half is kept), cropped and saved; the result goes back to caller.
     */
    public static void photoThroughCamera(Activity caller) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        Activity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        cameraActivity.findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(cameraActivity).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            pick = shadowOf(cameraActivity).getNextStartedActivityForResult().intent;
        }
        File jpeg = jpeg(400, 300);
        shadowOf(cameraActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        idleFramesUntil(() -> cameraActivity.findViewById(R.id.ivCropView) != null
                && ((CropImageView) cameraActivity.findViewById(R.id.ivCropView)).getCropPoints() != null);
        CropImageView crop = cameraActivity.findViewById(R.id.ivCropView);
        int w = crop.getBitmap().getWidth(), h = crop.getBitmap().getHeight();
        crop.setCropPoints(new Point[]{new Point(0, 0), new Point(w / 2, 0), new Point(w / 2, h - 1), new Point(0, h - 1)});
        assertEquals("Reset Crop", cropButtonsShown(cameraActivity));
        cameraActivity.findViewById(R.id.btnCrop).performClick();
        assertEquals("Cancel Save", cropButtonsShown(cameraActivity));
        cameraActivity.findViewById(R.id.btnSave).performClick();
        idleUntil(cameraActivity::isFinishing);
        shadowOf(caller).receiveResult(camera.intent, shadowOf(cameraActivity).getResultCode(),
                shadowOf(cameraActivity).getResultIntent());
    }

    /** The words of the crop screen's buttons that a user sees (View.isShown), in screen order. */
    private static String cropButtonsShown(Activity camera) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.btnReset, R.id.btnCrop, R.id.btnCancel, R.id.btnSave}) {
            TextView button = camera.findViewById(id);
            shown.append(button.isShown() ? " " + button.getText() : "");
        }
        return shown.toString().trim();
    }
}
