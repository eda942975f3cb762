package watermark.diyalotech.com.watermark.appUtils

import android.content.res.Resources

/**
 * Pixels for this many dp, by the system display density (16.dp is 48 at density 3.0). It lives
 * apart from ExtentionUtils.kt, whose Int.getDp() has the same JVM signature as this getter.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
