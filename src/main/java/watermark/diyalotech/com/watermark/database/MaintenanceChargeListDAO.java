/*
 * Keeps maintenance charges per customer id in MAINTENANCE_CHARGE, filling the table from a list
 * and looking charges up by customer. None of its methods opens the database, so open() must come
 * first. insertMaintenanceChargeList and a getSpecificData call that finds a row both close the
 * database, so later calls need open() again.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.MaintanenceChargeDTO;

public class MaintenanceChargeListDAO {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    private String[] allColumns = {
            "customerId",
            "charge"
    };

    public MaintenanceChargeListDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }
    public void close() {
        dbHelper.close();
    }
    /**
     * Requires an earlier open(). Each element is inserted as its own row, and a failing row is
     * printed and skipped.
     */
    public void insertMaintenanceChargeList(List<MaintanenceChargeDTO> values){
        for (int counter=0;counter<values.size();counter++){
            ContentValues contentValue = new ContentValues();
            contentValue.put("customerId", values.get(counter).getCustomerId());
            contentValue.put("charge", values.get(counter).getCharge());
            try {
                database.insert("MAINTENANCE_CHARGE", null, contentValue);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        database.close();
    }
    public MaintanenceChargeDTO getSpecificData(int customerId){
        System.out.println("details::: "+ customerId);
        List<MaintanenceChargeDTO> arrayList = new ArrayList<MaintanenceChargeDTO>();
        Cursor cursor = database.query("MAINTENANCE_CHARGE", allColumns, "customerId=?", new String[]{
                String.valueOf(customerId)}, null, null, null);
        // When there are no rows, only the cursor is closed and null is returned, so the database
        // stays open.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // All matching rows are collected, but only the first is returned. For example, with two
        // rows for customer 7 holding charges 100 and 150, the result is whichever row SQLite
        // yields first.
        while (!cursor.isAfterLast()) {
            MaintanenceChargeDTO charge = cursorToMaintenanceCharge(cursor);
            arrayList.add(charge);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return arrayList.get(0);
    }
    private MaintanenceChargeDTO cursorToMaintenanceCharge(Cursor cursor){
        MaintanenceChargeDTO charge=new MaintanenceChargeDTO();
        // Positions follow allColumns: customerId first, then charge, and both are read as ints.
        charge.setCustomerId(cursor.getInt(0));
        charge.setCharge(cursor.getInt(1));
        return charge;
    }
    public void flushDatabase(){
        try {
            // Clears every row and does not close the database.
            database.delete("MAINTENANCE_CHARGE", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
