/*
 * Provides an install-scoped identifier kept in a preferences store. The first call finds no
 * stored value, builds an identifier from a random UUID, and saves it. Later calls return the
 * stored value unchanged. The store is opened with the application context obtained from the
 * module registry.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.PrefsStore;

final class DeviceIdUtil {
    /**
     * Throws so that this static-only helper can never be instantiated.
     */
    private DeviceIdUtil() {
        throw new RuntimeException(DeviceIdUtil.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        PrefsStore prefsStore = new PrefsStore(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String id = prefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored value both lead to a new identifier.
        if (TextUtils.isEmpty(id)) {
            // Keeps the first 16 characters of the UUID text after the replace, then saves them so
            // later calls return the same value.
            id = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            prefsStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return id;
    }



    /**
     * 获取Context
     *
     * @return Context
     */
    static Context getContext() {
        long startTime = System.currentTimeMillis();
        // Requires LoaderModule to be registered in ModuleRegistry before getDeviceId is called.
        Context context = ModuleRegistry.get(LoaderModule.class).getApplicationContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return context;
    }
}
