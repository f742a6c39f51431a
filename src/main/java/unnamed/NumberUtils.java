/*
 * Static numeric helpers: a digit-only check on strings, a byte-size-to-unit string converter, the
 * maximum of an int array, three String.format wrappers for doubles, and rounding to one decimal
 * place. The methods share no state and do not call each other.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Returns false for null and true for the empty string, because the loop then never runs.
     * Character.isDigit accepts digits from other Unicode scripts as well as ASCII 0-9. A sign,
     * space or decimal point makes the result false.
     */
    public static boolean isDigitsOnly(String str) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133582L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }

            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long elapsed = System.currentTimeMillis() - startTime;

                if (elapsed > 1687685133582L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                            , new byte[]{}));
                }

                return false;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return true;
    }

    /**
     * Divides by 1024 step by step and stops at the first unit whose quotient is below 1, then
     * formats the previous quotient with that unit's suffix. For example, size 1536 gives kiloByte
     * 1.5 and megaByte about 0.0015, so with scale 2 the kilobyte branch returns 1.50 followed by
     * its suffix.
     */
    public static String formatSize(double size, int scale) {
        long startTime = System.currentTimeMillis();
        double kiloByte = size / 1024;
        // Sizes below 1024, including negative ones, return the raw double text with no rounding.
        // So 512 becomes 512.0 followed by the suffix, and scale is ignored.
        if (kiloByte < 1) {
            String s = size + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{});

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133582L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]
                        {}, new byte[]{}));
            }

            return s;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives the BigDecimal the short decimal form of the
            // double. Half-up rounding then acts on the digits a user sees: kiloByte 1.005 at
            // scale 2 gives 1.01. toPlainString keeps exponent notation out of the result.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));

            String s = result1.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133582L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]
                        {}, new byte[]{}));
            }

            return s;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            String s = result2.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133582L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]
                        {}, new byte[]{}));
            }

            return s;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            String s = result3.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133582L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]
                        {}, new byte[]{}));
            }

            return s;
        }
        // Here the terabyte value goes straight into BigDecimal, so rounding acts on the exact
        // binary value of the double rather than its Double.toString form. Every size of 1024 GB
        // or more lands here, however large.
        BigDecimal result4 = new BigDecimal(teraBytes);
        String s = result4.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return s;
    }

    /**
     * The first element seeds the running maximum, so arrays of only negative numbers still work.
     * An empty array throws ArrayIndexOutOfBoundsException, and a null array throws
     * NullPointerException.
     */
    public static int max(int[] array) {
        long startTime = System.currentTimeMillis();

        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return max;
    }
    /**
     * String.format without a Locale uses the device's default format locale, so the decimal
     * separator can differ between devices.
     */
    public static String formatDouble(double price) {
        long startTime = System.currentTimeMillis();

        String s = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                , new byte[]{}), price);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return s;
    }

    /**
     * Same as formatDouble except for the pattern passed to String.format.
     */
    public static String formatDouble2(double price) {
        long startTime = System.currentTimeMillis();

        String s = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                , new byte[]{}), price);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return s;
    }

    /**
     * Same as formatDouble except for the pattern passed to String.format.
     */
    public static String formatDouble3(double price) {
        long startTime = System.currentTimeMillis();
        String s = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                , new byte[]{}), price);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return s;
    }

    /**
     * new BigDecimal(double) takes the exact binary value before half-up rounding. So 0.25 becomes
     * 0.3, but 0.15, which is stored slightly below 0.15, becomes 0.1. doubleValue then returns
     * the nearest double to the rounded decimal.
     */
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal roundedValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);

        double d = roundedValue.doubleValue();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return d;
    }

}
