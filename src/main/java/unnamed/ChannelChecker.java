/*
 * Classifies the running build by comparing the channel from ChannelResolver against sets of
 * decoded constants, and by comparing ConfigKeys.product and Build.MANUFACTURER against further
 * constants. Every check is a static method that resolves its input again on each call, so nothing
 * is cached beyond the constants decoded when the class loads. isBlocked combines the twelve-entry
 * blocklist with the five group checks. isEligible combines product mode, login state from
 * UserPrefs, group two and the manufacturer. The label methods map the product to a label string.
 * Group checks write a log entry when they match, so the order in which callers run them decides
 * what gets logged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ChannelChecker {

    /**
     * Decoded once during class initialization, so the primary and secondary checks compare
     * against fixed values rather than decoding on each call.
     */
    public static final String primaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The static block below fills this with twelve decoded values, and nothing changes it
     * afterwards. isBlocked tests membership with List.contains, which scans the entries in order
     * using equals.
     */
    private static final List<String> blockedChannels = new ArrayList<String>();

    static {
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The resolved channel is the receiver of equals, so this check needs a non-null channel.
     * isSecondaryChannel puts the constant first and returns false for a null channel instead.
     */
    public static boolean isPrimaryChannel(Context context) {
        return ChannelResolver.getChannel(context).equals(primaryChannel);
    }

    public static boolean isSecondaryChannel(Context context) {
        return secondaryChannel.equals(ChannelResolver.getChannel(context));
    }

    /**
     * Checks stop at the first hit: the blocklist first, then groups one, two, three, five and
     * four in that order. Each group logs only when it matches, so a call writes at most one group
     * message, and a blocklist hit writes none. Reordering the checks can change which message
     * appears but not the boolean result.
     */
    public static boolean isBlocked(Context context) {
        if(blockedChannels.contains(ChannelResolver.getChannel(context))) {
            return true;
        }

        if(isListedGroupOne(context)) {
            return true;
        }

        if(isListedGroupTwo(context)) {
            return true;
        }

        if(isListedGroupThree(context)) {
            return true;
        }

        if(isListedGroupFive(context)) {
            return true;
        }

        if(isListedGroupFour(context)) {
            return true;
        }

        return false;
    }

    /**
     * Resolves the channel and compares it with eight decoded constants, decoding each one again
     * on every call. If none of the eight is equal, it returns false without logging. As in
     * isPrimaryChannel, equals is called on the resolved channel, so a null channel is not handled
     * here.
     */
    public static boolean isListedGroupOne(Context context) {
        String channel = ChannelResolver.getChannel(context);

        if(!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            return false;
        }
        // Reached only on a match. The channel is appended to the decoded message, so the log
        // shows which value matched.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);

        return true;
    }

    /**
     * Uses the same eight-way comparison as group one, against its own constants. isEligible also
     * calls this group, so a change here affects both blocking and eligibility.
     */
    public static boolean isListedGroupTwo(Context context) {
        String channel = ChannelResolver.getChannel(context);

        if(!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);

        return true;
    }

    /**
     * Follows the same pattern: a match with any of its eight constants logs the channel and
     * returns true, otherwise it returns false silently.
     */
    public static boolean isListedGroupThree(Context context) {
        String channel = ChannelResolver.getChannel(context);

        if(!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);

        return true;
    }

    /**
     * isBlocked consults this group last, so it is reached only when the blocklist and the other
     * four groups have all failed.
     */
    public static boolean isListedGroupFour(Context context) {
        String channel = ChannelResolver.getChannel(context);

        if(!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            return false;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);

        return true;
    }

    /**
     * isBlocked checks this group before group four, so a channel present in both is logged under
     * this group's message.
     */
    public static boolean isListedGroupFive(Context context) {
        String channel = ChannelResolver.getChannel(context);

        if(!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);

        return true;
    }

    /**
     * The context parameter is not read; the result depends only on ConfigKeys.product. The
     * product is tested against seven decoded constants in order, the first equal one selects its
     * paired label, and a decoded default is returned otherwise. Each constant is the receiver of
     * equals, so a null product falls through to the default.
     */
    public static String getLabelFor(Context context) {
        String channel = ConfigKeys.product;

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Uses the same seven-branch mapping from ConfigKeys.product with a fallback, but takes no
     * context, so callers without one can use it.
     */
    public static String getLabel() {
        String channel = ConfigKeys.product;

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reads login state once. The log line evaluates the three other checks, and the return
     * evaluates them again, so group two can write its own log entry twice in one call. The return
     * short-circuits: for example, when isSupportedMode is false, the later checks run only inside
     * the log line.
     */
    public static boolean isEligible(Context context) {
        boolean loggedIn = UserPrefs.getInstance().isLoggedIn();

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSupportedMode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loggedIn + StringDecoder.decode(new byte[]{}, new byte[]{}) +  isListedGroupTwo(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch());

        return isSupportedMode() && loggedIn && isListedGroupTwo(context) && isManufacturerMatch();
    }

    /**
     * Returns true when ConfigKeys.product equals any of four decoded constants. A null product
     * compares false in every branch and yields false.
     */
    public static boolean isSupportedMode() {
        String channel = ConfigKeys.product;

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }

        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }

        return false;
    }

    /**
     * Makes an exact, case-sensitive comparison with the manufacturer the platform reports, so a
     * value that differs only in letter case does not match.
     */
    public static boolean isManufacturerMatch() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new mutable list on each call holding exactly one element, the label for the
     * current product. It passes the shared context from ContextHolder, although getLabelFor does
     * not read it.
     */
    public static List<String> getListedLabels() {
        List<String> list = new ArrayList<>();
        list.add(getLabelFor(ContextHolder.getContext()));
        return list;
    }

}
