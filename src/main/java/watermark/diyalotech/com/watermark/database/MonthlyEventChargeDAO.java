/*
 * Stores monthly event charges in MONTHLY_EVENT_CHARGE, keyed by a customer-type app-data id, and
 * returns every charge for one such id. Each charge holds English and Nepali titles, an amount,
 * and a flag for whether discount or penalty rules apply to it. None of the methods calls open(),
 * so the caller must open the database first. The insert, the flush and a lookup that finds rows
 * all close the database afterward.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.MonthlyEventChargeDTO;

public class MonthlyEventChargeDAO {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * cursorToEventCharge reads these columns by position from 0 to 5, so the order must stay as
     * it is.
     */
    private String[] allColumns = { "param_id", "customer_typeApp_dataId", "title", "title_Nepali",
            "chargeAmt","discountPenalApplicable"};

    public MonthlyEventChargeDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertMonthlyEventCharge(List<MonthlyEventChargeDTO.MonthlyEventCharge> values){
        for(int counter=0;counter<values.size();counter++){
            ContentValues contentValue = new ContentValues();
            contentValue.put("param_id", values.get(counter).getParamId());
            contentValue.put("customer_typeApp_dataId", values.get(counter).getCustomerTypeAppdataId());
            contentValue.put("title", values.get(counter).getTitle());
            contentValue.put("title_Nepali", values.get(counter).getTitleNepali());
            contentValue.put("chargeAmt", values.get(counter).getChargeAmt());
            // The boolean is put into ContentValues, and SQLite stores it as integer 1 or 0, which
            // cursorToEventCharge converts back.
            contentValue.put("discountPenalApplicable", values.get(counter).isDiscountPenalApplicable());
            try {
                database.insert("MONTHLY_EVENT_CHARGE", null,contentValue);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        database.close();

    }

    /**
     * Returns null rather than an empty list when the id has no charges, so callers must check for
     * null. In that case only the cursor is closed.
     */
    public List<MonthlyEventChargeDTO.MonthlyEventCharge> getEventChargeList(int AppData_Id){
        List<MonthlyEventChargeDTO.MonthlyEventCharge> arrayList = new ArrayList<MonthlyEventChargeDTO.MonthlyEventCharge>();
        Cursor cursor = database.query("MONTHLY_EVENT_CHARGE", allColumns, "customer_typeApp_dataId=?", new String[]{
                String.valueOf(AppData_Id)}, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        while (!cursor.isAfterLast()) {
            MonthlyEventChargeDTO.MonthlyEventCharge charge = cursorToEventCharge(cursor);
            arrayList.add(charge);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return arrayList;
    }

    /**
     * Deletes every row and then closes the database, even if the delete threw.
     */
    public void flushDatabase(){
        try {
            database.delete("MONTHLY_EVENT_CHARGE", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        database.close();
    }

    private MonthlyEventChargeDTO.MonthlyEventCharge cursorToEventCharge(Cursor cursor){
        MonthlyEventChargeDTO.MonthlyEventCharge charge=new MonthlyEventChargeDTO.MonthlyEventCharge();
        charge.setParamId(cursor.getInt(0));
        charge.setCustomerTypeAppdataId(cursor.getInt(1));
        charge.setTitle(cursor.getString(2));
        charge.setTitleNepali(cursor.getString(3));
        charge.setChargeAmt(cursor.getDouble(4));
        // Only a stored 1 becomes true, and any other integer becomes false.
        charge.setDiscountPenalApplicable(cursor.getInt(5)==1?true:false);
        return charge;
    }

}
