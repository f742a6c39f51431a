/*
 * Adds nothing but a constructor that passes the context on to BaseNetController.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * The name the GDT bid requester uses for {@link BaseNetController}.
 */
public abstract class BaseNetClient extends BaseNetController {
    protected BaseNetClient(Context context) {
        super(context);
    }
}
