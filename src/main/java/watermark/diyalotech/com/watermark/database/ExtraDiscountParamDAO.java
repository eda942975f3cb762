/*
 * Stores extra discount parameters in the extra_discount_param table and returns them all as a
 * list. Only insertExtraDiscount opens the database. flushDatabase and getExtraDiscount use the
 * connection left by an earlier open(). Both the insert and the read close the database when they
 * finish, so each later call needs a fresh open().
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.ExtraDiscountParamsDTO;

public class ExtraDiscountParamDAO {

    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * The order here matters because cursorToExtraDiscount reads the columns by position, 0 to 3,
     * in exactly this order.
     */
    private String[] allColumns = { "discount_penal_id","discount_name",
            "discount_rate",
            "discount_type"
    };

    public ExtraDiscountParamDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Each element becomes one row, and its getId value is written to discount_penal_id. A failed
     * insert is printed and skipped.
     */
    public void insertExtraDiscount(List<ExtraDiscountParamsDTO> values){
        open();
        for(int counter=0;counter<values.size();counter++){
            ContentValues contentValue=new ContentValues();
            contentValue.put("discount_penal_id",values.get(counter).getId());
            contentValue.put("discount_name",values.get(counter).getDiscountName());
            contentValue.put("discount_rate",values.get(counter).getDiscountRate());
            contentValue.put("discount_type",values.get(counter).getDiscountType());
            try {
                database.insert("extra_discount_param", null,contentValue);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        database.close();
    }

    public void flushDatabase(){
        try {
            // Removes all rows and leaves the database open for the caller.
            database.delete("extra_discount_param",null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<ExtraDiscountParamsDTO> getExtraDiscount(){
        List<ExtraDiscountParamsDTO> list=new ArrayList<>();
        Cursor cursor=database.query("extra_discount_param",allColumns,null,null,null,null,null,null);
        // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list, not null, is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            ExtraDiscountParamsDTO detail=cursorToExtraDiscount(cursor);
            list.add(detail);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return list;
    }
    private ExtraDiscountParamsDTO cursorToExtraDiscount(Cursor cursor){
        ExtraDiscountParamsDTO dto=new ExtraDiscountParamsDTO();
        // Positions follow allColumns: 0 is the id, 1 the name, 2 the rate read as a double, and 3
        // the type.
        dto.setId(cursor.getInt(0));
        dto.setDiscountName(cursor.getString(1));
        dto.setDiscountRate(cursor.getDouble(2));
        dto.setDiscountType(cursor.getString(3));
        return dto;
    }

}
