package watermark.diyalotech.com.watermark.meterreading;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static watermark.diyalotech.com.watermark.meterreading.MeterFixture.*;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerProfileDTO;
import watermark.diyalotech.com.watermark.MeterReading.activities.CustomerListActivity;
import watermark.diyalotech.com.watermark.MeterReading.activities.MeterReadingActivity;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;

/**
 * The bill as the reading screen computes it from the downloaded tariffs and charges. Customer type 1
 * (1001, 1003): 0-10 units Rs 100 minimum, 11-20 Rs 15, 21+ Rs 20 a unit, 5% discount. Type 2 (1002):
 * minimums Rs 150 (0-10) and Rs 250 (11-20), then Rs 30 a unit, demand fee 25, Rs 50 flat penalty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BillingRulesTest {
    private CustomerListActivity list;

    @Before
    public void downloadZone() throws Exception {
        list = download();
    }

    /** The organisation's method (stored from the device verification) picks the slab rule. */
    private void bill(MeterReadingActivity screen, String method, String reading, String amount) {
        AppUtil.getPreferences(list).edit().putString("method", method).commit();
        type(screen, reading);
        assertEquals(method + " " + reading, amount, text(screen, R.id.tVBillAmt));
    }

    @Test
    public void eachTariffMethodBillsTheSlabs() throws Exception {
        MeterReadingActivity screen = open(list, "A-11"); // previous reading 120
        bill(screen, "DIRECT", "125", "100.00");
        bill(screen, "DIRECT", "145", "400.00");
        bill(screen, "BASIC", "145", "350.00");
        bill(screen, "BASIC_NO_MIN", "145", "250.00");
        bill(screen, "NEA_TARIFF", "135", "225.00");
        bill(screen, "NEA_TARIFF", "145", "400.00");
        bill(screen, "MULTIPLE_MIN_EXCEED", "145", "500.00");
        bill(screen, "AMOUNT_FROM_PREVIOUS_LEG", "10119", "199830.00"); // 9999 units, the last slab's upper bound
        screen.finish();
        screen = open(list, "A-12"); // previous reading 340
        bill(screen, "MULTI_MIN", "345", "150.00");
        bill(screen, "MULTI_MIN", "355", "250.00");
        bill(screen, "MULTI_MIN", "365", "400.00");
    }

    @Test
    public void discountsAndAnAverageTariffStatus() throws Exception {
        MeterReadingActivity screen = open(list, "A-11");
        type(screen, "135"); // bill 175 + rent 10, 5% off; due 250, maintenance 50
        assertEquals("discount", text(screen, R.id.tvDiscountPenaltyLabel));
        assertEquals("9.25", text(screen, R.id.tvDiscountPenalty));
        assertEquals("475.75", text(screen, R.id.tVTotalAmount));
        Spinner extra = screen.findViewById(R.id.spinnerExtraDiscount);
        type(screen, ""); // picked with no reading: the discount waits for one
        extra.setSelection(1); // Senior Citizen, 10 percent of the bill
        idle();
        type(screen, "135");
        assertEquals("17.50", text(screen, R.id.tVExtraDiscountAmt));
        extra.setSelection(2); // Staff, Rs 50 flat
        idle();
        assertEquals("50.0", text(screen, R.id.tVExtraDiscountAmt));
        extra.setSelection(0);
        idle();

        ((Spinner) screen.findViewById(R.id.spinnerMeterStatus)).setSelection(1); // Meter Damaged: 12 units
        idle();
        assertFalse(screen.findViewById(R.id.eTCurrentUnit).isEnabled());
        assertEquals("130.00", text(screen, R.id.tVBillAmt));
        assertEquals("440.00", text(screen, R.id.tVTotalAmount));
        submit(screen, BUTTON_NEGATIVE);
        CustomerProfileDTO.Customer saved = record(list, "1001");
        assertEquals(2, saved.getMeterStatus());
        assertEquals(12.0, saved.getConsumedUnit(), 0);
        assertEquals(120.0, saved.getCurrentUnit(), 0);
    }

    @Test
    public void penaltyChargesAndAChangedMeter() throws Exception {
        MeterReadingActivity screen = open(list, "A-12");
        ((Spinner) screen.findViewById(R.id.spinnerMeterStatus)).setSelection(2); // Door Locked: Rs 100 predicted
        idle();
        type(screen, "355");
        assertEquals("100.0", text(screen, R.id.tVOtherChargesAmount));
        assertEquals("25.0", text(screen, R.id.tVDemandFee));
        assertEquals("penalty", text(screen, R.id.tvDiscountPenaltyLabel));
        assertEquals("50.00", text(screen, R.id.tvDiscountPenalty));
        assertEquals("350.00", text(screen, R.id.tVTotalAmount)); // 150 + 100 + sewerage 25 + 25 + 50
        screen.finish();

        screen = open(list, "A-13"); // new meter from 5; 8 units on the old one
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lLMeterChanged).getVisibility());
        type(screen, "15");
        assertEquals("18.00", text(screen, R.id.tVConsumedUnit));
        assertEquals("220.00", text(screen, R.id.tVBillAmt));
        assertEquals("218.50", text(screen, R.id.tVTotalAmount));
    }

    @Test
    public void transformerLossKeepsTheMaintenanceCharge() throws Exception {
        list = download(2); // Lamachaur, below the rows already downloaded
        ((SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView())
                .setQuery("Gita", false);
        MeterReadingActivity screen = open(list, "B-21"); // due 420.50, a maintenance charge, 2% transformer loss
        type(screen, "1525");
        assertEquals("62.50", text(screen, R.id.tVBillAmt)); // 30 up to 20 units, then Rs 6.5 a unit
        assertEquals("1.25", text(screen, R.id.tVTransformerLoss));
        assertEquals(AppUtil.roundOff(420.50 + 62.50 + 1.25 + Double.parseDouble(text(screen, R.id.tvMaintenanceCharge))),
                text(screen, R.id.tVTotalAmount));
    }
}
