/*
 * Plain holder for one stored upload record: when it was made, for which zone, the body sent and
 * its status text, with getters and setters and no checks.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

/**
 * One row of the local upload history; data is the uploaded JSON body.
 */
public class UploadDTO {
    private String date;
    private String zone;
    /**
     * Holds the whole JSON body as one string, so it grows with the number of readings uploaded.
     */
    private String data;
    private String uploadStatus;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
