// Stand-in for WeChat OpenSDK PayResp (com.tencent.mm.opensdk.modelpay): WeChat's answer to a pay request; not the real library.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    /** The command type of a WeChat Pay answer. */
    public static final int COMMAND_PAY_BY_WX = 5;

    @Override
    public int getType() {
        return COMMAND_PAY_BY_WX;
    }
}
