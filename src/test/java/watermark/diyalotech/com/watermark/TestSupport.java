package watermark.diyalotech.com.watermark;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
}
