/*
 * Holds one parsed statement entry: its date, total amount, who received it and its itemised
 * lines. Gson fills every field, and the class offers only getters.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

import java.util.List;

/**
 * Gson form of one element of the statement response's "statement" array.
 */
public class CustomerStatementDTO {
    private String date;
    private double amount;
    private String receivedBy;
    /**
     * null when the element has no "detail" array; each DetailBean gives a line's description,
     * amount and unit.
     */
    private List<DetailBean> detail;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getReceivedBy() {
        return receivedBy;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String description;
        private double amount;
        private double unit;

        public String getDescription() {
            return description;
        }

        public double getAmount() {
            return amount;
        }

        public double getUnit() {
            return unit;
        }
    }
}
