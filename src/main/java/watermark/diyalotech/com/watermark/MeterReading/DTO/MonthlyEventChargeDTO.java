/*
 * Holds a decoded response listing monthly event charges, along with a status code and a message.
 * Gson fills the outer fields from the keys named in the annotations. It fills each nested
 * MonthlyEventCharge by matching JSON keys to its field names, because those fields carry no
 * annotations. Keys missing from the JSON leave fields at their Java defaults: a null list, a zero
 * code and a null message.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthlyEventChargeDTO {
    @SerializedName("eventChargeList")
    private ArrayList<MonthlyEventCharge> eventChargeList;
    @SerializedName("code")
    private int mCode;
    @SerializedName("message")
    private String mMessage;

    public int getmCode() {
        return mCode;
    }

    public void setmCode(int mCode) {
        this.mCode = mCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public ArrayList<MonthlyEventCharge> getEventChargeList() {
        return eventChargeList;
    }

    public void setEventChargeList(ArrayList<MonthlyEventCharge> eventChargeList) {
        this.eventChargeList=eventChargeList;
    }

    /**
     * One charge entry; JSON keys must match these field names exactly, for example chargeAmt or
     * titleNepali.
     */
    public static class MonthlyEventCharge {

        private int paramId;
        private int customerTypeAppdataId;
        private String title;
        private String titleNepali;
        /**
         * Stored as a double, so a sum of several charges can carry binary rounding error.
         */
        private double chargeAmt;
        private boolean discountPenalApplicable;

        public int getParamId() {
            return paramId;
        }

        public void setParamId(int paramId) {
            this.paramId=paramId;
        }

        public int getCustomerTypeAppdataId() {
            return customerTypeAppdataId;
        }

        public void setCustomerTypeAppdataId(int customerTypeAppdataId) {
            this.customerTypeAppdataId=customerTypeAppdataId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title=title;
        }

        public String getTitleNepali() {
            return titleNepali;
        }

        public void setTitleNepali(String titleNepali) {
            this.titleNepali=titleNepali;
        }

        public double getChargeAmt() {
            return chargeAmt;
        }

        public void setChargeAmt(double chargeAmt) {
            this.chargeAmt=chargeAmt;
        }

        public boolean isDiscountPenalApplicable() {
            return discountPenalApplicable;
        }

        public void setDiscountPenalApplicable(boolean discountPenalApplicable) {
            this.discountPenalApplicable=discountPenalApplicable;
        }
    }
}
