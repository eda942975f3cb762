package watermark.diyalotech.com.watermark.camera;

import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import com.velvilix.metermark.activities.BaseDarkActivity;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.databinding.ActivityCameraBinding;

/**
 * Takes a photo (or picks one from the gallery) and lets the user crop it. Started for result;
 * returns RESULT_OK with the cropped image's absolute path as "IMAGE_PATH" (set by
 * CropImageFragment), or RESULT_CANCELED when closed. The camera and crop fragments share one
 * CameraViewModel.
 */
public class CameraActivity extends BaseDarkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCameraBinding binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.camContainer, CameraFragment.newInstance(), CameraFragment.TAG)
                    .commit();
        }
    }

    /**
     * The insets are handed on unchanged: each fragment pads its own controls for the system bars.
     */
    @Override
    public WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}
