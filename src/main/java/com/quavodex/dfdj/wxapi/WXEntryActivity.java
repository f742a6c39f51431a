/*
 * Reuses all behaviour of com.syvetor.basis.wx.WXEntryActivity under this package's wxapi path.
 */
package com.quavodex.dfdj.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
