/*
 * Drives an EditText that carries DecimalFilter(2) through appends, inserts and one delete, and
 * checks which edits the filter lets into the text.
 */
package watermark.diyalotech.com.watermark.appUtils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cash amount field as MeterReadingActivity sets it up: digits, one point, two decimals. */
@RunWith(RobolectricTestRunner.class)
public class DecimalFilterTest {

    @Test
    public void keepsAtMostTwoDecimalsAndOnePoint() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new DecimalFilter(2)});

        // Each append is a separate edit, so the filter judges the text one piece at a time.
        amount.append("1250");
        amount.append(".");
        amount.append("5");
        amount.append("0");
        assertEquals("1250.50", amount.getText().toString());

        // A third decimal, a second point, a minus sign and a leading letter are each refused.
        amount.append("1");
        amount.append(".");
        amount.append("-");
        amount.getText().insert(0, "a");
        assertEquals("1250.50", amount.getText().toString());

        // 9 is accepted in front, giving 91250.50; delete(5, 6) removes the point at index 5,
        // leaving 9125050.
        amount.getText().insert(0, "9");
        amount.getText().delete(5, 6);
        assertEquals("9125050", amount.getText().toString());
    }
}
