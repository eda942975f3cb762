package watermark.diyalotech.com.watermark.MeterReading.DTO;

/**
 * Gson form of one element of "maintenance_charge_list"; customerId is the customer's id (tableId).
 */
public class MaintanenceChargeDTO {
    private int customerId;
    private double charge;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }
}
