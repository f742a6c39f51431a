/*
 * Normalizes a string by returning TextTransform.transform's result unchanged, and prints the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

/**
 * 字符串 帮助类
 */

public class StringHelper {

    public static String normalize(String input) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = TextTransform.transform(input);
        // 耗时超过阈值时输出
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134023L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
