/*
 * One string constant, decoded when the nested interface is first initialized.
 */
package unnamed;

/**
 * 字符串KEY常量类
 */
public interface KeyConstants {

    interface StringConstants {
        String value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
