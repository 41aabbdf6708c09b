/*
 * Parses numbers with an optional magnitude letter (h for hundreds, k or t for thousands, m for
 * millions) and remembers that scale and letter so later formatting divides by the scale and
 * appends the same letter. The scale and suffix fields are shared by parse and format on one
 * instance, including INSTANCE, so each format reflects the most recent parse. Integer-only
 * parsing is set in the constructor.
 */
package veldaren;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;

import jutils.Log;

/**
 * An extension of the {@link DecimalFormat} class that allows for a known text suffix (h, H, m, M, t, T, k or K).
 * 
 */
public class SuffixDecimalFormat extends DecimalFormat {

    public static final SuffixDecimalFormat INSTANCE = new SuffixDecimalFormat();

    private String suffix = "";

    private double scale = 1.0;

    public SuffixDecimalFormat() {
        super();
        this.setParseIntegerOnly(true);
    }

    public Number parse(String source) throws ParseException {
        // When Log.isEmpty reports the source empty, null is returned instead of parsing.
        return Log.isEmpty(source) ? null : super.parse(source);
    }

    @Override
    public Number parse(String source, ParsePosition parsePosition) {
        Number result;
        boolean hasMillion = false;
        boolean hasHundred = false;
        boolean hasThousand = false;
        scale = 1.0;
        // Only the letter that appears earliest counts; absent letters give MAX_VALUE, so they
        // never win a comparison. Example: "2k" gives thousandsIndex 1 and the others MAX_VALUE,
        // so only hasThousand is true and scale becomes 1000.
        int thousandsIndex = Math.min(indexOfEitherCase(source, 'k'), indexOfEitherCase(source, 't'));
        int hundredsIndex = indexOfEitherCase(source, 'h');
        int millionsIndex = indexOfEitherCase(source, 'm');
        hasHundred = (hundredsIndex == Integer.MAX_VALUE) ? false : (hundredsIndex < thousandsIndex && hundredsIndex < millionsIndex);
        hasThousand = (thousandsIndex == Integer.MAX_VALUE) ? false : (thousandsIndex < hundredsIndex && thousandsIndex < millionsIndex);
        hasMillion = (millionsIndex == Integer.MAX_VALUE) ? false : (millionsIndex < hundredsIndex && millionsIndex < thousandsIndex);
        scale *= hasHundred ? 100.0 : 1.0;
        scale *= hasThousand ? 1000.0 : 1.0;
        scale *= hasMillion ? 1000000.0 : 1.0;
        // Only lowercase letters are stripped here, so an uppercase letter stays in numberString
        // and the parse below stops at it.
        String numberString = source.replaceAll("k|h|m|t", "");
        if (hasHundred || hasThousand || hasMillion) {
            // The suffix keeps just the chosen letter group's characters from the source and is
            // cut to the first one, so "2.5K" keeps "K".
            String scaleRegexp = "[^" + (hasHundred ? "h|H" : (hasThousand ? "k|t|K|T" : "m|M")) + "]";
            this.suffix = source.replaceAll(scaleRegexp, "");
            if (this.suffix.length() > 1) {
                this.suffix = suffix.substring(0, 1);
            }
        } else {
            this.suffix = "";
        }
        result = super.parse(numberString, parsePosition);
        if (result == null)
            return null;
        // Example: "3h" parses as 3 with scale 100 and returns 300.0.
        return new Double(result.doubleValue() * scale);
    }

    private static int indexOfEitherCase(String source, char lower) {
        char upper = Character.toUpperCase(lower);
        // a missing character (-1) maps to Integer.MAX_VALUE
        int upIndex = source.indexOf(upper);
        upIndex = (upIndex == -1) ? Integer.MAX_VALUE : upIndex;
        int lowIndex = source.indexOf(Character.toLowerCase(lower));
        lowIndex = (lowIndex == -1) ? Integer.MAX_VALUE : lowIndex;
        return Math.min(upIndex, lowIndex);
    }

    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        // Dividing by the last parse's scale and appending its suffix makes a parsed 300.0 format
        // back as "3h".
        return super.format(number / scale, result, fieldPosition).append(this.suffix);
    }

    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
        // With no scale the long is formatted directly; otherwise it takes the double path so the
        // division applies.
        if (scale == 1.0) {
            return super.format(number, result, fieldPosition).append(this.suffix);
        }
        return format((double) number, result, fieldPosition);
    }
}
