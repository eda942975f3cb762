/*
 * Stand-in for SmartCropper (me.pqpo.smartcropperlib), which no registry here serves and whose
 * edge detector is native code. scan() has no detector: it proposes the image's four corners.
 */
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Point;

public final class SmartCropper {
    private SmartCropper() {
    }

    /** The corners of the quadrilateral to crop, clockwise from the top left, in bitmap pixels. */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }
}
