package watermark.diyalotech.com.watermark.appUtils;

/**
 * The server's endpoints. BASE is this machine's loopback, where the server stand-in
 * (stubs/server) listens; callers append ids and query strings as noted.
 */
public final class APIs {

    public static final String BASE = "http://localhost:8089/";

    // GET + deviceId
    public static final String deviceVerification = BASE + "deviceVerification/";
    // POST {mobileNumber, mobileSrlNo}
    public static final String registration = BASE + "registration";
    // GET + orgId
    public static final String getZones = BASE + "zones/";
    public static final String getWards = BASE + "wards/";
    // GET + orgId + "/zoneid/" + zoneId + "/wardid/" + wardId + "?device_id=..&device_token=.."
    public static final String getCustomerList = BASE + "customers/orgid/";
    // GET + orgId
    public static final String getMonthlyEventCharges = BASE + "monthlyEventCharges/";
    // GET + orgId + "/" + zoneId
    public static final String getTariffParams = BASE + "tariffParams/";
    public static final String discountPenalParams = BASE + "discountPenalParams/";
    // GET + orgId
    public static final String extraDiscountParams = BASE + "extraDiscountParams/";
    public static final String meterStatusList = BASE + "meterStatusList/";
    // GET + orgId + "/zoneid/" + Z + "/wardid/" + W + "/minCus/" + from + "/maxCus/" + to + "?device_id=.."
    public static final String imageEntry = BASE + "imageEntry/orgid/";
    public static final String documentImageEntry = BASE + "documentEntry/orgid/";
    // GET
    public static final String documentImageType = BASE + "documentTypes";
    public static final String getDistricts = BASE + "districts";
    // POST JSON
    public static final String uploadDocumentDetails = BASE + "uploadDocumentDetails";
    // POST multipart, part "file"
    public static final String uploadDocuments = BASE + "uploadDocuments";
    public static final String uploadImages = BASE + "uploadImages";
    // POST JSON
    public static final String preSaveReadings = BASE + "preSaveReadings";
    public static final String uploadReadings = BASE + "uploadReadings";
    public static final String checkReadingsStatus = BASE + "checkReadingsStatus";
    // GET + orgId + "/zoneid/" + zoneId
    public static final String uploadIntention = BASE + "uploadIntention/orgid/";
    // GET + deviceId
    public static final String allUploadsByReader = BASE + "allUploadsByReader/";
    // GET + customerNo + "/" + orgId + "?transactionId=" + refNo
    public static final String statement = BASE + "statement/";

    private APIs() {
    }
}
