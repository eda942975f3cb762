/*
 * Holds predicted charges for a customer and meter status in METER_STATUS_CHARGE_PREDICTED_TABLE,
 * together with English and Nepali messages and a continuous count. Lists are bulk-inserted and
 * then read back either as the one row with the highest continous_count for a customer and status,
 * or as the whole table. No method calls open(), so the caller must open the database first. The
 * insert, getAllChargeList and a getSpecificData call that finds a match all close the database,
 * so open() is needed before the next call.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.MeterStatusChargePredictedDTO;

public class MeterStatusChargePredictedListDAO {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * cursorToPredictedCharge reads the columns by position, so it depends on this order.
     */
    private String[] allColumns = { "message", "customer_id",
            "customer_number", "meter_status_id",
            "continous_count","charge_amount","message_nepali"};

    public MeterStatusChargePredictedListDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Each element becomes one row, and a row whose insert throws is printed and skipped.
     */
    public void insertMeterStatusChargePredictedList(List<MeterStatusChargePredictedDTO> values){
        for(int counter=0;counter<values.size();counter++){
            ContentValues contentValue = new ContentValues();
            contentValue.put("message", values.get(counter).getMessage());
            contentValue.put("customer_id", values.get(counter).getCustomer_id());
            contentValue.put("customer_number", values.get(counter).getCustomer_number());
            contentValue.put("meter_status_id", values.get(counter).getMeter_status_id());
            contentValue.put("continous_count", values.get(counter).getContinous_count());
            contentValue.put("charge_amount", values.get(counter).getCharge_amount());
            contentValue.put("message_nepali", values.get(counter).getMessage_nepali());
            try {
                database.insert("METER_STATUS_CHARGE_PREDICTED_TABLE", null,contentValue);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        database.close();
    }

    public MeterStatusChargePredictedDTO getSpecificData(int customer_id, int meter_status_id){
        System.out.println("details::: "+ customer_id+" - "+meter_status_id);
        List<MeterStatusChargePredictedDTO> arrayList = new ArrayList<MeterStatusChargePredictedDTO>();
        // Ordering by continous_count DESC with a limit of 1 picks the highest count. For example,
        // if customer 12 with status 4 has rows with counts 1, 3 and 2, the row with count 3 is
        // returned. Because of the limit, the loop below runs at most once.
        Cursor cursor = database.query("METER_STATUS_CHARGE_PREDICTED_TABLE", allColumns, "customer_id =? AND meter_status_id=?", new String[] {
                String.valueOf(customer_id), String.valueOf(meter_status_id)}, null, null, "continous_count DESC","1");
        // When nothing matches, only the cursor is closed and null is returned, so the database
        // remains open.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        while (!cursor.isAfterLast()) {
            MeterStatusChargePredictedDTO charge = cursorToPredictedCharge(cursor);
            arrayList.add(charge);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return arrayList.get(0);
    }

    public List<MeterStatusChargePredictedDTO> getAllChargeList(){
        List<MeterStatusChargePredictedDTO> model=new ArrayList<>();
        Cursor cursor = database.query("METER_STATUS_CHARGE_PREDICTED_TABLE", allColumns, null, null, null, null, null, null);
        // On an empty table isAfterLast is already true, so the result is an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MeterStatusChargePredictedDTO charge = cursorToPredictedCharge(cursor);
            model.add(charge);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return model;
    }

    private MeterStatusChargePredictedDTO cursorToPredictedCharge(Cursor cursor){
        MeterStatusChargePredictedDTO charge=new MeterStatusChargePredictedDTO();
        charge.setMessage(cursor.getString(0));
        charge.setCustomer_id(cursor.getInt(1));
        charge.setCustomer_number(cursor.getString(2));
        charge.setMeter_status_id(cursor.getInt(3));
        charge.setContinous_count(cursor.getInt(4));
        // charge_amount is read as a double, while the other numeric columns are read as ints.
        charge.setCharge_amount(cursor.getDouble(5));
        charge.setMessage_nepali(cursor.getString(6));
        return charge;
    }

}
