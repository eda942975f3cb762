/*
 * Carries one record pairing a customer, by numeric id and by string number, with a meter status
 * id, a continuous count, a charge amount and a message in two forms. It only stores and returns
 * values through plain getters and setters, with no checks. toString renders every field for
 * logging.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

public class MeterStatusChargePredictedDTO {
    private String message;
    /**
     * Primitive int fields such as this one read as 0 until set, so an unset id cannot be told
     * apart from a real 0.
     */
    private int customer_id;
    private String customer_number;
    private int meter_status_id;
    private int continous_count;
    /**
     * Held as a double, so amounts are binary floating point and can show rounding in arithmetic
     * or printing.
     */
    private double charge_amount;
    private String message_nepali;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getMeter_status_id() {
        return meter_status_id;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public int getContinous_count() {
        return continous_count;
    }

    public void setContinous_count(int continous_count) {
        this.continous_count = continous_count;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public void setMeter_status_id(int meter_status_id) {
        this.meter_status_id = meter_status_id;
    }

    public double getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(double charge_amount) {
        this.charge_amount = charge_amount;
    }

    public String getMessage_nepali() {
        return message_nepali;
    }

    public void setMessage_nepali(String message_nepali) {
        this.message_nepali = message_nepali;
    }

    @Override
    public String toString() {
        // Only the two message fields are quoted, and null strings print as null.
        return "MeterStatusChargePredictedDTO{" +
                "message='" + message + '\'' +
                ", customer_id=" + customer_id +
                ", customer_number=" + customer_number +
                ", meter_status_id=" + meter_status_id +
                ", continous_count=" + continous_count +
                ", charge_amount=" + charge_amount +
                ", message_nepali='" + message_nepali + '\'' +
                '}';
    }
}
