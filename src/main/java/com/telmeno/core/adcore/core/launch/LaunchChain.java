/*
 * Builds one fixed chain of four scheme handlers when the class loads, then runs each launch URL
 * through it and returns the chain's handled flag. The order of the links set in the static block
 * decides which handler sees a URL first. The chain is shared static state and is never rebuilt or
 * changed after initialization.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AbstractChainHandler;
import unnamed.GeneralDialogSchemeHandler;
import unnamed.MainActivitySchemeHandler;
import unnamed.WebPageSchemeHandler;
import unnamed.WithdrawSchemeHandler;

/**
 * Chain of scheme handlers, each passing on to the next one when it does not handle the launch.
 */
class LaunchChain {

    private static AbstractChainHandler handlerChain;

    static {
        handlerChain = new WebPageSchemeHandler();
        AbstractChainHandler second = new WithdrawSchemeHandler();
        handlerChain.setNext(second);
        AbstractChainHandler third = new GeneralDialogSchemeHandler();
        second.setNext(third);
        AbstractChainHandler four = new MainActivitySchemeHandler();
        // The main activity handler is linked last and gets no next link of its own.
        third.setNext(four);
    }

    public static boolean launch(Context context, String url){
        long tm = System.currentTimeMillis();
        // Only the head is called here. Whether later handlers see the URL depends on how
        // AbstractChainHandler passes it on.
        boolean b = handlerChain.handle(context, url);
        long v = System.currentTimeMillis() - tm;
        if (v > 1687685133565L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
