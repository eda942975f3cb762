/*
 * Stores payment receipts in the payment table through MySQLiteHelper and turns each row back into
 * a PaymentReceiptDTO via cursorToPayment. The single database field is shared state.
 * insertPaymentReceipt, getBillCount, getGrandTotal and checkAlreadyExists open it themselves. The
 * other public methods use whatever handle the field holds, so the caller must call open() first.
 * Most methods close the handle when done, so every call after them needs a fresh open(). A
 * receipt counts as active while transaction_status is 1. updatePayment sets it to 0, which
 * removes the receipt from the visible lists, the grand total and checkAlreadyExists.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.PaymentReceiptDTO;

public class PaymentReceiptDAO {

    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * The order here fixes the column positions that cursorToPayment reads by index. Reordering or
     * inserting an entry means changing those indexes too.
     */
    private String[] allcolumns = {
            MySQLiteHelper.COLUMN_ID_PAYMENT,
            MySQLiteHelper.COLUMN_PAYMENT_READING_MONTH,
            MySQLiteHelper.COLUMN_PAYMENT_READING_TIME_STAMP,
            MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_NAME,
            MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ID,
            MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ADDRESS,
            MySQLiteHelper.COLUMN_PAYMENT_TOTAL_AMOUNT,
            MySQLiteHelper.COLUMN_PAYMENT_PAID_AMOUNT,
            MySQLiteHelper.COLUMN_TRANSACTION_STATUS,
            MySQLiteHelper.COLUMN_COLUMN_INDEX,
    };

    /**
     * Creating the helper does not touch the database file. That happens on open().
     */
    public PaymentReceiptDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        // The first call on a fresh install or after a version bump runs MySQLiteHelper.onCreate
        // or onUpgrade.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the helper, which closes the database it opened.
        dbHelper.close();
    }

    /**
     * Opens the database itself and closes it afterwards, so the field holds a closed handle when
     * this returns. SQLiteDatabase.insert reports a failed insert by returning -1, not by
     * throwing. That row id is not passed back to the caller.
     */
    public void insertPaymentReceipt(PaymentReceiptDTO paymentReceiptDTO) {
        open();
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_PAYMENT_READING_MONTH, paymentReceiptDTO.getReadingMonth());
        values.put(MySQLiteHelper.COLUMN_PAYMENT_READING_TIME_STAMP, paymentReceiptDTO.getTimeStamp());
        values.put(MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_NAME, paymentReceiptDTO.getCusName());
        values.put(MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ID, paymentReceiptDTO.getcusId());
        values.put(MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ADDRESS, paymentReceiptDTO.getCusAddress());
        values.put(MySQLiteHelper.COLUMN_PAYMENT_TOTAL_AMOUNT, paymentReceiptDTO.getTotalAmnt());
        values.put(MySQLiteHelper.COLUMN_PAYMENT_PAID_AMOUNT, paymentReceiptDTO.getPaidAmnt());
        values.put(MySQLiteHelper.COLUMN_TRANSACTION_STATUS, paymentReceiptDTO.getPayment_status());
        values.put(MySQLiteHelper.COLUMN_COLUMN_INDEX, paymentReceiptDTO.getColumnIndex());
        // Writes every inserted value to standard output.
        System.out.println("values::: " + values);
        try {
            database.insert(MySQLiteHelper.TABLE_PAYMENT, null
                    , values);

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
    }



    /**
     * Does not call open(), so open() must come first. It closes the database afterwards. The list
     * includes cleared receipts with status 0, and it is empty when the table has no rows.
     */
    public List<PaymentReceiptDTO> getAllReceivedAmount() {
        List<PaymentReceiptDTO> paymentReceipts = new ArrayList<>();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_PAYMENT,
                allcolumns, null, null, null, null, null);

        // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PaymentReceiptDTO receipt = cursorToPayment(cursor);
            paymentReceipts.add(receipt);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        database.close();
        return paymentReceipts;
    }
    /**
     * count(*) always returns exactly one row. This count covers all receipts, including those
     * updatePayment has cleared.
     */
    public int getBillCount() {
        open();
        int cnt= 0;
        Cursor cursor = database.rawQuery("select count(*) from "+MySQLiteHelper.TABLE_PAYMENT,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
             cnt = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return cnt;
    }
    public List<PaymentReceiptDTO> getVisibleReceivedAmount() {
        List<PaymentReceiptDTO> paymentReceipts = new ArrayList<>();
        // The text argument "1" matches because the boolean column has numeric affinity, so SQLite
        // converts the argument to the number 1 before comparing.
        Cursor cursor = database.query(MySQLiteHelper.TABLE_PAYMENT,
                allcolumns, MySQLiteHelper.COLUMN_TRANSACTION_STATUS + "=?", new String[]{"1"}, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PaymentReceiptDTO receipt = cursorToPayment(cursor);
            paymentReceipts.add(receipt);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        database.close();
        return paymentReceipts;
    }
    /**
     * Adds up the paid amounts of active receipts only. Paid amounts of 100 and 250 with status 1,
     * plus 50 with status 0, give 350.
     */
    public double getGrandTotal() {
        open();
       double sum = 0;
        Cursor cursor = database.rawQuery("select sum("+MySQLiteHelper.COLUMN_PAYMENT_PAID_AMOUNT+") from "+MySQLiteHelper.TABLE_PAYMENT+" where "+MySQLiteHelper.COLUMN_TRANSACTION_STATUS + " = 1",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            sum = cursor.getDouble(0);
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return sum;
    }

    /**
     * Requires a prior open(). If several active receipts exist for the customer, the last row
     * read wins. With none, it returns a new empty DTO, not null.
     */
    public PaymentReceiptDTO getVisibleReceivedAmountCustomer(int customerId) {
        PaymentReceiptDTO paymentReceipt = new PaymentReceiptDTO();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_PAYMENT,
                allcolumns, MySQLiteHelper.COLUMN_TRANSACTION_STATUS + "= ? AND " + MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ID + " = ?", new String[]{"1", String.valueOf(customerId)}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            paymentReceipt = cursorToPayment(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        database.close();
        return paymentReceipt;
    }




    /**
     * Returns the _myid of one active receipt for the customer, found with limit "1". It returns
     * -2 when none exists or the query throws. The time the lookup took is printed.
     */
    public int checkAlreadyExists(int cusId) {
        Long tsLong = System.currentTimeMillis();
        System.out.println("CHECKING CUSTOMER ID " + cusId);
        open();
        int colId = -2;
        try {
            Cursor cursor = database.query(MySQLiteHelper.TABLE_PAYMENT,allcolumns, MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ID + " =? AND " + MySQLiteHelper.COLUMN_TRANSACTION_STATUS + "=?", new String[]{String.valueOf(cusId), "1"},
                    null, null, null, "1");
            if (cursor.moveToFirst()) {
                colId = cursor.getInt(
                        cursor.getColumnIndex(MySQLiteHelper.COLUMN_ID_PAYMENT));

            }
            cursor.close();
        } catch (Exception e) {
            System.out.println("*******************INSIDE ");
            e.printStackTrace();
        }

        database.close();
        Long tsLong1 = System.currentTimeMillis();
        Long timeDiff =  tsLong1 - tsLong;
        System.out.println("**********************   "+timeDiff);
        System.out.println("colId   "+colId);
        return colId;
    }

    /**
     * Deletes every row of the payment table. It needs a prior open() and leaves the database
     * open.
     */
    public void flushDatabase() {
        try {
            database.delete(MySQLiteHelper.TABLE_PAYMENT, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the receipt with this _myid as cleared by setting transaction_status to 0. For
     * example, an id of 7 from checkAlreadyExists passed here drops that receipt from
     * getGrandTotal. It needs a prior open() and closes the database.
     */
    public void updatePayment(int id) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_TRANSACTION_STATUS, 0);
        try {
            database.update(MySQLiteHelper.TABLE_PAYMENT, values, MySQLiteHelper.COLUMN_ID_PAYMENT + "=?", new String[]{String.valueOf(id)});

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();

    }

    /**
     * Reads every receipt of the customer, keeps the last one and prints its payment status. It
     * returns nothing.
     */
    private void getCustomerProfileAfterSaved(int cusId) {
        PaymentReceiptDTO profile = new PaymentReceiptDTO();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_PAYMENT,
                allcolumns, MySQLiteHelper.COLUMN_PAYMENT_CUSTOMER_ID + "=?", new String[]{String.valueOf(cusId)}, null, null, null,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            profile = cursorToPayment(cursor);
            cursor.moveToNext();
        }
        System.out.println("afterDelete::: " + profile.getPayment_status());

    }


    /**
     * Indexes 0 to 9 follow allcolumns. The paid amount, stored as double, is read with getString.
     * The column index, stored as text, is read with getInt.
     */
    private PaymentReceiptDTO cursorToPayment(Cursor cursor) {
        PaymentReceiptDTO payment = new PaymentReceiptDTO();
        payment.setColId(cursor.getInt(0));
        payment.setReadingMonth(cursor.getString(1));
        payment.setTimeStamp(cursor.getLong(2));
        payment.setCusName(cursor.getString(3));
        payment.setcusId(cursor.getInt(4));
        payment.setCusAddress(cursor.getString(5));
        payment.setTotalAmnt(cursor.getDouble(6));
        payment.setPaidAmnt(cursor.getString(7));
        payment.setPayment_status(cursor.getInt(8));
        payment.setColumnIndex(cursor.getInt(9));
        return payment;
    }


}
