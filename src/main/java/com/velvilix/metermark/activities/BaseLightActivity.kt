/*
 * Lets the activity's content lay out behind the navigation bar and asks for dark status-bar icons
 * from Android 6.0 and dark navigation-bar icons from Android 8.0. Every window-insets dispatch on
 * the decor view then goes to the subclass's applyWindowInsets.
 */
package com.velvilix.metermark.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import com.akexorcist.localizationactivity.ui.LocalizationActivity

abstract class BaseLightActivity : LocalizationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flags = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = flags
        // Each branch builds its value from flags, so on Android 8.0 and later the second
        // assignment replaces the first with a superset that also lightens the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    abstract fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets
}
