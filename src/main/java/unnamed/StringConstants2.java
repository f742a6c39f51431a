/*
 * Groups decoded strings for third-party authorization under the nested AuthStrings interface. As
 * interface fields they are implicitly public static final, and each is decoded once, when
 * AuthStrings is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Auth 相关字符串常量
 */
public interface StringConstants2 {

    /**
     * 第三方认证相关
     */
    interface AuthStrings {
        String authInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String resultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusSuccess = StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusCancel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusPending = StringDecoder.decode(new byte[]{}, new byte[]{});
        String resultSuccess = StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusFailed = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
