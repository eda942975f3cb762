/*
 * Keeps a local copy of customers for document upload in DOCUMENT_UPLOAD_TABLE. A list of users is
 * inserted with complete_status 0 and upload "false", and single rows are rewritten by
 * customer_id. Rows are read back, either all of them or those with status "complete", through one
 * positional cursor mapper. Every public data method other than open and close ends by closing the
 * SQLiteDatabase, so open must be called again before each such call.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.DocumentUpload.DTO.CustomerDocumentUploadDTO;

public class CustomerDocumentDAO {
    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;


    /**
     * The order of these names is part of the contract: cursorToCustomerProfile reads by position,
     * so index 0 is customer_id and index 10 is upload. Adding or moving a name here means
     * changing the indexes there too.
     */
    private String[] allColumns = {"customer_id", "name", "name_nepali",
            "address", "address_nepali", "old_customer_number", "customer_number",
            "customer_type", "status", "complete_status", "upload"};

    public CustomerDocumentDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        // Sets the shared handle that every query method uses. Those methods close it when done,
        // so this has to run again before each of them.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Reads back the rows for one customer_id. With several matches the last one is kept, and with
     * none the empty Users stays. Nothing is returned, and the database is closed as in the public
     * methods.
     */
    private void getCustomerProfileAfterSaved(String customerId) {
        CustomerDocumentUploadDTO.Users profile = new CustomerDocumentUploadDTO.Users();
        Cursor cursor = database.query("DOCUMENT_UPLOAD_TABLE", allColumns, "customer_id=?", new String[]{customerId}, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            profile = cursorToCustomerProfile(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
    }

    public List<CustomerDocumentUploadDTO.Users> getAllSavedCustomerForDocumentUpload() {
        List<CustomerDocumentUploadDTO.Users> customers = new ArrayList<>();
        Cursor cursor = database.query("DOCUMENT_UPLOAD_TABLE", allColumns, null, null, null, null, null, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customers.add(cursorToCustomerProfile(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return customers;
    }

    public List<CustomerDocumentUploadDTO.Users> getCompletedCustomersList() {
        List<CustomerDocumentUploadDTO.Users> customers = new ArrayList<>();
        // Keeps only rows whose status text equals "complete"; rows with any other status are left
        // out.
        Cursor cursor = database.query("DOCUMENT_UPLOAD_TABLE", allColumns, "status=?", new String[]{"complete"}, null, null, null, null);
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
     * Adds one row per list entry. Status comes from the entry, but complete_status always starts
     * at 0 and upload at "false", whatever the entry holds. An empty list inserts nothing but
     * still closes the database.
     */
    public void insertCustomerDocument(List<CustomerDocumentUploadDTO.Users> profile) {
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
            // A failure on one row is printed and the loop goes on, so the other rows are still
            // written.
            try {
                database.insert("DOCUMENT_UPLOAD_TABLE", null, values);
            } catch (Exception se) {
                se.printStackTrace();
            }
        }
        database.close();
    }

    /**
     * Rewrites every column of the row whose customer_id equals profile.getId(), customer_id
     * included. If no row matches, result is 0 and no row is added.
     */
    public void updateCustomerProfile(CustomerDocumentUploadDTO.Users profile) {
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
        values.put("upload", profile.getUpload());
        try {
            int result = database.update("DOCUMENT_UPLOAD_TABLE", values, "customer_id=?", new String[]{String.valueOf(profile.getId())});
            System.out.println("result:" + result);
        } catch (Exception se) {
            se.printStackTrace();
        }
        database.close();
    }

    public void flushDatabase(){
        try {
            // A null where clause deletes every row in the table.
            database.delete("DOCUMENT_UPLOAD_TABLE",null,null);
        }
        catch (Exception se){
            se.printStackTrace();
        }
        database.close();
    }

    public void deleteCompletedDocumentEntry(){
        try {
            // Removes only rows with status "complete"; all other rows stay.
            database.delete("DOCUMENT_UPLOAD_TABLE","status=?",new String[]{"complete"});
        }
        catch (Exception se){
            se.printStackTrace();
        }
        database.close();
    }

    /**
     * Builds a Users from the current cursor row by index, following allColumns. Index 0 is read
     * as an int id, 1 to 8 as strings, 9 as the int complete_status into readingstatus, and 10 as
     * the upload string.
     */
    private CustomerDocumentUploadDTO.Users cursorToCustomerProfile(Cursor cursor) {
        CustomerDocumentUploadDTO.Users profile = new CustomerDocumentUploadDTO.Users();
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
