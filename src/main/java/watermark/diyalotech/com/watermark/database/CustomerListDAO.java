/*
 * Stores the meter-reading customer list in CUSTOMER_TABLE. insertCustomerProfile saves each
 * customer with its mini statement and average tariff list as Gson JSON text.
 * updateCustomerProfile writes the reading and billing results for one customer_id, and the read
 * methods turn rows back into Customer objects through cursorToCustomerProfile.
 * getAllSavedCustomerProfile also works out whether table_payment holds a successful payment for
 * each customer. Most methods close the database when done, so open must run before each; the two
 * single-value lookups at the end call open themselves.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;

public class CustomerListDAO {
    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * Index 0 is _id, and the mapper starts at 1. Positions 1 to 30 are read by number, so their
     * order here is part of the contract. Later columns are looked up by name.
     */
    private String[] allColumns = {"_id", "table_id", "name",
            "customer_id", "customer_old_number", "address",
            "customer_type", "previous_reading", "previous_month",
            "previous_meter_status", "meter_changed", "last_meter_reading",
            "last_meter_unit", "name_np", "address_np",
            "mobile_number", "meter_sn", "current_reading",
            "consumed_units", "bill_amount", "due_amount",
            "total_amount", "customer_tariff_id", "customer_tap_id",
            "customer_advance_amount", "status", "meter_status",
            "meter_status_selected", "statement_array","meter_charge_predicted",
            "average_tariff_list","discount_penalty","current_month_total",
            "customer_capacity","extra_discount","extra_discount_selected"};

    public CustomerListDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Every method except the two lookups at the end closes this handle, so callers reopen it
     * before each call.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Reads the row for one customer_id back. The last match wins, or the empty Customer stays if
     * none matches. Nothing is returned, and the database is closed here.
     */
    private void getCustomerProfileAfterSaved(String customerId) {
        CustomerProfileDTO.Customer profile = new CustomerProfileDTO.Customer();
        Cursor cursor = database.query("CUSTOMER_TABLE", allColumns, "customer_id=?", new String[]{customerId}, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            profile = cursorToCustomerProfile(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
    }

    public List<CustomerProfileDTO.Customer> getAllSavedCustomerProfile() {
        List<CustomerProfileDTO.Customer> customers = new ArrayList<>();
        // Adds an "ispaid" column telling whether a successful payment exists for the customer
        Cursor cursor = database.rawQuery(" select *,CASE when (select t.customer_id from " +
                "table_payment t WHERE t.customer_id=c.table_id AND t.transaction_status=1) is NULL THEN 'false' ELSE 'true' END ispaid" +
                " from CUSTOMER_TABLE c",null,null);
        // select * returns the table's own column order rather than allColumns, so the positional
        // reads in the mapper line up only if the table's columns run in that same order. The
        // extra ispaid column comes after all of them. For example, a customer with table_id 7 and
        // a table_payment row with customer_id 7 and transaction_status 1 gets 'true'. A payment
        // row with status 0 alone gives 'false'.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customers.add(cursorToCustomerProfile(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return customers;
    }


    public List<CustomerProfileDTO.Customer> getCompletedCustomersList() {
        List<CustomerProfileDTO.Customer> customers = new ArrayList<>();
        // Only rows whose status is "complete" are returned.
        Cursor cursor = database.query("CUSTOMER_TABLE", allColumns, "status=?", new String[]{"complete"}, null, null, null, null);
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
     * Returns the last row matching customerID, or a new empty Customer when none matches, so a
     * missing customer is never signalled by null.
     */
    public CustomerProfileDTO.Customer getCustomerRecord(String customerID) {
        CustomerProfileDTO.Customer customer = new CustomerProfileDTO.Customer();
        Cursor cursor = database.query("CUSTOMER_TABLE", allColumns, "customer_id=?", new String[]{customerID}, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customer = cursorToCustomerProfile(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return customer;
    }

    /**
     * Inserts one row per customer. The reading-result columns (current_reading, consumed_units,
     * bill_amount, total_amount, status, meter_status, discount_penalty, current_month_total) are
     * left unset here. The meter-charge and extra-discount fields get fixed starting values of
     * 0.0, "", 0 and "". An empty list inserts nothing and still closes the database.
     */
    public void insertCustomerProfile(List<CustomerProfileDTO.Customer> profile) {
        for (int i = 0; i < profile.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("table_id", profile.get(i).getTableId());
            values.put("name", profile.get(i).customerName());
            values.put("customer_id", profile.get(i).getCustomerId());
            values.put("customer_old_number", profile.get(i).getOldcustomerno());
            values.put("address", profile.get(i).getAddress());
            values.put("customer_type", profile.get(i).getCustomerType());
            values.put("previous_reading", profile.get(i).getPreviousUnit());
            values.put("previous_month", profile.get(i).getPreviousMonth());
            values.put("previous_meter_status", profile.get(i).getPreviousMeterStatus());
            values.put("meter_changed", profile.get(i).getHasMeterChanged());
            values.put("last_meter_reading", profile.get(i).getLastReadingUnit());
            values.put("last_meter_unit", profile.get(i).getLastConsumedUnit());
            values.put("name_np", profile.get(i).getNameNp());
            values.put("address_np", profile.get(i).getAddressNp());
            values.put("mobile_number", profile.get(i).getMobileNumber());
            values.put("meter_sn", profile.get(i).getmeterSerial());
            values.put("due_amount",profile.get(i).getDueAmount());
            values.put("customer_tariff_id",profile.get(i).getCustomerTypeTariffId());
            values.put("customer_tap_id",profile.get(i).getCustomerTypeTapId());
            values.put("customer_advance_amount",profile.get(i).getAdvanceAmount());
            values.put("customer_capacity",profile.get(i).getCapacity());
            // Both lists are kept as JSON text, and cursorToCustomerProfile parses them back. A
            // null list becomes the text "null", which fails to parse as an array on read and
            // leaves that field unset.
            values.put("statement_array",new Gson().toJson(profile.get(i).getMiniStatement()));
            values.put("average_tariff_list",new Gson().toJson(profile.get(i).getAverageTariffList()));
            values.put("meter_charge_predicted",0.0);
            values.put("meter_status_selected","");
            values.put("extra_discount",0);
            values.put("extra_discount_selected","");
            // A failing row is printed and the loop continues with the next customer.
            try {
                database.insert("CUSTOMER_TABLE", null, values);
            } catch (Exception se) {
                se.printStackTrace();
            }
        }
        database.close();
    }

    /**
     * Writes only the reading, billing, meter-status and discount columns of the row whose
     * customer_id equals getCustomerId(). Name, address, tariff and statement data stay as
     * inserted. A customer_id that matches no row updates nothing.
     */
    public void updateCustomerProfile(CustomerProfileDTO.Customer profile) {
        System.out.println("MeterStatus:::: "+profile.getMeterStatusName());
        System.out.println("ExtraDiscountDB:::: "+profile.getExtraDiscountName());
        ContentValues values = new ContentValues();
        values.put("current_reading", profile.getCurrentUnit());
        values.put("consumed_units", profile.getConsumedUnit());
        values.put("bill_amount", profile.getBillAmount());
        values.put("total_amount", profile.getTotalAmount());
        values.put("status", profile.getStatus());
        values.put("meter_status",profile.getMeterStatus());
        values.put("meter_status_selected",profile.getMeterStatusName());
        values.put("meter_charge_predicted",profile.getMeterStatusPredictedCharge());
        values.put("discount_penalty",profile.getDiscountPenalty());
        values.put("current_month_total",profile.getCurrentMonthTotalCharge());
        values.put("extra_discount",profile.getExtraDiscountId());
        values.put("extra_discount_selected",profile.getExtraDiscountName());
        try {
            database.update("CUSTOMER_TABLE", values, "customer_id=?", new String[]{profile.getCustomerId()});
            // Reads the saved row back for the same customer_id. That helper closes the database
            // on its own.
            getCustomerProfileAfterSaved(profile.getCustomerId());
        } catch (Exception se) {
            se.printStackTrace();
        }
        database.close();
    }

    public void flushDatabase(){
        try {
            // A null where clause clears the whole table.
            database.delete("CUSTOMER_TABLE",null,null);
        }
        catch (Exception se){
            se.printStackTrace();
        }
        database.close();
    }

    public void deleteCompletedMeterEntry(){
        try {
            // Only rows with status "complete" are deleted; others remain.
            database.delete("CUSTOMER_TABLE","status=?",new String[]{"complete"});
        }
        catch (Exception se){
            se.printStackTrace();
        }
        database.close();
    }

    /**
     * Maps the current row by fixed index for columns 1 to 30 and by name for the rest, so it
     * works for the column-list queries and for select * as long as the table order matches.
     * Numeric readings and amounts come back as doubles, and ids and counts as ints.
     */
    private CustomerProfileDTO.Customer cursorToCustomerProfile(Cursor cursor) {
        CustomerProfileDTO.Customer profile = new CustomerProfileDTO.Customer();
        profile.setTableId(cursor.getInt(1));
        profile.setCustomerName(cursor.getString(2));
        profile.setCustomerId(cursor.getString(3));
        profile.setOldcustomerno(cursor.getString(4));
        profile.setAddress(cursor.getString(5));
        profile.setCustomerType(cursor.getString(6));
        profile.setPreviousUnit(cursor.getDouble(7));
        profile.setPreviousMonth(cursor.getString(8));
        profile.setPreviousMeterStatus(cursor.getString(9));
        profile.setHasMeterChanged(cursor.getString(10));
        profile.setLastReadingUnit(cursor.getInt(11));
        profile.setLastConsumedUnit(cursor.getInt(12));
        profile.setNameNp(cursor.getString(13));
        profile.setAddressNp(cursor.getString(14));
        profile.setMobileNumber(cursor.getString(15));
        profile.setmeterSerial(cursor.getString(16));
        profile.setCurrentUnit(cursor.getDouble(17));
        profile.setConsumedUnit(cursor.getDouble(18));
        profile.setBillAmount(cursor.getDouble(19));
        profile.setDueAmount(cursor.getDouble(20));
        profile.setTotalAmount(cursor.getDouble(21));
        profile.setCustomerTypeTariffId(cursor.getInt(22));
        profile.setCustomerTypeTapId(cursor.getInt(23));
        profile.setAdvanceAmount(cursor.getDouble(24));
        profile.setStatus(cursor.getString(25));
        profile.setMeterStatus(cursor.getInt(26));
        profile.setMeterStatusName(cursor.getString(27));
        profile.setCapacity(cursor.getString(cursor.getColumnIndex("customer_capacity")));
        // ispaid exists only in getAllSavedCustomerProfile's raw query. The column-list queries
        // return -1 here and leave ispaid at its default.
        if(cursor.getColumnIndex("ispaid")!=-1){
            profile.setIspaid(cursor.getString(cursor.getColumnIndex("ispaid")).equalsIgnoreCase("true")?true:false);
        }

        try {
            // Column 28 holds the JSON written from getMiniStatement. It is first checked as a
            // JSON array and then mapped by Gson into MiniStatementDTO objects. Text that is not
            // an array is printed and skipped, leaving the list unset.
            JSONArray array = new JSONArray(cursor.getString(28));
                Type type = new TypeToken<List<CustomerProfileDTO.Customer.MiniStatementDTO>>() {
                }.getType();
                profile.setMiniStatement(new Gson().fromJson(array.toString(), type));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        profile.setMeterStatusPredictedCharge(cursor.getDouble(29));
        try {
            // Column 30 is the average tariff list JSON, parsed the same way into
            // AverageTariffListDTO objects. A parse error leaves that list unset without stopping
            // the rest of the mapping.
            JSONArray array = new JSONArray(cursor.getString(30));

            Type type = new TypeToken<List<CustomerProfileDTO.Customer.AverageTariffListDTO>>() {}.getType();
            profile.setAverageTariffList(new Gson().fromJson(array.toString(),type));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These four columns come after statement_array and are found by name, so their place in
        // the table order does not matter.
        profile.setDiscountPenalty(cursor.getDouble(cursor.getColumnIndex("discount_penalty")));
        profile.setCurrentMonthTotalCharge(cursor.getDouble(cursor.getColumnIndex("current_month_total")));
        profile.setExtraDiscountId(cursor.getInt(cursor.getColumnIndex("extra_discount")));
        profile.setExtraDiscountName(cursor.getString(cursor.getColumnIndex("extra_discount_selected")));
        return profile;
    }

    /**
     * Opens the database itself and closes it before returning. The int id is matched as text
     * against customer_id with a limit of one row. If no row matches, 0 is returned; for example,
     * id 15 with no customer_id "15" yields 0.0.
     */
    public double getConsumedUnitByCustID(int customerID){
        open();

        double consumedUnits = 0;
        Cursor cursor = database.query("CUSTOMER_TABLE", allColumns,
                "customer_id=?", new String[]{String.valueOf(customerID)}, null, null, null, "1");

        if(cursor.moveToFirst()){
            consumedUnits = cursor.getDouble(cursor.getColumnIndex("consumed_units"));
        }
        cursor.close();
        database.close();
        return consumedUnits;
    }

    /**
     * Works like getConsumedUnitByCustID but reads customer_advance_amount. An unknown id returns
     * 0, the same as a customer whose advance is zero.
     */
    public double getAdvanceByCustID(int customerID){
        open();

        double advanceAmount = 0;
        Cursor cursor = database.query("CUSTOMER_TABLE", allColumns,
                "customer_id=?", new String[]{String.valueOf(customerID)}, null, null, null, "1");

        if(cursor.moveToFirst()){
            advanceAmount = cursor.getDouble(cursor.getColumnIndex("customer_advance_amount"));
        }
        cursor.close();
        database.close();
        return advanceAmount;
    }

}
