/*
 * Plain mutable holder pairing an integer id with a charge title; id is 0 and the title null until
 * set.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

public class UserDefinedChargeDTO {

    private  int id;

    private String chargeTitle;

    public String getChargeTitle() {
        return chargeTitle;
    }

    public void setChargeTitle(String chargeTitle) {
        this.chargeTitle = chargeTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
