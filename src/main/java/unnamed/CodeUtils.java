/*
 * Builds and checks short codes from check digits taken from a string's last character. createCode
 * scans the block of 41 indices for a page and appends the first hex index whose last character
 * gives the wanted digit to the current time. buildCode reads the digit and the page back out of a
 * code. matchesStoredDigit compares the digit of the component service's stored value against a
 * separated list, using the same decoded separator.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.vipgift.StringDecoder;

public class CodeUtils {

    /**
     * Returned by readStoredDigit when nothing is stored; charMod8 never yields it, since its
     * results run from 1 to 8.
     */
    public static final int INVALID_DIGIT = -1;


    /**
     * 生成码
     */
    public   static String createCode(String userId) {
        String code = "";
        try {
            // Expects "digit<separator>page"; a missing part or a non-number throws and leaves the
            // empty string as the result.
            String[] split = userId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int purchaseUserId = Integer.parseInt(split[0]);
            int pageNum = Integer.parseInt(split[1]);
            // Page n covers indices 41*(n-1) to 41*(n-1)+40, so page 5 scans 164 to 204.
            int i = (pageNum - 1) * 41;
            int size = i + 41;
            for (; i < size; i++) {
                String s = Integer.toHexString(i);
                char last = s.charAt(s.length() - 1);
                if (charMod8(last) == purchaseUserId) {
                    return System.currentTimeMillis() + s;
                }
            }
        } catch (Exception e) {

        }
        return code;
    }


    public static String buildCode(String oldCode){
        // Produces the same digit, separator, page shape that createCode parses.
        return lastCheckDigit(oldCode) + StringDecoder.decode(new byte[]{}, new byte[]{}) + pageNumber(oldCode);
    }


    /**
     * 读取存储的校验位
     */
    public static int readStoredDigit() {
        String digit = ComponentProvider.Companion.getInstance().getService().getStoredValue();
        if (TextUtils.isEmpty(digit) || digit.length() < 1) {
            return INVALID_DIGIT;
        }
        char last = digit.charAt(digit.length() - 1);
        return charMod8(last);
    }

    /**
     * 取得字符串最后一位的校验值
     */
    public static int lastCheckDigit(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            // 777 can never come from charMod8, so an empty code cannot match a real digit.
            return 777;
        }
        char last = code.charAt(code.length() - 1);
        return charMod8(last);
    }

    /**
     * 1 + character value modulo 8
     */
    public static int charMod8(char c) {
        int a = c;
        // Maps 'a' to 'f' onto 10 to 15 while digits keep their char codes, so '7' gives 1 + 55 %
        // 8 = 8 and 'a' gives 1 + 10 % 8 = 3.
        if (a >= 97) {//小写字母的ASCII范围为97~122
            a = (a - 97) + 10;//值
        }
        try {
            return  1 +  a % 8;
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * 取得页码数
     */
    public static int pageNumber(String code) {
        try {
            if (TextUtils.isEmpty(code) || code.length() < 3) {
                return 1;
            }
            char bai = code.charAt(code.length() - 3);
            char shi = code.charAt(code.length() - 2);
            char ge = code.charAt(code.length() - 1);
            // Reads the last three characters as a hex number, e.g. "0a5" gives 165 and page 1 +
            // 165 / 41 = 5.
            int i = hexDigitValue(bai) * 16 * 16 + hexDigitValue(shi) * 16 + hexDigitValue(ge);
            return  1 + i / 41;
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * 读取值
     *
     * @return 值
     */
    public static int hexDigitValue(char c) {
        int value = c;
        if (value >= 97) {//小写字母的ASCII范围为97~122
            value = (value - 97) + 10;//值
        }
        try {
            // Digits come out right because '0' is 48, a multiple of 16, so '5' gives 53 % 16 = 5.
            return value % 16;
        } catch (Exception e) {
        }
        return 1;
    }


    public static boolean matchesStoredDigit(String purch) {
        if (TextUtils.isEmpty(purch)) {
            return false;
        }
        // With nothing stored this is "-1", which only a literal "-1" entry can match.
        String readStoredDigit = String.valueOf(readStoredDigit());
        try {
            String[] split = purch.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String s : split) {
                if (readStoredDigit.equals(s)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

}
