/*
 * Handles one customer's monthly meter entry. It takes the customer from the "monthlyEntry" intent
 * extra and recomputes consumed units, bill and total whenever the reading, meter status or extra
 * discount changes. It saves the result through CustomerListDAO and prints a reading slip or cash
 * receipt on a paired Bluetooth printer. onCreate fixes the order: views are bound and event
 * charges summed into chargesAmount before any spinner or text watcher can compute a total. Many
 * steps read figures back from TextViews, so tVBillAmt, tVOtherChargesAmount, tvDiscountPenalty
 * and tVTotalAmount act as state shared by the calculation, save and print paths. Printing
 * collects lines in printDataListE or printDataListN and writes them to mOutputStream on the
 * socket opened by connectButtonAction.
 */
package watermark.diyalotech.com.watermark.MeterReading.activities;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import watermark.diyalotech.com.watermark.MeterReading.Adapters.MonthlyEventChargeSetAdapter;
import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.DiscountPenalDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.ExtraDiscountParamsDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MaintanenceChargeDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MeterStatusChargePredictedDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MeterStatusDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.MonthlyEventChargeDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.PaymentReceiptDTO;
import watermark.diyalotech.com.watermark.MeterReading.DTO.TariffParamDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.AppTexts;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.DateNepEng;
import watermark.diyalotech.com.watermark.appUtils.DecimalFilter;
import watermark.diyalotech.com.watermark.appUtils.PrintUtil;
import watermark.diyalotech.com.watermark.database.CustomerListDAO;
import watermark.diyalotech.com.watermark.database.DiscountPenalDAO;
import watermark.diyalotech.com.watermark.database.ExtraDiscountParamDAO;
import watermark.diyalotech.com.watermark.database.MaintenanceChargeListDAO;
import watermark.diyalotech.com.watermark.database.MeterStatusChargePredictedListDAO;
import watermark.diyalotech.com.watermark.database.MonthlyEventChargeDAO;
import watermark.diyalotech.com.watermark.database.PaymentReceiptDAO;
import watermark.diyalotech.com.watermark.database.TariffParamsDAO;

/**
 * Implements View.OnClickListener so that one onClick method serves the buttons of the activity
 * layout and the buttons of the print dialogs inflated later. printDialogInit and
 * printReceiptDialogInit register the activity itself as the listener for those dialog views.
 */
public class MeterReadingActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Several of these sections are more than decoration, because their visibility is read back as
     * state. When lLMaintenanceCharge is VISIBLE, the calculation methods parse
     * tvMaintenanceCharge as a number. When lLExtraDiscount is VISIBLE, code may use
     * extraDiscountName. When lLCompletedRecord is VISIBLE, updateDB picks its "updated" toast.
     * Hiding or showing these sections elsewhere therefore changes what gets computed and stored.
     */
    private LinearLayout lLMeterChanged, lLSavedPreviousMeter, lLCompletedRecord, lLIncompleteRecord,
            lLDemandFee, lLOtherCharges, lLElectricity, lLTransformerLoss, lLMaintenanceCharge, lLSavedMaintenanceCharge, lLCashReceived, lLPaid, lLExtraDiscount, lLExtraDiscountAmount;
    private LinearLayout lLDiscountPenalty;
    private Spinner spinnerMeterStatus, spinnerBoardingPoint, spinnerExtraDiscount;
    private TextView tVBillAmt, tVDueAmount, tVOtherChargesAmount, tVDemandFee;
    private TextView tVTotalAmount, tVConsumedUnit, tVDialogTotalConsumedUnit, tvDiscountPenalty, tvDiscountPenaltyLabel;
    private TextView tvReceivedCash, tVPrintStatus;
    private TextView tVCusMobileNumber;
    private TextView tVTransformerLoss, tVCustomerType, tVCapacity;
    private TextView tVExtraDiscountAmt, tVExtraDiscountType, tvMaintenanceCharge, tVSavedMaintenanceCharge;
    private Button buttonEdit, btnCashReceipt, btnDeleteReceipt;
    private ImageView iVStatusImage;
    private Button buttonActionComplete;
    private EditText eTCurrentUnit;
    private CustomerProfileDTO.Customer customerObject;
    //variables declaration
    private boolean extraDiscount, hasAllNameInNepali;
    private int orgId,id;
    /**
     * chargesAmount, discountApplicableCharges and chargesCount start at zero and are only
     * increased, inside getMonthlyEventCharges, which onCreate calls once. CurrentUnit holds the
     * reading minus the previous unit, without the last meter's consumption. It is what the slip
     * prints as consumed unit after a meter change. demandFee and transformerLoss are refreshed as
     * a side effect of each calculateBillAmountFromDatabase call. discountPenal is overwritten by
     * calculation, or by the stored value in edit mode.
     */
    private double CurrentUnit = 0, chargesAmount = 0, discountApplicableCharges = 0, chargesCount = 0, demandFee = 0,transformerLoss = 0, discountRate = 0, discountPenal = 0, currentMonthTotalCharge;
    /**
     * transFormerLossAmount is set only by calculation, and only when the tariff row has a
     * positive loss percentage. The print methods add a transformer loss line only when it is
     * above zero. extraDiscountAmount keeps its last value until calculateExtraDiscount runs
     * again, so the confirmation dialog shows whatever it last held, zero at first. totalAmount is
     * written by both calculateWithExtraDiscount and showCashReceiptDialog.
     */
    private double transFormerLossAmount, extraDiscountAmount,totalAmount;
    /**
     * showCashReceiptDialog fills the receipt details and readingMonth. savePayment, called from
     * showPaymentConfirmation, stores readingMonth, so the cash receipt dialog must run before the
     * confirmation. The extra discount spinner listener sets discountType and extraDiscountName
     * from its maps. extraDiscountName stays null when the discount list is empty, and every read
     * of it is guarded by the visibility of lLExtraDiscount.
     */
    private String address, name, number, readingMonth, cusNumber,discountType,extraDiscountName;
    /**
     * amountReceived is the cash amount formatted to at most two decimals. It is printed on
     * receipts and parsed again to work out the remaining advance. edit stays empty until the edit
     * button sets it to "edit". The spinner builders compare their argument against it, so the
     * "initial" calls from onCreate never preselect a stored value. printLanguage comes from the
     * "spPrintLang" preference and is compared with "Nepali" and "English".
     */
    private String amountReceived = "", edit = "",printLanguage;
    private int discountId;
    /**
     * printDialog holds whichever print dialog was opened last, for a reading slip or a cash
     * receipt. The cancel and completion handlers of both flows dismiss it. The two progress
     * dialogs are built once in init and shown around connection and printing.
     */
    private AlertDialog printDialog, progressDialogPrinting, progressDialogConnecting;
    private Dialog cashReceiptDialog, confirmationDialog;
    private RecyclerView rVMonthlyEventCharges;
    /**
     * Filled from the database by getMonthlyEventCharges and never left null after that call. The
     * adapter lists these charges, and the print methods add one line per entry when the list view
     * is visible.
     */
    List<MonthlyEventChargeDTO.MonthlyEventCharge> monthlyEventChargeList;
    List<MeterStatusChargePredictedDTO> meterStatusChargePredictedDTOList = new ArrayList<>();
    /**
     * feed1 and feed2 are line-feed counts passed to feedLine between printed lines. currentIndex
     * is the receipt number printed after the reader id and stored as the payment row's column
     * index. init sets it to the number of saved bills plus the "currentIndex" preference.
     */
    private int feed2 = 2, feed1 = 1, currentIndex, newIndex;
    /**
     * All of these maps are keyed by the text shown in the spinner. They are rebuilt each time a
     * spinner is populated. If two entries share a display name, the later entry's id, rate or
     * type replaces the earlier one.
     */
    private HashMap<String, String> meterValue, hMDiscountName, hMDiscountType;
    private HashMap<String, Integer> meterValueId, hMDiscountId;
    private HashMap<String, Double> hMDiscountRate;
    private DiscountPenalDTO discountPenalDTO;

    /**
     * Captured when the activity instance is created. The "h:mm a" time on every printout comes
     * from this object, so it shows when the screen opened, not when printing happened. The
     * printed date is built from a fresh Calendar.
     */
    private Calendar calendar = Calendar.getInstance();
    private MeterReadingActivity activity = this;
    // needed for printing
    private SharedPreferences preferences;
    /**
     * Obtained from mBluetoothSocket at the start of initialisePrint or initialiseReceiptPrint. It
     * stays null until a print starts. Every print helper, including PrintUtil, writes to this
     * shared stream.
     */
    private OutputStream mOutputStream = null;
    private List<String> printDataListN = new ArrayList<>(), printDataListE = new ArrayList<>();
    /**
     * Opened by connectButtonAction and kept for the rest of the activity. The completion and
     * cancel handlers close it before or just after finishing.
     */
    private BluetoothSocket mBluetoothSocket = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when a socket is opened to
     * the printer chosen in the spinner.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Created together with the activity instance, using the activity as its Context. Before most
     * reads and updates, the methods here call open() on it.
     */
    PaymentReceiptDAO paymentReceiptDAO = new PaymentReceiptDAO(this);
    public static final int QRcodeWidth = 100;
    /**
     * Millisecond timestamp taken when a valid cash amount is submitted. showPaymentConfirmation
     * passes it to savePayment, so the receipt row records the moment of entry, not the moment of
     * confirmation.
     */
    private Long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. init reads the intent customer and preferences that every later
        // step uses. getMonthlyEventCharges must sum chargesAmount before the spinners are
        // attached, because their selection listeners compute totals with it. The text watcher is
        // added after the spinners, so the initial spinner setup does not run a reading
        // calculation against empty views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading);
        AppUtil.initToolbar(activity, "Meter Entry");
        init();
        setViews();
        getMonthlyEventCharges();
        setMeterStatusSpinner("initial");
        setExtraDiscountSpinner("initial");
        readingChangeListener();
        setupDiscountPenalty();
        setUpMaintenanceCharge();
    }

    /**
     * Binds views and registers click handlers for the main screen's buttons, and builds the two
     * progress dialogs. It loads the Bluetooth adapter and the preferences, and reads the customer
     * parcel that the rest of the activity depends on. If the "monthlyEntry" extra is missing,
     * customerObject is null and the later setup steps that read it fail.
     */
    private void init() {
        tVBillAmt = findViewById(R.id.tVBillAmt);
        tVDueAmount = findViewById(R.id.tVDueAmount);
        tVOtherChargesAmount = findViewById(R.id.tVOtherChargesAmount);
        tVDemandFee = findViewById(R.id.tVDemandFee);
        eTCurrentUnit = findViewById(R.id.eTCurrentUnit);
        tVTotalAmount = findViewById(R.id.tVTotalAmount);
        tVConsumedUnit = findViewById(R.id.tVConsumedUnit);
        btnCashReceipt = findViewById(R.id.btnCashReceipt);
        lLCompletedRecord = findViewById(R.id.lLCompletedRecord);
        lLIncompleteRecord = findViewById(R.id.lLIncompleteRecord);
        lLMeterChanged = findViewById(R.id.lLMeterChanged);
        lLSavedPreviousMeter = findViewById(R.id.lLSavedPreviousMeter);
        lLDemandFee = findViewById(R.id.lLDemandFee);
        lLOtherCharges = findViewById(R.id.lLOtherCharges);
        lLDiscountPenalty = findViewById(R.id.lLDiscountPenalty);
        lLElectricity = findViewById(R.id.lLElectricity);
        spinnerMeterStatus = findViewById(R.id.spinnerMeterStatus);
        rVMonthlyEventCharges = findViewById(R.id.rVMonthlyEventCharges);
        tvDiscountPenaltyLabel = findViewById(R.id.tvDiscountPenaltyLabel);
        tvDiscountPenalty = findViewById(R.id.tvDiscountPenalty);
        tVCusMobileNumber = findViewById(R.id.tVCusMobileNumber);
        tVCustomerType = findViewById(R.id.tVCustomerType);
        tVCapacity = findViewById(R.id.tVCapacity);
        lLCashReceived = findViewById(R.id.lLCashReceived);
        tvReceivedCash = findViewById(R.id.tvReceivedCash);
        btnDeleteReceipt = findViewById(R.id.btnDeleteReceipt);
        lLPaid = findViewById(R.id.lLPaid);
        lLTransformerLoss = findViewById(R.id.lLTransformerLoss);
        tVTransformerLoss = findViewById(R.id.tVTransformerLoss);
        lLMaintenanceCharge = findViewById(R.id.lLMaintenanceCharge);
        tvMaintenanceCharge = findViewById(R.id.tvMaintenanceCharge);
        tVSavedMaintenanceCharge = findViewById(R.id.tVSavedMaintenanceCharge);
        lLSavedMaintenanceCharge = findViewById(R.id.lLSavedMaintenanceCharge);
        tVExtraDiscountAmt = findViewById(R.id.tVExtraDiscountAmt);
        tVExtraDiscountType = findViewById(R.id.tVExtraDiscountType);
        lLExtraDiscount = findViewById(R.id.lLExtraDiscount);
        lLExtraDiscountAmount = findViewById(R.id.lLExtraDiscountAmount);
        spinnerExtraDiscount = findViewById(R.id.spinnerExtraDiscount);

        buttonEdit = findViewById(R.id.buttonEdit);
        findViewById(R.id.buttonSubmit).setOnClickListener(activity);
        findViewById(R.id.buttonDelete).setOnClickListener(activity);

        findViewById(R.id.btnDeleteReceipt).setOnClickListener(activity);
        findViewById(R.id.buttonEdit).setOnClickListener(activity);

        progressDialogPrinting = AppUtil.progressDialog(this, "Printing");
        progressDialogConnecting = AppUtil.progressDialog(this, "Connecting");

        preferences = AppUtil.getPreferences(activity);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        customerObject = getIntent().getParcelableExtra("monthlyEntry");
        System.out.println("Selected Cust::: " + customerObject);

        paymentReceiptDAO.getBillCount();
        // Receipt numbering continues from both the stored bills and a configured offset. For
        // example, with 12 saved bills and a "currentIndex" preference of 100, this activity's
        // receipts use index 112.
        int numOfReceipt = paymentReceiptDAO.getBillCount();
        currentIndex = preferences.getInt("currentIndex", 0);
        currentIndex = numOfReceipt + currentIndex;
        printLanguage = preferences.getString("spPrintLang", "");
        hasAllNameInNepali = preferences.getBoolean("hasAllNameInNepali", false);

        // The "spMetermarkCash" preference toggles two buttons in opposite directions. When it is
        // true, the cash receipt button is wired and shown and the edit button is hidden. When it
        // is false, only the edit button is available, and the cash receipt button is never given
        // a click listener.
        if (preferences.getBoolean("spMetermarkCash", false)) {
            btnCashReceipt.setOnClickListener(activity);
            btnCashReceipt.setVisibility(View.VISIBLE);
        } else {
            btnCashReceipt.setVisibility(View.GONE);
        }
        if (preferences.getBoolean("spMetermarkCash", false)) {
            buttonEdit.setVisibility(View.GONE);
        } else {
            buttonEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses between two layouts. If the intent's "status" extra is "complete", ignoring case, it
     * shows the saved record read fresh from the database. Otherwise it fills the entry form from
     * the intent's customer object. The Nepali name is used only when hasAllNameInNepali is set
     * and the print language is exactly "Nepali". In every other case the regular customer name is
     * shown.
     */
    private void setViews() {
        String status = getIntent().getStringExtra("status");
        if (status != null && status.equalsIgnoreCase("complete")) {
            CustomerProfileDTO.Customer customer = getCustomerRecord();
            showSavedCustomerRecord(customer);
        } else {
            if (hasAllNameInNepali) {
                if (printLanguage.equals("Nepali")) {
                    textView(R.id.tVCusName, null).setText(customerObject.getNameNp());
                } else {
                    textView(R.id.tVCusName, null).setText(customerObject.customerName());
                }
            } else {
                textView(R.id.tVCusName, null).setText(customerObject.customerName());
            }
            lLIncompleteRecord.setVisibility(View.VISIBLE);
            eTCurrentUnit.requestFocus();
            tVDueAmount.setText(AppUtil.roundOff(customerObject.getDueAmount()));
            textView(R.id.tVCusId, null).setText(customerObject.getCustomerId());
            System.out.println("previous Meter reading status:: " + customerObject.getPreviousMeterStatus());
            ((TextView) findViewById(R.id.tVPreviousMeterStatus)).setText(customerObject.getPreviousMeterStatus());
            String cusMobileNumber = customerObject.getMobileNumber();
            if (cusMobileNumber != null && !cusMobileNumber.isEmpty()) {
                textView(R.id.tVCusMobileNumber, null).setText(cusMobileNumber);
            }else{
                textView(R.id.tVCusMobileNumber, null).setText("");
            }
            textView(R.id.tVMeterSN, null).setText(customerObject.getmeterSerial());
            textView(R.id.tVPrevUnit, null).setText("" + customerObject.getPreviousUnit());
            // The meter-changed flag is stored as text, and only the exact word "false", in any
            // case, hides the last-meter section. Any other value shows the last reading and the
            // last consumed unit, which the text watcher and the bill methods then add to the new
            // meter's consumption.
            if (customerObject.getHasMeterChanged().equalsIgnoreCase("false")) {
                lLMeterChanged.setVisibility(View.GONE);
            } else {
                textView(R.id.tVLastMeterReading, null).setText("" + customerObject.getLastReadingUnit());
                textView(R.id.tVLastConsumedUnit, null).setText("" + customerObject.getLastConsumedUnit());
            }
            // The "show_first_discount_msg" preference controls whether the discount or penalty
            // row appears. The same flag also decides, in calculation and
            // calculateWithExtraDiscount, whether that amount is applied to the total at all.
            if (preferences.getBoolean("show_first_discount_msg", false)) {
                lLDiscountPenalty.setVisibility(View.VISIBLE);
            } else {
                lLDiscountPenalty.setVisibility(View.GONE);
            }

            // Electricity customers have "isWater" false and see customer type and capacity. The
            // same flag decides whether the printed slip includes a capacity line.
            if (!preferences.getBoolean("isWater", false)) {
                lLElectricity.setVisibility(View.VISIBLE);
                tVCustomerType.setText(customerObject.getCustomerType());
                tVCapacity.setText(customerObject.getCapacity());
            } else {
                lLElectricity.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks up the discount or penalty rule for the customer's tariff type. If none exists,
     * discountPenalDTO stays null and calculation skips the discount or penalty step entirely. The
     * label shows the rule's discount_penal text, which other methods compare with "discount" and
     * "penalty" to choose subtraction or addition.
     */
    private void setupDiscountPenalty() {
        int customerTypeTariffId = customerObject.getCustomerTypeTariffId();
        DiscountPenalDAO discountPenalDAO = new DiscountPenalDAO(this);
        discountPenalDTO = discountPenalDAO.getDiscountPenalByCustomerType(customerTypeTariffId);
        if (discountPenalDTO == null) {
            return;
        }

        tvDiscountPenaltyLabel.setText(discountPenalDTO.getDiscount_penal());
    }

    /**
     * Loads the customer's maintenance charge, if any. The visibility of lLMaintenanceCharge set
     * here is the flag that calculation, calculateFromRecurrence, calculateWithoutCharges and
     * calculationFromAverage test before they parse tvMaintenanceCharge and add it to the total.
     * The printers test the same flag.
     */
    private void setUpMaintenanceCharge() {
        int customerId = customerObject.getTableId();
        MaintenanceChargeListDAO dao = new MaintenanceChargeListDAO(activity);
        dao.open();
        MaintanenceChargeDTO dto = dao.getSpecificData(customerId);
        if (dto == null) {
            lLMaintenanceCharge.setVisibility(View.GONE);
        } else {
            lLMaintenanceCharge.setVisibility(View.VISIBLE);
            tvMaintenanceCharge.setText(String.valueOf(dto.getCharge()));
        }
    }

    /**
     * Fills the read-only saved view from a record just read from the database, so it shows the
     * last stored amounts, not the values carried in the intent. The maintenance section is looked
     * up again here for the saved view, independently of setUpMaintenanceCharge.
     */
    private void showSavedCustomerRecord(CustomerProfileDTO.Customer customer) {
        System.out.println("test" + customer.isIspaid());
        if (hasAllNameInNepali) {
            if (printLanguage.equals("Nepali")) {
                textView(R.id.tVSavedCusName, null).setText(customer.getNameNp());
            } else {
                textView(R.id.tVSavedCusName, null).setText(customer.customerName());
            }
        } else {
            textView(R.id.tVSavedCusName, null).setText(customer.customerName());
        }
        textView(R.id.tVSavedCusId, null).setText(customer.getCustomerId());

        String mobileNumber = customer.getMobileNumber();
        if (mobileNumber != null && !mobileNumber.isEmpty()) {
            textView(R.id.tVSavedMobileNumber, null).setText(mobileNumber);
        }else {
            textView(R.id.tVSavedMobileNumber, null).setText("");
        }

        textView(R.id.tVSavedMeterSerialNumber, null).setText(customer.getmeterSerial());
        textView(R.id.tVSavedPrevUnit, null).setText("" + customer.getPreviousUnit());
        textView(R.id.tVSavedCurrentUnit, null).setText("" + customer.getCurrentUnit());
        textView(R.id.tVSavedConsumeUnit, null).setText(AppUtil.roundOff(customer.getConsumedUnit()));
        textView(R.id.tVSavedBillAmout, null).setText(AppUtil.roundOff(customer.getBillAmount()));
        textView(R.id.tVSavedDueAmount, null).setText(AppUtil.roundOff(customer.getDueAmount()));
        textView(R.id.tVSavedTotalAmout, null).setText(AppUtil.roundOff(customer.getTotalAmount()));
        textView(R.id.tVSavedAdditionalCharges, null).setText(AppUtil.roundOff(customer.getMeterStatusPredictedCharge()));
        System.out.println("test" + customer.getHasMeterChanged());
        if (customer.getHasMeterChanged().equalsIgnoreCase("true")) {
            textView(R.id.tVSavedLastMeterReading, null).setText("" + customer.getLastReadingUnit());
            textView(R.id.tVSavedLastMeterUnit, null).setText("" + customer.getLastConsumedUnit());
        } else {
            lLSavedPreviousMeter.setVisibility(View.GONE);
        }
        //this view is for saved reading
        lLCashReceived.setVisibility(View.GONE);
        lLIncompleteRecord.setVisibility(View.GONE);
        lLCompletedRecord.setVisibility(View.VISIBLE);
        //this button is for saved reading
        btnDeleteReceipt.setVisibility(View.GONE);

        MaintenanceChargeListDAO dao = new MaintenanceChargeListDAO(activity);
        dao.open();
        MaintanenceChargeDTO dto = dao.getSpecificData(customer.getTableId());
        if (dto == null) {
            lLSavedMaintenanceCharge.setVisibility(View.GONE);
        } else {
            lLSavedMaintenanceCharge.setVisibility(View.VISIBLE);
            tVSavedMaintenanceCharge.setText(String.valueOf(dto.getCharge()));
        }
        // The paid state comes from the intent's customer object, not from the freshly read
        // record. When it is set, the receipt button is relabelled for editing, and the stored
        // paid amount and the delete-receipt button are shown.
        if (customerObject.isIspaid()) {
            lLPaid.setVisibility(View.VISIBLE);
            paymentReceiptDAO.open();
            PaymentReceiptDTO dTO = paymentReceiptDAO.getVisibleReceivedAmountCustomer(customerObject.getTableId());
            btnCashReceipt.setText("Edit Cash Receipt");
            tvReceivedCash.setText(dTO.getPaidAmnt());
            lLCashReceived.setVisibility(View.VISIBLE);
            btnDeleteReceipt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the monthly event charges for the customer's tariff type. A null list from the DAO
     * becomes an empty list. The RecyclerView is shown only when there is at least one charge.
     */
    public void getMonthlyEventCharges() {
        int customerTypeTariffId = customerObject.getCustomerTypeTariffId();
        MonthlyEventChargeDAO monthlyEventChargeDAO = new MonthlyEventChargeDAO(activity);
        monthlyEventChargeDAO.open();
        monthlyEventChargeList = monthlyEventChargeDAO.getEventChargeList(customerTypeTariffId);
        if (monthlyEventChargeList == null) {
            monthlyEventChargeList = new ArrayList<>();
        }
        if (monthlyEventChargeList.size() > 0) {
            rVMonthlyEventCharges.setVisibility(View.VISIBLE);
            rVMonthlyEventCharges.setLayoutManager(new LinearLayoutManager(activity));
            rVMonthlyEventCharges.setAdapter(new MonthlyEventChargeSetAdapter(activity, monthlyEventChargeList));
        } else {
            rVMonthlyEventCharges.setVisibility(View.GONE);
        }
        // Sums every charge into chargesAmount, and separately sums the charges flagged as
        // discount or penalty applicable. For example, charges of 50 (flagged) and 30 (not
        // flagged) give chargesAmount 80, discountApplicableCharges 50 and chargesCount 1.
        // calculation later uses the last two for the discount or penalty base.
        for (MonthlyEventChargeDTO.MonthlyEventCharge dtos : monthlyEventChargeList) {
            chargesAmount = chargesAmount + dtos.getChargeAmt();
            if (dtos.isDiscountPenalApplicable()) {
                discountApplicableCharges = discountApplicableCharges + dtos.getChargeAmt();
                chargesCount = chargesCount + 1.0;
            }
        }
        System.out.println("charge:::: " + chargesAmount);
    }

    /*
    This method is for setting meter status spinner
     */
    public void setMeterStatusSpinner(String editable) {
        // Builds the meter status spinner from the JSON array stored under "meterStatusArray".
        // Each element needs displayValue, id and applyAveragetariff. If the preference is missing
        // or is not valid JSON, the JSONException is caught and the spinner is left without an
        // adapter or listener. Because the list keeps the array's order, a spinner position
        // matches the JSON element at the same index, and the selection listener relies on that.
        meterValue = new HashMap<>();
        meterValueId = new HashMap<>();
        meterApplyAverageTariff = new HashMap<>();

        ArrayList<String> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("meterStatusArray", ""));
            List<MeterStatusDTO> meterStatusDTOList = new ArrayList<>();
            for (int p = 0; p < jsonArray.length(); p++) {
                MeterStatusDTO meterStatusDTO = new MeterStatusDTO();
                JSONObject object = jsonArray.getJSONObject(p);
                meterStatusDTO.setDisplayValue(object.getString("displayValue"));
                meterStatusDTO.setId(object.getInt("id"));
                meterStatusDTO.setApplyAveragetariff(object.getBoolean("applyAveragetariff"));
                meterStatusDTOList.add(meterStatusDTO);
                meterValue.put(meterStatusDTOList.get(p).getDisplayValue(), meterStatusDTOList.get(p).getDisplayValue());
                meterValueId.put(meterStatusDTOList.get(p).getDisplayValue(), meterStatusDTOList.get(p).getId());
                meterApplyAverageTariff.put(meterStatusDTOList.get(p).getDisplayValue(), meterStatusDTOList.get(p).isApplyAveragetariff());
            }

            for (int i = 0; i < meterStatusDTOList.size(); i++) {
                list.add(meterStatusDTOList.get(i).getDisplayValue());
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_item, list);

            // This only matches when both the argument and the field are "edit", that is, when the
            // edit button calls it. The loop then sets the adapter again on every pass and selects
            // index 0 until the stored status name matches, ignoring case. The matching index
            // replaces that selection. If no status matches, the spinner stays on the first entry.
            if (editable.equalsIgnoreCase(edit)) {
                String status = customerObject.getMeterStatusName();
                System.out.println("status::: " + status);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equalsIgnoreCase(status)) {
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerMeterStatus.setAdapter(arrayAdapter);
                        spinnerMeterStatus.setSelection(i);
                        break;
                    } else {
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerMeterStatus.setAdapter(arrayAdapter);
                        spinnerMeterStatus.setSelection(0);
                    }
                }

            } else {
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerMeterStatus.setAdapter(arrayAdapter);
            }

            spinnerMeterStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The status id comes from the map by display text. The applyAveragetariff
                    // flag is read from the JSON element at the same position, which works because
                    // the spinner list was built in array order.
                    int statusId = meterValueId.get(spinnerMeterStatus.getSelectedItem().toString());
                    try {

                        if (jsonArray.getJSONObject(position).getBoolean("applyAveragetariff")) {
                            // An average-tariff status replaces the typed reading with an
                            // estimate. The customer's average tariff list is searched for an
                            // entry whose id equals the status id. When found, the reading field
                            // is locked to the previous unit, and the average units drive
                            // calculationFromAverage.
                            for (int i = 0; i < customerObject.getAverageTariffList().size(); i++) {
                                int avgTariffId = customerObject.getAverageTariffList().get(i).getId();
                                if (avgTariffId == statusId) {
                                    System.out.println("inside if...........");
                                    eTCurrentUnit.setEnabled(false);
                                    // setText runs the text watcher at once, with a reading equal
                                    // to the previous unit. The two lines after it then overwrite
                                    // the consumed unit and the totals with the average figures,
                                    // so they must stay after this call.
                                    eTCurrentUnit.setText("" + customerObject.getPreviousUnit());
                                    tVConsumedUnit.setText(customerObject.getAverageTariffList().get(i).getUnits() + " ");
                                    calculationFromAverage(customerObject.getAverageTariffList().get(i).getUnits());
                                }
                                System.out.println("insideLoopId::: " + avgTariffId);
                            }
                        } else {
                            // A normal status re-enables typing and looks up a predicted charge
                            // for this customer and status. With no charge,
                            // calculateWithoutCharges clears the other-charges text. Otherwise
                            // calculateFromRecurrence shows the charge. Then the watcher is run by
                            // hand to recompute from the current text. If the field is empty, the
                            // watcher returns early, and the totals written by those two methods
                            // stay on screen.
                            eTCurrentUnit.setEnabled(true);
                            int customerId = customerObject.getTableId();
                            MeterStatusChargePredictedListDAO listDAO = new MeterStatusChargePredictedListDAO(activity);
                            listDAO.open();
                            MeterStatusChargePredictedDTO dto = listDAO.getSpecificData(customerId, statusId);
                            if (dto == null) {
                                calculateWithoutCharges();
                            } else {
                                calculateFromRecurrence(dto.getCharge_amount());
                            }
                            textWatcher.onTextChanged("", 0, 0, 0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private HashMap<String, Boolean> meterApplyAverageTariff;

    /**
     * The parameter shadows the edit field, so the comparison inside uses
     * MeterReadingActivity.this.edit to read the field. It loads the extra discount options from
     * ExtraDiscountParamDAO. When the list is empty, the whole extra discount section is hidden,
     * and every later read of extraDiscountName is skipped through that visibility check.
     */
    private void setExtraDiscountSpinner(String edit) {
        hMDiscountId = new HashMap<>();
        hMDiscountName = new HashMap<>();
        hMDiscountRate = new HashMap<>();
        hMDiscountType = new HashMap<>();

        ExtraDiscountParamDAO extraDiscountParamDAO = new ExtraDiscountParamDAO(activity);
        extraDiscountParamDAO.open();
        List<ExtraDiscountParamsDTO> list = extraDiscountParamDAO.getExtraDiscount();

        System.out.println("list:::: " + list.size());
        ArrayList<String> discountList = new ArrayList<>();

        if (list.size() > 0) {
            lLExtraDiscount.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                discountList.add(list.get(i).getDiscountName());
                hMDiscountId.put(list.get(i).getDiscountName(), list.get(i).getId());
                hMDiscountName.put(list.get(i).getDiscountName(), list.get(i).getDiscountName());
                hMDiscountRate.put(list.get(i).getDiscountName(), list.get(i).getDiscountRate());
                hMDiscountType.put(list.get(i).getDiscountName(), list.get(i).getDiscountType());
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_item, discountList);

            if (edit.equalsIgnoreCase(MeterReadingActivity.this.edit)) {
                // In edit mode, the discount to preselect comes from the "discountName" intent
                // extra. Selection then falls back to the first option when no name matches,
                // ignoring case, the same way the meter status spinner does.
                String discountName = getIntent().getExtras().getString("discountName");
                System.out.println("discName::: " + discountName);
                for (int i = 0; i < discountList.size(); i++) {
                    if (discountList.get(i).equalsIgnoreCase(discountName)) {
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerExtraDiscount.setAdapter(arrayAdapter);
                        spinnerExtraDiscount.setSelection(i);
                        break;
                    } else {
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerExtraDiscount.setAdapter(arrayAdapter);
                        spinnerExtraDiscount.setSelection(0);
                    }
                }
            } else {
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerExtraDiscount.setAdapter(arrayAdapter);
            }
            spinnerExtraDiscount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Each selection copies id, rate, type and name from the maps keyed by the
                    // selected text. Choosing the option named "none", ignoring case, hides the
                    // amount row. updateDB and the printers then skip the extra discount.
                    discountId = hMDiscountId.get(spinnerExtraDiscount.getSelectedItem().toString());
                    discountRate = hMDiscountRate.get(spinnerExtraDiscount.getSelectedItem().toString());
                    discountType = hMDiscountType.get(spinnerExtraDiscount.getSelectedItem().toString());
                    extraDiscountName = hMDiscountName.get(spinnerExtraDiscount.getSelectedItem().toString());

                    System.out.println("disc::::" + discountId + " -- " + discountRate + " -- " + discountRate);

                    if (!extraDiscountName.equalsIgnoreCase("none")) {
                        lLExtraDiscountAmount.setVisibility(View.VISIBLE);
                        tVExtraDiscountType.setText(extraDiscountName);
                    } else {
                        lLExtraDiscountAmount.setVisibility(View.GONE);
                    }

                    // A recalculation happens only when both the bill text and the reading are
                    // present, because calculateExtraDiscount parses the bill text and
                    // calculateWithExtraDiscount parses the reading. Without this check, a
                    // selection made before a reading is typed would throw NumberFormatException.
                    if (!tVBillAmt.getText().toString().isEmpty() && !eTCurrentUnit.getText().toString().isEmpty()) {
                        calculateExtraDiscount();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            lLExtraDiscount.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the predicted meter-status charge as "other charges" and recomputes the total.
     * Consumed units are the reading minus the previous unit plus the last meter's consumed unit.
     * For example, with due 200, charge 50, reading 130, previous 100, last consumed 0, a bill of
     * 300 for the 30 units and event charges of 80, the total is 630. The maintenance charge is
     * added when its section is visible. tVBillAmt itself is not updated here.
     */
    private void calculateFromRecurrence(double charge_amount) {
        if (!eTCurrentUnit.getText().toString().isEmpty()) {
            if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
                double charge = Double.parseDouble(tvMaintenanceCharge.getText().toString());
                String readingUnit = eTCurrentUnit.getText().toString();
                CurrentUnit = Double.parseDouble(readingUnit) - customerObject.getPreviousUnit();
                double billAmt = calculateBillAmountFromDatabase(Double.parseDouble(readingUnit) - customerObject.getPreviousUnit() + customerObject.getLastConsumedUnit(), getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
                lLOtherCharges.setVisibility(View.VISIBLE);
                tVOtherChargesAmount.setText("" + charge_amount);
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + charge_amount + charge + billAmt + chargesAmount)));
            } else {
                String readingUnit = eTCurrentUnit.getText().toString();
                CurrentUnit = Double.parseDouble(readingUnit) - customerObject.getPreviousUnit();
                double billAmt = calculateBillAmountFromDatabase(Double.parseDouble(readingUnit) - customerObject.getPreviousUnit() + customerObject.getLastConsumedUnit(), getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
                lLOtherCharges.setVisibility(View.VISIBLE);
                tVOtherChargesAmount.setText("" + charge_amount);
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + charge_amount + billAmt + chargesAmount)));
            }
        } else {
            // With no reading typed yet, the total has no bill part. It is the due amount plus the
            // predicted charge plus the event charges, plus the maintenance charge when that
            // section is visible.
            if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
                double charge = Double.parseDouble(tvMaintenanceCharge.getText().toString());
                lLOtherCharges.setVisibility(View.VISIBLE);
                tVOtherChargesAmount.setText("" + charge_amount);
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + charge_amount + charge + chargesAmount)));
            } else {
                lLOtherCharges.setVisibility(View.VISIBLE);
                tVOtherChargesAmount.setText("" + charge_amount);
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + charge_amount + chargesAmount)));
            }
        }
    }

    /**
     * Same totals as calculateFromRecurrence, but without a predicted charge. The other-charges
     * text is set to empty. calculation, showPopUpConfirmation, updateDB and both printers treat
     * that empty text as "no other charges", and updateDB then stores 0.
     */
    private void calculateWithoutCharges() {
        if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
            double charge = Double.parseDouble(tvMaintenanceCharge.getText().toString());
            if (!eTCurrentUnit.getText().toString().isEmpty()) {
                String readingUnit = eTCurrentUnit.getText().toString();
                CurrentUnit = Double.parseDouble(readingUnit) - customerObject.getPreviousUnit();
                double billAmt = calculateBillAmountFromDatabase(Double.parseDouble(readingUnit) - customerObject.getPreviousUnit() + customerObject.getLastConsumedUnit(), getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
                lLOtherCharges.setVisibility(View.GONE);
                tVOtherChargesAmount.setText("");
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + billAmt + charge + chargesAmount)));
            } else {
                lLOtherCharges.setVisibility(View.GONE);
                tVOtherChargesAmount.setText("");
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + charge + chargesAmount)));
            }
        } else {
            if (!eTCurrentUnit.getText().toString().isEmpty()) {
                String readingUnit = eTCurrentUnit.getText().toString();
                CurrentUnit = Double.parseDouble(readingUnit) - customerObject.getPreviousUnit();
                double billAmt = calculateBillAmountFromDatabase(Double.parseDouble(readingUnit) - customerObject.getPreviousUnit() + customerObject.getLastConsumedUnit(), getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
                lLOtherCharges.setVisibility(View.GONE);
                tVOtherChargesAmount.setText("");
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + billAmt + chargesAmount)));
            } else {
                lLOtherCharges.setVisibility(View.GONE);
                tVOtherChargesAmount.setText("");
                tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + chargesAmount)));
            }
        }
    }

    /**
     * Computes the extra discount from the displayed bill. A "percentage" type takes that
     * percentage of the bill: a rate of 10 on a bill of 450 gives 45. Any other type uses the rate
     * as a flat amount. A flat rate of 100 on a bill of 60 gives 60. If discountType is null or
     * empty, extraDiscountAmount keeps its previous value. The total is then rebuilt by
     * calculateWithExtraDiscount.
     */
    private void calculateExtraDiscount() {

        double billAmount = Double.parseDouble(tVBillAmt.getText().toString());

        if (discountType != null && !discountType.isEmpty()) {
            if (discountType.equalsIgnoreCase("percentage")) {
                extraDiscountAmount = (discountRate / 100) * billAmount;
                System.out.println("discount:::: " + extraDiscountAmount);
                tVExtraDiscountAmt.setText(AppUtil.roundOff(extraDiscountAmount));
            } else {
                // a flat discount never exceeds the bill amount
                if (billAmount < discountRate) {
                    extraDiscountAmount = billAmount;
                } else {
                    extraDiscountAmount = discountRate;
                }
                tVExtraDiscountAmt.setText(String.valueOf(extraDiscountAmount));
            }
        }

        calculateWithExtraDiscount();
    }

    /**
     * Rebuilds the total as due amount minus extra discount plus bill plus event charges. Unlike
     * calculation, it does not add maintenance, other charges, demand fee or transformer loss. For
     * example, due 200, discount 45, bill 450 and event charges 80 give 685. In edit mode, the
     * stored discount or penalty replaces the current one. Otherwise discountPenal still holds the
     * value from the last calculation run, zero at first.
     */
    private void calculateWithExtraDiscount() {
        System.out.println("extra disc cal.........");
        String readingUnit = eTCurrentUnit.getText().toString();
        CurrentUnit = Double.parseDouble(readingUnit) - customerObject.getPreviousUnit();
        double billAmt = calculateBillAmountFromDatabase(Double.parseDouble(readingUnit) - customerObject.getPreviousUnit()
                + customerObject.getLastConsumedUnit(), getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
        totalAmount = customerObject.getDueAmount() - extraDiscountAmount + billAmt + chargesAmount;
        if (edit.equalsIgnoreCase("edit")) {
            discountPenal = customerObject.getDiscountPenalty();
            System.out.println("discPenal::: " + discountPenal);
        }
        // When the discount or penalty feature is on, the amount is subtracted if the rule says
        // "discount" and added for anything else. Continuing the example, a stored discount of 9
        // turns 685 into 676. This branch reads discountPenalDTO directly, so it depends on
        // setupDiscountPenalty having found a rule for the customer's tariff type.
        if (preferences.getBoolean("show_first_discount_msg", false)) {
            if (discountPenalDTO.getDiscount_penal().equalsIgnoreCase("discount")) {
                totalAmount = totalAmount - discountPenal;
            } else {
                totalAmount = totalAmount + discountPenal;
            }
        }

        tVTotalAmount.setText(AppUtil.roundOff((totalAmount)));
    }

    /**
     * Prices the average units from the status's average tariff entry instead of a typed reading.
     * It writes both the bill and the total. The total is due plus bill plus event charges, plus
     * maintenance when that section is visible. Other charges, demand fee and discounts are not
     * included here.
     */
    private void calculationFromAverage(double units) {
        if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
            double charge = Double.parseDouble(tvMaintenanceCharge.getText().toString());
            double billAmt = calculateBillAmountFromDatabase(units, getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
            tVBillAmt.setText(AppUtil.roundOff(billAmt));
            tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + billAmt + charge + chargesAmount)));
        } else {
            double billAmt = calculateBillAmountFromDatabase(units, getIntent().getIntExtra("tariffId", 0), getIntent().getIntExtra("tapSize", 0), preferences.getString("method", ""));
            tVBillAmt.setText(AppUtil.roundOff(billAmt));
            tVTotalAmount.setText(AppUtil.roundOff((customerObject.getDueAmount() + billAmt + chargesAmount)));
        }
    }

    private void readingChangeListener() {
        // The shared textWatcher field is attached here. setMeterStatusSpinner also calls its
        // onTextChanged directly to force a recalculation, so both paths run the same logic.
        eTCurrentUnit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // Besides the main screen's buttons, this switch handles ids that exist only inside the
        // inflated print dialogs: lLCancel, lLPrintData and lLConnectPrinter for the reading slip,
        // and lLCancelReceipt, lLPrintReceiptData and lLConnectReceiptPrinter for the cash
        // receipt. Both connect ids share connectButtonAction.
        switch (v.getId()) {
            case R.id.buttonSubmit:
                onSubmitReading(true);
                break;

            case R.id.lLCancelReceipt:
                cancelActionReceipt();
                break;

            case R.id.lLPrintReceiptData:
                printReceiptAction();
                break;

            case R.id.buttonDelete:
                // Deleting a reading asks twice: first this yes/no dialog, then verifyPin. Passing
                // false means that, after a correct PIN, the reading is also reset, not just the
                // receipt.
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(activity)
                        .setTitle("Delete Data");
                deleteBuilder.setMessage("Are You Sure Do You Want to Delete the reading?");
                deleteBuilder.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    verifyPin(false);
                });
                deleteBuilder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                deleteBuilder.show();
                break;

            case R.id.btnCashReceipt:
                showCashReceiptDialog();
                break;

            case R.id.btnDeleteReceipt:
                // Deleting only the receipt goes through verifyPin(true), which marks the existing
                // payment and finishes the activity. The customer's reading status is left
                // unchanged.
                AlertDialog.Builder deleteBuilder2 = new AlertDialog.Builder(activity)
                        .setTitle("Delete CashReceipt");
                deleteBuilder2.setMessage("Are you sure do you want to DELETE the cash receipt?");
                deleteBuilder2.setPositiveButton("Yes", (dialog, which) -> {
                    verifyPin(true);
                });
                deleteBuilder2.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                deleteBuilder2.show();
                break;

            case R.id.buttonEdit:
                //this is for completed record
                edit = "edit";
                lLCompletedRecord.setVisibility(View.GONE);
                lLIncompleteRecord.setVisibility(View.VISIBLE);
                setMeterStatusSpinner(edit);
                setExtraDiscountSpinner(edit);
                if (lLExtraDiscount.getVisibility() == View.VISIBLE) {
                    extraDiscount = true;
                }
                System.out.println("extraDiscM::: " + customerObject.getExtraDiscountName());
                eTCurrentUnit.requestFocus();
                CustomerProfileDTO.Customer customer = getCustomerRecord();
                // setText runs the text watcher, which recomputes consumed unit, bill, total and
                // discountPenal from the stored reading. The lines after it overwrite consumed
                // unit, bill and total with the stored figures, so the screen shows saved values
                // until the reading is edited.
                eTCurrentUnit.setText("" + customer.getCurrentUnit());
                tVConsumedUnit.setText("" + customer.getConsumedUnit());
                tVBillAmt.setText(AppUtil.roundOff(customer.getBillAmount()));
                String cusMobileNumber = customer.getMobileNumber();
                if (cusMobileNumber != null && !cusMobileNumber.isEmpty()) {
                    tVCusMobileNumber.setText(cusMobileNumber);
                }else{
                    tVCusMobileNumber.setText("");
                }
                tVDueAmount.setText(AppUtil.roundOff(customer.getDueAmount()));
                textView(R.id.tVCusId, null).setText(customer.getCustomerId());
                tVTotalAmount.setText(AppUtil.roundOff(customer.getTotalAmount()));
                textView(R.id.tVMeterSN, null).setText(customerObject.getmeterSerial());
                textView(R.id.tVPrevUnit, null).setText("" + customer.getPreviousUnit());
                if (customer.getHasMeterChanged().equalsIgnoreCase("true")) {
                    textView(R.id.tVLastMeterReading, null).setText("" + customer.getLastReadingUnit());
                    textView(R.id.tVLastConsumedUnit, null).setText("" + customer.getLastConsumedUnit());
                } else {
                    lLMeterChanged.setVisibility(View.GONE);
                }
                if (hasAllNameInNepali) {
                    if (printLanguage.equals("Nepali")) {
                        textView(R.id.tVCusName, null).setText(customer.getNameNp());
                    } else {
                        textView(R.id.tVCusName, null).setText(customer.customerName());
                    }
                } else {
                    textView(R.id.tVCusName, null).setText(customer.customerName());
                }
                // discountPenal here holds whatever the text watcher just produced while the
                // stored reading was being set. In edit mode with an extra discount, that is the
                // customer's stored discount or penalty. Otherwise it is a value newly computed by
                // calculation.
                if (preferences.getBoolean("show_first_discount_msg", false)) {
                    lLDiscountPenalty.setVisibility(View.VISIBLE);
                    textView(R.id.tvDiscountPenalty, null).setText(discountPenal + "");
                } else {
                    lLDiscountPenalty.setVisibility(View.GONE);
                }

                if (!preferences.getBoolean("isWater", false)) {
                    lLElectricity.setVisibility(View.VISIBLE);
                    tVCustomerType.setText(customerObject.getCustomerType());
                    tVCapacity.setText(customerObject.getCapacity());
                } else {
                    lLElectricity.setVisibility(View.GONE);
                }
                break;

            case R.id.lLCancel:
                cancelAction();
                break;

            case R.id.lLConnectPrinter:
            case R.id.lLConnectReceiptPrinter:
                connectButtonAction();
                break;

            case R.id.lLPrintData:
                printAction();
                break;
        }
    }

   
    /**
     * Builds the PIN dialog that guards both delete flows and fills it with the intent customer's
     * reading details. checkAlreadyExists is called before the dialog opens. A value of zero or
     * more is treated as an existing receipt row, and the dialog then warns that the cash receipt
     * will be deleted.
     */
    private void verifyPin(boolean deleteReceiptOnly) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        View v = View.inflate(activity, R.layout.validate_pin_delete_reading, null);
        builder.setView(v);
        Dialog dialog = builder.create();
        EditText eTDialogPin = v.findViewById(R.id.eTDialogPin);

        int payment_id = paymentReceiptDAO.checkAlreadyExists(customerObject.getTableId());

        TextView tVCustomersName = v.findViewById(R.id.tVCustomersName);
        tVCustomersName.setText(customerObject.getCustomerName());
        TextView tVCustomersAddress = v.findViewById(R.id.tVCustomersAddress);
        tVCustomersAddress.setText(customerObject.getAddress());
        TextView tVCustomerNewNumber = v.findViewById(R.id.tVCustomerNewNumber);
        tVCustomerNewNumber.setText("" + customerObject.getCustomerId());
        TextView tVPreviousReading = v.findViewById(R.id.tVPreviousReading);
        tVPreviousReading.setText("" + customerObject.getPreviousUnit());
        TextView tVReading = v.findViewById(R.id.tVReading);
        tVReading.setText("" + customerObject.getCurrentUnit());
        TextView tVConsumedUnit = v.findViewById(R.id.tVConsumedUnit);
        tVConsumedUnit.setText("" + customerObject.getConsumedUnit());
        TextView tVAmount = v.findViewById(R.id.tVAmount);
        tVAmount.setText("" + customerObject.getTotalAmount());
        TextView tVPaidAmount = v.findViewById(R.id.tVPaidAmount);
        tVPaidAmount.setVisibility(deleteReceiptOnly ? View.VISIBLE : View.GONE);

        // In receipt-only mode, the dialog also shows the paid amount from the visible receipt.
        // This read assumes such a receipt exists.
        if (deleteReceiptOnly) {
            paymentReceiptDAO.open();
            PaymentReceiptDTO paymentReceiptDTO = paymentReceiptDAO.getVisibleReceivedAmountCustomer(customerObject.getTableId());
            tVPaidAmount.setText("" + paymentReceiptDTO.getPaidAmnt());
        }
        if (payment_id >= 0) {
            System.out.println("Existing COL:: " + payment_id);
            TextView tVReceiptMsg = v.findViewById(R.id.tvReceiptMsg);
            tVReceiptMsg.setText("Cash receipt will be deleted.");
        }
        v.findViewById(R.id.verifypin_dialog_delete).setOnClickListener(v1 -> {
            // A PIN is rejected in three ways. Empty input and input shorter than 4 characters get
            // an error on the field. A PIN that does not equal the stored "mPin" preference,
            // ignoring case, gets a toast. Only a match reaches the branch that changes data.
            if (eTDialogPin.getText().toString().isEmpty()) {
                eTDialogPin.setError("required!");
            } else if (eTDialogPin.getText().toString().length() < 4) {
                eTDialogPin.setError("Invalid MPIN");
            } else if (!preferences.getString("mPin", "").equalsIgnoreCase(eTDialogPin.getText().toString())) {
                Toast.makeText(activity, "Incorrect mPin", Toast.LENGTH_SHORT).show();
            } else {
                // On success, the existing receipt row is updated by id first. Then, if this is a
                // full delete, the reading is reset. Then the activity returns RESULT_OK and
                // closes.
                if (payment_id >= 0) {
                    paymentReceiptDAO.open();
                    paymentReceiptDAO.updatePayment(payment_id);
                }
                if (!deleteReceiptOnly) {
                    deleteReadings();
                }
                setResult(RESULT_OK, new Intent());
                dialog.dismiss();
                finish();
            }
        });

        v.findViewById(R.id.verifypin_dialog_cancel).setOnClickListener(v12 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Resets the reading by setting the status to an empty string and writing the profile back.
     * That takes the record out of the "complete" state that setViews checks for. The activity
     * then returns RESULT_OK and finishes.
     */
    private void deleteReadings() {
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerObject.setStatus("");
        customerListDAO.open();
        customerListDAO.updateCustomerProfile(customerObject);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Opens the cash entry dialog. The amount field is prefilled from the visible receipt, if one
     * exists. Figures come from the record read fresh from the database. The payable amount is the
     * total minus the advance: for example, a total of 1500 with an advance of 200 shows 1300.
     * DecimalFilter(2) limits input to two decimals.
     */
    private void showCashReceiptDialog() {

        CustomerProfileDTO.Customer customer = getCustomerRecord();
        paymentReceiptDAO.open();
        PaymentReceiptDTO dTO = paymentReceiptDAO.getVisibleReceivedAmountCustomer(customerObject.getTableId());

        cashReceiptDialog = new Dialog(activity);
        cashReceiptDialog.setContentView(R.layout.layout_cash_receipt);
        cashReceiptDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cashReceiptDialog.setCancelable(false);
        EditText eTReceiptAmount = cashReceiptDialog.findViewById(R.id.eTReceiptAmount);
        if (dTO != null) {
            eTReceiptAmount.setText(dTO.getPaidAmnt());
        }

        // Stores the receipt details in fields. showPaymentConfirmation later uses readingMonth
        // and time, so this dialog has to be opened before the confirmation.
        name = customer.getCustomerName();
        id = customer.getTableId();
        number = customer.getCustomerId();
        readingMonth = preferences.getString("spReadingMonth", "");
        cusNumber = customer.getCustomerId();
        address = customer.getAddress();

        textView(R.id.tVReceiptCusName, cashReceiptDialog).setText(name);
        textView(R.id.tVReceiptCusId, cashReceiptDialog).setText(number);
        textView(R.id.tVReceiptConsumedUnit, cashReceiptDialog).setText(String.valueOf(customer.getConsumedUnit()));

        totalAmount = Double.parseDouble(String.valueOf(customer.getTotalAmount()));
        double advanceAmt = customer.getAdvanceAmount();

        textView(R.id.tVTotalAmt, cashReceiptDialog).setText("" + totalAmount);
        textView(R.id.tVReceiptAdvance, cashReceiptDialog).setText("" + advanceAmt);
        textView(R.id.tvDiscountPenalty, cashReceiptDialog).setText("" + customer.getDiscountPenalty());

        double payableAmount = totalAmount - advanceAmt;

        textView(R.id.tVReceiptTotalAmt, cashReceiptDialog).setText(AppUtil.roundOff(payableAmount));

        eTReceiptAmount.setFilters(new InputFilter[]{new DecimalFilter(2)});
        cashReceiptDialog.findViewById(R.id.buttonDialogSubmit).setOnClickListener(v -> {
            if (eTReceiptAmount.getVisibility() == View.VISIBLE) {
                String amount = eTReceiptAmount.getText().toString();
                if (validate(amount)) {
                    // The accepted amount is truncated, not rounded, to at most two decimals.
                    // "123.456" becomes "123.45" and "100.0" becomes "100". The time is taken
                    // here, and then the confirmation dialog is shown on top of this dialog, which
                    // stays open underneath.
                    DecimalFormat df = new DecimalFormat("#.##");
                    df.setRoundingMode(RoundingMode.DOWN);
                    amountReceived = df.format(Double.parseDouble(amount));
                    time = System.currentTimeMillis();
                    showPaymentConfirmation();
                } else {
                    eTReceiptAmount.setError("Required...");
                }
            } else {
                cashReceiptDialog.dismiss();
            }
        });
        eTReceiptAmount.requestFocus();
        cashReceiptDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        cashReceiptDialog.findViewById(R.id.buttonDialogCancel).setOnClickListener(v -> cashReceiptDialog.dismiss());
        cashReceiptDialog.show();
    }

    /**
     * Shows the receipt figures again for confirmation. On confirm, it closes both dialogs and
     * stores the payment with status 1. It then hides the cash receipt button and opens the
     * receipt print dialog. The total stored is the record's total amount, not the payable amount
     * after the advance.
     */
    private void showPaymentConfirmation() {
        CustomerProfileDTO.Customer customer = getCustomerRecord();
        confirmationDialog = new Dialog(activity);
        confirmationDialog.setContentView(R.layout.layout_payment_confiramtion);
        confirmationDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmationDialog.setCancelable(false);

        double advAmt = customer.getAdvanceAmount();
        double totalAmnt = customer.getTotalAmount();
        double payaleAmount = totalAmnt - advAmt;
        textView(R.id.tVConfirmCusName, confirmationDialog).setText(customer.getCustomerName());
        textView(R.id.tVConfirmCusId, confirmationDialog).setText(customer.getCustomerId());
        textView(R.id.tVConfirmConsumedUnit, confirmationDialog).setText(String.valueOf(customer.getConsumedUnit()));
        textView(R.id.tVConfirmTotalAmt, confirmationDialog).setText(AppUtil.roundOff(totalAmnt));
        textView(R.id.tVConfirmAdvance, confirmationDialog).setText(AppUtil.roundOff(advAmt));
        textView(R.id.tvDiscountPenalty, confirmationDialog).setText(AppUtil.roundOff(customer.getDiscountPenalty()));
        textView(R.id.tVConfirmPayableAmt, confirmationDialog).setText(AppUtil.roundOff(payaleAmount));
        textView(R.id.tVConfirmReceivedAmount, confirmationDialog).setText(amountReceived);

        confirmationDialog.findViewById(R.id.buttonConfirmSubmit).setOnClickListener(v -> {
            cashReceiptDialog.dismiss();
            confirmationDialog.dismiss();
            savePayment(readingMonth, time, customer.getCustomerName(), customer.getTableId(), customer.getAddress(), totalAmnt, amountReceived, 1);
            btnCashReceipt.setVisibility(View.GONE);
            printDialogForReceipt();
        });
        confirmationDialog.findViewById(R.id.buttonConfirmCancel).setOnClickListener(v -> confirmationDialog.dismiss());
        confirmationDialog.show();
    }

    /**
     * Accepts only non-empty text that parses as a number greater than zero. For example, "" and
     * "0" are rejected, "-5" is rejected, "abc" is rejected after the parse error is logged, and
     * "12.5" is accepted.
     */
    private boolean validate(String amount) {
        if (amount == null || amount.isEmpty()) {
            return false;
        }
        double enteredAmount;
        try {
            enteredAmount = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        return enteredAmount != 0 && !(enteredAmount < 0);

    }

    /**
     * Builds the payment row, with the current receipt index as its column index. The existing-row
     * check runs before the insert, so payment_id refers to the earlier receipt for this customer,
     * if any, and not the one just inserted. That earlier row is then passed to updatePayment.
     */
    private void savePayment(String readingMonth, Long time, String cusName, int cusId, String addr, double totalAmnt,
                             String paidAmount, int status) {
        PaymentReceiptDTO dto = new PaymentReceiptDTO();
        dto.setReadingMonth(readingMonth);
        dto.setTimeStamp(time);
        dto.setCusName(cusName);
        dto.setcusId(cusId);
        dto.setCusAddress(addr);
        dto.setTotalAmnt(totalAmnt);
        dto.setPaidAmnt(paidAmount);
        dto.setPayment_status(status);
        dto.setColumnIndex(currentIndex);
        int payment_id = paymentReceiptDAO.checkAlreadyExists(dto.getcusId());

        paymentReceiptDAO.insertPaymentReceipt(dto);
        if (payment_id >= 0) {
            paymentReceiptDAO.open();
            paymentReceiptDAO.updatePayment(payment_id);
        }
    }

    /**
     * The checks run in order, and the first failure sets an error and stops. They are: empty
     * reading, a reading starting with ".", a reading below the previous unit, and a displayed
     * consumed unit above 9999. For example, a previous reading of 1200 with 1150 entered is
     * rejected. Only a reading that passes all four opens the confirmation.
     */
    private void onSubmitReading(boolean cancelButton) {
        String newReading = eTCurrentUnit.getText().toString();
        String billAmount = tVBillAmt.getText().toString();
        if (newReading.equalsIgnoreCase("")) {
            eTCurrentUnit.setError("Please enter current reading");
        } else if (newReading.startsWith(".")) {
            eTCurrentUnit.setError("Invalid Reading");
        } else if (Double.parseDouble(newReading) < customerObject.getPreviousUnit()) {
            eTCurrentUnit.setError("Current reading cannot be less than previous reading");
        } else if (Double.parseDouble(tVConsumedUnit.getText().toString()) > 9999) {
            tVConsumedUnit.setError("Consumed unit cannot be greater than 9999");
        } else {
            showPopUpConfirmation(cancelButton);
        }
    }

    /**
     * Copies the figures shown on screen into the confirmation dialog. Each optional row is shown
     * only when its section on the main screen is visible or its text is not empty. cancelButton
     * decides whether the dialog can be dismissed at all: when it is false, even the cancel button
     * does nothing. Submitting saves through updateDB and then asks about printing.
     */
    private void showPopUpConfirmation(boolean cancelButton) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_reading_confirmation);
        dialog.setCancelable(cancelButton);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Confirmation");

        LinearLayout lLDialogMeterChanged = dialog.findViewById(R.id.lLDialogMeterChanged);
        LinearLayout lLDialogOtherCharges = dialog.findViewById(R.id.lLDialogOtherCharges);
        LinearLayout lLDialogDemandFee = dialog.findViewById(R.id.lLDialogDemandFee);
        LinearLayout lLEventCharges = dialog.findViewById(R.id.lLEventCharges);
        LinearLayout lLDiscountPenaltyDialog = dialog.findViewById(R.id.lLDiscountPenaltyDialog);
        LinearLayout lLMaintenanceDialog = dialog.findViewById(R.id.lLMaintenanceDialog);
        LinearLayout lLExtraDiscountAmountDialog = dialog.findViewById(R.id.lLExtraDiscountAmountDialog);
        tVDialogTotalConsumedUnit = dialog.findViewById(R.id.tVDialogTotalConsumedUnit);


        textView(R.id.tVDialogPrevUnit, dialog).setText("" + customerObject.getPreviousUnit());
        textView(R.id.tVDialogCusId, dialog).setText(customerObject.getCustomerId());
        textView(R.id.tVDialogDueAmt, dialog).setText(tVDueAmount.getText().toString());
        textView(R.id.tVDialogBillAmt, dialog).setText(tVBillAmt.getText().toString());
        textView(R.id.tvDiscountPenaltyLabel, dialog).setText(tvDiscountPenaltyLabel.getText().toString());
        textView(R.id.tVExtraDiscountAmtDialog, dialog).setText(String.valueOf(extraDiscountAmount));
        textView(R.id.tVExtraDiscountTypeDialog, dialog).setText(extraDiscountName);

        // The extra discount row appears only when the section is visible and a discount other
        // than "none" is chosen. The visibility check comes first, so extraDiscountName is never
        // read while it is still null.
        if (lLExtraDiscount.getVisibility() == View.VISIBLE && !extraDiscountName.equalsIgnoreCase("none")) {
            lLExtraDiscountAmountDialog.setVisibility(View.VISIBLE);
        }

        if (preferences.getBoolean("show_first_discount_msg", false)) {
            lLDiscountPenaltyDialog.setVisibility(View.VISIBLE);
            textView(R.id.tvDiscountPenaltyDialog, dialog).setText(tvDiscountPenalty.getText().toString());
        } else {
            lLDiscountPenaltyDialog.setVisibility(View.GONE);
        }

        textView(R.id.tVDialogCurUnit, dialog).setText(eTCurrentUnit.getText().toString());
        if (!tVOtherChargesAmount.getText().toString().isEmpty()) {
            lLDialogOtherCharges.setVisibility(View.VISIBLE);
            textView(R.id.tVDialogOtherCharges, dialog).setText(tVOtherChargesAmount.getText().toString());
        }

        //demand fee and monthly event charges
        if (lLDemandFee.getVisibility() == View.VISIBLE) {
            lLDialogDemandFee.setVisibility(View.VISIBLE);
            textView(R.id.tVDialogDemandFee, dialog).setText(tVDemandFee.getText().toString());
        }
        if (rVMonthlyEventCharges.getVisibility() == View.VISIBLE) {
            lLEventCharges.setVisibility(View.VISIBLE);
            textView(R.id.tVDialogEventCharges, dialog).setText(chargesAmount + "");
        }
        if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
            lLMaintenanceDialog.setVisibility(View.VISIBLE);
            textView(R.id.tvMaintenanceDialog, dialog).setText(tvMaintenanceCharge.getText().toString());
        } else {
            lLMaintenanceDialog.setVisibility(View.GONE);
        }

        textView(R.id.tVDialogTotalAmt, dialog).setText(tVTotalAmount.getText().toString());
        // The total consumed unit field is first set to the previous unit. When the meter has
        // changed, it is overwritten below with the combined consumption. printEnglish later reads
        // this view, so a slip can only be printed after this dialog has been built.
        tVDialogTotalConsumedUnit.setText("" + customerObject.getPreviousUnit());

        if (hasAllNameInNepali) {
            if (printLanguage.equals("Nepali")) {
                textView(R.id.tVDialogCusName, dialog).setText(customerObject.getNameNp());
            } else {
                textView(R.id.tVDialogCusName, dialog).setText(customerObject.customerName());
            }
        } else {
            textView(R.id.tVDialogCusName, dialog).setText(customerObject.customerName());
        }
        if (customerObject.getHasMeterChanged().equalsIgnoreCase("false")) {
            lLDialogMeterChanged.setVisibility(View.GONE);
            textView(R.id.tVDialogConsumedUnit, dialog).setText(tVConsumedUnit.getText().toString());
        } else {
            // After a meter change, the new meter's own units (CurrentUnit) and the combined total
            // are shown separately. For example, with previous 0, reading 40 and last consumed 25,
            // this shows 40 and the total shows 65.00.
            textView(R.id.tVDialogConsumedUnit, dialog).setText(String.valueOf(CurrentUnit));
            textView(R.id.tVDialogLastMeterReading, dialog).setText("" + customerObject.getLastReadingUnit());
            textView(R.id.tVDialogLastConsumedUnit, dialog).setText("" + customerObject.getLastConsumedUnit());
            textView(R.id.tVDialogTotalConsumedUnit, dialog).setText("" + tVConsumedUnit.getText().toString());
        }
        dialog.findViewById(R.id.buttonDialogSubmit).setOnClickListener(v -> {
            dialog.dismiss();
            // updateDB runs before the print prompt, so the reading is saved even if printing is
            // never completed. The print completion and cancel handlers, and the "Update without
            // receipt" choice, each call updateDB again with the same screen values.
            updateDB();
            askForPrintedResult(cancelButton);
        });
        dialog.findViewById(R.id.buttonDialogCancel).setOnClickListener(v -> {
            if (cancelButton) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * cancellable is passed through from the submit flow. Choosing "Print" opens the printer
     * dialog. Choosing the other option saves and finishes immediately, without touching
     * Bluetooth.
     */
    public void askForPrintedResult(boolean cancellable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Printed Receipt");
        builder.setMessage("Would you like to make a printed receipt for the readings?");
        builder.setCancelable(cancellable);
        builder.setPositiveButton("Print", (dialog, which) -> {
            dialog.dismiss();
            printDialog();
        });
        builder.setNegativeButton("Update without receipt", (dialog, which) -> {
            dialog.dismiss();
            updateDB();
            setResult(RESULT_OK, new Intent());
            finish();
        });
        builder.show();
    }

    /**
     * Receipt counterpart of printDialog. It uses the cash receipt layout and wires the
     * receipt-specific ids, so onClick routes its buttons to printReceiptAction and
     * cancelActionReceipt.
     */
    public void printDialogForReceipt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = View.inflate(activity, R.layout.layout_print_cash_receipt, null);
        printReceiptDialogInit(v);
        populateSpinner();

        builder.setView(v);
        builder.setCancelable(false);
        printDialog = builder.create();
        printDialog.show();
    }

    /**
     * Rebinds the shared status views and spinner fields to this dialog's copies.
     * connectButtonAction and the print methods read those fields, so they act on whichever print
     * dialog was opened last.
     */
    private void printReceiptDialogInit(View v) {
        tVPrintStatus = v.findViewById(R.id.tVPrintStatus);
        iVStatusImage = v.findViewById(R.id.iVStatusImage);
        spinnerBoardingPoint = v.findViewById(R.id.spinnerBoardingPoint);
        buttonActionComplete = v.findViewById(R.id.buttonActionComplete);

        v.findViewById(R.id.lLCancelReceipt).setOnClickListener(activity);
        v.findViewById(R.id.lLPrintReceiptData).setOnClickListener(activity);
        v.findViewById(R.id.lLConnectReceiptPrinter).setOnClickListener(activity);
    }

    /**
     * Opens the non-cancellable printer dialog for the reading slip. The status views are bound
     * before populateSpinner, because a remembered printer selection can trigger
     * connectButtonAction immediately, and that method reads them.
     */
    public void printDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = View.inflate(activity, R.layout.layout_print_receipt, null);
        printDialogInit(v);
        populateSpinner();

        builder.setView(v);
        builder.setCancelable(false);
        printDialog = builder.create();
        printDialog.show();
    }

    public void printDialogInit(View v) {
        tVPrintStatus = v.findViewById(R.id.tVPrintStatus);
        iVStatusImage = v.findViewById(R.id.iVStatusImage);
        spinnerBoardingPoint = v.findViewById(R.id.spinnerBoardingPoint);
        buttonActionComplete = v.findViewById(R.id.buttonActionComplete);


        v.findViewById(R.id.lLCancel).setOnClickListener(activity);
        v.findViewById(R.id.lLPrintData).setOnClickListener(activity);
        v.findViewById(R.id.lLConnectPrinter).setOnClickListener(activity);

    }

    /**
     * Lists the paired devices as "name#address" after a fixed prompt entry at index 0. It
     * remembers which index equals the "selected_printer_remember" preference, ignoring case. For
     * example, with paired printers A and B and B remembered, position 2 is selected. With no
     * Bluetooth adapter, or with Bluetooth off, only the prompt is listed and a dialog explains
     * why.
     */
    public void populateSpinner() {
        List<String> list = new ArrayList<>();
        list.add("Please select the printing device");
        String rememberedDevice = preferences.getString("selected_printer_remember", "");
        int position = 0;

        try {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                int i = 1;
                while (list.size() > 1) list.remove(1);
                if (pairedDevices.size() == 0) {
                    AppUtil.showDialog(activity, "Print Receipt",
                            getString(R.string.noPairedDevice)).show();
                }
                for (BluetoothDevice bt : pairedDevices) {
                    String item = bt.getName() + "#" + bt.getAddress();
                    list.add(item);
                    if (item.equalsIgnoreCase(rememberedDevice)) {
                        position = i;
                    }
                    i++;
                }
            } else {
                AppUtil.showDialog(activity, "Print Receipt",
                        getString(R.string.noBluetooth)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, list);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBoardingPoint.setAdapter(spinnerArrayAdapter);
        // Choosing any entry other than the prompt connects at once. Setting the remembered
        // position afterwards goes through this listener, so a remembered printer reconnects
        // without a tap.
        spinnerBoardingPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    connectButtonAction();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (rememberedDevice != null && !rememberedDevice.isEmpty())
            spinnerBoardingPoint.setSelection(position);
    }

    /**
     * Connects to the printer selected in the spinner. The prompt entry shows a dialog and reloads
     * the list. A status that already reads "connected" returns without reconnecting. The address
     * is the last 17 characters of the "name#address" entry, which is the length of a
     * colon-separated Bluetooth address. A successful connect remembers the full entry for
     * populateSpinner.
     */
    public void connectButtonAction() {
        if (spinnerBoardingPoint.getSelectedItem().toString().equals("Please select the printing device")) {
            AppUtil.showDialog(activity, "Print Receipt", "Please select the printing device").show();
            populateSpinner();
            return;
        }
        if (tVPrintStatus.getText().toString().equals(getString(R.string.connected)))
            return;
        iVStatusImage.setImageResource(R.drawable.connecting_icon);
        tVPrintStatus.setText("Connecting with printer. Please wait...");
        progressDialogConnecting.show();
        // The socket work is posted with a 5 ms delay, after the connecting status text and
        // progress dialog are set. Any exception from the lookup or the connect leaves the status
        // on "connection failed", and the remembered printer is not changed.
        new Handler().postDelayed(() -> {
            String selectedDevice = (String) spinnerBoardingPoint.getSelectedItem();
            String deviceAddress = selectedDevice.substring(selectedDevice.length() - 17);
            try {
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceAddress);
                mBluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                mBluetoothSocket.connect();
                iVStatusImage.setImageResource(R.drawable.printer_connected);
                tVPrintStatus.setText(getString(R.string.connected));
                preferences.edit().putString("selected_printer_remember",
                        (String) spinnerBoardingPoint.getSelectedItem()).apply();
                progressDialogConnecting.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                iVStatusImage.setImageResource(R.drawable.connection_broken);
                tVPrintStatus.setText(getString(R.string.connectionFailed));
                progressDialogConnecting.dismiss();
            }
        }, 5);
    }

    /**
     * Acts on the status text. If it reads "connected", printing starts only when Bluetooth is
     * still enabled. If it reads "action completed", the slip is printed again on the same socket.
     * Any other status shows the not-connected dialog. Printing itself is posted 50 ms later,
     * after the progress dialog is shown.
     */
    public void printAction() {
        if (!tVPrintStatus.getText().toString().equals(getString(R.string.connected))) {
            if (tVPrintStatus.getText().toString().equals(getString(R.string.actionCompleted))) {
                progressDialogPrinting.show();
                new Handler().postDelayed(this::initialisePrint, 50);
                return;
            }
            AppUtil.showDialog(activity, "Print Receipt", getString(R.string.not_connected)).show();
        } else {
            if (mBluetoothAdapter.isEnabled()) {
                progressDialogPrinting.show();
                new Handler().postDelayed(this::initialisePrint, 50);
            } else {
                AppUtil.showDialog(activity, "Print Receipt", getString(R.string.noBluetooth)).show();
                return;
            }
        }
    }

    /**
     * Same status handling as printAction, but it prints the cash receipt through
     * initialiseReceiptPrint.
     */
    public void printReceiptAction() {
        if (!tVPrintStatus.getText().toString().equals(getString(R.string.connected))) {
            if (tVPrintStatus.getText().toString().equals(getString(R.string.actionCompleted))) {
                progressDialogPrinting.show();
                new Handler().postDelayed(this::initialiseReceiptPrint, 50);
                return;
            }
            AppUtil.showDialog(activity, "Print Receipt", getString(R.string.not_connected)).show();
        } else {
            if (mBluetoothAdapter.isEnabled()) {
                progressDialogPrinting.show();
                new Handler().postDelayed(this::initialiseReceiptPrint, 50);
            } else {
                AppUtil.showDialog(activity, "Print Receipt", getString(R.string.noBluetooth)).show();
                return;
            }
        }
    }

    /**
     * Takes the output stream from the open socket. It then loads the logo from "profile.jpg" in
     * the app's private "images" directory, or the bundled default image when that file is absent.
     * Errors while loading the logo are logged and printing continues. PrintUtil receives the logo
     * before the receipt text is written.
     */
    public void initialiseReceiptPrint() {
        try {
            mOutputStream = mBluetoothSocket.getOutputStream();

            Bitmap profilePic = null;
            try {
                ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
                File directory = contextWrapper.getDir("images", Context.MODE_PRIVATE);
                File file = new File(directory, "profile.jpg");

                System.out.println("path got::" + file);
                if (file.exists()) {
                    FileInputStream logoStream = new FileInputStream(file);
                    profilePic = BitmapFactory.decodeStream(logoStream);
                    logoStream.close();
                } else {
                    Toast.makeText(MeterReadingActivity.this, "Could not fetch logo, default logo is used", Toast.LENGTH_SHORT).show();
                    profilePic = BitmapFactory.decodeResource(getResources(), R.drawable.default_print_image);
                }
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }

            orgId = preferences.getInt("orgId", 0);
            new PrintUtil(true, mOutputStream, iVStatusImage, tVPrintStatus, profilePic);

            // If the language preference is missing, the receipt is printed in Nepali. When
            // present, only the exact value "Nepali" selects the Nepali layout, and any other
            // value prints English.
            if (preferences.contains("spPrintLang")) {
                String language = preferences.getString("spPrintLang", "");
                if (language.equals("Nepali")) {
                    printReceiptNepali();
                } else {
                    printReceiptEnglish();
                }
            } else {
                printReceiptNepali();
            }
            mOutputStream.flush();
            iVStatusImage.setImageResource(R.drawable.action_completed);
            tVPrintStatus.setText(getString(R.string.actionCompleted));
            buttonActionComplete.setVisibility(View.VISIBLE);

            // The completion button only closes the dialog and the socket, then finishes. Unlike
            // initialisePrint, it does not call updateDB, because the payment was already stored
            // on confirmation. An IOException anywhere above shows "connection failed". The
            // progress dialog is dismissed on both outcomes.
            buttonActionComplete.setOnClickListener(v -> {
                printDialog.dismiss();
                setResult(RESULT_OK, new Intent());
                if (mBluetoothSocket != null) {
                    try {
                        mBluetoothSocket.close();
                    } catch (IOException er) {
                        er.printStackTrace();
                    }
                }
                finish();
            });
        } catch (IOException e) {
            System.out.println("some error");
            e.printStackTrace();
            iVStatusImage.setImageResource(R.drawable.connection_broken);
            tVPrintStatus.setText(getString(R.string.connectionFailed));
        }
        progressDialogPrinting.dismiss();
    }

    /**
     * Builds the English cash receipt from the stored record. Lines are collected first in
     * printDataListE, then written as UTF-8 with feeds between them. The customer id block follows
     * three preferences: "new" prints only the current id, "old" prints the old id (or the current
     * one when the old id is empty), and otherwise both ids are printed.
     */
    public void printReceiptEnglish() throws IOException {

        printDataListE.add("================================");

        CustomerProfileDTO.Customer customer = getCustomerRecord();
        String cusNmCheck = preferences.getString("customerNumberChecked", "");
        if (cusNmCheck.equalsIgnoreCase("customerNumberChecked")) {
            String newCusNo = preferences.getString("newCustomerNumberChecked", "");
            if (newCusNo.equalsIgnoreCase("newCustomerNumberChecked")) {
                printDataListE.add("Customer ID: " + customer.getCustomerId());
            } else {
                String oldCusNo = preferences.getString("oldCustomerNumberChecked", "");
                if (oldCusNo.equalsIgnoreCase("oldCustomerNumberChecked")) {
                    if (customer.getOldcustomerno().equalsIgnoreCase("")) {
                        printDataListE.add("Customer ID: " + customer.getCustomerId());
                    } else {
                        printDataListE.add("Customer ID: " + customer.getOldcustomerno());
                    }
                } else {
                    printDataListE.add("New Customer ID: " + customer.getCustomerId());
                    printDataListE.add("Old Customer ID: " + customer.getOldcustomerno());
                }
            }
        } else {
            printDataListE.add("New Customer ID: " + customer.getCustomerId());
            printDataListE.add("Old Customer ID: " + customer.getOldcustomerno());
        }

        printDataListE.add("Name: " + customer.customerName());
        printDataListE.add("Address: " + getText(customer.getAddress()));
        printDataListE.add("================================");
        // Payable is the stored total minus the advance. The advance, discount or penalty and
        // payable figures use two decimals in the default locale. The paid line prints the
        // truncated string captured in the cash dialog.
        double payaleAmount = customer.getTotalAmount() - customer.getAdvanceAmount();
        printDataListE.add(getString(R.string.current_month_bill) + " "
                + String.format(Locale.getDefault(), "%.2f", customer.getCurrentMonthTotalCharge()));
        printDataListE.add(getString(R.string.previous_due) + " "
                + String.format(Locale.getDefault(), "%.2f", customer.getDueAmount()));
        printDataListE.add(getString(R.string.advance_amount_nrs) + " "
                + String.format(Locale.getDefault(), "%.2f", customer.getAdvanceAmount()));
        printDataListE.add(getString(R.string.discount_penalty) + " "
                + String.format(Locale.getDefault(), "%.2f", customer.getDiscountPenalty()));
        printDataListE.add(getString(R.string.payable_amount) + " "
                + String.format(Locale.getDefault(), "%.2f", payaleAmount));
        printDataListE.add(getString(R.string.paid_amount_nrs) + " "
                + amountReceived);
        // Remaining advance is the advance minus the total plus the amount paid, printed only when
        // it is not negative. For example, advance 200, total 1500 and paid 1300 give 0.00, which
        // is printed. A payment of 1000 gives -300, so no line is printed.
        try {
            double totalAdvAmt = customer.getAdvanceAmount();
            double paidAmnt = Double.parseDouble(amountReceived);
            DecimalFormat df = new DecimalFormat("0.00");
            double remainingAvailableAmt = totalAdvAmt - customer.getTotalAmount() + paidAmnt;
            if (remainingAvailableAmt >= 0) {
                printDataListE.add(getString(R.string.remaining_advance) + " " + df.format(remainingAvailableAmt));
            }
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }
        // The command bytes are written first, then the header is drawn as a centred 30 px bitmap.
        // The receipt number prints as reader id, a dash and currentIndex, for example "7-112".
        mOutputStream.write(new byte[]{27, 97, 0});
        mOutputStream.write(AppTexts.FEED_LINE);

        printHeader(("Cash Receipt"), 30, true);
        feedLine(feed1);
        mOutputStream.write(("Receipt No:    ").getBytes());
        mOutputStream.write(("  " + preferences.getInt("reader_id", 0) + "-" + currentIndex).getBytes());
        feedLine(feed2);

        mOutputStream.write(("Received By:   ").getBytes());
        mOutputStream.write(("  " + preferences.getString("spReader", "")).getBytes());
        feedLine(feed2);

        String getTime = new SimpleDateFormat("h:mm a").format(calendar.getTime());
        DateNepEng nepEng = new DateNepEng(Calendar.getInstance());
        nepEng = nepEng.convertToNepali();
        mOutputStream.write(("Date:").getBytes());
        mOutputStream.write(("  " + nepEng).getBytes());
        mOutputStream.write(("  " + getTime).getBytes());
        feedLine(feed2);

        for (int i = 0; i < printDataListE.size(); i++) {
            mOutputStream.write((printDataListE.get(i)).getBytes("UTF-8"));
            feedLine(feed2);
        }
        // Both line lists are cleared after writing, so a reprint from "action completed" builds
        // them again from scratch instead of doubling the lines.
        printDataListE.clear();
        printDataListN.clear();
        mOutputStream.write(("================================").getBytes());
        feedLine(feed2);
        String appName_version = "  -  8.8.8 -- ";

        // The footer label is followed by the stored downloaded date with its first five
        // characters removed, in parentheses.
        String date = preferences.getString("downloadedDate", "");
        String downloadedDate = date.substring(5, date.length());
        appName_version = appName_version
                + "(" + downloadedDate + ")";
        mOutputStream.write((appName_version).getBytes());
        mOutputStream.write(AppTexts.FEED_LINE);
        mOutputStream.write(("Powered By: ").getBytes());
        mOutputStream.write(AppTexts.FEED_LINE);
        mOutputStream.write(("Acme Software Co.").getBytes());
        feedLine(5);

    }

    /**
     * Same receipt content as the English version, but every label and value pair goes through
     * setNepaliPrintData. That wraps the text at 27 characters, and each piece is drawn as a
     * bitmap by nepaliPrinterMethod instead of being sent as text bytes. IOExceptions are caught
     * here, so initialiseReceiptPrint still reports completion after a write failure inside this
     * method.
     */
    private void printReceiptNepali() {
        CustomerProfileDTO.Customer customer = getCustomerRecord();

        try {
            mOutputStream.write(AppTexts.FEED_LINE);
            printHeader("नगद रसिद", 30, true);
            feedLine(feed1);

            setNepaliPrintData(R.string.receipt_no, "  " + preferences.getInt("reader_id", 0) + "-" + currentIndex);
            setNepaliPrintData(R.string.received_by, "  " + preferences.getString("spReader", ""));

            String getTime = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.getTime());
            setNepaliPrintData(R.string.date_n, new DateNepEng(Calendar.getInstance()).convertToNepali().toString() + " " + getTime);

            printDataListN.add("=========================");

            String cusNmCheck = preferences.getString("customerNumberChecked", "");
            if (cusNmCheck.equalsIgnoreCase("customerNumberChecked")) {
                String newCusNo = preferences.getString("newCustomerNumberChecked", "");
                if (newCusNo.equalsIgnoreCase("newCustomerNumberChecked")) {
                    setNepaliPrintData(R.string.customer_no_n, customer.getCustomerId());
                } else {
                    String oldCusNo = preferences.getString("oldCustomerNumberChecked", "");
                    if (oldCusNo.equalsIgnoreCase("oldCustomerNumberChecked")) {
                        if (customer.getOldcustomerno().equalsIgnoreCase("")) {
                            setNepaliPrintData(R.string.customer_no_n, getText(customer.getCustomerId()));
                        } else {
                            setNepaliPrintData(R.string.customer_no_n, getText(customer.getOldcustomerno()));
                        }
                    } else {
                        setNepaliPrintData(R.string.cus_no_n, customer.getCustomerId());
                        setNepaliPrintData(R.string.cus_no_old_n, getText(customer.getOldcustomerno()));
                    }
                }
            } else {
                setNepaliPrintData(R.string.cus_no_n, customer.getCustomerId());
                setNepaliPrintData(R.string.cus_no_old_n, getText(customer.getOldcustomerno()));
            }
            // With every name available in Nepali, the Nepali name and address are printed.
            // Otherwise the regular name and address are used, even on the Nepali layout.
            if (hasAllNameInNepali) {
                setNepaliPrintData(R.string.customer_s_name_n, customer.getNameNp());
                setNepaliPrintData(R.string.customer_s_address_n, customer.getAddressNp());
            } else {
                setNepaliPrintData(R.string.customer_s_name_n, customer.customerName());
                setNepaliPrintData(R.string.customer_s_address_n, customer.getAddress());
            }
            printDataListN.add("=========================");
            double payaleAmount = customer.getTotalAmount() - customer.getAdvanceAmount();
            setNepaliPrintData(R.string.current_month_bill_n, String.format(Locale.getDefault(),
                    "%.2f", customer.getCurrentMonthTotalCharge()));
            setNepaliPrintData(R.string.previous_due_n, String.format(Locale.getDefault(),
                    "%.2f", customer.getDueAmount()));
            setNepaliPrintData(R.string.advance_amount_nrs_n, String.format(Locale.getDefault(),
                    "%.2f", customer.getAdvanceAmount()));

            setNepaliPrintData(R.string.discount_penalty_n,
                    String.format(Locale.getDefault(), "%.2f", customer.getDiscountPenalty()));
            setNepaliPrintData(R.string.payable_amount_np, String.format(Locale.getDefault(),
                    "%.2f", payaleAmount));
            setNepaliPrintData(R.string.paid_amount_nrs_n, amountReceived);

            try {
                double totalAdvAmt = customer.getAdvanceAmount();
                double paidAmnt = Double.parseDouble(amountReceived);
                DecimalFormat df = new DecimalFormat("0.00");
                double remainingAvailableAmt = totalAdvAmt - customer.getTotalAmount() + paidAmnt;
                if (remainingAvailableAmt >= 0) {
                    setNepaliPrintDataString(getString(R.string.remaining_advance_np),
                            df.format(remainingAvailableAmt));
                }
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
            for (int i = 0; i < printDataListN.size(); i++) {
                nepaliPrinterMethod(printDataListN.get(i));
            }

            printDataListE.clear();
            printDataListN.clear();
            mOutputStream.write(("===============================").getBytes());
            String appName_version = "  -  8.8.8 -- ";

            String date = preferences.getString("downloadedDate", "");
            String downloadedDate = date.substring(5, date.length());
            appName_version = appName_version
                    + "(" + downloadedDate + ")";
            mOutputStream.write((appName_version).getBytes());
            mOutputStream.write(AppTexts.FEED_LINE);
            mOutputStream.write(("Powered By: ").getBytes());
            mOutputStream.write(AppTexts.FEED_LINE);
            mOutputStream.write(("Acme Software Co.").getBytes());
            feedLine(5);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a header line into a bitmap for PrintUtil. With aligned set, the bitmap is 380 px
     * wide and the text is centred: text measuring 120 px starts at (380 − 120) / 2 = 130. Without
     * it, the bitmap is exactly as wide as the text. The height is the font's ascent plus descent,
     * truncated to whole pixels.
     */
    private void printHeader(String s, int textSize, boolean aligned) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = aligned ? 380 : (int) (paint.measureText(s));
        Bitmap image = Bitmap.createBitmap(width, (int) (baseline + paint.descent()), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        if (aligned) {
            float offset = (canvas.getWidth() - paint.measureText(s)) / 2;
            canvas.drawText(s, offset, baseline, paint);
        } else canvas.drawText(s, 0, baseline, paint);
        new PrintUtil(false, mOutputStream, null, null, image);


    }


    /**
     * Reading slip counterpart of initialiseReceiptPrint, with the same logo loading, the same
     * language choice and the same failure handling. Its completion button saves through updateDB
     * before finishing. The socket is closed after finish() is called, from inside the same click
     * handler.
     */
    public void initialisePrint() {
        try {
            mOutputStream = mBluetoothSocket.getOutputStream();

            Bitmap profilePic = null;
            try {
                ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
                File directory = contextWrapper.getDir("images", Context.MODE_PRIVATE);
                File file = new File(directory, "profile.jpg");

                System.out.println("path got::" + file);
                if (file.exists()) {
                    FileInputStream logoStream = new FileInputStream(file);
                    profilePic = BitmapFactory.decodeStream(logoStream);
                    logoStream.close();
                } else {
                    Toast.makeText(MeterReadingActivity.this, "Could not fetch logo, default logo is used", Toast.LENGTH_SHORT).show();
                    profilePic = BitmapFactory.decodeResource(getResources(), R.drawable.default_print_image);
                }
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }

            orgId = preferences.getInt("orgId", 0);
            new PrintUtil(true, mOutputStream, iVStatusImage, tVPrintStatus, profilePic);

            if (preferences.contains("spPrintLang")) {
                String language = preferences.getString("spPrintLang", "");
                if (language.equals("Nepali")) {
                    printNepali();
                } else {
                    printEnglish();
                }
            } else {
                printNepali();
            }
            mOutputStream.flush();
            iVStatusImage.setImageResource(R.drawable.action_completed);
            tVPrintStatus.setText(getString(R.string.actionCompleted));
            buttonActionComplete.setVisibility(View.VISIBLE);

            buttonActionComplete.setOnClickListener(v -> {
                printDialog.dismiss();
                updateDB();
                setResult(RESULT_OK, new Intent());
                finish();
                if (mBluetoothSocket != null) {
                    try {
                        mBluetoothSocket.close();
                    } catch (IOException er) {
                        er.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {
            System.out.println("some error");
            e.printStackTrace();
            iVStatusImage.setImageResource(R.drawable.connection_broken);
            tVPrintStatus.setText(getString(R.string.connectionFailed));
        }
        progressDialogPrinting.dismiss();
    }

    //QR code
    private Bitmap generateQRBitMap(String input) {
        Map<EncodeHintType, ErrorCorrectionLevel> hint = new HashMap<>();
        hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(input, BarcodeFormat.QR_CODE, QRcodeWidth, QRcodeWidth, hint);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap btMap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    btMap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            return btMap;
        } catch (WriterException err) {
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the English reading slip entirely from what is on screen: the reading field, consumed
     * and bill text, the selected status, discount rows and the total. A slip printed after a
     * later edit therefore shows the edited figures. Lines are written after the reading month,
     * the optional downloaded date and the current Nepali date.
     */
    public void printEnglish() throws IOException {

        printDataListE.clear();

        printDataListE.add("Zone: " + preferences.getString("spZoneName", ""));
        printDataListE.add("================================");
        //Customer Number
        String cusNmCheck = preferences.getString("customerNumberChecked", "");
        if (cusNmCheck.equalsIgnoreCase("customerNumberChecked")) {
            String newCusNo = preferences.getString("newCustomerNumberChecked", "");
            if (newCusNo.equalsIgnoreCase("newCustomerNumberChecked")) {
                printDataListE.add("Customer ID: " + customerObject.getCustomerId());
            } else {
                String oldCusNo = preferences.getString("oldCustomerNumberChecked", "");
                if (oldCusNo.equalsIgnoreCase("oldCustomerNumberChecked")) {
                    if (customerObject.getOldcustomerno().equalsIgnoreCase("")) {
                        printDataListE.add("Customer ID: " + customerObject.getCustomerId());
                    } else {
                        printDataListE.add("Customer ID: " + customerObject.getOldcustomerno());
                    }
                } else {
                    printDataListE.add("New Customer ID: " + customerObject.getCustomerId());
                    printDataListE.add("Old Customer ID: " + customerObject.getOldcustomerno());
                }
            }
        } else {
            printDataListE.add("New Customer ID: " + customerObject.getCustomerId());
            printDataListE.add("Old Customer ID: " + customerObject.getOldcustomerno());
        }

        printDataListE.add("Name: " + customerObject.customerName());
        printDataListE.add("Address: " + getText(customerObject.getAddress()));
        if (!preferences.getBoolean("isWater", false))
            printDataListE.add("Capacity: " + getText(customerObject.getCapacity()));
        printDataListE.add("================================");
        printDataListE.add(getString(R.string.previous_unit) + " " + customerObject.getPreviousUnit());
        printDataListE.add(getString(R.string.current_unit) + " " + eTCurrentUnit.getText().toString());
        // After a meter change, the consumed-unit line shows only the new meter's units
        // (CurrentUnit). The block below then adds the last meter's figures and the combined
        // total, read from the confirmation dialog's view.
        if (customerObject.getHasMeterChanged().equalsIgnoreCase("true"))
            printDataListE.add(getString(R.string.consumed_unit_s) + " " + CurrentUnit);
        else
            printDataListE.add(getString(R.string.consumed_unit_s) + " " + tVConsumedUnit.getText().toString());
        printDataListE.add(getString(R.string.meter_status) + " " + spinnerMeterStatus.getSelectedItem().toString());
        printDataListE.add("================================");

        if (customerObject.getHasMeterChanged().equalsIgnoreCase("true")) {
            printDataListE.add(getString(R.string.last_meter_reading) + " " + customerObject.getLastReadingUnit());
            printDataListE.add(getString(R.string.last_Meter_unit) + " " + customerObject.getLastConsumedUnit());
            printDataListE.add(getString(R.string.totalConsumed_unit_s) + " " + tVDialogTotalConsumedUnit.getText().toString());
            printDataListE.add("================================");
        }
        printDataListE.add(getString(R.string.bill_amount_nrs) + " " + tVBillAmt.getText().toString());

        // The discount name is printed directly followed by the amount with two decimals, without
        // a separator. It appears only when a discount other than "none" is chosen.
        if (lLExtraDiscount.getVisibility() == View.VISIBLE && !extraDiscountName.equalsIgnoreCase("none")) {
            printDataListE.add(extraDiscountName + ""
                    + String.format(Locale.getDefault(), "%.2f", extraDiscountAmount));
        }

        // A null rule still prints the amount under the discount label. A rule whose text is
        // neither "discount" nor "penalty" prints no line.
        if (preferences.getBoolean("show_first_discount_msg", false)) {
            if (discountPenalDTO != null) {
                if (discountPenalDTO.getDiscount_penal().equalsIgnoreCase("discount")) {
                    printDataListE.add(getString(R.string.discount_amount_nrs) + " " + tvDiscountPenalty.getText().toString());
                } else if (discountPenalDTO.getDiscount_penal().equalsIgnoreCase("penalty")) {
                    printDataListE.add(getString(R.string.penalty_amount_nrs) + " " + tvDiscountPenalty.getText().toString());
                }
            } else {
                printDataListE.add(getString(R.string.discount_amount_nrs) + " " + tvDiscountPenalty.getText().toString());
            }

        }
        printDataListE.add(getString(R.string.due_amount_nrs) + " " + tVDueAmount.getText().toString());
        if (preferences.getBoolean("hasDemandFee", false))
            printDataListE.add(getString(R.string.demand_fee) + " " + tVDemandFee.getText().toString());
        //transformer loss
        if (transFormerLossAmount > 0) {
            printDataListE.add(getString(R.string.transformer_loss) + " " +
                    String.format(Locale.getDefault(), "%.2f", transFormerLossAmount));
        }
        //montly event charges
        if (rVMonthlyEventCharges.getVisibility() == View.VISIBLE && monthlyEventChargeList != null) {
            for (MonthlyEventChargeDTO.MonthlyEventCharge dto : monthlyEventChargeList) {
                printDataListE.add(dto.getTitle() + " : " + dto.getChargeAmt());
            }
        }
        //other charges
        if (!tVOtherChargesAmount.getText().toString().isEmpty()) {
            printDataListE.add(getString(R.string.other_charges_nrs)
                    + " " + tVOtherChargesAmount.getText().toString());
        }
        //mini statement
        String printStatement = preferences.getString("printStatementChecked", "");
        if (printStatement.equalsIgnoreCase("printStatementChecked")) {
            String tariff = preferences.getString("tariffChecked", "");
            if (tariff.equalsIgnoreCase("1")) {
                for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                    if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("tariffChecked", ""))) {
                        printDataListE.add("    " + getString(R.string.tariff_amount_nrs) + " " + customerObject.getMiniStatement().get(i).getAmount());
                        break;
                    }
                }
            }
            String discount_amount = preferences.getString("discountChecked", "");
            if (discount_amount.equalsIgnoreCase("2")) {
                for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                    if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("discountChecked", ""))) {
                        printDataListE.add("    " + getString(R.string.discount_amount_nrs) + " " + customerObject.getMiniStatement().get(i).getAmount());
                        break;
                    }
                }
            }
            String penalty = preferences.getString("penaltyChecked", "");
            if (penalty.equalsIgnoreCase("3")) {
                for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                    if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("penaltyChecked", ""))) {
                        printDataListE.add("    " + getString(R.string.penalty_amount_nrs) + " " + customerObject.getMiniStatement().get(i).getAmount());
                        break;
                    }
                }
            }
            String event_amount = preferences.getString("eventChargesChecked", "");
            if (event_amount.equalsIgnoreCase("4")) {
                for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                    if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("eventChargesChecked", ""))) {
                        printDataListE.add("    " + getString(R.string.event_amount_nrs) + " " + customerObject.getMiniStatement().get(i).getAmount());
                        break;
                    }
                }
            }
            String emi_amount = preferences.getString("emiChecked", "");
            if (emi_amount.equalsIgnoreCase("5")) {
                for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                    if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("emiChecked", ""))) {
                        printDataListE.add("    " + getString(R.string.emi_amount_nrs) + " " + customerObject.getMiniStatement().get(i).getAmount());
                        break;
                    }
                }
            }
        }
        //maintenance charge
        if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
            printDataListE.add(getString(R.string.maintenance_charge) + " " + tvMaintenanceCharge.getText().toString());
        }

        printDataListE.add(getString(R.string.total_amount_nrs) + " " + tVTotalAmount.getText().toString());
        printDataListE.add(getString(R.string.advance_amount_nrs) + " " + customerObject.getAdvanceAmount());

        // The closing line depends on the advance. With no advance, the payable amount is the
        // total. With an advance smaller than the total, it is the difference. Otherwise the slip
        // shows the remaining advance instead: for example, total 800 and advance 1000 print
        // 200.00 as remaining advance.
        double totalAmt = Double.parseDouble(tVTotalAmount.getText().toString());
        double advAmt = Double.parseDouble(String.valueOf(customerObject.getAdvanceAmount()));
        DecimalFormat df = new DecimalFormat("0.00");
        double payableAmount = totalAmt - advAmt;
        if (advAmt == 0) {
            printDataListE.add(getString(R.string.payable_amount) + " " + df.format(totalAmt));
        } else {
            if (totalAmt > advAmt) {
                printDataListE.add(getString(R.string.payable_amount) + " " + df.format(payableAmount));
            } else {
                payableAmount = advAmt - totalAmt;
                printDataListE.add(getString(R.string.remaining_advance) + " " + df.format(payableAmount));
            }
        }

        // The command bytes go first, before any text. The reading month line, the optional
        // downloaded date and time, and the date line are written directly, not through the line
        // list.
        mOutputStream.write(new byte[]{27, 97, 0});
        mOutputStream.write(AppTexts.FEED_LINE);
        mOutputStream.write(("Reading Month: ").getBytes());
        mOutputStream.write(("  " + preferences.getString("spReadingMonth", "")).getBytes());
        feedLine(feed2);

        boolean downloadDate = preferences.getString("downloadDateChecked", "").equals("downloadDateChecked");
        if (downloadDate) {
            mOutputStream.write(("").getBytes());
            mOutputStream.write((" " + preferences.getString("downloadedDate", "")).getBytes());
            mOutputStream.write((" " + preferences.getString("downloadedTime", "")).getBytes());
            feedLine(feed2);
        }
        String getTime = new SimpleDateFormat("h:mm a").format(calendar.getTime());
        DateNepEng nepEng = new DateNepEng(Calendar.getInstance());
        nepEng = nepEng.convertToNepali();
        mOutputStream.write(("Date:").getBytes());
        mOutputStream.write(("  " + nepEng).getBytes());
        mOutputStream.write(("  " + getTime).getBytes());
        feedLine(feed2);

        for (int i = 0; i < printDataListE.size(); i++) {
            mOutputStream.write((printDataListE.get(i)).getBytes("UTF-8"));
            feedLine(feed2);
        }

        mOutputStream.write(("================================").getBytes());
        feedLine(feed2);
        // printDataListN is replaced by an empty list because printFooter collects its wrapped
        // lines there and prints them as bitmaps, even on the English slip.
        printDataListN = new ArrayList<>();
        printFooter();

        mOutputStream.write(("================================").getBytes());
        feedLine(feed2);

        // The reader's name is printed when not empty. The reader's mobile number is added only
        // when "readersMobileNumberChecked" is set and a number is stored.
        String reader = preferences.getString("spReader", "");
        String readersMobileNumber = preferences.getString("mobileNumber", "");

        String appName_version = "  -  8.8.8 -- ";

        String date = preferences.getString("downloadedDate", "");
        String downloadedDate = date.substring(5, date.length());
        appName_version = appName_version
                + "(" + downloadedDate + ")";
        mOutputStream.write((appName_version).getBytes());

        if (!reader.equalsIgnoreCase("")) {
            feedLine(feed2);
            mOutputStream.write(("Reader: " + reader).getBytes());
        }
        boolean readersMobile = preferences.getString("readersMobileNumberChecked", "")
                .equalsIgnoreCase("readersMobileNumberChecked");
        if (readersMobile) {
            if (!readersMobileNumber.equalsIgnoreCase("")) {
                mOutputStream.write(AppTexts.FEED_LINE);
                mOutputStream.write(("Number: " + readersMobileNumber).getBytes());
            }
        }
        mOutputStream.write(AppTexts.FEED_LINE);
        mOutputStream.write(("Powered By: ").getBytes());
        mOutputStream.write(AppTexts.FEED_LINE);
        mOutputStream.write(("Acme Software Co.").getBytes());
        feedLine(5);

    }

    /**
     * Nepali reading slip. It prints the same figures as printEnglish in a slightly different
     * order: demand fee comes after the mini statement, and header lines such as the month and
     * date are wrapped and rasterized too. Every line passes through setNepaliPrintData, or
     * printDataListN for separators, and is drawn at the end by nepaliPrinterMethod. IOExceptions
     * are caught here, so initialisePrint still reports completion.
     */
    private void printNepali() {
        try {
            mOutputStream.write(AppTexts.FEED_LINE);

            setNepaliPrintData(R.string.reading_month_n, preferences.getString("spReadingMonth", ""));

            boolean downloadDate = preferences.getString("downloadDateChecked", "").equals("downloadDateChecked");
            if (downloadDate) {
                setNepaliPrintData(R.string.downloaded_time_n,
                        preferences.getString("downloadedDate", "") + "      "
                                + preferences.getString("downloadedTime", ""));
            }
            String getTime = new SimpleDateFormat("h:mm a").format(calendar.getTime());
            setNepaliPrintData(R.string.date_n,
                    new DateNepEng(Calendar.getInstance()).convertToNepali().toString() + " " + getTime);

            setNepaliPrintData(R.string.zone_n, preferences.getString("spZoneName", ""));
            printDataListN.add("=========================");
            //customer_no
            String cusNmCheck = preferences.getString("customerNumberChecked", "");
            if (cusNmCheck.equalsIgnoreCase("customerNumberChecked")) {
                String newCusNo = preferences.getString("newCustomerNumberChecked", "");
                if (newCusNo.equalsIgnoreCase("newCustomerNumberChecked")) {
                    setNepaliPrintData(R.string.customer_no_n, customerObject.getCustomerId());
                } else {
                    String oldCusNo = preferences.getString("oldCustomerNumberChecked", "");
                    if (oldCusNo.equalsIgnoreCase("oldCustomerNumberChecked")) {
                        if (customerObject.getOldcustomerno().equalsIgnoreCase("")) {
                            setNepaliPrintData(R.string.customer_no_n, getText(customerObject.getCustomerId()));
                        } else {
                            setNepaliPrintData(R.string.customer_no_n, getText(customerObject.getOldcustomerno()));
                        }
                    } else {
                        setNepaliPrintData(R.string.cus_no_n, customerObject.getCustomerId());
                        setNepaliPrintData(R.string.cus_no_old_n, getText(customerObject.getOldcustomerno()));
                    }
                }
            } else {
                setNepaliPrintData(R.string.cus_no_n, customerObject.getCustomerId());
                setNepaliPrintData(R.string.cus_no_old_n, getText(customerObject.getOldcustomerno()));
            }
            // The Nepali name and address are used only when the whole customer list has them.
            // Otherwise the regular fields are printed on the Nepali layout.
            if (hasAllNameInNepali) {
                setNepaliPrintData(R.string.customer_s_name_n, customerObject.getNameNp());
                setNepaliPrintData(R.string.customer_s_address_n, customerObject.getAddressNp());
            } else {
                setNepaliPrintData(R.string.customer_s_name_n, customerObject.customerName());
                setNepaliPrintData(R.string.customer_s_address_n, customerObject.getAddress());
            }

            if (!preferences.getBoolean("isWater", false))
                setNepaliPrintData(R.string.customer_capacity_n, customerObject.getCapacity());
            printDataListN.add("=========================");
            setNepaliPrintData(R.string.previous_unit_n, (customerObject.getPreviousUnit() + ""));
            setNepaliPrintData(R.string.current_unit_n, eTCurrentUnit.getText().toString());
            if (customerObject.getHasMeterChanged().equalsIgnoreCase("true"))
                setNepaliPrintData(R.string.consumed_unit_s_n, String.valueOf(CurrentUnit));
            else
                setNepaliPrintData(R.string.consumed_unit_s_n, tVConsumedUnit.getText().toString());
            setNepaliPrintData(R.string.meter_status_n, spinnerMeterStatus.getSelectedItem().toString());

            if (customerObject.getHasMeterChanged().equalsIgnoreCase("true")) {
                printDataListN.add("=========================");
                setNepaliPrintData(R.string.last_meter_reading_np, customerObject.getLastReadingUnit() + "");
                setNepaliPrintData(R.string.last_meter_unit_np, customerObject.getLastConsumedUnit() + "");
                setNepaliPrintData(R.string.total_consumed_unit_np, tVConsumedUnit.getText().toString());
            }
            printDataListN.add("=========================");
            setNepaliPrintData(R.string.bill_amount_nrs_n, tVBillAmt.getText().toString());


            //extra discount
            if (lLExtraDiscount.getVisibility() == View.VISIBLE && !extraDiscountName.equalsIgnoreCase("none")) {
                setNepaliPrintDataString(extraDiscountName + ":",
                        String.format(Locale.getDefault(), "%.2f", extraDiscountAmount));
            }

            //discount and penalty
            if (preferences.getBoolean("show_first_discount_msg", false)) {
                if (discountPenalDTO != null) {
                    if (discountPenalDTO.getDiscount_penal().equalsIgnoreCase("discount")) {
                        setNepaliPrintDataString(getString(R.string.discount_amount_nrs_np), tvDiscountPenalty.getText().toString());
                    } else if (discountPenalDTO.getDiscount_penal().equalsIgnoreCase("penalty")) {
                        setNepaliPrintDataString(getString(R.string.penalty_amount_nrs_np), tvDiscountPenalty.getText().toString());
                    }
                } else {
                    setNepaliPrintDataString(getString(R.string.discount_amount_nrs_np), tvDiscountPenalty.getText().toString());
                }

            }
            setNepaliPrintData(R.string.due_amount_nrs_n, tVDueAmount.getText().toString());

            if (!tVOtherChargesAmount.getText().toString().isEmpty()) {
                setNepaliPrintData(R.string.other_charges_nrs_n, tVOtherChargesAmount.getText().toString());
            }

            //mini statement
            String printStatement = preferences.getString("printStatementChecked", "");
            if (printStatement.equalsIgnoreCase("printStatementChecked")) {
                String tariff = preferences.getString("tariffChecked", "");
                if (tariff.equalsIgnoreCase("1")) {
                    for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                        if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("tariffChecked", ""))) {
                            printDataListN.add("          " + getString(R.string.tariff_amount_n) + " " + customerObject.getMiniStatement().get(i).getAmount());
                            break;
                        }
                    }
                }
                String discount = preferences.getString("discountChecked", "");
                if (discount.equalsIgnoreCase("2")) {
                    for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                        if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("discountChecked", ""))) {
                            printDataListN.add("          " + getString(R.string.discount_amount_n) + " " + customerObject.getMiniStatement().get(i).getAmount());
                            break;
                        }
                    }
                }
                String penalty = preferences.getString("penaltyChecked", "");
                if (penalty.equalsIgnoreCase("3")) {
                    for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                        if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("penaltyChecked", ""))) {
                            printDataListN.add("          " + getString(R.string.penalty_amount_n) + " " + customerObject.getMiniStatement().get(i).getAmount());
                            break;
                        }
                    }
                }
                String event_amount = preferences.getString("eventChargesChecked", "");
                if (event_amount.equalsIgnoreCase("4")) {
                    for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                        if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("eventChargesChecked", ""))) {
                            printDataListN.add("          " + getString(R.string.event_amount_n) + " " + customerObject.getMiniStatement().get(i).getAmount());
                            break;
                        }
                    }
                }
                String emi_amount = preferences.getString("emiChecked", "");
                if (emi_amount.equalsIgnoreCase("5")) {
                    for (int i = 0; i < customerObject.getMiniStatement().size(); i++) {
                        if (customerObject.getMiniStatement().get(i).getType() == Integer.parseInt(preferences.getString("emiChecked", ""))) {
                            printDataListN.add("          " + getString(R.string.emi_amount_n) + " " + customerObject.getMiniStatement().get(i).getAmount());
                            break;
                        }
                    }
                }
            }

            if (preferences.getBoolean("hasDemandFee", false)) {
                System.out.println("here........");
                setNepaliPrintData(R.string.demand_fee_nrs, tVDemandFee.getText().toString());
            }
            //montly event charges
            if (rVMonthlyEventCharges.getVisibility() == View.VISIBLE && monthlyEventChargeList != null) {
                for (MonthlyEventChargeDTO.MonthlyEventCharge dto : monthlyEventChargeList) {
                    setNepaliPrintDataString(dto.getTitleNepali() + " : ", String.valueOf(dto.getChargeAmt()));
                }
            }

            //transformer loss
            if (transFormerLossAmount > 0) {
                setNepaliPrintData(R.string.transformer_loss_n,
                        String.format(Locale.getDefault(), "%.2f", transFormerLossAmount));
            }
            if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
                setNepaliPrintData(R.string.maintenance_charge, tvMaintenanceCharge.getText().toString());
            }
            //total and advance
            setNepaliPrintData(R.string.total_amount_nrs_n, tVTotalAmount.getText().toString());
            setNepaliPrintData(R.string.advance_amount_nrs_n, String.valueOf(customerObject.getAdvanceAmount()));

            double totalAmt = Double.parseDouble(tVTotalAmount.getText().toString());
            double advAmt = Double.parseDouble(String.valueOf(customerObject.getAdvanceAmount()));
            DecimalFormat df = new DecimalFormat("0.00");

            // Same three-way ending as the English slip: the full total with no advance, total
            // minus advance when the total is larger, otherwise the remaining advance.
            if (advAmt == 0) {
                setNepaliPrintData(R.string.payable_amount_np, String.valueOf(df.format(totalAmt)));
            } else {
                if (totalAmt > advAmt) {
                    setNepaliPrintData(R.string.payable_amount_np, String.valueOf(df.format((totalAmt - advAmt))));
                } else {
                    setNepaliPrintData(R.string.remaining_advance_np, String.valueOf(df.format((advAmt - totalAmt))));
                }
            }
            printDataListN.add("=========================");

            for (int i = 0; i < printDataListN.size(); i++) {
                nepaliPrinterMethod(printDataListN.get(i));
            }

            // The rasterized body has already been drawn, so the list is replaced before
            // printFooter, which fills and draws its own lines.
            printDataListN = new ArrayList<>();
            printFooter();
            mOutputStream.write(("================================").getBytes());
            String reader = preferences.getString("spReader", "");
            String readersMobileNumber = preferences.getString("mobileNumber", "");

            String appName_version = "  -  8.8.8 -- ";

            String date = preferences.getString("downloadedDate", "");
            String downloadedDate = date.substring(5, date.length());
            appName_version = appName_version
                    + "(" + downloadedDate + ")";
            mOutputStream.write((appName_version).getBytes());

            if (!reader.equalsIgnoreCase("")) {
                feedLine(feed2);
                mOutputStream.write(("Reader: " + reader).getBytes());
            }
            boolean readersMobile = preferences.getString("readersMobileNumberChecked", "")
                    .equalsIgnoreCase("readersMobileNumberChecked");
            if (readersMobile) {
                if (!readersMobileNumber.equalsIgnoreCase("")) {
                    mOutputStream.write(AppTexts.FEED_LINE);
                    mOutputStream.write(("Number: " + readersMobileNumber).getBytes());
                }
            }
            mOutputStream.write(AppTexts.FEED_LINE);
            mOutputStream.write(("Powered By: ").getBytes());
            mOutputStream.write(AppTexts.FEED_LINE);
            mOutputStream.write(("Acme Software Co.").getBytes());
            feedLine(5);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the rule's footer message when the discount or penalty feature is on and a rule exists:
     * English when printLanguage is "English", ignoring case, and Nepali otherwise, followed by a
     * separator. A non-empty "spRemark" is printed after a "Note" prefix in the same language. All
     * of these lines are wrapped at 30 characters, drawn as bitmaps and then cleared.
     */
    private void printFooter() throws IOException {
        String footer = preferences.getString("spRemark", "");

        if (preferences.getBoolean("show_first_discount_msg", false)) {
            if (discountPenalDTO != null) {
                if (printLanguage.equalsIgnoreCase("English")) {
                    setPrintFooter(discountPenalDTO.getFooter_message_english());
                } else {
                    setPrintFooter(discountPenalDTO.getFooter_message_nepali());
                }
                setPrintFooter("===========================");
            }
        }
        if (footer.isEmpty()) {
            mOutputStream.write(footer.getBytes());
        } else {
            if (printLanguage.equalsIgnoreCase("English")) {
                setPrintFooter("Note: ");
            } else {
                setPrintFooter("नोट: ");
            }
            setPrintFooter(footer);
        }
        for (int i = 0; i < printDataListN.size(); i++) {
            nepaliPrinterMethod(printDataListN.get(i));
        }
        printDataListN.clear();
    }

    /**
     * Splits footer text into 30-character pieces, up to ten pieces. For example, 75 characters
     * become pieces of 30, 30 and 15. Text longer than 300 characters matches no branch, and no
     * lines are added for it.
     */
    private void setPrintFooter(String footer) {
        int length = footer.length();
        if (length <= 30) {
            printDataListN.add(footer);
        } else if (length <= 60) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, length));
        } else if (length <= 90) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, length));
        } else if (length <= 120) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, length));
        } else if (length <= 150) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, 120));
            printDataListN.add(footer.substring(120, length));
        } else if (length <= 180) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, 120));
            printDataListN.add(footer.substring(120, 150));
            printDataListN.add(footer.substring(150, length));
        } else if (length <= 210) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, 120));
            printDataListN.add(footer.substring(120, 150));
            printDataListN.add(footer.substring(150, 180));
            printDataListN.add(footer.substring(180, length));
        } else if (length <= 240) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, 120));
            printDataListN.add(footer.substring(120, 150));
            printDataListN.add(footer.substring(150, 180));
            printDataListN.add(footer.substring(180, 210));
            printDataListN.add(footer.substring(210, length));
        } else if (length <= 270) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, 120));
            printDataListN.add(footer.substring(120, 150));
            printDataListN.add(footer.substring(150, 180));
            printDataListN.add(footer.substring(180, 210));
            printDataListN.add(footer.substring(210, 240));
            printDataListN.add(footer.substring(240, length));
        } else if (length <= 300) {
            printDataListN.add(footer.substring(0, 30));
            printDataListN.add(footer.substring(30, 60));
            printDataListN.add(footer.substring(60, 90));
            printDataListN.add(footer.substring(90, 120));
            printDataListN.add(footer.substring(120, 150));
            printDataListN.add(footer.substring(150, 180));
            printDataListN.add(footer.substring(180, 210));
            printDataListN.add(footer.substring(210, 240));
            printDataListN.add(footer.substring(240, 270));
            printDataListN.add(footer.substring(270, length));
        }
    }

    /**
     * Resolves the label resource, then delegates the wrapping to setNepaliPrintDataString.
     */
    private void setNepaliPrintData(int stringId, String string) {
        setNepaliPrintDataString(getString(stringId), string);
    }

    /**
     * Joins the description and the value with a space and cuts the result into 27-character
     * pieces. For example, 60 characters give pieces of 27, 27 and 6. Up to 162 characters the
     * pieces are spelled out branch by branch. Longer text goes through the loop, which cuts it
     * the same way with no upper limit.
     */
    private void setNepaliPrintDataString(String description, String string) {
        String printDescription = description + " " + string;
        int length = printDescription.length();
        if (length <= 27) {
            printDataListN.add(printDescription);
        } else if (length <= 54) {
            printDataListN.add(printDescription.substring(0, 27));
            printDataListN.add(printDescription.substring(27, length));
        } else if (length <= 81) {
            printDataListN.add(printDescription.substring(0, 27));
            printDataListN.add(printDescription.substring(27, 54));
            printDataListN.add(printDescription.substring(54, length));
        } else if (length <= 108) {
            printDataListN.add(printDescription.substring(0, 27));
            printDataListN.add(printDescription.substring(27, 54));
            printDataListN.add(printDescription.substring(54, 81));
            printDataListN.add(printDescription.substring(81, length));
        } else if (length <= 135) {
            printDataListN.add(printDescription.substring(0, 27));
            printDataListN.add(printDescription.substring(27, 54));
            printDataListN.add(printDescription.substring(54, 81));
            printDataListN.add(printDescription.substring(81, 108));
            printDataListN.add(printDescription.substring(108, length));
        } else if (length <= 162) {
            printDataListN.add(printDescription.substring(0, 27));
            printDataListN.add(printDescription.substring(27, 54));
            printDataListN.add(printDescription.substring(54, 81));
            printDataListN.add(printDescription.substring(81, 108));
            printDataListN.add(printDescription.substring(108, 135));
            printDataListN.add(printDescription.substring(135, length));
        } else {
            for (int i = 0; i < length; i += 27) {
                printDataListN.add(printDescription.substring(i, Math.min(i + 27, length)));
            }
        }
    }

    /**
     * Draws a single line of text at 25 px, black on white, into a bitmap exactly as wide as the
     * measured text. Its height is the ascent plus descent, rounded to the nearest pixel. The
     * bitmap is passed to PrintUtil with the status views.
     */
    private void nepaliPrinterMethod(String string) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(25);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        final float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(string));
        Bitmap image = Bitmap.createBitmap(width, (int) (baseline + paint.descent() + 0.5f), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(string, 0, baseline, paint);
        new PrintUtil(false, mOutputStream, iVStatusImage, tVPrintStatus, image);
    }

    /**
     * Cancelling the reading slip dialog still saves the reading through updateDB and returns
     * RESULT_OK. It closes the socket if one was opened and finishes whether or not the close
     * succeeds.
     */
    public void cancelAction() {
        printDialog.dismiss();
        updateDB();
        setResult(RESULT_OK, new Intent());
        Toast.makeText(this, "Reading saved successfully.", Toast.LENGTH_LONG).show();
        if (mBluetoothSocket != null) {
            try {
                mBluetoothSocket.close();
                finish();
            } catch (IOException er) {
                er.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Cancelling the receipt dialog does not write anything, because savePayment already ran when
     * the payment was confirmed. It only closes the dialog and the socket and then finishes.
     */
    public void cancelActionReceipt() {
        printDialog.dismiss();

        setResult(RESULT_OK, new Intent());
        Toast.makeText(this, "Payment saved successfully.", Toast.LENGTH_LONG).show();
        if (mBluetoothSocket != null) {
            try {
                mBluetoothSocket.close();
                finish();
            } catch (IOException er) {
                er.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Writes the feed command feedNum times. A count of zero or less writes nothing.
     */
    private void feedLine(int feedNum) throws IOException {
        while (feedNum > 0) {
            feedNum--;
            mOutputStream.write(AppTexts.FEED_LINE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen without saving. The event is still passed on
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks inside the given dialog when one is passed, otherwise in the activity layout. The id
     * must belong to a TextView, or the cast fails.
     */
    private TextView textView(int id, Dialog dialog) {
        View view = dialog != null ? dialog.findViewById(id) : this.findViewById(id);
        return (TextView) view;
    }

    /**
     * Overloads the inherited getText(int) by parameter type. Calls with a String come here and
     * replace null or empty text with "----", so missing addresses, capacities and old ids print a
     * visible placeholder.
     */
    public String getText(String string) {
        if (string == null || string.equals("")) return "----";
        return string;
    }

    /**
     * Copies the on-screen figures into the customer object, marks it "complete" and writes it
     * through CustomerListDAO. Each amount is parsed from its TextView, so the views must hold
     * plain numbers. The meter status id is found by display name through getStatusId. An empty
     * other-charges text is stored as 0.0.
     */
    private void updateDB() {
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerObject.setCurrentUnit(Double.parseDouble(eTCurrentUnit.getText().toString()));
        customerObject.setStatus("complete");
        customerObject.setConsumedUnit(Double.parseDouble(tVConsumedUnit.getText().toString()));
        customerObject.setBillAmount(Double.parseDouble(tVBillAmt.getText().toString().replace("", "")));
        customerObject.setTotalAmount(Double.parseDouble(tVTotalAmount.getText().toString().replace("", "")));
        customerObject.setMeterStatus(Integer.parseInt(getStatusId(spinnerMeterStatus.getSelectedItem().toString())));
        customerObject.setMeterStatusName(meterValue.get(spinnerMeterStatus.getSelectedItem().toString()));
        customerObject.setDiscountPenalty(Double.parseDouble(tvDiscountPenalty.getText().toString()));
        customerObject.setCurrentMonthTotalCharge(currentMonthTotalCharge);

        // Extra discount id and name are copied only for a real discount selection. Otherwise the
        // values already in the customer object are written back unchanged.
        if (lLExtraDiscount.getVisibility() == View.VISIBLE && !extraDiscountName.equalsIgnoreCase("none")) {
            customerObject.setExtraDiscountId(discountId);
            customerObject.setExtraDiscountName(extraDiscountName);
        }

        if (!tVOtherChargesAmount.getText().toString().isEmpty()) {
            customerObject.setMeterStatusPredictedCharge(Double.parseDouble(tVOtherChargesAmount.getText().toString()));
        } else {
            customerObject.setMeterStatusPredictedCharge(0.0);
        }

        customerListDAO.open();
        customerListDAO.updateCustomerProfile(customerObject);

        // The toast wording depends on whether the saved-record section is visible at the moment
        // of saving.
        if (lLCompletedRecord.getVisibility() == View.VISIBLE) {
            Toast.makeText(activity, "Data updated successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Data saved successfully", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scans the meter status JSON for an element whose display value matches the name, ignoring
     * case. If several match, the last one wins. It returns the id as text, or an empty string
     * when nothing matches or the JSON cannot be read.
     */
    private String getStatusId(String name) {
        String statusName = "";
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("meterStatusArray", ""));
            for (int p = 0; p < jsonArray.length(); p++) {
                JSONObject object = jsonArray.getJSONObject(p);
                if (object.getString("displayValue").equalsIgnoreCase(name)) {
                    statusName = object.getString("id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusName;
    }

    /**
     * Reads the record from the database by customer id each time it is called. Unlike
     * customerObject, the result reflects the latest saved reading, total and advance.
     */
    private CustomerProfileDTO.Customer getCustomerRecord() {
        CustomerListDAO customerListDAO = new CustomerListDAO(activity);
        customerListDAO.open();
        return customerListDAO.getCustomerRecord(customerObject.getCustomerId());
    }

    /**
     * Prices consumed units with the slab list for the tariff id and tap size, using the method
     * named in the "method" preference. An unknown method name leaves the bill at 0. As a side
     * effect, it refreshes demandFee, transformerLoss and the demand fee row from the tariff row
     * that matches the units. calculation later adds both values, so they always describe the most
     * recent pricing call.
     */
    private double calculateBillAmountFromDatabase(double UnitConsumed, int tariffId, int tapSize, String method) {
        double billAmount = 0.0;
        TariffParamsDAO tariffParamsDAO = new TariffParamsDAO(activity);
        tariffParamsDAO.open();

        TariffParamDTO.TariffParameter extraDetails = tariffParamsDAO.getSpecificData(tariffId, tapSize, UnitConsumed);
        if (preferences.getBoolean("hasDemandFee", false)) {
            lLDemandFee.setVisibility(View.VISIBLE);
            if (extraDetails != null) {
                demandFee = extraDetails.getDemandFee();
                tVDemandFee.setText("" + demandFee);
            }
        } else {
            lLDemandFee.setVisibility(View.GONE);
        }

        if (extraDetails != null) {
            transformerLoss = extraDetails.getTransformerLoss();
        }

        List<TariffParamDTO.TariffParameter> priceList = tariffParamsDAO.getPriceList(tariffId, tapSize);
        for (int k = 0; k < priceList.size(); k++) {
            int unitFrom = priceList.get(k).getUnitFrom();
            int unitTo = priceList.get(k).getUnitTo();
            double minimumPrice = priceList.get(k).getMinimumPrice();
            double perUnit = priceList.get(k).getPerUnitPrice();
            System.out.println("From " + unitFrom + "" + unitTo + " minimum " + minimumPrice + " per unit " + perUnit);
        }
        System.out.println("Params initial size:: " + priceList.size());

        switch (method) {
            // Leading slabs that have a minimum but no per-unit rate are flat bands. Above the
            // last band, the bill is that band's minimum plus the excess at the final slab's rate.
            // Example: bands 0–10 min 100 and 11–20 min 180, final rate 25. Then 27 units cost 180
            // + 7 × 25 = 355, and 15 units cost the 180 band minimum.
            case "MULTI_MIN": {
                int previousCount = 0;
                for (int k = 0; k < priceList.size(); k++) {
                    double minimumPrice = priceList.get(k).getMinimumPrice();
                    double perUnit = priceList.get(k).getPerUnitPrice();
                    if (minimumPrice > 0 && perUnit == 0) {
                        previousCount = previousCount + 1;
                    } else {
                        break;
                    }
                }
                int lastMinimumIndex = previousCount - 1;
                double unitTo = priceList.get(lastMinimumIndex).getUnitTo();
                if (UnitConsumed > unitTo) {
                    double minimum = priceList.get(lastMinimumIndex).getMinimumPrice();
                    double remaining = UnitConsumed - unitTo;
                    double per_unit = priceList.get(priceList.size() - 1).getPerUnitPrice();
                    billAmount = minimum + remaining * per_unit;
                } else {
                    for (int p = 0; p < previousCount; p++) {
                        if (UnitConsumed <= priceList.get(p).getUnitTo() && UnitConsumed >= priceList.get(p).getUnitFrom()) {
                            billAmount = priceList.get(p).getMinimumPrice();
                        }
                    }
                }
                break;
            }
            // Units are truncated to whole numbers. Within the first slab, the bill is its
            // minimum. Beyond it, the whole excess is charged at the rate of the slab that
            // contains the units. Example: 0–10 min 100, 11–30 rate 20, 31+ rate 30. Then 25 units
            // cost 100 + 15 × 20 = 400, and 35 units cost 100 + 25 × 30 = 850. Units below the
            // first slab cost 0.
            case "DIRECT": {
                double remaining = 0;
                double minimumPrice;
                for (int k = 0; k < priceList.size(); k++) {
                    if (k == 0) {
                        if (((int) UnitConsumed) >= priceList.get(k).getUnitFrom()) {
                            minimumPrice = priceList.get(k).getMinimumPrice();
                            if (((int) UnitConsumed) <= priceList.get(k).getUnitTo()) {
                                billAmount = minimumPrice;
                                break;
                            } else {
                                remaining = ((int) UnitConsumed) - priceList.get(k).getUnitTo();
                                billAmount = minimumPrice;
                            }
                        }
                    } else {
                        if (((int) UnitConsumed) >= priceList.get(k).getUnitFrom() && ((int) UnitConsumed) <= priceList.get(k).getUnitTo()) {
                            double per_unit = priceList.get(k).getPerUnitPrice();
                            double into_units = remaining * per_unit;
                            billAmount = billAmount + into_units;
                            break;
                        }
                    }
                }

                break;
            }
            // Reaching the last slab prices every unit at its rate. Below that, the first slab's
            // minimum is charged, then each later slab is charged in full (width + 1 units) while
            // units remain, and the remainder goes at the next slab's rate. Example: 0–10 min 100,
            // 11–20 rate 15, 21–30 rate 20, last slab from 31 at 25. Then 24 units cost 100 + 150
            // + 80 = 330, and 40 units cost 1000.
            case "BASIC_LAST_MIN": {
                TariffParamDTO.TariffParameter lastParam = priceList.get(priceList.size() - 1);
                if (UnitConsumed >= lastParam.getUnitFrom()) {
                    billAmount = UnitConsumed * lastParam.getPerUnitPrice();
                    break;
                }
                double remaining_units = 0;
                for (int k = 0; k < priceList.size(); k++) {
                    if (k == 0) {
                        billAmount = priceList.get(k).getMinimumPrice();
                        remaining_units = ((int) UnitConsumed) - priceList.get(k).getUnitTo();
                    } else {
                        int diff = priceList.get(k).getUnitTo() - priceList.get(k).getUnitFrom();
                        if (remaining_units - diff > 0) {
                            double units = diff + 1;
                            billAmount = billAmount + priceList.get(k).getPerUnitPrice() * units;
                            remaining_units = remaining_units - units;
                        } else {
                            if (remaining_units > 0) {
                                double per_unit = priceList.get(k).getPerUnitPrice();
                                billAmount = billAmount + remaining_units * per_unit;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case "TWOWAY": {
                if (priceList.isEmpty()) {
                    billAmount = 0;
                    break;
                }
                double firstPerUnit = priceList.get(0).getPerUnitPrice();
                double firstMinimum = priceList.get(0).getMinimumPrice();
                // A first slab with no minimum and no rate is a free allowance. Units inside it
                // cost that slab's minimum, which is 0. Units above it are charged beyond the
                // allowance at the containing slab's rate. Example: free 0–10, then 11–50 at 12.
                // Then 30 units cost 20 × 12 = 240.
                if (firstPerUnit == 0 && firstMinimum == 0) {
                    int min_units = priceList.get(0).getUnitTo();
                    for (int k = 0; k < priceList.size(); k++) {
                        if (k == 0) {
                            if (UnitConsumed >= priceList.get(k).getUnitFrom() && UnitConsumed <= priceList.get(k).getUnitTo()) {
                                billAmount = priceList.get(k).getMinimumPrice();
                                break;
                            }
                        } else if (UnitConsumed >= priceList.get(k).getUnitFrom() && UnitConsumed <= priceList.get(k).getUnitTo()) {
                            billAmount = (UnitConsumed - min_units) * priceList.get(k).getPerUnitPrice();
                            break;
                        }
                    }
                    break;
                }
                // first reading of a new customer in organisation 3 is charged pro rata
                if (preferences.getInt("orgId", -1) == 3 && customerObject.getPreviousMonth() == null
                        && UnitConsumed <= priceList.get(0).getUnitTo()) {
                    billAmount = priceList.get(0).getMinimumPrice() / priceList.get(0).getUnitTo() * UnitConsumed;
                    break;
                }
                // Otherwise: the first slab's minimum; then the second slab charges the excess, or
                // its full width when the units pass it; then the excess over the second slab goes
                // at the rate of the slab containing the units. Example: 0–10 min 100, 11–20 rate
                // 15, 21–40 rate 20. Then 32 units cost 100 + 10 × 15 + 12 × 20 = 490, and 16
                // units cost 100 + 6 × 15 = 190.
                double amount = 0;
                double units_paid = 0;
                for (int k = 0; k < priceList.size(); k++) {
                    if (k == 0) {
                        amount = priceList.get(k).getMinimumPrice();
                        units_paid = ((int) UnitConsumed) - priceList.get(k).getUnitTo();
                        if (units_paid <= 0) {
                            break;
                        }
                    } else if (k == 1) {
                        double per_unit;
                        if (UnitConsumed <= priceList.get(k).getUnitTo()) {
                            per_unit = priceList.get(k).getPerUnitPrice();
                        } else {
                            units_paid = priceList.get(k).getUnitTo() - priceList.get(k).getUnitFrom() + 1;
                            per_unit = priceList.get(k).getPerUnitPrice();
                        }
                        amount = amount + units_paid * per_unit;
                        units_paid = ((int) UnitConsumed) - priceList.get(k).getUnitTo();
                        if (units_paid <= 0) {
                            break;
                        }
                    } else {
                        int consumed = (int) UnitConsumed;
                        if (consumed >= priceList.get(k).getUnitFrom() && consumed <= priceList.get(k).getUnitTo()) {
                            amount = amount + priceList.get(k).getPerUnitPrice() * units_paid;
                            break;
                        }
                    }
                }
                billAmount = amount;
                break;
            }
            // There is no minimum here: the first slab charges per unit up to its end, then the
            // later slabs are charged progressively as in BASIC. Example: 0–10 rate 5, 11–20 rate
            // 8, 21–100 rate 10. Then 25 units cost 10 × 5 + 10 × 8 + 5 × 10 = 180, and 7 units
            // cost 35.
            case "BASIC_NO_MIN": {
                int prevMin = (int) UnitConsumed;
                double remaining_main = 0;
                double minimum_main = 0;
                for (int k = 0; k < priceList.size(); k++) {
                    if (k == 0) {
                        if (UnitConsumed > priceList.get(k).getUnitTo()) {
                            minimum_main = priceList.get(k).getPerUnitPrice() * priceList.get(k).getUnitTo();
                            billAmount = billAmount + minimum_main;
                            remaining_main = prevMin - priceList.get(k).getUnitTo();
                        } else {
                            minimum_main = priceList.get(k).getPerUnitPrice() * UnitConsumed;
                            billAmount = billAmount + minimum_main;
                            remaining_main = prevMin - priceList.get(k).getUnitTo();
                        }
                    } else {
                        int diff = priceList.get(k).getUnitTo() - priceList.get(k).getUnitFrom();
                        if (remaining_main - diff > 0) {
                            double units = diff + 1;
                            billAmount = billAmount + priceList.get(k).getPerUnitPrice() * units;
                            remaining_main = remaining_main - units;
                        } else {
                            if (remaining_main > 0) {
                                double per_unit = priceList.get(k).getPerUnitPrice();
                                double into_units = remaining_main * per_unit;
                                billAmount = billAmount + into_units;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            // Up to the end of the first slab, the bill is its minimum. Above it, the bill is that
            // minimum plus every unit past the first slab at the rate of the containing slab.
            // Example: 0–10 min 100, 11–50 rate 20. Then 30 units cost 100 + 20 × 20 = 500. Units
            // in no slab cost 0.
            case "ADD_FIRST_MIN": {
                System.out.println("entered............" + priceList.size());
                double minim;
                minim = priceList.get(0).getMinimumPrice();
                System.out.println("minim:: " + minim);
                if (UnitConsumed <= priceList.get(0).getUnitTo()) {
                    billAmount = minim;
                    break;
                } else {
                    for (int k = 0; k < priceList.size(); k++) {
                        if (UnitConsumed >= priceList.get(k).getUnitFrom() && UnitConsumed <= priceList.get(k).getUnitTo()) {
                            double remaining_units = UnitConsumed - priceList.get(0).getUnitTo();
                            double per_unit = priceList.get(k).getPerUnitPrice();
                            double altogether = remaining_units * per_unit;
                            billAmount = minim + altogether;
                            System.out.println("amount:: " + billAmount);
                            break;
                        }
                    }
                }
                break;
            }
            case "ELECTRICITY_ONE_LEG": {
                // A single slab is a flat per-unit price, and a zero rate gives 0. With several
                // slabs, it charges the first slab's minimum, then each later slab progressively.
                // Example: 0–10 min 50, 11–20 rate 8, 21–60 rate 10. Then 26 units cost 50 + 10 ×
                // 8 + 6 × 10 = 190.
                if (priceList.size() == 1) {
                    if (priceList.get(0).getPerUnitPrice() == 0) {
                        billAmount = 0;
                    } else {
                        billAmount = priceList.get(0).getPerUnitPrice() * UnitConsumed;
                    }
                } else {
                    double units_paid = 0;
                    double amount_from_all = 0;

                    int v = 0;
                    while (v < priceList.size()) {
                        if (v == 0) {
                            amount_from_all = priceList.get(v).getMinimumPrice();
                            units_paid = ((int) UnitConsumed) - priceList.get(v).getUnitTo();
                        } else {
                            int diff = priceList.get(v).getUnitTo() - priceList.get(v).getUnitFrom();
                            if (units_paid - diff > 0) {
                                double units = diff + 1;
                                amount_from_all = amount_from_all + priceList.get(v).getPerUnitPrice() * units;
                                units_paid = units_paid - units;
                            } else {
                                if (units_paid > 0) {
                                    double per_unit = priceList.get(v).getPerUnitPrice();
                                    double into_units = units_paid * per_unit;
                                    amount_from_all = amount_from_all + into_units;
                                }
                                break;
                            }

                        }
                        v++;
                    }
                    billAmount = amount_from_all;
                }
                break;
            }
            case "NEA_TARIFF": {
                // A single slab is units times its rate. Otherwise count is the 1-based position
                // of the containing slab. For the first two slabs, all units go at that slab's
                // rate. Further up, slab 0 is skipped, slab 1 is charged up to its end, and later
                // slabs progressively. Example: 0–20 rate 0, 21–30 rate 4, 31–50 rate 6, 51–100
                // rate 8. Then 60 units cost 120 + 120 + 80 = 320, and 25 units cost 100.
                if (priceList.size() == 1) {
                    billAmount = priceList.get(0).getPerUnitPrice() * UnitConsumed;
                } else {
                    int count = 0;
                    for (int p = 0; p < priceList.size(); p++) {
                        count = count + 1;
                        if (UnitConsumed >= priceList.get(p).getUnitFrom()
                                && UnitConsumed <= priceList.get(p).getUnitTo()) {
                            break;
                        }
                    }
                    boolean hasGreaterCount = count > 2;
                    if (hasGreaterCount) {
                        double per_unit = 0;
                        double amount = 0;
                        double units_paid = 0;
                        for (int j = 0; j < priceList.size(); j++) {
                            if (j == 1) {
                                per_unit = priceList.get(j).getPerUnitPrice();
                                amount = priceList.get(j).getUnitTo() * per_unit;
                                units_paid = ((int) UnitConsumed) - priceList.get(j).getUnitTo();
                            } else if (j > 1) {
                                int diff = priceList.get(j).getUnitTo() - priceList.get(j).getUnitFrom();
                                if (units_paid - diff > 0) {
                                    double units = diff + 1;
                                    amount = amount + priceList.get(j).getPerUnitPrice() * units;
                                    units_paid = units_paid - units;
                                } else {
                                    if (units_paid > 0) {
                                        per_unit = priceList.get(j).getPerUnitPrice();
                                        double into_units = units_paid * per_unit;
                                        amount = amount + into_units;
                                    }
                                    break;
                                }
                            }

                        }
                        billAmount = amount;
                    } else {
                        for (int k = 0; k < priceList.size(); k++) {
                            if (UnitConsumed >= priceList.get(k).getUnitFrom()
                                    && UnitConsumed <= priceList.get(k).getUnitTo()) {
                                double amount_consumed = priceList.get(k).getPerUnitPrice() * UnitConsumed;
                                billAmount = amount_consumed;
                                break;
                            }
                        }
                    }
                }
                break;
            }
            // Counts the leading minimum-only slabs. With two or more, exceeding the first slab
            // replaces its minimum with the second slab's minimum, and the units above the second
            // slab continue progressively. Example: 0–10 min 100, 11–20 min 180, 21–40 rate 20.
            // Then 28 units cost 180 + 8 × 20 = 340. With fewer than two, it works like BASIC on
            // truncated units.
            case "FIRST_TWO_MIN": {
                System.out.println("paramsSize:: " + priceList.size());
                int countPast = 0;
                for (int k = 0; k < priceList.size(); k++) {
                    double minimumPrice = priceList.get(k).getMinimumPrice();
                    double perUnit = priceList.get(k).getPerUnitPrice();
                    if (minimumPrice > 0 && perUnit == 0) {
                        countPast = countPast + 1;
                    } else {
                        break;
                    }
                }
                boolean hasGreaterCountPast = countPast > 1;
                if (hasGreaterCountPast) {
                    double amount = 0;
                    double units_paid = 0;
                    for (int k = 0; k < priceList.size(); k++) {
                        if (k == 0) {
                            amount = priceList.get(k).getMinimumPrice();
                            units_paid = (int) UnitConsumed - priceList.get(k).getUnitTo();
                        } else if (k == 1) {
                            if (units_paid > 0) {
                                units_paid = ((int) UnitConsumed) - priceList.get(k).getUnitTo();
                                amount = priceList.get(k).getMinimumPrice();
                            }
                        } else {
                            int diff = priceList.get(k).getUnitTo() - priceList.get(k).getUnitFrom();
                            if (units_paid - diff > 0) {
                                double units = diff + 1;
                                amount = amount + priceList.get(k).getPerUnitPrice() * units;
                                units_paid = units_paid - units;
                            } else {
                                if (units_paid > 0) {
                                    double per_unit = priceList.get(k).getPerUnitPrice();
                                    double into_units = units_paid * per_unit;
                                    amount = amount + into_units;
                                }
                                break;
                            }
                        }

                    }
                    billAmount = amount;
                } else {
                    double remainingUnits = 0;
                    double amount = 0;
                    for (int k = 0; k < priceList.size(); k++) {
                        if (k == 0) {
                            amount = priceList.get(k).getMinimumPrice();
                            remainingUnits = (int) UnitConsumed - priceList.get(k).getUnitTo();
                        } else {
                            int diff = priceList.get(k).getUnitTo() - priceList.get(k).getUnitFrom();
                            if (remainingUnits - diff > 0) {
                                double units = diff + 1;
                                amount = amount + priceList.get(k).getPerUnitPrice() * units;
                                remainingUnits = remainingUnits - units;
                            } else {
                                if (remainingUnits > 0) {
                                    double per_unit = priceList.get(k).getPerUnitPrice();
                                    double into_units = remainingUnits * per_unit;
                                    amount = amount + into_units;
                                }
                                break;
                            }
                        }

                    }
                    billAmount = amount;
                }
                break;
            }
            // The first slab's minimum is always charged. Then each later slab is charged in full
            // while the remaining units exceed its width, and the rest goes at the next slab's
            // rate. Units stay fractional here. Example: 0–10 min 100, 11–20 rate 15, 21–50 rate
            // 20. Then 27.5 units cost 100 + 10 × 15 + 7.5 × 20 = 400.
            case "BASIC": {
                System.out.println("Size::" + priceList.size());
                double remaining_small = 0;
                double minimum_small = 0;
                for (int k = 0; k < priceList.size(); k++) {
                    if (k == 0) {
                        minimum_small = priceList.get(k).getMinimumPrice();
                        billAmount = billAmount + minimum_small;
                        remaining_small = UnitConsumed - priceList.get(k).getUnitTo();
                    } else {
                        int diff = priceList.get(k).getUnitTo() - priceList.get(k).getUnitFrom();
                        if (remaining_small - diff > 0) {
                            double units = diff + 1;
                            billAmount = billAmount + priceList.get(k).getPerUnitPrice() * units;
                            remaining_small = remaining_small - units;
                        } else {
                            if (remaining_small > 0) {
                                double per_unit = priceList.get(k).getPerUnitPrice();
                                double into_units = remaining_small * per_unit;
                                billAmount = billAmount + into_units;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            // Only the slab containing the units counts: its minimum plus every consumed unit at
            // its rate. Example: slab 21–40 with min 150 and rate 10. Then 30 units cost 150 + 300
            // = 450. Units in no slab cost 0.
            case "MULTIPLE_MIN_EXCEED": {
                for (int k = 0; k < priceList.size(); k++) {
                    if (UnitConsumed >= priceList.get(k).getUnitFrom() && UnitConsumed <= priceList.get(k).getUnitTo()) {
                        double minimumPriceB = priceList.get(k).getMinimumPrice();
                        double per_unit = priceList.get(k).getPerUnitPrice();
                        double amount_consumed = minimumPriceB + (per_unit * UnitConsumed);
                        billAmount = amount_consumed;
                        break;
                    }
                }
                break;
            }
            // Counts the slabs whose end does not exceed the units, and takes the excess over the
            // last such end. It charges the first minimum, then the span between consecutive ends
            // at each slab's rate, then the excess at the next slab's rate. Example: 0–10 min 100,
            // 11–20 rate 15, 21–40 rate 20. Then 25 units cost 100 + 10 × 15 + 5 × 20 = 350.
            case "AMOUNT_FROM_PREVIOUS_LEG": {
                double minimum;
                if (UnitConsumed <= priceList.get(0).getUnitTo()) {
                    minimum = priceList.get(0).getMinimumPrice();
                    billAmount = minimum;
                } else {
                    double amount = 0;
                    double legs_passed = 0;
                    double excess_units = 0;
                    for (int k = 0; k < priceList.size(); k++) {
                        if (UnitConsumed >= priceList.get(k).getUnitTo()) {
                            legs_passed = legs_passed + 1;
                            excess_units = UnitConsumed - priceList.get(k).getUnitTo();
                        }
                    }
                    for (int i = 0; i < legs_passed; i++) {
                        if (i == 0) {
                            amount = priceList.get(i).getMinimumPrice();
                        } else {
                            double prev_units = priceList.get(i).getUnitTo() - priceList.get(i - 1).getUnitTo();
                            double paid_amount = prev_units * priceList.get(i).getPerUnitPrice();
                            amount = amount + paid_amount;
                        }
                    }
                    double consumed_amount = excess_units * priceList.get((int) Math.min(legs_passed, priceList.size() - 1)).getPerUnitPrice();
                    amount = amount + consumed_amount;
                    billAmount = amount;
                }
                break;
            }
        }
        return billAmount;
    }

    /**
     * Recomputes everything whenever the reading field changes. It is also called directly, with
     * dummy arguments, from the meter status listener, and only the field's current text is used.
     * Empty text does nothing. Unparseable text gets an "Invalid Unit" error. A reading below the
     * previous unit leaves the previous results on screen.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String unit = eTCurrentUnit.getText().toString();
            if (unit.equalsIgnoreCase("")) {
                return;
            }
            double curReading;
            try {
               curReading  = Double.parseDouble(unit);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                eTCurrentUnit.setError("Invalid Unit");
                return;
            }
            if (curReading >= customerObject.getPreviousUnit()) {
                double consumeUnit = 0;
                // Without a meter change, consumed is the reading minus the previous unit. With a
                // change, the last meter's consumed unit is added, and the new meter's own share
                // is kept in CurrentUnit. For example, previous 100, reading 130 and last consumed
                // 25 give CurrentUnit 30 and a displayed 55.00. Locale.US keeps a dot as the
                // decimal separator, so later parses of this text work.
                if (customerObject.getHasMeterChanged().contains("false")) {
                    consumeUnit = Double.parseDouble(unit) - customerObject.getPreviousUnit();
                    tVConsumedUnit.setText(String.format(Locale.US, "%.2f", consumeUnit));
                } else {
                    System.out.println("last reading unit::" + customerObject.getLastReadingUnit());
                    CurrentUnit = Double.parseDouble(unit) - customerObject.getPreviousUnit();
                    System.out.println("Current:" + CurrentUnit);
                    consumeUnit = Double.parseDouble(unit) - customerObject.getPreviousUnit() + customerObject.getLastConsumedUnit();
                    System.out.println("total unit after adding previous::" + consumeUnit);
                    tVConsumedUnit.setText(String.format(Locale.US, "%.2f", consumeUnit));
                }
                int tariff_id = getIntent().getIntExtra("tariffId", 0);
                int tapSize = getIntent().getIntExtra("tapSize", 0);
                double billAmt = calculateBillAmountFromDatabase(consumeUnit, tariff_id, tapSize, preferences.getString("method", ""));

                tVBillAmt.setText(AppUtil.roundOff(billAmt));

                // Outside edit mode, a chosen extra discount routes through calculateExtraDiscount
                // and everything else through calculation. In edit mode, the extraDiscount flag
                // captured when the edit button was pressed decides instead, whatever is currently
                // selected.
                if (!edit.equalsIgnoreCase("edit")) {
                    if (lLExtraDiscount.getVisibility() == View.VISIBLE && !extraDiscountName.equalsIgnoreCase("none")) {
                        calculateExtraDiscount();
                    } else {
                        calculation(billAmt);
                    }
                } else if (edit.equalsIgnoreCase("edit")) {
                    if (extraDiscount) {
                        calculateExtraDiscount();
                    } else {
                        calculation(billAmt);
                    }
                } else {
                    calculation(billAmt);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Builds the full total: due plus bill plus other charges plus event charges plus demand fee,
     * and the maintenance charge when its section is visible. Example: due 200, bill 400, no other
     * charges or demand fee, event charges 80, so the total is 680 before the adjustments below.
     */
    private void calculation(double newBillAmount) {
        double otherChargeAmount;
        if (!tVOtherChargesAmount.getText().toString().isEmpty()) {
            otherChargeAmount = Double.parseDouble(tVOtherChargesAmount.getText().toString());
        } else {
            otherChargeAmount = 0;
        }
        double total;
        if (lLMaintenanceCharge.getVisibility() == View.VISIBLE) {
            double maintainanceCharge = Double.parseDouble(tvMaintenanceCharge.getText().toString());
            total = customerObject.getDueAmount() + newBillAmount + otherChargeAmount + maintainanceCharge
                    + chargesAmount + demandFee;
        } else {
            total = customerObject.getDueAmount() + newBillAmount + otherChargeAmount + chargesAmount;
            total = total + demandFee;
        }

        // Transformer loss is a percentage of the bill alone. Continuing the example, 5 % of 400
        // adds 20, giving 700. currentMonthTotalCharge excludes the due amount and maintenance:
        // 400 + 80 + 20 = 500. updateDB stores it and the receipt prints it as the current month's
        // bill.
        double transAmt = 0.0;
        if (transformerLoss > 0) {
            transAmt = (transformerLoss / 100) * newBillAmount;
            tVTransformerLoss.setText(String.format(Locale.getDefault(), "%.2f", transAmt));
            transFormerLossAmount = transAmt;
            total = total + transAmt;
        }
        currentMonthTotalCharge = newBillAmount + otherChargeAmount + chargesAmount + demandFee + transAmt;
        // A percentage rule applies to the bill plus the discount-applicable event charges, and
        // optionally to the demand fee. A flat rule charges its value once plus once per
        // applicable charge: with a value of 10 and one applicable charge, that is 20. Continuing
        // the example with a 2 % rule and 50 of applicable charges, the amount is (400 + 50) ×
        // 0.02 = 9.
        if (discountPenalDTO != null) {
            discountPenal = 0;
            if (discountPenalDTO.getCharge_type().equalsIgnoreCase("percentage")) {
                discountPenal = discountPenal + (newBillAmount + discountApplicableCharges)
                        * (discountPenalDTO.getDiscount_penal_value() / 100.0);

                if (preferences.getBoolean("apply_discount_penal_demand", false)) {
                    discountPenal = discountPenal + (demandFee * (discountPenalDTO.getDiscount_penal_value() / 100.0));
                }
            } else {
                discountPenal = discountPenalDTO.getDiscount_penal_value();
                discountPenal = discountPenal + (chargesCount * discountPenalDTO.getDiscount_penal_value());
            }
            // When enabled, the transformer loss share is computed with the rule's value as a
            // percentage even when the rule is flat. In the example, 2 % of 20 adds 0.40.
            if (preferences.getBoolean("apply_discount_penal_transformer_loss", false)) {
                discountPenal = discountPenal + ((discountPenalDTO.getDiscount_penal_value() / 100.0) * transAmt);
            }
            // The amount changes the total only when the feature flag is on. A "discount" rule
            // subtracts it: 700 − 9.40 = 690.60. Any other rule adds it.
            if (preferences.getBoolean("show_first_discount_msg", false)) {
                if (discountPenalDTO.getDiscount_penal().equalsIgnoreCase("discount")) {
                    total = total - discountPenal;
                } else {
                    total = total + discountPenal;
                }
            }
        }

        // The discount or penalty is shown with two decimals even when it was not applied to the
        // total. If no rule exists, it keeps its last value. updateDB parses this text back, which
        // is why Locale.US is used here.
        tvDiscountPenalty.setText(String.format(Locale.US, "%.2f", discountPenal));
        tVTotalAmount.setText(AppUtil.roundOff(total));
        tVConsumedUnit.setError(null);
        tVBillAmt.setError(null);
        tVTotalAmount.setError(null);
        // The transformer loss row is shown only when a positive amount was added in this run.
        if (transAmt > 0) {
            lLTransformerLoss.setVisibility(View.VISIBLE);
        } else {
            lLTransformerLoss.setVisibility(View.GONE);
        }
    }
}
