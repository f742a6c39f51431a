package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕适配工具类
 */
public class UnitConverter {

    /**
     * 将给定的 DP 值转换为 PX 值
     *
     * @param dp 要转换的 DP 值
     * @return 转换后的 PX 值
     */
    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        int dpToPx = DensityUtils.dpToPx(dp);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dpToPx;
    }

    /**
     * 将给定的 PX 值转换为 DP 值
     *
     * @param px 要转换的 PX 值
     * @return 转换后的 DP 值
     */
    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        int pxToDp = DensityUtils.pxToDp(px);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pxToDp;
    }
}
