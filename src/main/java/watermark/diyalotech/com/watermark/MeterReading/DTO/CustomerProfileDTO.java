/*
 * Models one meter-reading server response: a result code and message, the customers to be read,
 * and flags and texts that set up the reading session and its printed output. The @SerializedName
 * annotations tie top-level fields to JSON keys. Unannotated fields are matched by their own names
 * under Gson's default naming; in Customer that is every instance field except tableId,
 * customerName and customerId. Each Customer can also cross Android component boundaries as a
 * Parcelable, so writeToParcel and Customer(Parcel) must keep the same field order. Nested
 * MiniStatementDTO and AverageTariffListDTO items travel inside that Parcel by Java serialization.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * mCode, mMessage, mCustomers, reader, readingDate and footerMessage have getters but no setters,
 * so they only get values through reflection during deserialization. A key missing from the JSON
 * leaves its field at null, 0 or false.
 */
public class CustomerProfileDTO {
    /**
     * The JSON key comes only from the annotation, so the Java field can be renamed without
     * changing which key fills it, as long as the annotation is kept. Gson also accepts a JSON
     * number for a String field and keeps its text, so checks on this code are string comparisons.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("message")
    private String mMessage;
    /**
     * Declared as ArrayList rather than List, and getmCustomers hands out this same object, so a
     * caller that adds or removes customers changes the list held here. Null when the key is
     * absent.
     */
    @SerializedName("customers")
    private ArrayList<Customer> mCustomers;
    /**
     * Kept as the raw text received; neither readingmonth nor readingDate is parsed or checked for
     * format in this class.
     */
    @SerializedName("readingmonth")
    private String readingmonth;
    /**
     * Unlike the two lists declared last in the class, this one is bound by annotation to the key
     * userDefinedCharges.
     */
    @SerializedName("userDefinedCharges")
    private List<UserDefinedChargeDTO> mUserDefinedCharges;
    @SerializedName("reader")
    private String reader;
    @SerializedName("reader_mobile")
    private String reader_mobile;
    /**
     * Defaults to false when the key is missing, so a response without isWater reads the same as
     * one with an explicit false.
     */
    @SerializedName("isWater")
    private boolean isWater;
    @SerializedName("readingDate")
    private String readingDate;
    @SerializedName("footerMessage")
    private String footerMessage;
    @SerializedName("hasAllNameInNepali")
    private boolean hasAllNameInNepali;
    @SerializedName("hasDemandFee")
    private boolean hasDemandFee;
    /**
     * The annotation pins the key to metermark_cash, so a Gson naming policy cannot rename it.
     */
    @SerializedName("metermark_cash")
    private boolean metermark_cash;
    @SerializedName("reader_id")
    private int reader_id;
    /**
     * Reads as 0 both when the server sends 0 and when the key is absent; the two cases cannot be
     * told apart here.
     */
    @SerializedName("current_receipt_index")
    private int current_receipt_index;
    @SerializedName("show_first_discount_msg")
    private boolean show_first_discount_msg;
    /**
     * The Java names for this flag and the next differ from their JSON keys,
     * apply_discount_penal_demand and apply_discount_penal_transformer_loss; only the annotations
     * connect them.
     */
    @SerializedName("apply_discount_penal_demand")
    private boolean applyDiscountDemand;
    @SerializedName("apply_discount_penal_transformer_loss")
    private boolean applyDiscountTransformerLoss;
    private List<MeterStatusChargePredictedDTO> meterStatusChargePredictedList;
    /**
     * Likewise read from a key spelled maintenance_charge_list under default naming; null if the
     * response lacks it.
     */
    private List<MaintanenceChargeDTO> maintenance_charge_list;


    /**
     * Returns the stored list itself, not a copy; null until deserialization or the setter
     * supplies one.
     */
    public List<MaintanenceChargeDTO> getMaintenance_charge_list() {
        return maintenance_charge_list;
    }

    public void setMaintenance_charge_list(List<MaintanenceChargeDTO> maintenance_charge_list) {
        this.maintenance_charge_list = maintenance_charge_list;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    /**
     * Returns the same ArrayList object as the field, which may be null, so callers that iterate
     * need to check first.
     */
    public ArrayList<Customer> getmCustomers() {
        return mCustomers;
    }

    public List<MeterStatusChargePredictedDTO> getMeterStatusChargePredictedList() {
        return meterStatusChargePredictedList;
    }

    public void setMeterStatusChargePredictedList(List<MeterStatusChargePredictedDTO> meterStatusChargePredictedList) {
        this.meterStatusChargePredictedList = meterStatusChargePredictedList;
    }

    /**
     * Returns the stored reference; the setter below replaces the whole list rather than merging
     * into it.
     */
    public List<UserDefinedChargeDTO> getmUserDefinedCharges() {
        return mUserDefinedCharges;
    }

    public void setmUserDefinedCharges(List<UserDefinedChargeDTO> mUserDefinedCharges) {
        this.mUserDefinedCharges = mUserDefinedCharges;
    }

    public String getReadingmonth() {
        return readingmonth;
    }

    public void setReadingmonth(String readingmonth) {
        this.readingmonth = readingmonth;
    }

    public String getReader() {
        return reader;
    }

    public String getReader_mobile() {
        return reader_mobile;
    }

    public void setReader_mobile(String reader_mobile) {
        this.reader_mobile = reader_mobile;
    }

    /**
     * Uses the get prefix for a boolean where most getters here use is; Gson reads fields
     * directly, so getter names have no effect on parsing.
     */
    public boolean getIsWater() {
        return isWater;
    }

    public void setIsWater(boolean isWater) {
        this.isWater = isWater;
    }

    public String getReadingDate() {
        return readingDate;
    }

    public String getFooterMessage() {
        return footerMessage;
    }

    public boolean isHasAllNameInNepali() {
        return hasAllNameInNepali;
    }

    public void setHasAllNameInNepali(boolean hasAllNameInNepali) {
        this.hasAllNameInNepali = hasAllNameInNepali;
    }

    public boolean isHasDemandFee() {
        return hasDemandFee;
    }

    public void setHasDemandFee(boolean hasDemandFee) {
        this.hasDemandFee = hasDemandFee;
    }

    public boolean isMetermark_cash() {
        return metermark_cash;
    }

    public void setMetermark_cash(boolean metermark_cash) {
        this.metermark_cash = metermark_cash;
    }

    public int getReader_id() {
        return reader_id;
    }

    public void setReader_id(int reader_id) {
        this.reader_id = reader_id;
    }

    public int getCurrent_receipt_index() {
        return current_receipt_index;
    }

    public void setCurrent_receipt_index(int current_receipt_index) {
        this.current_receipt_index = current_receipt_index;
    }

    public boolean isShow_first_discount_msg() {
        return show_first_discount_msg;
    }

    public void setShow_first_discount_msg(boolean show_first_discount_msg) {
        this.show_first_discount_msg = show_first_discount_msg;
    }

    public boolean isApplyDiscountDemand() {
        return applyDiscountDemand;
    }

    public void setApplyDiscountDemand(boolean applyDiscountDemand) {
        this.applyDiscountDemand = applyDiscountDemand;
    }

    public boolean isApplyDiscountTransformerLoss() {
        return applyDiscountTransformerLoss;
    }

    public void setApplyDiscountTransformerLoss(boolean applyDiscountTransformerLoss) {
        this.applyDiscountTransformerLoss = applyDiscountTransformerLoss;
    }

    /**
     * Static nested class, so Gson and the Parcel CREATOR can build a Customer without an
     * enclosing CustomerProfileDTO.
     */
    public static class Customer implements Parcelable {
        /**
         * The JSON "id" lands in tableId, while the JSON "customerno" lands in customerId.
         */
        @SerializedName("id")
        int tableId;
        /**
         * Filled from the JSON key name; nameNp holds a separate value, and nothing here keeps the
         * two in step.
         */
        @SerializedName("name")
        String customerName;
        /**
         * oldcustomerno and the other unannotated fields below are filled from keys with the same
         * spelling under default naming. customerId, not this field, receives customerno.
         */
        String oldcustomerno;
        @SerializedName("customerno")
        String customerId;
        String address;
        String customerType;
        String previousMonth;
        /**
         * hasMeterChanged is text, not a boolean, so it holds whatever string the server sends and
         * is parcelled with writeString.
         */
        String hasMeterChanged;
        /**
         * These two are ints while the unit readings below are doubles. Gson rejects a fractional
         * JSON number for an int field with a parse error rather than truncating it.
         */
        int lastReadingUnit;
        int lastConsumedUnit;
        String nameNp;
        String addressNp;
        String mobileNumber;
        String meterSerial;
        /**
         * previousUnit, currentUnit and consumedUnit are stored independently, and nothing in this
         * class derives consumedUnit. Readings of 120.0 and 150.0 therefore keep whatever
         * consumedUnit was set, not 30.0.
         */
        double previousUnit;
        double currentUnit;
        double consumedUnit;
        /**
         * Money is held in doubles, so sums carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, and displayed amounts need rounding.
         */
        double billAmount;
        String status;
        /**
         * customerTypeTariffId and customerTypeTapId are plain ints, so 0 here means either a 0
         * from the server or a missing key.
         */
        int customerTypeTariffId;
        int customerTypeTapId;
        double dueAmount;
        double totalAmount;
        /**
         * Not written to or read from the Parcel, so a Customer rebuilt from a Parcel has this at
         * 0.
         */
        double currentMonthTotalCharge;
        /**
         * meterStatus and meterStatusName are separate fields; setting one does not update the
         * other.
         */
        int meterStatus;
        /**
         * Under default naming, ispaid and isFirstBill read keys spelled exactly ispaid and
         * isFirstBill.
         */
        boolean ispaid;
        String meterStatusName;
        double advanceAmount;
        boolean isFirstBill;
        String previousMeterStatus;
        /**
         * During JSON parsing the element type comes from the generic declaration. After a Parcel
         * round trip the list is an ArrayList rebuilt from serialized elements.
         */
        List<MiniStatementDTO> miniStatement;
        /**
         * capacity is a String, yet toString prints it without the quotes it puts around the other
         * String fields.
         */
        String capacity;
        List<AverageTariffListDTO> averageTariffList;
        /**
         * meterStatusPredictedCharge is parcelled after both lists, not beside the other doubles.
         */
        double meterStatusPredictedCharge;
        double discountPenalty;
        /**
         * Filled only from a JSON key named meterStatusNew. It is not parcelled, so it reads 0
         * after a Parcel round trip.
         */
        int meterStatusNew;
        /**
         * extraDiscountId and extraDiscountName are the last two values written to and read from
         * the Parcel.
         */
        int extraDiscountId;
        String extraDiscountName;

        /**
         * previousMeterStatus is a String while meterStatus is an int; no code here links them.
         */
        public String getPreviousMeterStatus() {
            return previousMeterStatus;
        }

        public void setPreviousMeterStatus(String previousMeterStatus) {
            this.previousMeterStatus = previousMeterStatus;
        }

        /**
         * No-arg constructor that Gson uses to create instances before setting fields.
         */
        public Customer() {

        }

        /**
         * A Parcel carries no field names, only values in sequence. Every read here must use the
         * same type as the matching write, or all later fields come back shifted and wrong.
         */
        public Customer(Parcel in) {
            // Reads start with the first value writeToParcel wrote, tableId, and then follow its
            // order one for one.
            tableId = in.readInt();
            // A String written as null through writeString reads back as null here.
            customerName = in.readString();
            oldcustomerno = in.readString();
            customerId = in.readString();
            address = in.readString();
            customerType = in.readString();
            previousMonth = in.readString();
            hasMeterChanged = in.readString();
            lastReadingUnit = in.readInt();
            lastConsumedUnit = in.readInt();
            nameNp = in.readString();
            addressNp = in.readString();
            mobileNumber = in.readString();
            meterSerial = in.readString();
            // These four doubles have the same type, so swapping two of them in one method only
            // would go unnoticed and silently exchange their values.
            previousUnit = in.readDouble();
            currentUnit = in.readDouble();
            consumedUnit = in.readDouble();
            billAmount = in.readDouble();
            status = in.readString();
            customerTypeTariffId = in.readInt();
            customerTypeTapId = in.readInt();
            dueAmount = in.readDouble();
            totalAmount = in.readDouble();
            meterStatus = in.readInt();
            // ispaid travels as an int, 1 for true and 0 for false, so it must be read with
            // readInt.
            ispaid = (in.readInt() == 1);
            meterStatusName = in.readString();
            advanceAmount = in.readDouble();
            // isFirstBill travels as a single byte, unlike ispaid. Reading it with readInt would
            // consume the bytes of the next fields.
            isFirstBill = in.readByte() != 0;
            // capacity and discountPenalty come straight after the isFirstBill byte, matching the
            // writes at that point.
            capacity = in.readString();
            discountPenalty = in.readDouble();
            previousMeterStatus = in.readString();
            // A list written as null comes back as null. Its items come back through Java
            // serialization, which is why MiniStatementDTO and AverageTariffListDTO implement
            // Serializable. The raw list is not type-checked on assignment.
            miniStatement = in.readArrayList(Customer.MiniStatementDTO.class.getClassLoader());
            averageTariffList = in.readArrayList(AverageTariffListDTO.class.getClassLoader());
            // These last three reads come after both lists, so a new field has to be added at the
            // same position in both methods.
            meterStatusPredictedCharge = in.readDouble();
            extraDiscountId = in.readInt();
            extraDiscountName = in.readString();


        }

        /**
         * Android looks up a static field named exactly CREATOR to rebuild Customer from a Parcel,
         * and arrays of it through newArray.
         */
        public static final Creator<Customer> CREATOR = new Creator<Customer>() {
            @Override
            public Customer createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so every read-side rule lives there.
                return new Customer(in);
            }

            @Override
            public Customer[] newArray(int size) {
                // The returned array holds size null slots for the caller to fill.
                return new Customer[size];
            }
        };

        /**
         * Returns the same field as getCustomerName.
         */
        public String customerName() {
            return customerName;
        }

        public String getOldcustomerno() {
            return oldcustomerno;
        }

        public void setOldcustomerno(String oldcustomerno) {
            this.oldcustomerno = oldcustomerno;
        }

        /**
         * Holds the JSON "customerno" value, not the JSON "id"; that one is in getTableId.
         */
        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getPreviousMonth() {
            return previousMonth;
        }

        public void setPreviousMonth(String previousMonth) {
            this.previousMonth = previousMonth;
        }

        public String getNameNp() {
            return nameNp;
        }

        public void setNameNp(String nameNp) {
            this.nameNp = nameNp;
        }

        public String getMeterStatusName() {
            return meterStatusName;
        }

        public void setMeterStatusName(String meterStatusName) {
            this.meterStatusName = meterStatusName;
        }

        public String getExtraDiscountName() {
            return extraDiscountName;
        }

        public void setExtraDiscountName(String extraDiscountName) {
            this.extraDiscountName = extraDiscountName;
        }

        public String getAddressNp() {
            return addressNp;
        }

        public void setAddressNp(String addressNp) {
            this.addressNp = addressNp;
        }

        public double getPreviousUnit() {
            return previousUnit;
        }

        public void setPreviousUnit(double previousUnit) {
            this.previousUnit = previousUnit;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns false both when the JSON says false and when the key is missing.
         */
        public boolean isIspaid() {
            return ispaid;
        }

        public void setIspaid(boolean ispaid) {
            this.ispaid = ispaid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getConsumedUnit() {
            return consumedUnit;
        }

        public void setConsumedUnit(double consumedUnit) {
            this.consumedUnit = consumedUnit;
        }

        public double getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(double billAmount) {
            this.billAmount = billAmount;
        }

        public double getDueAmount() {
            return dueAmount;
        }

        public void setDueAmount(double dueAmount) {
            this.dueAmount = dueAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTableId() {
            return tableId;
        }

        public void setTableId(int tableId) {
            this.tableId = tableId;
        }

        /**
         * Reads the isFirstBill field. Together with setFirstBill below, this pair differs from
         * the field name by its is prefix.
         */
        public boolean isFirstBill() {
            return isFirstBill;
        }

        public void setFirstBill(boolean firstBill) {
            isFirstBill = firstBill;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getCustomerTypeTariffId() {
            return customerTypeTariffId;
        }

        public void setCustomerTypeTariffId(int customerTypeTariffId) {
            this.customerTypeTariffId = customerTypeTariffId;
        }

        /**
         * Returns the list object itself. After unparcelling, its elements are whatever
         * readArrayList produced.
         */
        public List<MiniStatementDTO> getMiniStatement() {
            return miniStatement;
        }

        public void setMiniStatement(List<MiniStatementDTO> miniStatement) {
            this.miniStatement = miniStatement;
        }

        public List<AverageTariffListDTO> getAverageTariffList() {
            return averageTariffList;
        }

        public void setAverageTariffList(List<AverageTariffListDTO> averageTariffList) {
            this.averageTariffList = averageTariffList;
        }

        public double getMeterStatusPredictedCharge() {
            return meterStatusPredictedCharge;
        }

        public void setMeterStatusPredictedCharge(double meterStatusPredictedCharge) {
            this.meterStatusPredictedCharge = meterStatusPredictedCharge;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public int getCustomerTypeTapId() {
            return customerTypeTapId;
        }

        public void setCustomerTypeTapId(int customerTypeTapId) {
            this.customerTypeTapId = customerTypeTapId;
        }

        public double getCurrentMonthTotalCharge() {
            return currentMonthTotalCharge;
        }

        public void setCurrentMonthTotalCharge(double currentMonthTotalCharge) {
            this.currentMonthTotalCharge = currentMonthTotalCharge;
        }

        public double getCurrentUnit() {
            return currentUnit;
        }

        public void setCurrentUnit(double currentUnit) {
            this.currentUnit = currentUnit;
        }

        public int getMeterStatus() {
            return meterStatus;
        }

        public void setMeterStatus(int meterStatus) {
            this.meterStatus = meterStatus;
        }

        public double getAdvanceAmount() {
            return advanceAmount;
        }

        public void setAdvanceAmount(double advanceAmount) {
            this.advanceAmount = advanceAmount;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getmeterSerial() {
            return meterSerial;
        }

        public void setmeterSerial(String meterSerial) {
            this.meterSerial = meterSerial;
        }

        public String getHasMeterChanged() {
            return hasMeterChanged;
        }

        public void setHasMeterChanged(String hasMeterChanged) {
            this.hasMeterChanged = hasMeterChanged;
        }

        public int getLastReadingUnit() {
            return lastReadingUnit;
        }

        public void setLastReadingUnit(int lastReadingUnit) {
            this.lastReadingUnit = lastReadingUnit;
        }

        public int getLastConsumedUnit() {
            return lastConsumedUnit;
        }

        public void setLastConsumedUnit(int lastConsumedUnit) {
            this.lastConsumedUnit = lastConsumedUnit;
        }

        public double getDiscountPenalty() {
            return discountPenalty;
        }

        public void setDiscountPenalty(double discountPenalty) {
            this.discountPenalty = discountPenalty;
        }

        public int getExtraDiscountId() {
            return extraDiscountId;
        }

        public void setExtraDiscountId(int extraDiscountId) {
            this.extraDiscountId = extraDiscountId;
        }

        // Write order must match the read order in Customer(Parcel).
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flags argument is ignored; the same values are written whatever it holds.
            dest.writeInt(tableId);
            dest.writeString(customerName);
            dest.writeString(oldcustomerno);
            dest.writeString(customerId);
            dest.writeString(address);
            dest.writeString(customerType);
            dest.writeString(previousMonth);
            dest.writeString(hasMeterChanged);
            dest.writeInt(lastReadingUnit);
            dest.writeInt(lastConsumedUnit);
            dest.writeString(nameNp);
            dest.writeString(addressNp);
            dest.writeString(mobileNumber);
            dest.writeString(meterSerial);
            dest.writeDouble(previousUnit);
            dest.writeDouble(currentUnit);
            dest.writeDouble(consumedUnit);
            dest.writeDouble(billAmount);
            dest.writeString(status);
            dest.writeInt(customerTypeTariffId);
            dest.writeInt(customerTypeTapId);
            dest.writeDouble(dueAmount);
            dest.writeDouble(totalAmount);
            dest.writeInt(meterStatus);
            // Stored as 1 or 0 to pair with the readInt comparison in Customer(Parcel).
            dest.writeInt(ispaid ? 1 : 0);
            dest.writeString(meterStatusName);
            dest.writeDouble(advanceAmount);
            // Written as one byte to pair with readByte in Customer(Parcel).
            dest.writeByte((byte) (isFirstBill ? 1 : 0));
            // capacity and discountPenalty sit between the booleans and the lists in the stream.
            dest.writeString(capacity);
            dest.writeDouble(discountPenalty);
            dest.writeString(previousMeterStatus);
            // Each element goes out through Java serialization. An element class that is not
            // Serializable makes this call throw at write time.
            dest.writeList(miniStatement);
            dest.writeList(averageTariffList);
            // These three are written after both lists, so a list that reads back wrong also
            // misplaces these values.
            dest.writeDouble(meterStatusPredictedCharge);
            dest.writeInt(extraDiscountId);
            dest.writeString(extraDiscountName);
        }

        /**
         * 0 because nothing written to the Parcel is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Prints name, address and mobile number alongside amounts. It leaves out
         * averageTariffList, discountPenalty, currentMonthTotalCharge and the extra discount
         * fields.
         */
        @Override
        public String toString() {
            // miniStatement prints through List.toString, which calls each element's toString.
            // MiniStatementDTO does not override it, so each entry prints as its class name and
            // hash code.
            return "Customer{" +
                    "tableId=" + tableId +
                    ", customerName='" + customerName + '\'' +
                    ", oldcustomerno='" + oldcustomerno + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", address='" + address + '\'' +
                    ", customerType='" + customerType + '\'' +
                    ", previousMonth='" + previousMonth + '\'' +
                    ", hasMeterChanged='" + hasMeterChanged + '\'' +
                    ", lastReadingUnit=" + lastReadingUnit +
                    ", lastConsumedUnit=" + lastConsumedUnit +
                    ", nameNp='" + nameNp + '\'' +
                    ", addressNp='" + addressNp + '\'' +
                    ", mobileNumber='" + mobileNumber + '\'' +
                    ", meterSerial='" + meterSerial + '\'' +
                    ", previousUnit=" + previousUnit +
                    ", currentUnit=" + currentUnit +
                    ", consumedUnit=" + consumedUnit +
                    ", billAmount=" + billAmount +
                    ", status='" + status + '\'' +
                    ", customerTypeTariffId=" + customerTypeTariffId +
                    ", customerTypeTapId=" + customerTypeTapId +
                    ", dueAmount=" + dueAmount +
                    ", totalAmount=" + totalAmount +
                    ", meterStatus=" + meterStatus +
                    ", isPaid=" + ispaid +
                    ", meterStatusName='" + meterStatusName + '\'' +
                    ", meterStatusNew=" + meterStatusNew +
                    ", advanceAmount=" + advanceAmount +
                    ", isFirstBill=" + isFirstBill +
                    ", previousMeterStatus='" + previousMeterStatus + '\'' +
                    ", miniStatement=" + miniStatement +
                    ", capacity=" + capacity +
                    ", meterStatusPredictedCharge=" + meterStatusPredictedCharge +
                    '}';
        }

        /**
         * Must stay Serializable because writeList in writeToParcel sends these items through Java
         * serialization. With no serialVersionUID, one is computed from the class shape, so
         * changing its fields breaks reading data serialized before the change. amount is a float,
         * unlike the double amounts on Customer.
         */
        public static class MiniStatementDTO implements Serializable {
            /**
             * type is an int whose range is not checked in this class; description and amount are
             * set independently of it.
             */
            private int type;
            private String description;
            /**
             * A float keeps about seven significant digits: 123456.78f is stored as 123456.78125,
             * so totals built from these entries can drift by fractions of a cent.
             */
            private float amount;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public float getAmount() {
                return amount;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }
        }

        /**
         * Must stay Serializable for the same reason as MiniStatementDTO, since averageTariffList
         * is parcelled with writeList.
         */
        public static class AverageTariffListDTO implements Serializable {
            /**
             * id and statusName are not tied to Customer.meterStatus or meterStatusName by any
             * code here.
             */
            private int id;
            /**
             * numberOfMonths and units are stored as given; no average is computed in this class.
             */
            private int numberOfMonths;
            private String statusName;
            /**
             * units is a double, unlike Customer.lastReadingUnit and lastConsumedUnit, which are
             * ints.
             */
            private double units;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getNumberOfMonths() {
                return numberOfMonths;
            }

            public void setNumberOfMonths(int numberOfMonths) {
                this.numberOfMonths = numberOfMonths;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public double getUnits() {
                return units;
            }

            public void setUnits(double units) {
                this.units = units;
            }

        }

    }


}
