/*
 * Lets the activity's content lay out behind the navigation bar, then routes every window-insets
 * dispatch on the decor view to the subclass's applyWindowInsets, whose returned insets the decor
 * view uses.
 */
package com.velvilix.metermark.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import com.akexorcist.localizationactivity.ui.LocalizationActivity

abstract class BaseDarkActivity : LocalizationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Or-ing into the current value keeps any visibility flags already set, and LAYOUT_STABLE
        // keeps the reported insets steady as system bars show or hide.
        val flags = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API Level 26, Android 8.0
            window.decorView.systemUiVisibility = flags
        }

        window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    abstract fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets
}
