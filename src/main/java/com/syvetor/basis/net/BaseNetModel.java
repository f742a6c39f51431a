/*
 * Routes the service path through getModuleName and then getModulePath, so subclasses can name a
 * module instead; with no override, both fall back to getServiceName.
 */
package com.syvetor.basis.net;

import android.content.Context;

/** Request base named by its server module. */
public class BaseNetModel extends BaseNetController {

    public BaseNetModel(Context context) {
        super(context);
    }

    protected String getModuleName() {
        return getServiceName();
    }

    protected String getModulePath() {
        return getModuleName();
    }

    @Override
    protected String getServicePath() {
        return getModulePath();
    }
}
