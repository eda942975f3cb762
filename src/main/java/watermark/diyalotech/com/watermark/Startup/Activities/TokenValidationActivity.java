package watermark.diyalotech.com.watermark.Startup.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.databinding.ContentTokenValidationBinding;

/**
 * Takes the device token (received at registration, or already held by the user), keeps it as
 * "spToken" and marks the device logged in. Startup then continues at SplashActivity, which opens
 * the MPIN setup because "loggedInFirstTime" is not set yet.
 */
public class TokenValidationActivity extends AppCompatActivity implements View.OnClickListener {

    private TokenValidationActivity activity = this;
    private ContentTokenValidationBinding binding;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentTokenValidationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = AppUtil.getPreferences(activity);
        binding.submitButton.setOnClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        String token = binding.eTToken.getText().toString().trim();
        if (token.isEmpty()) {
            binding.eTToken.setError("required!");
        } else {
            preferences.edit().putString("spToken", token).putBoolean("loggedIn", true).apply();
            // RESULT_OK closes RegistrationActivity (request code 1) behind this screen.
            setResult(RESULT_OK);
            startActivity(new Intent(activity, SplashActivity.class));
            finish();
        }
    }
}
