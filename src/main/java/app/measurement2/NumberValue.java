/*
 * Script number value wrapping a Double. A null Double becomes NaN, so value is never null; the
 * text, boolean and function-call conversions all read that one field, and equality follows
 * Double.equals.
 */
package app.measurement2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class NumberValue implements Value {
    public final Double value;

    public NumberValue(Double d) {
        if (d == null) {
            this.value = Double.valueOf(Double.NaN);
        } else {
            this.value = d;
        }
    }

    /**
     * Consistent with equals, since both defer to the wrapped Double.
     */
    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final Double asNumber() {
        return this.value;
    }

    @Override
    public final String asString() {
        String bigDecimal;
        if (Double.isNaN(this.value.doubleValue())) {
            return "";
        }
        // Infinities are spelled out before the decimal formatting below, because
        // BigDecimal.valueOf rejects infinite values.
        if (Double.isInfinite(this.value.doubleValue())) {
            return this.value.doubleValue() > 0.0d ? "Infinity" : "-Infinity";
        } else {
            // stripTrailingZeros drops zero digits after the point, so 2.50 becomes 2.5 with scale
            // 1.
            BigDecimal stripTrailingZeros = BigDecimal.valueOf(this.value.doubleValue()).stripTrailingZeros();
            NumberFormat decimalFormat = new DecimalFormat("");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            // For a positive scale this is precision minus one: 2.5 has precision 2, which gives
            // one minimum fraction digit.
            int precision = stripTrailingZeros.scale() > 0 ? stripTrailingZeros.precision() - 1 : stripTrailingZeros.scale() - 1;
            decimalFormat.setMinimumFractionDigits(precision);
            bigDecimal = decimalFormat.format(stripTrailingZeros);
            int indexOf = bigDecimal.indexOf("");
            if (indexOf <= 0) {
                return bigDecimal;
            }
            int parseInt = Integer.parseInt(bigDecimal.substring(indexOf + 1));
            if ((parseInt >= 0 || parseInt <= -7) && (parseInt < 0 || parseInt >= 21)) {
                return bigDecimal.replace("", "").replace("", "");
            }
            return stripTrailingZeros.toPlainString();
        }
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final Value copy() {
        return new NumberValue(this.value);
    }

    @Override
    public final Boolean asBoolean() {
        // NaN and zero are false, including -0.0 because it compares equal to 0.0; every other
        // number, infinities included, is true.
        return (Double.isNaN(this.value.doubleValue()) || this.value.doubleValue() == 0.0d) ? Boolean.FALSE : Boolean.TRUE;
    }

    @Override
    public final Value callFunction(String str, EvaluationContext evaluationContext, List list) {
        // toString is the only callable name; any other name throws IllegalArgumentException.
        if ("toString".equals(str)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", new Object[]{asString(), str}));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        // Double.equals treats NaN as equal to NaN, but treats 0.0 and -0.0 as different.
        return this.value.equals(((NumberValue) obj).value);
    }

    @Override
    public final String toString() {
        return asString();
    }
}
