/*
 * Holds the parsed image-entry customer download: a code, a message and the list of customers.
 * Each Users row implements Parcelable so it can travel in an Intent extra, which is how
 * SelectImageActivity receives it as "itemdetails". The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package watermark.diyalotech.com.watermark.ImageUpload.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gson form of the image-entry customer download. readingstatus and upload are local only.
 */
public class CustomerImageUploadDTO {
    private String code;
    private String message;
    /**
     * Gson leaves this null when the response has no "customers" key, so callers must check before
     * iterating.
     */
    private List<Users> customers;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Users> getCustomers() {
        return customers;
    }

    public static class Users implements Parcelable {
        private int id;
        private String name;
        private String nameNp;
        private String address;
        private String addressNp;
        private String oldcustomerno;
        private String customerno;
        private String customerType;
        /**
         * Set to "complete" once a photo is saved and to "" after it is deleted.
         */
        private String status;
        /**
         * 1 once a photo is saved, 0 after it is deleted.
         */
        private int readingstatus;
        private String upload;

        /**
         * Needed by Gson and for building rows one field at a time through the setters.
         */
        public Users() {
        }

        /**
         * Must mirror writeToParcel exactly: id, eight strings, readingstatus, then upload. A new
         * field has to be added at the same position in both methods, or every later field is read
         * from the wrong place.
         */
        protected Users(Parcel in) {
            id = in.readInt();
            name = in.readString();
            nameNp = in.readString();
            address = in.readString();
            addressNp = in.readString();
            oldcustomerno = in.readString();
            customerno = in.readString();
            customerType = in.readString();
            status = in.readString();
            readingstatus = in.readInt();
            upload = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR so Android can rebuild rows from an
         * extra, one at a time or as an array.
         */
        public static final Creator<Users> CREATOR = new Creator<Users>() {
            @Override
            public Users createFromParcel(Parcel in) {
                return new Users(in);
            }

            @Override
            public Users[] newArray(int size) {
                return new Users[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(nameNp);
            dest.writeString(address);
            dest.writeString(addressNp);
            dest.writeString(oldcustomerno);
            dest.writeString(customerno);
            dest.writeString(customerType);
            dest.writeString(status);
            dest.writeInt(readingstatus);
            dest.writeString(upload);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameNp() {
            return nameNp;
        }

        public void setNameNp(String nameNp) {
            this.nameNp = nameNp;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressNp() {
            return addressNp;
        }

        public void setAddressNp(String addressNp) {
            this.addressNp = addressNp;
        }

        public String getOldcustomerno() {
            return oldcustomerno;
        }

        public void setOldcustomerno(String oldcustomerno) {
            this.oldcustomerno = oldcustomerno;
        }

        public String getCustomerno() {
            return customerno;
        }

        public void setCustomerno(String customerno) {
            this.customerno = customerno;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getReadingstatus() {
            return readingstatus;
        }

        public void setReadingstatus(int readingstatus) {
            this.readingstatus = readingstatus;
        }

        public String getUpload() {
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }
    }
}
