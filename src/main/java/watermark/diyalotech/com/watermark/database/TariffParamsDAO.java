/*
 * Loads, reads and clears tariff rows in the TARIFFPARAMETERS_TABLE SQLite table, and turns each
 * row into a TariffParameter through one shared cursor mapper. Every query, insert and delete uses
 * the database field that open() sets, so open() must come first. getPriceList,
 * insertTariffParameters and flushDatabase close the database when they finish, so open() is
 * needed again before the next call, while getSpecificData leaves it open.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import watermark.diyalotech.com.watermark.MeterReading.DTO.TariffParamDTO.TariffParameter;

public class TariffParamsDAO {

    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * This order fixes the positions cursorToTariffParameter reads, from customer_type_tariff_Id
     * at 1 to customer_transformer_loss at 8.
     */
    private String[] allColumns = {"_id"
            , "customer_type_tariff_Id"
            , "customer_tap_size_tarrif_id"
            , "minimum_price"
            , "price_per_unit"
            , "demand_fee"
            , "unit_from"
            , "unit_to"
            , "customer_transformer_loss"};

    public TariffParamsDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns all rows that match both ids, which are bound as string arguments. On an empty
     * result, moveToFirst leaves the cursor after the last row, so the loop never runs and an
     * empty list comes back.
     */
    public List<TariffParameter> getPriceList(int customerTypeTariffId, int tapSize) {
        List<TariffParameter> priceList = new ArrayList<>();

        String query = "select * from TARIFFPARAMETERS_TABLE where customer_type_tariff_Id = ? and customer_tap_size_tarrif_id = ? ";
        System.out.println("query:: " + query);

        Cursor cursor = database.rawQuery(query , new String[]{String.valueOf(customerTypeTariffId) , String.valueOf(tapSize)});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TariffParameter infoDTO = cursorToTariffParameter(cursor);
            priceList.add(infoDTO);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        database.close();
        return priceList;
    }

    /**
     * Inserts one row per element; a failing insert is printed and the loop goes on, so rows
     * already inserted stay stored. An empty list inserts nothing but still closes the database.
     */
    public void insertTariffParameters(List<TariffParameter> priceList){
        for(int i = 0;i<priceList.size();i++){
            ContentValues values = new ContentValues();
            values.put("customer_type_tariff_Id" , priceList.get(i).getCustomerTypeTariffId());
            System.out.println("tapSize:: "+priceList.get(i).getTapSizeTariffId());
            values.put("customer_tap_size_tarrif_id" , priceList.get(i).getTapSizeTariffId());
            values.put("minimum_price" , priceList.get(i).getMinimumPrice());
            values.put("price_per_unit" , priceList.get(i).getPerUnitPrice());
            values.put("demand_fee" , priceList.get(i).getDemandFee());
            values.put("customer_transformer_loss", priceList.get(i).getTransformerLoss());
            values.put("unit_from" , priceList.get(i).getUnitFrom());
            values.put("unit_to" , priceList.get(i).getUnitTo());

            try{
                database.insert("TARIFFPARAMETERS_TABLE", null,
                        values);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        database.close();
    }

    /**
     * Picks the band whose unit_from to unit_to range holds units, inclusive at both ends as
     * BETWEEN is: units 15.5 with bands 0-10 and 11-20 matches 11-20. The limit "1" leaves zero or
     * one row, so the method returns that row or null.
     */
    public TariffParameter getSpecificData(int customerTypeTariffId , int tapSize , double units) {
        System.out.println("details::: "+customerTypeTariffId +" - "+tapSize +" - "+units);
        List<TariffParameter> infoDTOS = new ArrayList<TariffParameter>();
        // units is written into the selection text while the two ids are bound, tap size first to
        // follow the order of the placeholders.
        Cursor c = database.query("TARIFFPARAMETERS_TABLE", allColumns, "customer_tap_size_tarrif_id" + " =? " + "AND " + "customer_type_tariff_Id" + " =? AND " + units + " BETWEEN " + "unit_from" + " AND " + "unit_to", new String[]{String.valueOf(tapSize), String.valueOf(customerTypeTariffId)}, null, null, null, "1");

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                TariffParameter infoDTO = cursorToTariffParameter(c);
                infoDTOS.add(infoDTO);
                c.moveToNext();
            }
        } else {
            c.close();
            return null;
        }
        c.close();
        return infoDTOS.get(0);
    }

    public void flushDatabase() {
        try{
            database.delete("TARIFFPARAMETERS_TABLE" , null , null);
        }catch(Exception e){
            e.printStackTrace();
        }
        database.close();
    }


    /**
     * Reads by position, so the cursor must follow allColumns order; for the select * in
     * getPriceList that is the table's own column order. _id at position 0 is skipped.
     */
    private TariffParameter cursorToTariffParameter(Cursor cursor) {
        TariffParameter infoDTO = new TariffParameter();
        infoDTO.setCustomerTypeTariffId(cursor.getInt(1));
        infoDTO.setTapSizeTariffId(cursor.getInt(2));
        infoDTO.setMinimumPrice(cursor.getDouble(3));
        infoDTO.setPerUnitPrice(cursor.getDouble(4));
        infoDTO.setDemandFee(cursor.getDouble(5));
        infoDTO.setUnitFrom(cursor.getInt(6));
        infoDTO.setUnitTo(cursor.getInt(7));
        infoDTO.setTransformerLoss(cursor.getDouble(8));
        return infoDTO;
    }
}
