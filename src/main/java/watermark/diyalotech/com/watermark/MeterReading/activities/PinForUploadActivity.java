/*
 * Collects a PIN twice on a setup screen, checks it, saves it to the app's shared preferences and
 * then returns to the splash screen. onCreate inflates the layout, sets this activity as the
 * submit button's click listener and loads the preferences. onClick runs the checks in a fixed
 * order, and only when all of them pass does it call storeMPinInDB, which writes the preferences
 * and closes this screen.
 */
package watermark.diyalotech.com.watermark.MeterReading.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;

public class PinForUploadActivity extends AppCompatActivity implements View.OnClickListener {

    private PinForUploadActivity activity = this;
    private EditText eTPin, eTPinConfirm;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_pin_for_upload);

        initViews();
        sharedPreferences = AppUtil.getPreferences(activity);
    }

    private void initViews() {
        eTPin = findViewById(R.id.eTPin);
        eTPinConfirm = findViewById(R.id.eTPinConfirm);

        findViewById(R.id.submit_button).setOnClickListener(activity);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            String pin = eTPin.getText().toString();
            String pinConfirm = eTPinConfirm.getText().toString();

            // The checks stop at the first failure, so each press marks only one field. For
            // example, pin "12" with confirm "12" passes both empty checks and then fails the
            // length check.
            if (pin.isEmpty() && pinConfirm.isEmpty()) {
                eTPin.setError("MPin is required");
            } else {
                if (eTPinConfirm.getText().toString().isEmpty()) {
                    eTPinConfirm.setError("MPin confirmation is required");
                } else {
                    // This counts characters, so any text of four or more characters passes, with
                    // no upper bound and no digit check at this point.
                    if (eTPin.length()<4) {
                        eTPin.setError("4 digit MPin is required");
                    } else {
                        if (!pin.equalsIgnoreCase(pinConfirm)) {
                            eTPinConfirm.setError("MPin don't match");
                        } else {
                            storeMPinInDB(pin);
                        }
                    }
                }
            }
        }
    }

    private void storeMPinInDB(String pin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both keys are written by the single apply() call, which saves them to disk
        // asynchronously.
        editor.putBoolean("loggedInFirstTime", false);
        editor.putString("mPin", pin);
        editor.apply();

        Toast.makeText(activity, "MPin setup completed successfully", Toast.LENGTH_SHORT).show();
        // Calling finish() after starting SplashActivity removes this screen from the back stack,
        // so Back does not return to PIN entry.
        startActivity(new Intent(activity, SplashActivity.class));
        finish();
    }


}
