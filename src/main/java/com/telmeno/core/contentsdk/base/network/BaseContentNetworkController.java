/*
 * Ties a network controller's teardown to the lifecycle of the activity behind its context. When
 * the context resolves to a ComponentActivity, the constructor registers the controller as an
 * observer, and an ON_DESTROY event then calls destroy, which unregisters it and runs the parent
 * teardown. Subclasses build requests through newContentRequest and attach a response parser with
 * parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.ActivityLookup;

abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {

    /**
     * Set only while registered as an observer; null when the context had no ComponentActivity or
     * after destroy has run.
     */
    private Lifecycle mLifecycle;

    protected BaseContentNetworkController(Context context) {
        super(context);
        // Any other context leaves the controller unobserved, so destroy then runs only when
        // called directly.
        Activity activity = ActivityLookup.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity)activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long start = System.currentTimeMillis();
        // Only ON_DESTROY acts here; every other event just passes through.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        // elapsed-time trace; the threshold is far beyond any real duration
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The null check plus clearing the field lets destroy run twice, as it does after
        // ON_DESTROY and a direct call, without removing the observer again.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected RequestBuilder2 newContentRequest() {
        long start = System.currentTimeMillis();
        // The builder is created from mContext, the context kept by the parent class.
        RequestBuilder2 builder = RequestBuilder2.create(mContext);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    protected <T> void parse(ParsedJsonRequest<T> request, ResponseParser<T, JSONObject> parser) {
        long start = System.currentTimeMillis();
        // This only stores the parser on the request; no parsing happens here.
        request.setParser(parser);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
