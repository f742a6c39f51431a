/*
 * Adapts material display into an AndroidX Fragment that a host can embed, with hooks for extra
 * page functions, back handling and teardown, and state reporting inherited from
 * StatefulContentView. SimpleXiaomanFragment is a placeholder whose methods hold no state. It
 * hands out an empty Fragment, reports back presses as unhandled and ignores every object passed
 * to it.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentStateListener;
import com.telmeno.core.contentsdk.base.StatefulContentView;

public interface XiaomanFragment extends StatefulContentView {
    Fragment getNativeFragment();

    void setExtraFunction(ExtraFunction extraFunction);

    boolean backPressed();

    void destroy();

    /**
     * Stateless stub; none of its methods keeps the objects passed in, so call order does not
     * matter.
     */
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public Fragment getNativeFragment() {
            long t = System.currentTimeMillis();
            // A new blank Fragment is created on every call, so repeated calls never return the
            // same instance.
            Fragment fragment = new Fragment();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140824l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140824l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean backPressed() {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140824l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false, reporting the back press as not consumed by this fragment.
            return false;
        }

        @Override
        public void destroy() {
            // Nothing is released here because the stub holds no resources.
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140824l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The listener is discarded, so no content state changes are ever reported through it.
         */
        @Override
        public void setStateListener(ContentStateListener contentStateListener) {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140824l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
