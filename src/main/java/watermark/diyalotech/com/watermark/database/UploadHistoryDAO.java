/*
 * Keeps a log of uploads in UPLOAD_HISTORY_TABLE. Each insert stamps the row with the date and
 * time from getDate and a status of "false", updateUploadHistory later overwrites the status of
 * every row still at "false", and getUploadHistory lists the log newest first. insertUploadHistory
 * and getUploadHistory open and close the database themselves, while updateUploadHistory and
 * flushDatabase use the database field as it stands and need open() before them.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.UploadDTO;
import watermark.diyalotech.com.watermark.appUtils.DateNepEng;

public class UploadHistoryDAO {

    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    private String[] allColumns = { "_id"
            ,"_upload_date"
            ,"_upload_zone"
            ,"_upload_data"
            ,"_upload_status"};

    public UploadHistoryDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closing the helper closes the database that open() handed out.
     */
    private void close() {
        dbHelper.close();
    }

    public void insertUploadHistory(String zone , String data){
        open();
        ContentValues values = new ContentValues();
        values.put("_upload_date" , getDate());
        values.put("_upload_zone" , zone);
        values.put("_upload_data" , data);
        values.put("_upload_status" , "false");

        try{
            database.insert("UPLOAD_HISTORY_TABLE", null,
                    values);
        }catch(Exception e){
            e.printStackTrace();
        }
        close();
    }

    /**
     * All rows still at "false" take the same new status, so every upload logged since the last
     * update is marked at once; when none are pending, no row changes.
     */
    public void updateUploadHistory(String success) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("_upload_status", success);
            database.update("UPLOAD_HISTORY_TABLE", cv, "_upload_status"+"=?", new String[]{"false"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the Nepali date text from DateNepEng with a 12-hour time in the default locale, so
     * 21:05 gives a time part such as "09:05 PM".
     */
    private String getDate(){
        SimpleDateFormat dateFormatEng = new SimpleDateFormat("hh:mm aaa");
        DateNepEng dateNep = new DateNepEng(Calendar.getInstance());
        String nepaliDate = dateNep.convertToNepali().toString();
        return nepaliDate +" "+ dateFormatEng.format(new Date());
    }

    public List<UploadDTO> getUploadHistory() {
        open();
        List<UploadDTO> data = new ArrayList<>();
        // Newest first by insertion order; sorting the stored 12-hour text would put "09:00 AM"
        // above "01:00 PM" of the same date.
        Cursor cursor = database.rawQuery("SELECT * FROM UPLOAD_HISTORY_TABLE ORDER BY _id DESC  ", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            UploadDTO infoDTO = cursorToDTO(cursor);
            data.add(infoDTO);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        database.close();
        return data;
    }

    /**
     * Reads positions 1 to 4 as date, zone, data and status, matching allColumns order; _id at
     * position 0 is not kept.
     */
    private UploadDTO cursorToDTO(Cursor cursor) {
        UploadDTO uploadDTO = new UploadDTO();
        System.out.println("date:: "+cursor.getString(1));
        uploadDTO.setDate(cursor.getString(1));
        System.out.println("zone:: "+cursor.getString(2));
        uploadDTO.setZone(cursor.getString(2));
        System.out.println("data:: "+cursor.getString(3));
        uploadDTO.setData(cursor.getString(3));
        System.out.println("uploadStatus:: "+cursor.getString(4));
        uploadDTO.setUploadStatus(cursor.getString(4));
        return uploadDTO;
    }

    /**
     * Removes every history row; needs an open database and closes it afterwards.
     */
    public void flushDatabase() {
        try{
            database.delete("UPLOAD_HISTORY_TABLE" , null , null);
        }catch(Exception e){
            e.printStackTrace();
        }
        database.close();
    }
}
