package watermark.diyalotech.com.watermark.appUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;

import watermark.diyalotech.com.watermark.R;

/**
 * Prints a bitmap on the 58 mm ESC/POS receipt printer (384 dots a line) as a GS v 0 raster image,
 * black where a pixel is dark and opaque. A logo is scaled down to fit and centred, and left
 * alignment is restored after it; other images print left-aligned, clipped to the paper width.
 * A write failure shows on the status views when they are given.
 */
public class PrintUtil {

    private static final int PAPER_DOTS = 384;

    public PrintUtil(boolean isLogo, OutputStream out, ImageView statusImage, TextView statusText, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            if (isLogo) {
                if (bitmap.getWidth() > PAPER_DOTS) {
                    int height = Math.max(1, bitmap.getHeight() * PAPER_DOTS / bitmap.getWidth());
                    bitmap = Bitmap.createScaledBitmap(bitmap, PAPER_DOTS, height, true);
                }
                out.write(new byte[]{27, 97, 1});
                out.write(raster(bitmap));
                out.write(new byte[]{27, 97, 0});
            } else {
                out.write(raster(bitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (statusImage != null) {
                statusImage.setImageResource(R.drawable.connection_broken);
            }
            if (statusText != null) {
                statusText.setText(R.string.connectionFailed);
            }
        }
    }

    /** GS v 0 header, then rows of ceil(width / 8) bytes, the leftmost pixel in the top bit. */
    private static byte[] raster(Bitmap bitmap) {
        int width = Math.min(bitmap.getWidth(), PAPER_DOTS);
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0;
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) (height >> 8);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) >= 128 && luminance < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
