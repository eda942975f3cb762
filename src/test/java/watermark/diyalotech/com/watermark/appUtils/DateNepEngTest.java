/*
 * Converts fixed Gregorian dates on both sides of several Nepali new years with DateNepEng, and
 * compares the string form of each converted date.
 */
package watermark.diyalotech.com.watermark.appUtils;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

/** AD to BS by the month table, printed as zero-padded yyyy-MM-dd. */
public class DateNepEngTest {

    /**
     * The month argument is one-based and becomes GregorianCalendar's zero-based month; each date
     * is taken at 23:59.
     */
    private static String bs(int year, int month, int day) {
        return new DateNepEng(new GregorianCalendar(year, month - 1, day, 23, 59)).convertToNepali().toString();
    }

    @Test
    public void convertsKnownDatesAcrossNewYears() {
        assertEquals("2079-01-01", bs(2022, 4, 14));
        assertEquals("2080-01-01", bs(2023, 4, 14));
        // 12 April 2024 is the last day of 2080, the 30th of month 12, while 13 April 2025 is 31
        // of month 12, so the last month's length varies by year.
        assertEquals("2080-12-30", bs(2024, 4, 12));
        assertEquals("2081-01-01", bs(2024, 4, 13));
        assertEquals("2081-12-31", bs(2025, 4, 13));
        assertEquals("2082-01-01", bs(2025, 4, 14));
        assertEquals("2082-05-23", bs(2025, 9, 8));
        assertEquals("2083-09-02", bs(2026, 12, 17));
    }
}
