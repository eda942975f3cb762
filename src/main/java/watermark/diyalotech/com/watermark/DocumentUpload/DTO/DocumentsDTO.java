package watermark.diyalotech.com.watermark.DocumentUpload.DTO;

import android.graphics.Bitmap;

/**
 * One document photo slot: the document type's name and its photo, null until taken.
 */
public class DocumentsDTO {
    private String name;
    private Bitmap image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
