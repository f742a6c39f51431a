/*
 * Exposes drama data to JavaScript in a DWebView through three bridge methods. Each ignores its
 * message argument, asks the DramaDataCenter singleton for a value, and answers asynchronously by
 * passing the fastjson string of that value to the CompletionHandler. The lifecycle hooks do
 * nothing, so the class keeps no state between calls.
 */
package com.syvetor.drama.web;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import unnamed.ResultCallback3;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class DramaWebInterface implements WebInterface {

    @Override
    public void onCreate(DWebView dWebView) {
    }

    @JavascriptInterface
    public void dramaHistory(JSONObject msg, final CompletionHandler handler) {
        // The handler is completed inside the callback, so the JavaScript side gets its answer
        // when the data center calls back, not when this method returns.
        DramaDataCenter.Companion.getInstance().fetchDramaHistory(new ResultCallback3<List<? extends DramaProgress>, Unit>() {
            @Override
            public Unit invoke(List<? extends DramaProgress> dramaProgresses) {
                // A list becomes a JSON array string, and a null list becomes the text null.
                handler.complete(JSON.toJSONString(dramaProgresses));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject msg, final CompletionHandler handler) {
        DramaDataCenter.Companion.getInstance().fetchMemberStatus(new ResultCallback3<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean memberStatus) {
                // The Boolean reaches JavaScript as the text true or false.
                handler.complete(JSON.toJSONString(memberStatus));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject msg, final CompletionHandler handler) {
        DramaDataCenter.Companion.getInstance().refreshMemberActive(new ResultCallback3<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean memberWorking) {
                handler.complete(JSON.toJSONString(memberWorking));
                return null;
            }
        });
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }
}
