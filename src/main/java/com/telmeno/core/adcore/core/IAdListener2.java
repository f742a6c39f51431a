/*
 * Adds to IAdListener an overload of onAdShowFailed that takes an ErrorInfo, so implementers must
 * provide both the plain form and the detailed form.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * IAdListener with the reasons of a failed show or reward, and the extra reward of a video.
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo extraRewardInfo);
}
