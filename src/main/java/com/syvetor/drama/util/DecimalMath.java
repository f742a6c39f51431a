/*
 * Static decimal arithmetic, rounding and formatting helpers built on BigDecimal. Double overloads
 * pass each operand through Double.toString before building a BigDecimal and convert the result
 * back to double. String overloads parse the text directly and keep full BigDecimal precision
 * until the final toString. Every method taking a scale rejects a negative one and rounds half up.
 * The class also abbreviates large counts and picks random integers within inclusive bounds.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {

    /**
     * Number of digits after the decimal point used by divide2 and divideString.
     */
    private static final int defaultScale = 10;

    /**
     * 浮点数相加
     */
    public static String addFormatted(String first, String second) {
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The exact BigDecimal sum is turned into a double before formatting, so digits beyond
        // double precision are lost here.
        return df.format(bd1.add(bd2).doubleValue());
    }
    public static double add2(double first, double second) {
        // Going through Double.toString gives BigDecimal the shortest decimal text of the double,
        // so add2(0.1, 0.2) yields 0.3 rather than the binary-noise sum that plain double addition
        // gives.
        BigDecimal bd1 = new BigDecimal(Double.toString(first));
        BigDecimal bd2 = new BigDecimal(Double.toString(second));
        return bd1.add(bd2).doubleValue();
    }

    public static BigDecimal addDecimal(String first, String second) {
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        return bd1.add(bd2);
    }

    public static String addScaled(String first, String second, int scale) throws IllegalAccessException {
        if (scale < 0) {
            // Throws the checked IllegalAccessException, unlike the other scale checks here, so
            // callers must catch or declare it.
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        // The literal 4 is BigDecimal.ROUND_HALF_UP, so addScaled("1.2", "0.05", 1) gives 1.25,
        // which rounds to "1.3".
        return bd1.add(bd2).setScale(scale, 4).toString();
    }

    public static double subtract2(double first, double second) {
        BigDecimal bd1 = new BigDecimal(Double.toString(first));
        BigDecimal bd2 = new BigDecimal(Double.toString(second));
        return bd1.subtract(bd2).doubleValue();
    }

    public static String formatNumber(double val) {
        return formatWithPattern(val);
    }

    public static String formatWithPattern(double value) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(value);
    }

    public static String formatParsed(String value) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only NumberFormatException is caught, so text that is not a number comes back
            // unchanged while a null value still throws.
            return df.format(Double.parseDouble(value));

        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static BigDecimal subtractDecimal(String first, String second) {
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        return bd1.subtract(bd2);
    }

    public static String subtractScaled(String first, String second, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        return bd1.subtract(bd2).setScale(scale, 4).toString();
    }

    public static double multiply2(double first, double second) {
        BigDecimal bd1 = new BigDecimal(Double.toString(first));
        BigDecimal bd2 = new BigDecimal(Double.toString(second));
        return bd1.multiply(bd2).doubleValue();
    }

    public static BigDecimal multiplyDecimal(String first, String second) {
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        return bd1.multiply(bd2);
    }

    public static double multiplyScaled(double first, double second, int scale) {
        BigDecimal bd1 = new BigDecimal(Double.toString(first));
        BigDecimal bd2 = new BigDecimal(Double.toString(second));
        double product = bd1.multiply(bd2).doubleValue();
        // The product is rounded as a double through roundDouble, which converts it to text again
        // before applying the scale.
        return roundDouble(product, scale);
    }

    public static String multiplyToString(String first, String second, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        return bd1.multiply(bd2).setScale(scale, 4).toString();
    }

    public static double divide2(double first, double second) {
        return divideScaled(first, second, defaultScale);
    }

    public static String divideString(String first, String second) {
        return divideScaledString(first, second, defaultScale);
    }

    public static double divideScaled(double first, double second, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(first));
        BigDecimal bd2 = new BigDecimal(Double.toString(second));
        // Division by zero throws ArithmeticException, and divide2(1, 3) gives 0.3333333333 at the
        // default scale.
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String divideScaledString(String first, String second, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(first);
        BigDecimal bd2 = new BigDecimal(second);
        // The String result keeps trailing zeros, so divideString("1", "4") returns
        // "0.2500000000".
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).toString();
    }

    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(value));
        return bd1.setScale(scale, 4).doubleValue();
    }

    public static String roundString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(value);
        return bd1.setScale(scale, 4).toString();
    }
    public static String remainderString(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        // BigDecimal remainder takes the sign of the dividend, so remainderString("-7", "3", 0)
        // returns "-1".
        return bd1.remainder(bd2).setScale(scale, 4).toString();
    }
    public static BigDecimal remainderScaled(BigDecimal num1, BigDecimal num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return num1.remainder(num2).setScale(scale, 4);
        }
    }
    /**
     * 判断num1是否大于num2
     */
    public static boolean isGreaterThan(String num1, String num2) {
        BigDecimal b_num1 = new BigDecimal(num1);
        BigDecimal b_num2 = new BigDecimal(num2);
        // compareTo ignores scale, so "1.0" is not counted as greater than "1".
        if (b_num1.compareTo(b_num2) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 格式化数量，10000 及以上按万缩写并保留一位小数
     *
     * @param number       数量
     */
    public static String formatCount(long number) {
        if (number <= 0) {
            // Zero and negative counts all map to the same decoded constant instead of a number.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String tempStrCount = "";
        if (number < 10000) {
            tempStrCount = "" + number;
        } else {
            double tempCount = number / 10000.0;
            // For 12345 the quotient is 1.2345, which rounds half up to one decimal as 1.2, and
            // the decoded suffix is then appended.
            BigDecimal b_num2 = new BigDecimal(tempCount).setScale(1, 4);
            // doubleValue keeps one decimal even for whole results, so 20000 becomes "2.0"
            // followed by the suffix.
            tempStrCount = b_num2.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return tempStrCount;
    }

    /**
     * 生成 returnMin 到 randomMax 之间的随机数
     *
     * @param returnMin 随机数中的 最小值
     * @param randomMax 随机数中的 最大值
     * @return 随机数
     */
    public static int randomInRange(int returnMin, int randomMax) {
        // Equal bounds return directly without drawing a random number.
        if (randomMax == returnMin) {
            return randomMax;
        } else {
            // Math.random is in [0, 1), so for bounds 3 and 5 the product spans [0, 3) and the
            // truncating cast yields 3, 4 or 5 with both ends included.
            return (int) (Math.random() * (randomMax - returnMin + 1) + returnMin);
        }
    }

    /**
     * 生成 0 ~ randomMax 之间的随机数
     *
     * @param randomMax 随机数中的 最大值
     * @return 随机数
     */
    public static int randomUpTo(int randomMax) {
        // Both ends are included, so randomUpTo(2) returns 0, 1 or 2.
        return randomInRange(0, randomMax);
    }

}
