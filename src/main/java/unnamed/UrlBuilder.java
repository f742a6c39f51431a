/*
 * Builds link strings for in-app pages, mostly by joining the host that HostResolver returns for
 * the current application with a path constant, URL-encoding that target, and appending it to a
 * decoded prefix so the target travels as one parameter of an outer link. The path constants are
 * decoded once during class initialisation and are then read by the builders, and several builders
 * share the same constant. A few builders choose between fixed values by host or by the
 * test-environment flag, and some embed the target twice. The remaining methods act instead of
 * returning a string: they navigate through ARouter or copy a host-based link to the clipboard. No
 * method keeps state between calls, and each builder that uses the host resolves it again through
 * AppUtils3.getApplication(), so a changed host shows up in the next call.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ClipboardUtil;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * Each constant is computed once when the class initialises. The public ones can also be read
     * from other classes.
     */
    public static final String primaryPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String statusPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String addressPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String filterPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String signPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String itemPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read only by buildEncodedHostUrl, the one builder that names its charset explicitly.
     */
    private static final String encodedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by buildFilterUrl and buildRangeUrl, so changing it alters both parameter layouts.
     */
    private static final String separatorPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pricePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String vipPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String feedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String listPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseHostPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String walletPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String privacyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sortPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String previewPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String countPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keywordPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used both as the buildHelpUrl target and as the marker that isTokenPresent searches for.
     */
    public static final String helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String messagePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String aboutPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String contractPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String redirectPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String agreementPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Appended by buildLocalUrl without any encoding or outer prefix.
     */
    private static final String localPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passed as the second argument to the format pattern in buildTimedUrl.
     */
    private static final String timedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String buildChannelUrl() {
        // The equals check means only an exact, case-sensitive host match selects the first value,
        // and every other host gets the second. Neither returned value contains the host.
        return HostResolver.getHost(AppUtils3.getApplication()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildHomeUrl() {
        // The flag is read on every call, and neither branch depends on the host.
        if (HostResolver.isTestEnvironment()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildVipUrl() {
        // The one-argument URLEncoder.encode uses the platform default charset. It turns ":" and
        // "/" in the host and path into percent escapes, so the whole target becomes a single
        // value after the prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + previewPath);
    }

    public static String buildMineUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + vipPath);
    }

    public static String buildLogUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = HostResolver.getHost(AppUtils3.getApplication()) + logPath;
        // The logged text is the returned URL behind a decoded label. Encoding is repeated here,
        // but URLEncoder is deterministic, so the log matches the return value.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + URLEncoder.encode(str2));
        return str + URLEncoder.encode(str2);
    }

    public static String buildOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + orderPath);
    }

    public static String buildPageUrl(int i) {
        // The page number is placed inside the encoded part after a decoded separator. For
        // example, i = 3 ends the target with "3", and a negative number keeps its "-", which
        // URLEncoder leaves unchanged.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + itemPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
    }

    // The inner target is appended once on its own and once as a parameter prefixed with the outer link.
    public static String buildSignedUrl(int i) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = HostResolver.getHost(AppUtils3.getApplication()) + signPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        // str must exist before this line because str3 encodes prefix and raw target together. The
        // prefix's own characters are therefore escaped here, while in the returned head they are
        // not.
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildTokenUrl(int i) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Uses the same signPath and number layout as buildSignedUrl, so changing signPath affects
        // both. Only the decoded prefix, separator and parameter name can differ.
        String str2 = HostResolver.getHost(AppUtils3.getApplication()) + signPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildGiftUrl() {
        // Targets loginPath, the same path as buildCommentUrl.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + loginPath);
    }

    public static String buildShareUrl() {
        // Delegates to buildBaseHostUrl, so the embedded target is the host plus infoPath, encoded
        // once.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildBaseHostUrl());
    }

    public static String buildBaseHostUrl() {
        // Returns the target raw and unencoded. buildShareUrl encodes it before embedding it.
        return HostResolver.getHost(AppUtils3.getApplication()) + infoPath;
    }

    public static String buildEncodedHostUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = null;
        try {
            // The charset name is decoded at run time. If it is unsupported, the catch only prints
            // the trace and str2 stays null, so string concatenation makes the result end in the
            // text "null".
            str2 = URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + encodedPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str + str2;
    }

    public static String buildRankUrl() {
        // rankPath is followed directly by ConfigKeys.pathSegment with no separator added here, so
        // any boundary between them must come from the two values.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + rankPath + ConfigKeys.pathSegment);
    }

    public static String buildRechargeUrl() {
        // The target is fixed decoded text around ConfigKeys.pathSegment, not the resolved host,
        // so it does not follow host changes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.pathSegment + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + couponPath);
    }

    public static String buildPriceUrl(double d) {
        // The double is rendered with Double.toString before encoding. For example, 9.9 gives
        // "9.9", 10 gives "10.0" and 10000000 gives "1.0E7".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + pricePath + d);
    }

    public static String buildCartUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + cartPath);
    }

    public static String buildAddressUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + addressPath);
    }

    public static String buildItemUrl(String str, int i) {
        // str is appended raw between the prefix and two decoded pieces. Only the host, filterPath
        // and i are encoded, so any reserved characters in str pass through as they are.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + filterPath + i)).toString();
    }

    public static String buildFilterUrl(String str, int i, int i2, boolean z) {
        // All four values are built inside the encoded part, with decoded separators between them.
        // The boolean is written as "true" or "false", so z = true ends the target with "true"
        // before encoding.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(HostResolver.getHost(AppUtils3.getApplication())).append(separatorPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(z).toString())).toString();
    }

    public static String buildRangeUrl(String str, double d, double d2, boolean z) {
        // Same layout as buildFilterUrl, but StringBuffer.append(double) writes the bounds in
        // Double.toString form. For example, 0.5 stays "0.5" and 3 becomes "3.0".
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(HostResolver.getHost(AppUtils3.getApplication())).append(separatorPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(z).toString())).toString();
    }

    public static String buildFeedUrl() {
        // This builder and the next three follow the common pattern: a decoded prefix plus the
        // encoded host and path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + feedPath);
    }

    public static String buildDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + detailPath);
    }

    public static String buildListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + listPath);
    }

    public static String buildBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + bannerPath);
    }

    public static String buildBannerUrlFor(String str) {
        // str is encoded along with the target, so any characters are safe to pass. A null str
        // becomes the text "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + bannerPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String buildSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + searchPath);
    }

    public static String buildSearchUrlFor(String str) {
        // Uses the same searchPath as buildSearchUrl, with a decoded separator and the encoded str
        // after it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + searchPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String buildShareLinkUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + sharePath);
    }

    public static String buildAboutUrl() {
        // Despite its name, this builder targets baseHostPath. aboutPath is used by
        // buildInviteUrl.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + baseHostPath);
    }

    public static String buildTokenPageUrl() {
        // Targets walletPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + walletPath);
    }

    public static String buildPrivacyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + privacyPath);
    }

    public static String buildSortUrl(int i, boolean z) {
        // The boolean is written as 1 or 0 here, unlike the "true"/"false" in buildFilterUrl. For
        // example, i = 2 and z = false end the target with "2", a separator, then "0".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + sortPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (z ? 1 : 0));
    }

    public static String buildNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + noticePath);
    }

    public static String buildCountUrl(int i) {
        // The count follows countPath directly with no separator. For example, i = 12 ends the
        // target with "12".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + countPath + i);
    }

    public static String buildTagUrl(String str) {
        // str is appended directly after tagPath with no separator, and a null str becomes "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + tagPath + str);
    }

    public static String buildKeywordUrl(String str) {
        // Same joining as buildTagUrl, but with keywordPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + keywordPath + str);
    }

    public static String buildAuthUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Chooses between two fixed targets by environment, both after the same prefix str. The
        // host is not consulted.
        if (HostResolver.isTestEnvironment()) {
            return str + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return str + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildProfileUrl() {
        // Passing null sends buildUserInfoUrl down its branch without the extra parameter.
        return buildUserInfoUrl(null);
    }

    // The extra parameter is appended only when a value is given.
    public static String buildUserInfoUrl(String str) {
        String str2;
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(str)) {
            str2 = URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + profilePath);
        } else {
            str2 = URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + profilePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        }
        // The decoded pattern receives the already-encoded target as its only argument.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
        // The formatted link appears once as is and once encoded again. For example, a space in
        // str becomes "+" in the first copy and "%2B" in the second.
        return format + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(format);
    }

    public static String buildHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + helpPath);
    }

    public static String buildMessageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + messagePath);
    }

    public static String buildInviteUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same twofold layout as buildSignedUrl, with aboutPath as the target.
        String str2 = HostResolver.getHost(AppUtils3.getApplication()) + aboutPath;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildTaskUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same twofold layout as buildSignedUrl, with contractPath as the target.
        String str2 = HostResolver.getHost(AppUtils3.getApplication()) + contractPath;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildRedirectUrl(String str, String str2) {
        // The arguments are used in reverse order, str2 first and then str, each after its own
        // decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + redirectPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String buildAgreementUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + agreementPath);
    }

    public static void openWebPage(String str) {
        // str is passed unchanged as a string extra, alongside three fixed boolean flags under
        // decoded keys.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str).navigation();
    }

    public static boolean isTokenPresent(String str) {
        // This is a plain substring test, and a null str throws NullPointerException because
        // contains is called on it.
        return str.contains(helpPath);
    }

    public static String buildLocalUrl(String str) {
        // Nothing is encoded and no outer prefix is added, so the result is a bare host-based
        // link.
        return HostResolver.getHost(AppUtils3.getApplication()) + localPrefix + str;
    }

    public static String buildTimedUrl(String str, String str2, long j) {
        // Uri.encode writes a space as "%20", whereas URLEncoder writes "+". The decoded pattern
        // receives host, timedPath, str, str2 and j in that order, so its placeholders must match
        // this order.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), HostResolver.getHost(AppUtils3.getApplication()), timedPath, str, str2, Long.valueOf(j)));
    }

    public static String buildCommentUrl() {
        // Builds the same target as buildGiftUrl, and only the decoded prefix can differ.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + loginPath);
    }

    public static String buildCollectUrl() {
        // The path is decoded inline rather than taken from a field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(HostResolver.getHost(AppUtils3.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void openUrlI() {
        // Only copies the host plus a decoded suffix to the clipboard and does not navigate. The
        // second argument is null.
        ClipboardUtil.copy(HostResolver.getHost(AppUtils3.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public static void openHelpPage() {
        // Same clipboard copy as openUrlI, with a different decoded suffix.
        ClipboardUtil.copy(HostResolver.getHost(AppUtils3.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public static void openSettingsPage() {
        // Same clipboard copy, again with its own decoded suffix.
        ClipboardUtil.copy(HostResolver.getHost(AppUtils3.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public static void openGiftPage(int i, int i2) {
        // i and i2 are passed as int extras under two decoded keys, with no range check here.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i2).navigation();
    }
}
