/*
 * Keeps a local copy of customers for image upload in IMAGE_UPLOAD_TABLE, using the same eleven
 * columns as the document table. Rows are inserted with complete_status 0 and upload "false",
 * overwritten by customer_id, read back through a positional mapper, and deleted either all at
 * once or once upload is "true". Each public data method except open and close closes the
 * SQLiteDatabase at its end, so open must be called before every such call.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;

public class CustomerImageDAO {
    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;


    /**
     * cursorToCustomerProfile reads these by number, so position in this array fixes the index
     * used there. For example, index 9 is complete_status and index 10 is upload.
     */
    private String[] allColumns = {"customer_id", "name", "name_nepali",
            "address", "address_nepali", "old_customer_number", "customer_number",
            "customer_type", "status", "complete_status", "upload"};

    public CustomerImageDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        // Stores the writable handle in database for the next call only, because that call closes
        // it.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Fetches the rows for one customer_id. The last match overwrites profile, or it stays empty
     * when there are none. The result is not returned, and the database is closed afterwards.
     */
    private void getCustomerProfileAfterSaved(String customerId) {
        CustomerImageUploadDTO.Users profile = new CustomerImageUploadDTO.Users();
        Cursor cursor = database.query("IMAGE_UPLOAD_TABLE", allColumns, "customer_id=?", new String[]{customerId}, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            profile = cursorToCustomerProfile(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
    }

    public List<CustomerImageUploadDTO.Users> getAllSavedCustomerForImageProfile() {
        List<CustomerImageUploadDTO.Users> customers = new ArrayList<>();
        Cursor cursor = database.query("IMAGE_UPLOAD_TABLE", allColumns, null, null, null, null, null, null);
        // For an empty table moveToFirst returns false and isAfterLast is true, so the method
        // returns an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customers.add(cursorToCustomerProfile(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return customers;
    }

    public List<CustomerImageUploadDTO.Users> getCompletedCustomersList() {
        List<CustomerImageUploadDTO.Users> customers = new ArrayList<>();
        // Filters on the status column equal to "complete".
        Cursor cursor = database.query("IMAGE_UPLOAD_TABLE", allColumns, "status=?", new String[]{"complete"}, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customers.add(cursorToCustomerProfile(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return customers;
    }

    /**
     * Writes one row per entry. complete_status is forced to 0 and upload to "false" regardless of
     * the entry. With an empty list nothing is inserted, and the database is still closed.
     */
    public void insertCustomerImage(List<CustomerImageUploadDTO.Users> profile) {
        for (int i = 0; i < profile.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("customer_id", profile.get(i).getId());
            values.put("name", profile.get(i).getName());
            values.put("name_nepali", profile.get(i).getNameNp());
            values.put("address", profile.get(i).getAddress());
            values.put("address_nepali", profile.get(i).getAddressNp());
            values.put("old_customer_number", profile.get(i).getOldcustomerno());
            values.put("customer_number", profile.get(i).getCustomerno());
            values.put("customer_type", profile.get(i).getCustomerType());
            values.put("status", profile.get(i).getStatus());
            values.put("complete_status", 0);
            values.put("upload", "false");
            // An exception on one row is printed and skipped so the remaining entries are still
            // inserted.
            try {
                database.insert("IMAGE_UPLOAD_TABLE", null, values);
            } catch (Exception se) {
                se.printStackTrace();
            }
        }
        database.close();
    }

    /**
     * Replaces all eleven columns of the row matching profile.getId(), compared as text. A zero
     * result means no row had that id.
     */
    public void updateCustomerProfile(CustomerImageUploadDTO.Users profile) {
        System.out.println("custStatus:: "+profile.getUpload());
        ContentValues values = new ContentValues();
        values.put("customer_id", profile.getId());
        values.put("name", profile.getName());
        values.put("name_nepali", profile.getNameNp());
        values.put("address", profile.getAddress());
        values.put("address_nepali", profile.getAddressNp());
        values.put("old_customer_number", profile.getOldcustomerno());
        values.put("customer_number", profile.getCustomerno());
        values.put("customer_type", profile.getCustomerType());
        values.put("status", profile.getStatus());
        values.put("complete_status", profile.getReadingstatus());
        // upload is stored as whatever string getUpload returns. deleteCompletedImageEntry later
        // removes rows where it is exactly "true".
        values.put("upload", profile.getUpload());
        try {
            int result = database.update("IMAGE_UPLOAD_TABLE", values, "customer_id=?", new String[]{String.valueOf(profile.getId())});
            System.out.println("result:" + result);
        } catch (Exception se) {
            se.printStackTrace();
        }
        database.close();
    }

    public void flushDatabase(){
        try {
            // With no where clause, every row is removed.
            database.delete("IMAGE_UPLOAD_TABLE",null,null);
        }
        catch (Exception se){
            se.printStackTrace();
        }
        database.close();
    }

    public void deleteCompletedImageEntry(){
        try {
            // Unlike the document table, rows here are removed by upload = "true" rather than by
            // status. A row with status "complete" but upload "false" is kept.
            database.delete("IMAGE_UPLOAD_TABLE","upload=?",new String[]{"true"});
        }
        catch (Exception se){
            se.printStackTrace();
        }
        database.close();
    }

    /**
     * Maps the current row by index in allColumns order. Index 0 is read as an int, 9 as an int
     * into readingstatus, and the rest as strings.
     */
    private CustomerImageUploadDTO.Users cursorToCustomerProfile(Cursor cursor) {
        CustomerImageUploadDTO.Users profile = new CustomerImageUploadDTO.Users();
        profile.setId(cursor.getInt(0));
        profile.setName(cursor.getString(1));
        profile.setNameNp(cursor.getString(2));
        profile.setAddress(cursor.getString(3));
        profile.setAddressNp(cursor.getString(4));
        profile.setOldcustomerno(cursor.getString(5));
        profile.setCustomerno(cursor.getString(6));
        profile.setCustomerType(cursor.getString(7));
        profile.setStatus(cursor.getString(8));
        profile.setReadingstatus(cursor.getInt(9));
        profile.setUpload(cursor.getString(10));
        return profile;
    }

}
