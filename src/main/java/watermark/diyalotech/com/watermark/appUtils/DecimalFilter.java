package watermark.diyalotech.com.watermark.appUtils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Lets an amount field hold digits with at most one point and a given number of digits after it. */
public class DecimalFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalFilter(int digitsAfterDecimal) {
        pattern = Pattern.compile("[0-9]*(\\.[0-9]{0," + digitsAfterDecimal + "})?");
    }

    /** Accepts (null) when the text after the edit still fits, else refuses the edit (""). */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
