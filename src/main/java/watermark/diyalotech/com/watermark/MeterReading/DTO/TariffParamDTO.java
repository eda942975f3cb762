/*
 * Holds a decoded list of tariff parameters with a status code and a message. The outer class has
 * only getters, so Gson fills its fields through the annotated keys and callers read them back
 * unchanged. Each TariffParameter pairs a customer type id and a tap size id with a unit range,
 * two prices, a demand fee and a transformer loss.
 */
package watermark.diyalotech.com.watermark.MeterReading.DTO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TariffParamDTO {

    @SerializedName("code")
    private String mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("params")
    private ArrayList<TariffParameter> mParamsList;

    public String getmCode() {
        return mCode;
    }

    public ArrayList<TariffParameter> getmParamsList() {
        return mParamsList;
    }

    public String getmMessage() {
        return mMessage;
    }

    public static class TariffParameter {
        /**
         * These fields are package-private and have no annotations, so Gson matches JSON keys to
         * these exact field names.
         */
        int customerTypeTariffId;
        int tapSizeTariffId;
        double minimumPrice;
        double perUnitPrice;
        /**
         * unitFrom and unitTo bound the unit range of this entry; this class does not decide
         * whether either end is inclusive.
         */
        int unitFrom;
        int unitTo;
        double demandFee;
        double transformerLoss;

        /**
         * Gson can build instances through this explicit no-argument constructor, so fields start
         * at their Java defaults.
         */
        public TariffParameter() {

        }

        public int getCustomerTypeTariffId() {
            return customerTypeTariffId;
        }

        public int getTapSizeTariffId() {
            return tapSizeTariffId;
        }

        public void setTapSizeTariffId(int tapSizeTariffId) {
            this.tapSizeTariffId = tapSizeTariffId;
        }

        public double getMinimumPrice() {
            return minimumPrice;
        }

        public double getPerUnitPrice() {
            return perUnitPrice;
        }

        public void setCustomerTypeTariffId(int custmerTypeTariffId) {
            this.customerTypeTariffId = custmerTypeTariffId;
        }

        public void setMinimumPrice(double minimumPrice) {
            this.minimumPrice = minimumPrice;
        }

        public void setPerUnitPrice(double perUnitPrice) {
            this.perUnitPrice = perUnitPrice;
        }

        public int getUnitFrom() {
            return unitFrom;
        }

        public void setUnitFrom(int unitFrom) {
            this.unitFrom = unitFrom;
        }

        public int getUnitTo() {
            return unitTo;
        }

        public void setUnitTo(int to) {
            this.unitTo = to;
        }

        public double getDemandFee() {
            return demandFee;
        }

        public double getTransformerLoss() {
            return transformerLoss;
        }

        public void setTransformerLoss(double transformerLoss) {
            this.transformerLoss = transformerLoss;
        }

        public void setDemandFee(double demandFee) {
            this.demandFee = demandFee;
        }
    }
}
