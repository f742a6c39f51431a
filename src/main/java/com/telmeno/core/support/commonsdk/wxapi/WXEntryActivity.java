package com.telmeno.core.support.commonsdk.wxapi;

/**
 * Base of the app's WeChat Pay entry ({@code wxapi.WXPayEntryActivity}), where WeChat sends the answer of a payment:
 * the answer is read and handed to the payment in progress as {@link com.syvetor.basis.wx.WXEntryActivity} does.
 */
public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
