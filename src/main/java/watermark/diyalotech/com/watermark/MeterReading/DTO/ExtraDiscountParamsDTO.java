/*
 * Holds one extra discount: id, name, rate and type. Besides Gson, the setters let it be filled
 * field by field from stored rows.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

/**
 * Gson form of one element of "extraDiscountList"; also read back from extra_discount_param.
 */
public class ExtraDiscountParamsDTO {
    private int id;
    private String discountName;
    /**
     * Gson leaves a numeric field at its default when the key is missing, so an absent rate reads
     * as 0.0.
     */
    private double discountRate;
    private String discountType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
