package watermark.diyalotech.com.watermark.appUtils

/**
 * Pixels for this many dp, as Int.getPx() computes them. It lives apart from ExtentionUtils.kt,
 * whose Int.getDp() has the same JVM signature as this getter.
 */
val Int.dp: Int
    get() = getPx()
