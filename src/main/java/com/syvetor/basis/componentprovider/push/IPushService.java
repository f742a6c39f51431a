/*
 * Single-call contract: the implementation receives a context in init and does its push
 * registration there.
 */
package com.syvetor.basis.componentprovider.push;

import android.content.Context;

/** Push service: registers the device for pushes. */
public interface IPushService {
    void init(Context context);
}
