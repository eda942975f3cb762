/*
 * Stand-in for the LocalizationActivity library (com.akexorcist:localization), which no registry
 * here serves. The app uses it only as the superclass of its base activities, so this is an
 * AppCompatActivity whose chosen language is kept in preferences and applied to its context.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private static final String KEY_LANGUAGE = "localization_language";

    @Override
    protected void attachBaseContext(Context base) {
        String language = PreferenceManager.getDefaultSharedPreferences(base).getString(KEY_LANGUAGE, null);
        if (language == null) {
            super.attachBaseContext(base);
            return;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    public void setLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(KEY_LANGUAGE, language).apply();
        recreate();
    }

    public Locale getCurrentLanguage() {
        return getResources().getConfiguration().getLocales().get(0);
    }
}
