package com.talrivel.qh.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** Money figures of the order page: rounding to cents and their display. */
public class FloatNumber {

    /** The value rounded half-up to two decimals (drops float noise such as 0.30000000000000004). */
    public double decimalAccuracy(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Always two decimals, e.g. 12.5 gives "12.50". */
    public String getDperDouble2(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** At most two decimals, without trailing zeros, e.g. 12.50 gives "12.5". */
    public String getDperDouble(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
