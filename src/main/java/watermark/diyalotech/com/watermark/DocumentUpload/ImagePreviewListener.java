/*
 * Callback that passes a chosen image bitmap and its title for preview.
 */
package watermark.diyalotech.com.watermark.DocumentUpload;

import android.graphics.Bitmap;

public interface ImagePreviewListener {
    public abstract void onImagePreviewSelected(Bitmap bitmap, String imageTitle);
}
