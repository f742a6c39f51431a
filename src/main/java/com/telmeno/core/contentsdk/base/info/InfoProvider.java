/*
 * Declares a content source that lets callers register a load listener per placement id and obtain
 * a Fragment for a placement. DefaultInfoProvider is an implementation that does no real work: it
 * reports ContentType.UNKNOWN, loads nothing and hands back an empty Fragment.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentSource;
import com.telmeno.core.contentsdk.base.ContentType;

public interface InfoProvider extends ContentSource {

    /**
     * 设置观察者
     */
    void registerObserver(String placementId, ContentLoadListener observer);

    Fragment loadFragment(String placementId);

    /**
     * Ignores every argument it receives. load and registerObserver have empty bodies, so
     * listeners registered here are never called by this class.
     */
    final class DefaultInfoProvider implements InfoProvider {

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();


            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140806l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return ContentType.UNKNOWN;
        }

        @Override
        public void load() {
            long startTime = System.currentTimeMillis();


            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140806l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void registerObserver(String configName, ContentLoadListener load) {
            long startTime = System.currentTimeMillis();


            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140806l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        /**
         * Builds a new, empty Fragment on each call for any id, so the result is never null.
         */
        @Override
        public Fragment loadFragment(String configName) {
            long startTime = System.currentTimeMillis();


            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140806l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return new Fragment();
        }
    }

}
