/*
 * Callback reporting a changed detail text together with its type.
 */
package watermark.diyalotech.com.watermark.DocumentUpload;

public interface DetailsDocumentListener {
    public abstract void onDetailsTextChanged(String type, String detail);
}
