package watermark.diyalotech.com.watermark.DocumentUpload.DTO;

import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;

/**
 * Gson form of the document-entry customer download: the same shape as the image-entry download,
 * so its Users rows are CustomerImageUploadDTO.Users.
 */
public class CustomerDocumentUploadDTO extends CustomerImageUploadDTO {
}
