package watermark.diyalotech.com.watermark.DocumentUpload.DTO;

/**
 * One document detail field: its type and the text entered, "" until entered.
 */
public class DocumentItemsDTO {
    private String type;
    private String detail = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
