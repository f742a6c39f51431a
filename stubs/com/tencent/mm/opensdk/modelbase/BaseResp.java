// Stand-in for WeChat OpenSDK BaseResp (com.tencent.mm.opensdk.modelbase): a WeChat answer's type, error code and text; not the real library.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    /** Writes the answer's fields into the bundle an answering Intent carries. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        // Real OpenSDK also writes transaction and openId here; this stub does not.
        bundle.putString("_wxapi_baseresp_errstr", errStr);
    }

    /** Reads the answer's fields back from such a bundle. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
    }
}
