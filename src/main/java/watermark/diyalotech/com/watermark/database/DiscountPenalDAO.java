/*
 * Copies discount and penalty rules for customer types into the local discount_penal table and
 * reads one rule back by customer type. Each DTO field maps to one column named in allColumns.
 * insertDiscountPenal and getDiscountPenalByCustomerType open the database themselves and close it
 * before they return. flushDatabase uses whatever connection an earlier open() left, so a flush
 * needs open() to be called first.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.DiscountPenalDTO;

public class DiscountPenalDAO {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * Projection for the lookup. Values are read back by column name, so the order here does not
     * matter, but every name must exist in the table.
     */
    private String[] allColumns = {
            "_id",
            "customer_type",
            "day_from",
            "day_to",
            "discount_penal",
            "discount_penal_value",
            "charge_type",
            "footer_msg_eng",
            "footer_msg_nep",
    };
    public DiscountPenalDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }
    public void open() {
        database = dbHelper.getWritableDatabase();
    }
    public void close() {
        dbHelper.close();
    }
    /**
     * Inserts one row per list element. A row whose insert throws is printed and skipped, so the
     * remaining rows still go in. The database is closed at the end, so open() must be called
     * again before flushDatabase.
     */
    public void insertDiscountPenal(List<DiscountPenalDTO> values){
        open();
        for(int counter=0;counter<values.size();counter++){
            ContentValues contentValue=new ContentValues();
            contentValue.put("customer_type",values.get(counter).getAppdata_customer_type());
            contentValue.put("day_from",values.get(counter).getDay_from());
            contentValue.put("day_to",values.get(counter).getDay_to());
            contentValue.put("discount_penal",values.get(counter).getDiscount_penal());
            contentValue.put("discount_penal_value",values.get(counter).getDiscount_penal_value());
            contentValue.put("charge_type",values.get(counter).getCharge_type());
            contentValue.put("footer_msg_eng",values.get(counter).getFooter_message_english());
            contentValue.put("footer_msg_nep",values.get(counter).getFooter_message_nepali());
            try {
                database.insert("discount_penal", null,contentValue);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        database.close();
    }
    /**
     * Deletes every row because there is no where clause. It needs the database opened by open()
     * and leaves it open.
     */
    public void flushDatabase(){
        try {
            database.delete("discount_penal",null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public DiscountPenalDTO getDiscountPenalByCustomerType(int customerType){
        open();
        // The limit of "1" returns at most one row. If several rows share the customer type, there
        // is no order clause, so which row comes back is left to SQLite.
        Cursor cursor=database.query("discount_penal",allColumns,"customer_type=?",new String[]{String.valueOf(customerType)},null,null,null,"1");
        DiscountPenalDTO dto=null;
        // When nothing matches, both the cursor and the database are closed and null is returned.
        if(!cursor.moveToFirst()){
            cursor.close();
            database.close();
            return dto;
        }
        else {
            dto=new DiscountPenalDTO();
            // Columns are located by name through getColumnIndex, so this does not depend on the
            // order of allColumns. The _id column is projected but not copied into the DTO.
            dto.setAppdata_customer_type(cursor.getInt(cursor.getColumnIndex("customer_type")));
            dto.setDay_from(cursor.getInt(cursor.getColumnIndex("day_from")));
            dto.setDay_to(cursor.getInt(cursor.getColumnIndex("day_to")));
            dto.setDiscount_penal(cursor.getString(cursor.getColumnIndex("discount_penal")));
            dto.setDiscount_penal_value(cursor.getInt(cursor.getColumnIndex("discount_penal_value")));
            dto.setCharge_type(cursor.getString(cursor.getColumnIndex("charge_type")));
            dto.setFooter_message_english(cursor.getString(cursor.getColumnIndex("footer_msg_eng")));
            dto.setFooter_message_nepali(cursor.getString(cursor.getColumnIndex("footer_msg_nep")));
        }
        cursor.close();
        database.close();
        return dto;
    }
}
