/*
 * Builds a two-line text for the debug panel from the BuildInfo constants and from the channel
 * that ChannelHelper reads with the CoreContext context.
 */
package com.telmeno.core.standard;

import com.telmeno.core.BuildInfo;
import com.telmeno.core.base.CoreContext;
import com.telmeno.core.channel.library.ChannelHelper;

/**
 * The identification of this build for the debug panel: package, version and channel.
 */
public final class StandardInfo {
    private StandardInfo() {
    }

    public static String getInfo() {
        return BuildInfo.packageName + " " + BuildInfo.versionName + " (" + BuildInfo.versionCode + ", "
                + BuildInfo.buildType + ")\nchannel: " + ChannelHelper.getChannel(CoreContext.getContext());
    }
}
