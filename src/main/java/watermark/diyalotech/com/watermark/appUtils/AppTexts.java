package watermark.diyalotech.com.watermark.appUtils;

/** ESC/POS bytes written to the receipt printer. */
public final class AppTexts {

    /** Line feed. */
    public static final byte[] FEED_LINE = {10};

    private AppTexts() {
    }
}
