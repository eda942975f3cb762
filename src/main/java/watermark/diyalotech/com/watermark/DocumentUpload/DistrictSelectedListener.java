/*
 * Callback that passes on the name of the district the user selected.
 */
package watermark.diyalotech.com.watermark.DocumentUpload;

public interface DistrictSelectedListener {
    public abstract void onDistrictSelected(String district);
}
