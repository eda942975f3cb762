/*
 * Static helpers that screens call directly; no instance is made and no state is kept between
 * calls. The dialog helpers first check whether an Activity context is finishing, so a result that
 * arrives after its screen began closing shows nothing. Volley requests are set up here with zero
 * retries and caching off. errorMessage turns a VolleyError subtype into the text that
 * showErrorDialog displays. Amount formatting and keyboard hiding hand off to the Kotlin functions
 * in ExtentionUtilsKt.
 */
package watermark.diyalotech.com.watermark.appUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.databinding.LayoutProgressDialogBinding;

/**
 * Shared helpers: preferences, the device id, connectivity, dialogs, the toolbar, Volley request
 * settings, amount and digit formatting, and the document panel's slide animations.
 */
public final class AppUtil {

    /**
     * Private, so only the static members are used.
     */
    private AppUtil() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // This is the package's default preferences file, so a value written through one caller's
        // instance is read back by any other caller that uses this method.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The id that SplashActivity wrote to the device-id file, or "" before it exists. */
    public static String getDeviceId(Context context) {
        File file = new File(context.getApplicationContext().getExternalFilesDir("").toString(), ".metermark-device-id");
        // try-with-resources closes the reader on every path, including when readLine throws.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            // Only the first line is read, and it is trimmed, so a trailing newline or spaces
            // written with the id are not part of it. An empty file makes readLine return null,
            // which gives "" just as a missing file does.
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and a null active network both count as offline. isConnected then rules
        // out a network that exists but is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showInternetDialog(Context context) {
        // Any non-Activity context passes this check, so the dialog is always attempted for it.
        if (isFinishing(context)) {
            return;
        }
        showDialog(context, "No Internet Connection!", "Please check your internet connection and try again.").show();
    }

    /** An unshown dialog with an OK button that callers may replace. */
    public static android.app.AlertDialog.Builder showDialog(Context context, String title, String message) {
        // The OK handler only dismisses. Calling setPositiveButton again on the returned builder
        // replaces it, and a caller may add more before calling show().
        return new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
    }

    public static void showErrorDialog(Context context, VolleyError error) {
        if (isFinishing(context)) {
            return;
        }
        showDialog(context, "Error!", errorMessage(error)).show();
    }

    /** A readable text for a failed request. NoConnectionError is a NetworkError, so it is tested first. */
    public static String errorMessage(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return "No internet connection. Please check your connection and try again.";
        } else if (error instanceof TimeoutError) {
            return "Connection timed out. Please try again.";
        } else if (error instanceof AuthFailureError) {
            return "Authentication failed.";
        } else if (error instanceof ServerError) {
            // networkResponse can be null, so the status code appears only when it is present. A
            // 500 response, for example, gives "Server error (HTTP 500)".
            return error.networkResponse == null ? "Server error"
                    : "Server error (HTTP " + error.networkResponse.statusCode + ")";
        } else if (error instanceof NetworkError) {
            return "Network error. Please try again.";
        } else if (error instanceof ParseError) {
            return "Could not read the server response.";
        }
        // Any other subtype, and a null error, ends here, because instanceof is false for null.
        return "Something went wrong.\nPlease try again later.";
    }

    /** A non-cancelable progress dialog, created but not shown. */
    public static androidx.appcompat.app.AlertDialog progressDialog(Context context, String message) {
        // The layout is inflated without a parent because the dialog supplies its own. tVProgress
        // holds the message.
        LayoutProgressDialogBinding binding = LayoutProgressDialogBinding.inflate(android.view.LayoutInflater.from(context));
        binding.tVProgress.setText(message);
        // Back presses and outside touches can't close it, so the caller must dismiss it.
        return new androidx.appcompat.app.AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
    }

    public static androidx.appcompat.app.AlertDialog.Builder getAlertBox(Context context, String title, String message) {
        // Unlike showDialog, this is an AppCompat builder with no buttons, and the caller adds
        // them.
        return new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
    }

    public static void hideKeyboard(Activity activity, View view) {
        // When no view is passed, the window's decor view is used, so callers can hide the
        // keyboard without tracking which field has focus.
        ExtentionUtilsKt.hideKeyboardFrom(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void initToolbar(AppCompatActivity activity, String title) {
        // The activity must already have set a content layout that holds a Toolbar with id
        // toolbar. Otherwise getSupportActionBar stays null and the calls below throw.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /** No automatic retry: a repeated POST could be stored twice. */
    public static void customizeRequest(Request<?> request) {
        // 30-second timeout, zero retries, backoff multiplier 1. Caching is off so each call goes
        // to the network.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        request.setShouldCache(false);
    }

    public static void customizeRequestforDownload(Request<?> request) {
        // Same as customizeRequest, but the timeout is 120 seconds for slower transfers.
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
        request.setShouldCache(false);
    }

    public static RetryPolicy getRetryPolicy() {
        // A new object is returned on each call because a DefaultRetryPolicy tracks its own retry
        // count and current timeout for one request. The timeout here is 60 seconds.
        return new DefaultRetryPolicy(60000, 0, 1f);
    }

    /** Headers for the multipart uploads; no Content-Type, which the request sets itself. */
    public static Map<String, String> getAuthorization() {
        // A new map is made per call, so a caller can add entries without affecting other
        // requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    public static String roundOff(double value) {
        return ExtentionUtilsKt.getFormat(value);
    }

    /** ASCII digits to Devanagari digits; other characters are kept. */
    public static String getNumberInNepali(String number) {
        // A null input comes back as null instead of throwing.
        if (number == null) {
            return null;
        }
        StringBuilder nepali = new StringBuilder(number.length());
        for (char c : number.toCharArray()) {
            // U+0966 is Devanagari zero and the nine code points after it are one to nine, so
            // adding c - '0' maps each digit. For example, "12.5" becomes "१२.५".
            nepali.append(c >= '0' && c <= '9' ? (char) ('\u0966' + (c - '0')) : c);
        }
        return nepali.toString();
    }

    public static Animation inFromRightAnimation() {
        // RELATIVE_TO_PARENT values are fractions of the parent's width. 1 puts the view one
        // parent-width to the right and 0 leaves it in place, so this slides in from the right
        // edge.
        return slide(1f, 0f);
    }

    public static Animation outToRightAnimation() {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        // 300 ms with an accelerating interpolator, so the motion starts slow and ends fast. Y
        // stays at 0 throughout.
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public static void updateDialog(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog can't be cancelled, so the only way out is the Update button, which also
        // dismisses it.
        new android.app.AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    String id = activity.getPackageName();
                    try {
                        // The package name picks this app's listing in the store app.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                    } catch (ActivityNotFoundException e) {
                        // Reached only when no installed activity handles the market: scheme; the
                        // store's web page is opened instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                    }
                })
                .show();
    }

    public static void JSONExceptionDialog(Context context) {
        if (isFinishing(context)) {
            return;
        }
        showDialog(context, "Error!", "Something went wrong while reading the server response. Please try again.").show();
    }

    private static boolean isFinishing(Context context) {
        // Only an Activity can be finishing. Any other context, such as the application, counts as
        // still live.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
