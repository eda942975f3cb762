package watermark.diyalotech.com.watermark.appUtils;

import com.android.volley.VolleyError;

/** The result of an app version check: complete when up to date; error set when the check failed. */
public interface UpdateListener {
    void onComplete(boolean complete, VolleyError error);
}
