/*
 * Replaces, through reflection, the Handler stored inside a Toast's inner object with a
 * HandlerWrapper built from that same Handler. The two fields are looked up and made accessible
 * once in the static block, and every wrapHandler call then reuses them.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    /**
     * Both fields stay null if the static lookup throws. A later wrapHandler then fails inside its
     * own try, prints the error and leaves the Toast unchanged.
     */
    private static Field innerField;
    private static Field handlerField;

    // Looks up, by reflection, the Toast's inner object and the Handler field it holds
    static {
        try {
            innerField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            innerField.setAccessible(true);
            handlerField = innerField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void wrapHandler(Toast instance) {
        try {
            Object inner = innerField.get(instance);
            Handler handler = (Handler) handlerField.get(inner);
            handlerField.set(inner, new HandlerWrapper(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
