/*
 * Defines the schema of the local SQLite database named WATERMARK. It holds the table and column
 * name constants that sibling classes such as PaymentReceiptDAO use to build queries, and one
 * CREATE statement for each of the eleven tables. It also supplies the SQLiteOpenHelper callbacks.
 * Android runs onCreate the first time the database is opened and onUpgrade when the stored
 * version is below DATABASE_VERSION. onUpgrade drops every table and then calls onCreate, so any
 * version bump empties all tables.
 */
package watermark.diyalotech.com.watermark.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private, so only classes in this package can open the database or read the name
 * constants through it.
 */
class MySQLiteHelper extends SQLiteOpenHelper {

    //Main Tables
    static final String TABLE_CUSTOMER_PROFILE = "CUSTOMER_TABLE";
    static final String TABLE_MONTHLY_EVENT_CHARGE = "MONTHLY_EVENT_CHARGE";
    static final String TABLE_TARIFF_PARAMETERS = "TARIFFPARAMETERS_TABLE";
    static final String TABLE_UPLOAD_HISTORY = "UPLOAD_HISTORY_TABLE";
    static final String TABLE_IMAGE_UPLOAD = "IMAGE_UPLOAD_TABLE";
    static final String TABLE_METER_STATUS_CHARGE_PREDICTED = "METER_STATUS_CHARGE_PREDICTED_TABLE";
    static final String TABLE_DOCUMENT_UPLOAD = "DOCUMENT_UPLOAD_TABLE";
    static final String TABLE_DISCOUNT_PENAL = "discount_penal";
    static final String TABLE_EXTRA_DISCOUNT_PARAM = "extra_discount_param";


    /**
     * The maintenance charge table has no primary key column, so its rows are told apart only by
     * SQLite's hidden rowid.
     */
    static final String TABLE_MAINTENANCE_CHARGE = "MAINTENANCE_CHARGE";


    /**
     * Starts at 0 and is set to 1 only by onUpgrade on this helper instance. It stays 0 when the
     * database was freshly created or was already at DATABASE_VERSION.
     */
    private int dbUpgradeStatus = 0;
    private static final String DATABASE_NAME = "WATERMARK";
    /**
     * Raising this number makes the next getWritableDatabase call on an older install run
     * onUpgrade, which discards all stored rows. Lowering it below the installed version makes
     * SQLiteOpenHelper's default onDowngrade throw.
     */
    private static final int DATABASE_VERSION = 29;

    /**
     * Payment receipt table. Its key column is COLUMN_ID_PAYMENT, not "_id" like most other
     * tables.
     */
    static final String TABLE_PAYMENT = "table_payment";
    // TABLE_TARIFFMETER
    static final String COLUMN_ID_TARIFFMETER = "_id";
    // TABLE_MONTHLY_EVENT_CHARGE
    static final String COLUMN_ID_EVENT_CHARGE = "_id";
    static final String COLUMN_PARAM_ID = "param_id";
    static final String COLUMN_CUSTOMER_TYPE_APP_DATA_ID = "customer_typeApp_dataId";
    static final String COLUMN_TITLE = "title";
    static final String COLUMN_TITLE_NEPALI = "title_Nepali";
    static final String COLUMN_CHARGE_AMOUNT_EVENT = "chargeAmt";
    static final String COLUMN_DISCOUNT_PENAL_APPLICABLE = "discountPenalApplicable";
    // TABLE_CUSTOMER_PROFILE
    static final String COLUMN_ID_CUSTOMER_PROFILE = "_id";
    static final String COLUMN_TABLE_ID_CUSTOMER_PROFILE = "table_id";
    static final String COLUMN_NAME_CUSTOMER_PROFILE = "name";
    /**
     * The image and document upload tables use this column. The customer table instead uses
     * COLUMN_CUSTOMER_OLD_NUMBER_CUSTOMER_PROFILE, a different string.
     */
    static final String COLUMN_OLD_CUSTOMER_NUMBER = "old_customer_number";
    /**
     * The customer table declares this column UNIQUE. A second insert with the same customer_id
     * therefore fails with a constraint error unless the caller picks a replace or ignore conflict
     * strategy. The same string is also used as COLUMN_CUSTOMER_ID and COLUMN_PAYMENT_CUSTOMER_ID
     * in other tables.
     */
    static final String COLUMN_CUSTOMER_ID_CUSTOMER_PROFILE = "customer_id";
    static final String COLUMN_CUSTOMER_NUMBER = "customer_number";
    static final String COLUMN_CUSTOMER_OLD_NUMBER_CUSTOMER_PROFILE = "customer_old_number";
    static final String COLUMN_CUSTOMER_ADDRESS_CUSTOMER_PROFILE = "address";
    /**
     * Holds the same string as COLUMN_CUSTOMER_TYPE, so both constants name the same column. The
     * CREATE statements use COLUMN_CUSTOMER_TYPE.
     */
    static final String COLUMN_CUSTOMER_TYPE_CUSTOMER_PROFILE = "customer_type";
    static final String COLUMN_PREVIOUS_READING_CUSTOMER_PROFILE = "previous_reading";
    static final String COLUMN_PREVIOUS_MONTH_CUSTOMER_PROFILE = "previous_month";
    static final String COLUMN_CUSTOMER_METER_CHANGED = "meter_changed";
    static final String COLUMN_PREVIOUS_METER_READING_STATUS = "previous_meter_status";
    static final String COLUMN_LAST_METER_READING = "last_meter_reading";
    static final String COLUMN_LAST_METER_UNIT = "last_meter_unit";
    /**
     * The upload tables use the "_nepali" name and address columns. The customer table uses the
     * "_np" variants below, so queries must pick the constant that matches the table.
     */
    static final String COLUMN_CUSTOMER_NAME_NEPALI = "name_nepali";
    static final String COLUMN_CUSTOMER_NAME_NP = "name_np";
    static final String COLUMN_CUSTOMER_ADDRESS_NEPALI = "address_nepali";
    static final String COLUMN_CUSTOMER_ADDRESS_NP = "address_np";
    static final String COLUMN_CUSTOMER_METER_SN = "meter_sn";
    static final String COLUMN_CUSTOMER_MOBILE_NUMBER = "mobile_number";
    static final String COLUMN_CURRENT_READING_CUSTOMER_PROFILE = "current_reading";
    static final String COLUMN_CONSUMED_UNIT_CUSTOMER_PROFILE = "consumed_units";
    static final String COLUMN_BILL_AMOUNT_CUSTOMER_PROFILE = "bill_amount";
    static final String COLUMN_DUE_AMOUNT_CUSTOMER_PROFILE = "due_amount";
    static final String COLUMN_TOTAL_AMOUNT_CUSTOMER_PROFILE = "total_amount";
    static final String COLUMN_CUSTOMER_TARIFF_ID_CUSTOMER_PROFILE = "customer_tariff_id";
    static final String COLUMN_CUSTOMER_TAP_ID_CUSTOMER_PROFILE = "customer_tap_id";
    static final String COLUMN_CUSTOMER_ADVANCE_AMOUNT = "customer_advance_amount";
    /**
     * Despite its "customer_" value, this column lives in the tariff parameters table, not the
     * customer table.
     */
    static final String COLUMN_TRANSFORMER_LOSS = "customer_transformer_loss";
    static final String COLUMN_MINIMUM_PRICE = "minimum_price";
    static final String COLUMN_PRICE_PER_UNIT = "price_per_unit";
    static final String COLUMN_DEMAND_FEE = "demand_fee";
    static final String COLUMN_STATUS_CUSTOMER_PROFILE = "status";
    static final String COLUMN_CUSTOMER_TAP_SIZE_TARRIF_ID = "customer_tap_size_tarrif_id";
    static final String COLUMN_CUSTOMER_TYPE = "customer_type";
    static final String COLUMN_CUSTOMER_TYPE_TARIFF_ID = "customer_type_tariff_Id";
    static final String COLUMN_CHARGE_TYPE = "charge_type";
    /**
     * The value is "unit_from". Together with COLUMN_UNIT_TO it bounds a row of the tariff
     * parameters table, and both are stored as double.
     */
    static final String COLUMN_UNIT_FORM = "unit_from";
    static final String COLUMN_UNIT_TO = "unit_to";
    static final String COLUMN_METER_STATUS_ID = "meter_status_id";
    static final String COLUMN_METER_STATUS = "meter_status";
    static final String COLUMN_STATEMENT_ARRAY = "statement_array";
    static final String COLUMN_METER_STATUS_NAME = "meter_status_selected";
    static final String COLUMN_METER_CHARGE_PREDICTED = "meter_charge_predicted";
    /**
     * Last column of the payment table. It is declared text, but cursorToPayment reads it with
     * getInt.
     */
    static final String COLUMN_COLUMN_INDEX = "column_index";
    static final String COLUMN_AVERAGE_TARIFF_LIST = "average_tariff_list";
    static final String COLUMN_CUSTOMER_CAPACITY = "customer_capacity";
    static final String COLUMN_CURRENT_MONTH_TOTAL = "current_month_total";
    static final String COLUMN_DISCOUNT_PENALTY = "discount_penalty";
    static final String COLUMN_EXTRA_DISCOUNT = "extra_discount";
    static final String COLUMN_EXTRA_DISCOUNT_NAME = "extra_discount_selected";

    // Datatypes for table Upload_history
    static final String COLUMN_UPLOAD_DATE = "_upload_date";
    static final String COLUMN_UPLOAD_ZONE = "_upload_zone";
    static final String COLUMN_UPLOAD_DATA = "_upload_data";
    static final String COLUMN_UPLOAD_DATA_STATUS = "_upload_status";

    // Datatypes for table Payment
    static final String COLUMN_ID_PAYMENT = "_myid";
    static final String COLUMN_PAYMENT_READING_MONTH = "reading_month";
    /**
     * Stored as integer. cursorToPayment reads it back with getLong, so millisecond timestamps
     * fit.
     */
    static final String COLUMN_PAYMENT_READING_TIME_STAMP = "receipt_time";
    static final String COLUMN_PAYMENT_CUSTOMER_NAME = "customer_name";
    static final String COLUMN_PAYMENT_CUSTOMER_ID = "customer_id";
    static final String COLUMN_PAYMENT_CUSTOMER_ADDRESS = "customer_address";
    static final String COLUMN_PAYMENT_TOTAL_AMOUNT = "customer_total_amount";
    static final String COLUMN_PAYMENT_PAID_AMOUNT = "customer_paid_amount";
    /**
     * Declared boolean, which SQLite stores as 0 or 1 with numeric affinity. PaymentReceiptDAO
     * treats 1 as an active receipt, and updatePayment writes 0.
     */
    static final String COLUMN_TRANSACTION_STATUS = "transaction_status";

    // Datatypes for table Image Task Information
    static final String COLUMN_ID = "_id";
    /**
     * Used only by the maintenance charge table, where it is declared int.
     */
    static final String COLUMN_CUSTOMERID = "customerId";
    static final String COLUMN_CUSTOMER_NAME = "name";
    static final String COLUMN_CUSTOMER_ADDRESS = "address";
    static final String COLUMN_STATUS = "status";
    static final String COLUMN_UPLOAD_STATUS = "upload";
    static final String COLUMN_COMPLETION_STATUS = "complete_status";

    // Datatypes for table Meter Status Prediction
    static final String COLUMN_ID_CHARGE_PREDICTED = "_id";
    static final String COLUMN_CUSTOMER_ID = "customer_id";
    static final String COLUMN_MESSAGE = "message";
    static final String COLUMN_MESSAGE_NEPALI = "message_nepali";
    static final String COLUMN_CHARGE = "charge";
    /**
     * The value "continous_count" is the real column name and must be matched exactly in queries.
     */
    static final String COLUMN_CONTINUOUS_COUNT = "continous_count";

    static final String COLUMN_ID_CUSTOMER = "_id";
    /**
     * Declared text in the predicted charge table, so a stored amount comes back as a string
     * unless the query casts it.
     */
    static final String COLUMN_CHARGE_AMOUNT = "charge_amount";

    // Datatypes for table Discount Penal
    static final String COLUMN_DISCOUNT_PENAL = "discount_penal";
    static final String COLUMN_DAY_FROM = "day_from";
    static final String COLUMN_DAY_TO = "day_to";
    static final String COLUMN_DISCOUNT_VALUE = "discount_penal_value";
    static final String COLUMN_FOOTER_MESSAGE_ENGLISH = "footer_msg_eng";
    static final String COLUMN_FOOTER_MESSAGE_NEPALI = "footer_msg_nep";

    // TABLE_UPLOAD_HISTORY
    static final String COLUMN_ID_UPLOAD_HISTORY = "_id";

    // Datatypes for extra Discount parameter
    static final String COLUMN_DISCOUNT_PENAL_ID = "discount_penal_id";
    static final String COLUMN_DISCOUNT_NAME = "discount_name";
    /**
     * The rate is stored as text, so readers must parse it before doing arithmetic.
     */
    static final String COLUMN_DISCOUNT_RATE = "discount_rate";
    static final String COLUMN_DISCOUNT_TYPE = "discount_type";



    // Database creation SQL statements
    private static final String CREATE_CUSTOMER_PROFILE = "create table "
            + TABLE_CUSTOMER_PROFILE + "(" + COLUMN_ID_CUSTOMER_PROFILE + " integer primary key autoincrement, "
            + COLUMN_TABLE_ID_CUSTOMER_PROFILE + " int, "
            + COLUMN_NAME_CUSTOMER_PROFILE + " text, "
            + COLUMN_CUSTOMER_ID_CUSTOMER_PROFILE + " text, "
            + COLUMN_CUSTOMER_OLD_NUMBER_CUSTOMER_PROFILE + " text, "
            + COLUMN_CUSTOMER_ADDRESS_CUSTOMER_PROFILE + " text, "
            + COLUMN_CUSTOMER_TYPE + " text, "
            + COLUMN_PREVIOUS_READING_CUSTOMER_PROFILE + " double, "
            + COLUMN_PREVIOUS_MONTH_CUSTOMER_PROFILE + " text, "
            + COLUMN_PREVIOUS_METER_READING_STATUS + " text, "
            + COLUMN_CUSTOMER_METER_CHANGED + " text, "
            + COLUMN_LAST_METER_READING + " int, "
            + COLUMN_LAST_METER_UNIT + " int, "
            + COLUMN_CUSTOMER_NAME_NP + " text, "
            + COLUMN_CUSTOMER_ADDRESS_NP + " text, "
            + COLUMN_CUSTOMER_MOBILE_NUMBER + " text, "
            + COLUMN_CUSTOMER_METER_SN + " text, "
            + COLUMN_CURRENT_READING_CUSTOMER_PROFILE + " double, "
            + COLUMN_CONSUMED_UNIT_CUSTOMER_PROFILE + " double, "
            + COLUMN_BILL_AMOUNT_CUSTOMER_PROFILE + " double, "
            + COLUMN_DUE_AMOUNT_CUSTOMER_PROFILE + " double, "
            + COLUMN_TOTAL_AMOUNT_CUSTOMER_PROFILE + " double, "
            + COLUMN_CUSTOMER_TARIFF_ID_CUSTOMER_PROFILE + " int, "
            + COLUMN_CUSTOMER_TAP_ID_CUSTOMER_PROFILE + " int, "
            + COLUMN_CUSTOMER_ADVANCE_AMOUNT + " double, "
            + COLUMN_STATUS_CUSTOMER_PROFILE + " text, "
            + COLUMN_METER_STATUS + " int, "
            + COLUMN_METER_STATUS_NAME + " text, "
            + COLUMN_STATEMENT_ARRAY + " text, "
            + COLUMN_METER_CHARGE_PREDICTED + " double, "
            + COLUMN_AVERAGE_TARIFF_LIST + " text, "
            + COLUMN_CUSTOMER_CAPACITY+ " text, "
            + COLUMN_DISCOUNT_PENALTY+ " double, "
            + COLUMN_CURRENT_MONTH_TOTAL+ " double, "
            + COLUMN_EXTRA_DISCOUNT+ " int, "
            + COLUMN_EXTRA_DISCOUNT_NAME+ " text, "
            + "UNIQUE (" + COLUMN_CUSTOMER_ID_CUSTOMER_PROFILE + "));";

    /**
     * Every upload history field is stored as text, including the date. Sorting by date therefore
     * compares strings, not times.
     */
    private static final String CREATE_TABLE_UPLOAD_HISTORY = "create table "
            + TABLE_UPLOAD_HISTORY + "(" + COLUMN_ID_UPLOAD_HISTORY + " integer primary key autoincrement, "
            + COLUMN_UPLOAD_DATE + " text, "
            + COLUMN_UPLOAD_ZONE + " text, "
            + COLUMN_UPLOAD_DATA + " text, "
            + COLUMN_UPLOAD_DATA_STATUS + " text, "
            + "UNIQUE (" + COLUMN_ID_UPLOAD_HISTORY + "));";

    /**
     * discountPenalApplicable is declared boolean and is stored as 0 or 1.
     */
    private static final String CREATE_TABLE_EVENT_CHARGES = "create table "
            + TABLE_MONTHLY_EVENT_CHARGE + "(" + COLUMN_ID_EVENT_CHARGE + " integer primary key autoincrement, "
            + COLUMN_PARAM_ID + " integer, "
            + COLUMN_CUSTOMER_TYPE_APP_DATA_ID + " integer, "
            + COLUMN_TITLE + " text, "
            + COLUMN_TITLE_NEPALI + " text, "
            + COLUMN_CHARGE_AMOUNT_EVENT + " double, "
            + COLUMN_DISCOUNT_PENAL_APPLICABLE + " boolean, "
            + "UNIQUE (" + COLUMN_ID_EVENT_CHARGE + "));";

    /**
     * Each row pairs a customer type id and a tap size id with a price, a demand fee and a unit
     * range. The unit range runs from unit_from to unit_to, and all of these are doubles.
     */
    private static final String CREATE_TABLE_TARIFF_PARAMETER = "create table "
            + TABLE_TARIFF_PARAMETERS + "(" + COLUMN_ID_TARIFFMETER + " integer primary key autoincrement, "
            + COLUMN_CUSTOMER_TYPE_TARIFF_ID + " integer, "
            + COLUMN_CUSTOMER_TAP_SIZE_TARRIF_ID + " integer, "
            + COLUMN_MINIMUM_PRICE + " double, "
            + COLUMN_PRICE_PER_UNIT + " double, "
            + COLUMN_DEMAND_FEE + " double, "
            + COLUMN_UNIT_FORM + " double, "
            + COLUMN_UNIT_TO + " double, "
            + COLUMN_TRANSFORMER_LOSS + " double, "
            + "UNIQUE (" + COLUMN_ID_TARIFFMETER + "));";

    /**
     * Has the same column list as CREATE_TABLE_DOCUMENT_UPLOAD. The status, completion and upload
     * flags are free text, not booleans.
     */
    private static final String CREATE_TABLE_IMAGE_UPLOAD = "create table "
            + TABLE_IMAGE_UPLOAD + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CUSTOMER_ID + " text, "
            + COLUMN_CUSTOMER_NAME + " text, "
            + COLUMN_CUSTOMER_NAME_NEPALI + " text, "
            + COLUMN_CUSTOMER_ADDRESS + " text, "
            + COLUMN_CUSTOMER_ADDRESS_NEPALI + " text, "
            + COLUMN_OLD_CUSTOMER_NUMBER + " text, "
            + COLUMN_CUSTOMER_NUMBER + " text, "
            + COLUMN_CUSTOMER_TYPE + " text, "
            + COLUMN_STATUS + " text, "
            + COLUMN_COMPLETION_STATUS + " text, "
            + COLUMN_UPLOAD_STATUS + " text, "
            + "UNIQUE(" + COLUMN_ID + "));";

    /**
     * The column set is identical to the image upload table's. A change to one layout usually
     * needs the same change in the other.
     */
    private static final String CREATE_TABLE_DOCUMENT_UPLOAD = "create table "
            + TABLE_DOCUMENT_UPLOAD + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CUSTOMER_ID + " text, "
            + COLUMN_CUSTOMER_NAME + " text, "
            + COLUMN_CUSTOMER_NAME_NEPALI + " text, "
            + COLUMN_CUSTOMER_ADDRESS + " text, "
            + COLUMN_CUSTOMER_ADDRESS_NEPALI + " text, "
            + COLUMN_OLD_CUSTOMER_NUMBER + " text, "
            + COLUMN_CUSTOMER_NUMBER + " text, "
            + COLUMN_CUSTOMER_TYPE + " text, "
            + COLUMN_STATUS + " text, "
            + COLUMN_COMPLETION_STATUS + " text, "
            + COLUMN_UPLOAD_STATUS + " text, "
            + "UNIQUE(" + COLUMN_ID + "));";

    /**
     * There is no UNIQUE constraint here, so one customer can have several rows. Every data column
     * is text, so comparisons on meter status id, count or charge amount are string comparisons
     * unless the query casts.
     */
    private static final String CREATE_TABLE_METER_STATUS_CHARGE_PREDICTED = "create table "
            + TABLE_METER_STATUS_CHARGE_PREDICTED + "(" + COLUMN_ID_CHARGE_PREDICTED + " integer primary key autoincrement, "
            + COLUMN_MESSAGE + " text, "
            + COLUMN_CUSTOMER_ID + " text, "
            + COLUMN_CUSTOMER_NUMBER + " text, "
            + COLUMN_METER_STATUS_ID + " text, "
            + COLUMN_CONTINUOUS_COUNT + " text, "
            + COLUMN_CHARGE_AMOUNT + " text, "
            + COLUMN_MESSAGE_NEPALI + " text);";

    /**
     * No uniqueness is declared on customer_id, so one customer can hold several receipts.
     * PaymentReceiptDAO tells active ones from cleared ones by transaction_status.
     */
    private static final String CREATE_TABLE_PAYMENT_HISTORY = "create table "
            + TABLE_PAYMENT + "(" + COLUMN_ID_PAYMENT + " integer primary key autoincrement, "
            + COLUMN_PAYMENT_READING_MONTH + " text, "
            + COLUMN_PAYMENT_READING_TIME_STAMP + " integer, "
            + COLUMN_PAYMENT_CUSTOMER_NAME + " text, "
            + COLUMN_PAYMENT_CUSTOMER_ID + " text, "
            + COLUMN_PAYMENT_CUSTOMER_ADDRESS + " text, "
            + COLUMN_PAYMENT_TOTAL_AMOUNT + " double, "
            + COLUMN_PAYMENT_PAID_AMOUNT + " double, "
            + COLUMN_TRANSACTION_STATUS + " boolean, "
            + COLUMN_COLUMN_INDEX + " text " + ");";

    /**
     * customer_type is an int here but text in the customer table, so a join between the two
     * compares across types. day_from and day_to are ints.
     */
    private static final String CREATE_TABLE_DISCOUNT_PENAL = "create table "
            + TABLE_DISCOUNT_PENAL + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CUSTOMER_TYPE + " int, "
            + COLUMN_DAY_FROM + " int, "
            + COLUMN_DAY_TO + " int, "
            + COLUMN_DISCOUNT_PENAL + " text, "
            + COLUMN_FOOTER_MESSAGE_ENGLISH + " text, "
            + COLUMN_FOOTER_MESSAGE_NEPALI + " text, "
            + COLUMN_DISCOUNT_VALUE + " double, "
            + COLUMN_CHARGE_TYPE + " text);";

    /**
     * Only two columns and no key, so inserting the same customerId twice keeps both rows.
     */
    private static final String CREATE_TABLE_MAINTENANCE_CHARGE = "create table "
            + TABLE_MAINTENANCE_CHARGE + "(" + COLUMN_CUSTOMERID + " int, "
            + COLUMN_CHARGE + " double);";

    /**
     * Rate and type are both stored as text.
     */
    private static final String CREATE_TABLE_EXTRA_DISCOUNT_PARAM = "create table "
            + TABLE_EXTRA_DISCOUNT_PARAM + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_DISCOUNT_PENAL_ID + " int, "
            + COLUMN_DISCOUNT_NAME + " text, "
            + COLUMN_DISCOUNT_RATE + " text, "
            + COLUMN_DISCOUNT_TYPE + " text);";


    /**
     * Only records the name and version. The file is created or upgraded later, on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_CUSTOMER_PROFILE);
        database.execSQL(CREATE_TABLE_UPLOAD_HISTORY);
        database.execSQL(CREATE_TABLE_EVENT_CHARGES);
        database.execSQL(CREATE_TABLE_TARIFF_PARAMETER);
        database.execSQL(CREATE_TABLE_IMAGE_UPLOAD);
        database.execSQL(CREATE_TABLE_DOCUMENT_UPLOAD);
        database.execSQL(CREATE_TABLE_METER_STATUS_CHARGE_PREDICTED);
        database.execSQL(CREATE_TABLE_PAYMENT_HISTORY);
        database.execSQL(CREATE_TABLE_DISCOUNT_PENAL);
        database.execSQL(CREATE_TABLE_MAINTENANCE_CHARGE);
        database.execSQL(CREATE_TABLE_EXTRA_DISCOUNT_PARAM);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the upgrade run from any earlier version, even one that never had some of
        // these tables. All eleven tables created in onCreate are dropped here.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MONTHLY_EVENT_CHARGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TARIFF_PARAMETERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_PROFILE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPLOAD_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE_UPLOAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOCUMENT_UPLOAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_METER_STATUS_CHARGE_PREDICTED);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYMENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISCOUNT_PENAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MAINTENANCE_CHARGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EXTRA_DISCOUNT_PARAM);

        // Set before the tables are rebuilt, so it reads 1 once this upgrade path has run on this
        // instance.
        dbUpgradeStatus = 1;
        // Rebuilds all tables empty, so every stored payment receipt, customer profile and upload
        // history row is gone after a version bump.
        onCreate(db);
    }
}
