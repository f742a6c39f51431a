/*
 * Reports this module's version data through the VersionedModule contract: getCode returns the
 * fixed number 2232, equal to BuildConfig.VERSION_CODE, and codeName returns a string built by
 * StringDecoder. Both methods time their own body and print only when that span exceeds a fixed
 * threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.AbstractModule;
import com.telmeno.core.contentsdk.base.module.VersionedModule;

public final class ContentBaseModule extends AbstractModule implements VersionedModule {
    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140802L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 2232;
    }

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        // Decoded again on every call; nothing is cached between calls.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140802L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
