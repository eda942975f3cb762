/*
 * Calls two Kotlin top-level functions from Java. focusAndShowKeyboard is tried on the
 * registration screen's phone field, with Robolectric's input-method shadow reporting the
 * keyboard. The suspending saveImage is run through runBlocking, which supplies the continuation
 * that Java cannot build itself, and it downloads from a JDK HttpServer on the loopback address.
 */
package watermark.diyalotech.com.watermark.appUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.RegistrationActivity;

/** The Kotlin helpers: keyboard focus on a field, and an image download kept on this device. */
@RunWith(RobolectricTestRunner.class)
public class ExtentionUtilsTest {

    @Test
    public void focusAndShowKeyboardFocusesTheFieldAndShowsTheKeyboard() {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.eTPhoneNum);
        ExtentionUtilsKt.focusAndShowKeyboard(number);
        // Runs any work queued on the main looper before focus and the keyboard are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(number.isFocused());
        assertTrue(shadowOf(screen.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void imageSentWithoutALengthIsKept() throws Exception {
        byte[] image = {1, 2, 3, 4, 5};
        // Port 0 lets the system pick a free port, which getAddress reports when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // With a length of 0 the JDK server sends the body chunked, without a Content-Length
            // header.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/chunked.png";
            // runBlocking returns what saveImage returns, read here as the saved file's path;
            // false is passed as its third argument.
            Object path = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    ExtentionUtilsKt.saveImage(RuntimeEnvironment.getApplication(), url, false, continuation));
            // The kept file must hold exactly the five bytes served.
            assertArrayEquals(image, Files.readAllBytes(new File((String) path).toPath()));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
