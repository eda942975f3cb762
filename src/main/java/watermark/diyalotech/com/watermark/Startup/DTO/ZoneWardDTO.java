/*
 * Parses either the zone reply or the ward reply into one class. A zones response fills mZones and
 * a wards response fills mWards, while the other list stays null. Each entry is a Zone with an id
 * and a name, and it is Parcelable so it can be passed between screens. getLabel supplies the
 * placeholder text the caller shows first.
 */
package watermark.diyalotech.com.watermark.Startup.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for both the zone and the ward response; wards reuse the Zone type.
 */
public class ZoneWardDTO {
    /**
     * The SerializedName values tie the JSON keys to these fields; a field can be renamed freely,
     * but changing the annotation's text stops that key from being read.
     */
    @SerializedName("message")
    private String mMessage;
    @SerializedName("zones")
    private ArrayList<Zone> mZones;
    @SerializedName("wards")
    private ArrayList<Zone> mWards;
    @SerializedName("label")
    private String label;

    public String getmMessage() {
        return mMessage;
    }

    public ArrayList<Zone> getmZones() {
        return mZones;
    }

    public ArrayList<Zone> getmWards() {
        return mWards;
    }

    /**
     * The spinner placeholder; "Select" when the server sends none.
     */
    public String getLabel() {
        // For example, a reply without "label" gives "Select", while a label sent as "" is
        // returned as "".
        return label == null ? "Select" : label;
    }

    public static class Zone implements Parcelable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public Zone() {
        }

        /**
         * Reads id and then name, the order writeToParcel writes them; the two methods must change
         * together.
         */
        protected Zone(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public static final Creator<Zone> CREATOR = new Creator<Zone>() {
            @Override
            public Zone createFromParcel(Parcel in) {
                return new Zone(in);
            }

            @Override
            public Zone[] newArray(int size) {
                return new Zone[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }
    }
}
