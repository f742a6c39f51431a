/*
 * Replaces placeholders in text with a channel string, and maps numeric channel codes to labels.
 * getChannel works out the channel once from AdConfigManager, preferring the configured channel
 * label, and stores it in cachedChannel. replaceTextPlaceholders and replacePlaceholders both put
 * that value wherever placeholderRegex matches. replacePackagePlaceholders uses a separate value
 * that ChannelReader reads from a Context and that is cached in cachedPackageChannel.
 * mapChannelLabel and isSpecialChannel classify numeric codes by range. Both caches are plain
 * static fields, so concurrent first calls may each compute the value.
 */
package unnamed;

import com.syvetor.basis.utils.AppUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import com.telmeno.core.adcore.core.AdConfigManager;

public class PlaceholderUtils {

    /**
     * Filled by replacePackagePlaceholders on its first call with a usable context and path, then
     * reused. While it stays empty it is read again on every call.
     */
    private static String cachedPackageChannel;

    /**
     * 占位符的正则表达式，用于匹配文本中的占位符
     */
    public static final String placeholderRegex = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 包名占位符的正则表达式，用于匹配文本中的包名占位符
     */
    public static final String packagePlaceholderRegex = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 渠道标识的缓存
     */
    public static String cachedChannel;
    /**
     * 渠道范围15100到15999的渠道标签 值
     */
    public static String labelRange15100 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 渠道范围14000到14499的渠道标签 值
     */
    public static String labelRange14000 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Label returned by mapChannelLabel for codes 15000 to 15099.
     */
    public static String labelRange15000 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 渠道范围-1到1499的渠道标签 值
     */
    public static String labelDefault = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Label returned by mapChannelLabel for codes 17400 to 17499.
     */
    public static String labelRange17400 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 替换 TextView 中的占位符
     *
     * @param textView 需要替换渠道占位符的 TextView
     */
    public static void replaceTextPlaceholders(TextView textView) {
        long startTime = System.currentTimeMillis();

        if (textView == null) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133583L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten. A Spanned or other CharSequence is left unchanged,
        // so styled text keeps its spans and its placeholders.
        if (text instanceof String) {
            String replacedText = ((String) text).replaceAll(placeholderRegex, getChannel());
            textView.setText(replacedText);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换字符串中的占位符
     *
     * @param originalText 需要替换占位符的字符串
     * @return 替换后的字符串
     */
    public static String replacePlaceholders(String originalText) {
        long startTime = System.currentTimeMillis();

        // Null and empty input both come back as given, so null in gives null out, and getChannel
        // is not called.
        if (TextUtils.isEmpty(originalText)) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133583L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return originalText;
        }
        String s = originalText.replaceAll(placeholderRegex, getChannel());

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    /**
     * 获取缓存的渠道标识，如果未获取则获取并缓存
     *
     * @return 渠道标识
     */
    public static String getChannel() {
        long startTime = System.currentTimeMillis();

        // Once a non-empty value is cached, it is returned for the rest of the process. Later
        // changes to AdConfigManager are not seen unless cachedChannel is reassigned.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String s = cachedChannel;

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133583L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s;
        }
        // Order of choice: the config's channel label if it is non-empty; otherwise a fixed value
        // when the raw channel equals one fixed string; otherwise the default set in tempChennal.
        // The raw channel is never returned itself. A null config counts as an empty label.
        String chennal = AdConfigManager.getChannel();
        String tempChennal = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String channelLabel = AdConfigManager.getConfig() != null ? AdConfigManager.getConfig().getChannelLabel() : "";
        if (!TextUtils.isEmpty(channelLabel)) {
            tempChennal = channelLabel;
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(chennal)) {
            tempChennal = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // An empty result is still stored here, but it fails the isEmpty test above, so the lookup
        // is repeated on the next call.
        cachedChannel = tempChennal;

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tempChennal;
    }

    /**
     * 替换传入字符串中的包名占位符
     *
     * @param context 上下文对象
     * @param path    需要替换占位符的字符串
     * @return 替换后的字符串
     */
    public static String replacePackagePlaceholders(Context context, String path) {
        long startTime = System.currentTimeMillis();

        // A null context or an empty path returns path unchanged and leaves the cache untouched.
        if (context == null || TextUtils.isEmpty(path)) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133583L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        }

        if (TextUtils.isEmpty(cachedPackageChannel)) {
            // Loaded lazily. If ChannelReader returns an empty value, the cache stays empty and
            // the read is retried on the next call.
            cachedPackageChannel = ChannelReader.getChannel(context);
        }

        String s = path.replaceAll(packagePlaceholderRegex, cachedPackageChannel);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    /**
     * Returns the label for the range that holds the numeric code. The ranges are checked as
     * 14000-14499, 15100-15999, -1-1499, 15000-15099 and 17400-17499; they do not overlap, so the
     * order does not change the result. Codes outside every range, text with spaces or non-digits,
     * and blank or null input come back unchanged. For example, 15050 maps to labelRange15000,
     * while 16000 stays 16000.
     */
    public static String mapChannelLabel(String channel) {
        long startTime = System.currentTimeMillis();

        if (!StringUtils.isTrimEmpty(channel)) {
            try {
                int channelInt = Integer.parseInt(channel);
                if (14000 <= channelInt && channelInt <= 14499) {
                    channel = labelRange14000;
                } else if (15100 <= channelInt && channelInt <= 15999) {
                    channel = labelRange15100;
                } else if (-1 <= channelInt && channelInt <= 1499) {
                    channel = labelDefault;
                } else if (15000 <= channelInt && channelInt <= 15099) {
                    channel = labelRange15000;
                } else if (17400 <= channelInt && channelInt <= 17499) {
                    channel = labelRange17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return channel;
    }

    /**
     * 渠道是否在14000到14499范围内
     */
    public static boolean isSpecialChannel() {
        long startTime = System.currentTimeMillis();

        boolean isSpecial = false;
        try {
            // Reads the raw AdConfigManager channel, not the cached label. Null or non-numeric
            // values throw NumberFormatException, which leaves the result false.
            int channelInt = Integer.valueOf(AdConfigManager.getChannel());
            isSpecial = 14000 <= channelInt && channelInt <= 14499;
        } catch (NumberFormatException e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isSpecial;
    }

}
