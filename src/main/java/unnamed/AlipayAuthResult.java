/*
 * Parses the map returned by an Alipay authorization into separate fields. The constructor first
 * copies the status, result string and sign by matching map keys against decoded names. It then
 * splits the result string on a decoded separator and assigns each piece to userId, authCode, memo
 * or resultCode, chosen by the piece's decoded prefix. beforeStr cuts that prefix off, and
 * unpress, when enabled, trims decoded markers from both ends. Fields whose key or prefix never
 * appears stay null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 支付宝授权 的结果解析
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String result;
    private String authCode;
    private String resultCode;
    private String memo;
    private String userId;
    private String sign;

    /**
     * A null map returns at once and leaves every field null. Map keys that match none of the
     * three decoded names are ignored.
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean bUseDecodeValue) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sign = rawResult.get(key);
            }
        }

        // Each piece is tested against the prefixes in order, and only the first matching branch
        // runs, so a piece fills at most one field. A later piece with the same prefix overwrites
        // an earlier one, and pieces matching no prefix leave nothing set.
        String[] resultValue = result.split(StringDecoder.decode(new byte[]{31}, new byte[]{}));
        for (String value : resultValue) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                userId = unpress(beforeStr(StringDecoder.decode(new byte[]{}, new byte[]{}), value), bUseDecodeValue);
            } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                authCode = unpress(beforeStr(StringDecoder.decode(new byte[]{}, new byte[]{}), value), bUseDecodeValue);
            } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                memo = unpress(beforeStr(StringDecoder.decode(new byte[]{}, new byte[]{}), value), bUseDecodeValue);
            } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultCode = unpress(beforeStr(StringDecoder.decode(new byte[]{}, new byte[]{}), value), bUseDecodeValue);
            }
        }
    }

    /**
     * Returns the value unchanged when trimming is off or the value is null or empty. Otherwise it
     * strips a leading decoded marker through replaceFirst, which reads its first argument as a
     * regular expression, and drops the last character when the value ends with the other decoded
     * marker.
     */
    private String unpress(String value, boolean boolEnabled) {
        if (!boolEnabled || TextUtils.isEmpty(value)) {
            return value;
        }

        // 按需去除首尾字符
        if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    @Override
    public String toString() {
        // Joins memo, resultStatus, sign and the raw result between decoded labels; userId,
        // authCode and resultCode are not included.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + memo + StringDecoder.decode(new byte[]{}, new byte[]{})
            + resultStatus + StringDecoder.decode(new byte[]{}, new byte[]{})
            + sign + StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Despite its name, this returns the text after the first prefix.length() characters: a
     * 5-character prefix on a 12-character piece leaves the last 7. It never checks that str
     * really starts with prefix, so callers test startsWith first.
     */
    private String beforeStr(String prefix, String str) {
        return str.substring(prefix.length(), str.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getSign() {
        return sign;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMemo() {
        return memo;
    }

    public String getUserId() {
        return userId;
    }
}
