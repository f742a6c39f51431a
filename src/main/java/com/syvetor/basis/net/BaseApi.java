/*
 * Subclasses supply only getPath, which becomes the service path that BaseNetController joins onto
 * the host to form the base URL.
 */
package com.syvetor.basis.net;

import android.content.Context;

/** Request base whose service path the subclass gives. */
public abstract class BaseApi extends BaseNetController {

    public BaseApi(Context context) {
        super(context);
    }

    protected abstract String getPath();

    @Override
    protected String getServicePath() {
        return getPath();
    }
}
