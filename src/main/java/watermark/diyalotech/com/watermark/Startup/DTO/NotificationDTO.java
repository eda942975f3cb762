package watermark.diyalotech.com.watermark.Startup.DTO;

/**
 * Gson form of the push message's "message" data value.
 */
public class NotificationDTO {
    private String title;
    private String message;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }
}
