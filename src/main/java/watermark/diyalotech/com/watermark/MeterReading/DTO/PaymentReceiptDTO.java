/*
 * Plain mutable holder for one payment receipt record, with customer details, the reading month,
 * amounts, a status and a timestamp. It has no annotations or logic, so each value is whatever the
 * caller last set.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

public class PaymentReceiptDTO {
    private int colId;
    private String readingMonth;
    private String cusName;
    private int cusId;
    private String cusAddress;
    /**
     * The paid amount is kept as text while the total is a double, so comparing the two needs a
     * parse first.
     */
    private String paidAmnt;
    /**
     * Starts at 0 until set; this class gives no meaning to its values.
     */
    private int payment_status;
    private int columnIndex;

    private double totalAmnt;
    /**
     * A boxed Long, so it is null until set, and unboxing getTimeStamp() into a long before then
     * throws NullPointerException.
     */
    private Long timeStamp;

    public int getColId() {
        return colId;
    }

    public void setColId(int id) {
        colId = id;
    }

    public String getReadingMonth() {
        return readingMonth;
    }

    public void setReadingMonth(String readingMonth) {
        this.readingMonth = readingMonth;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public int getcusId() {
        return cusId;
    }

    public void setcusId(int cusId) {
        this.cusId = cusId;
    }

    public String getCusAddress() {
        return cusAddress;
    }

    public void setCusAddress(String cusAddress) {
        this.cusAddress = cusAddress;
    }

    /**
     * Reads 0.0 when never set, which cannot be told apart from a real zero total.
     */
    public double getTotalAmnt() {
        return totalAmnt;
    }

    public void setTotalAmnt(double totalAmnt) {
        this.totalAmnt = totalAmnt;
    }

    public String getPaidAmnt() {
        return paidAmnt;
    }

    public void setPaidAmnt(String paidAmnt) {
        this.paidAmnt = paidAmnt;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

}
