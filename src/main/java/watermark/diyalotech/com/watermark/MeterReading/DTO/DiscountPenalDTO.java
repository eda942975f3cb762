/*
 * Carries one discount-or-penalty rule: a customer type id, a day range, a label with an integer
 * value, a charge type, and footer texts in English and Nepali. No method here chooses, compares
 * or applies rules; the class only stores its values and prints them.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

/**
 * Plain holder with no checks: setters take any value, so day_from may exceed day_to and
 * discount_penal_value may be negative. Unset ints read 0 and unset strings read null.
 */
public class DiscountPenalDTO {
    private int appdata_customer_type;
    /**
     * Nothing here states whether the bounds are inclusive, so whether day 15 falls in a range of
     * 10 to 15 is up to the caller that tests it.
     */
    private int day_from;
    private int day_to;
    private String discount_penal;
    /**
     * An int, so a value such as 2.5 cannot be held. This class does not fix whether it counts a
     * percentage or an amount.
     */
    private int discount_penal_value;

    public int getAppdata_customer_type() {
        return appdata_customer_type;
    }

    public String getCharge_type() {
        return charge_type;
    }

    /**
     * Declared after getCharge_type; field declaration order makes no difference to the getter.
     */
    private String charge_type;
    /**
     * The two footer texts are independent fields; setting one leaves the other unchanged, and
     * either may be null.
     */
    private String footer_message_english;
    private String footer_message_nepali;

    public void setAppdata_customer_type(int appdata_customer_type) {
        this.appdata_customer_type = appdata_customer_type;
    }

    public int getDay_from() {
        return day_from;
    }

    public void setDay_from(int day_from) {
        this.day_from = day_from;
    }

    public int getDay_to() {
        return day_to;
    }

    public void setDay_to(int day_to) {
        this.day_to = day_to;
    }

    public String getDiscount_penal() {
        return discount_penal;
    }

    public void setDiscount_penal(String discount_penal) {
        this.discount_penal = discount_penal;
    }

    public int getDiscount_penal_value() {
        return discount_penal_value;
    }

    public void setDiscount_penal_value(int discount_penal_value) {
        this.discount_penal_value = discount_penal_value;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getFooter_message_english() {
        return footer_message_english;
    }

    public void setFooter_message_english(String footer_message_english) {
        this.footer_message_english = footer_message_english;
    }

    public String getFooter_message_nepali() {
        return footer_message_nepali;
    }

    public void setFooter_message_nepali(String footer_message_nepali) {
        this.footer_message_nepali = footer_message_nepali;
    }

    /**
     * Lists every field, including both footer messages, so its output grows with their length.
     */
    @Override
    public String toString() {
        return "DiscountPenalDTO{" +
                "appdata_customer_type=" + appdata_customer_type +
                ", day_from=" + day_from +
                ", day_to=" + day_to +
                ", discount_penal='" + discount_penal + '\'' +
                ", discount_penal_value=" + discount_penal_value +
                ", charge_type='" + charge_type + '\'' +
                ", footer_message_english='" + footer_message_english + '\'' +
                ", footer_message_nepali='" + footer_message_nepali + '\'' +
                '}';
    }
}
