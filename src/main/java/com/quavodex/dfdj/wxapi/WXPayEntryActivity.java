/*
 * Inherits all behaviour from the telmeno commonsdk WXEntryActivity, adding nothing of its own.
 */
package com.quavodex.dfdj.wxapi;

public class WXPayEntryActivity extends com.telmeno.core.support.commonsdk.wxapi.WXEntryActivity {
}
