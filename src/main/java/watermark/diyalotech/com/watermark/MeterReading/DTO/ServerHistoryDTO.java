package watermark.diyalotech.com.watermark.MeterReading.DTO;

import java.util.List;

/**
 * Gson form of the reader's upload report from the server.
 */
public class ServerHistoryDTO {
    private int code;
    private String message;
    private List<ReadingsBean> readings;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ReadingsBean> getReadings() {
        return readings;
    }

    public static class ReadingsBean {
        private String zone;
        private int readingsReceived;
        private int readingsProcessed;
        /**
         * The time of day starts at index 13, e.g. "Jan 05, 2021 10:30 AM".
         */
        private String uploadDate;
        private String uploadDateNepali;
        /**
         * "yes" once the server has processed the upload.
         */
        private String isProcessed;
        /**
         * The upload's unique_key.
         */
        private String requestKey;

        public String getZone() {
            return zone;
        }

        public int getReadingsReceived() {
            return readingsReceived;
        }

        public int getReadingsProcessed() {
            return readingsProcessed;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public String getUploadDateNepali() {
            return uploadDateNepali;
        }

        public String getIsProcessed() {
            return isProcessed;
        }

        public String getRequestKey() {
            return requestKey;
        }
    }
}
