/*
 * Holds one selectable meter status: its id, the text shown for it and a flag for applying the
 * average tariff.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

/**
 * One meter status of the stored "meterstatus" list.
 */
public class MeterStatusDTO {
    private int id;
    private String displayValue;
    /**
     * A boolean defaults to false, so a status without this value does not apply the average
     * tariff.
     */
    private boolean applyAveragetariff;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public boolean isApplyAveragetariff() {
        return applyAveragetariff;
    }

    public void setApplyAveragetariff(boolean applyAveragetariff) {
        this.applyAveragetariff = applyAveragetariff;
    }
}
