/*
 * Defines a page of content that supplies a Fragment, binds to a ContentCallback and toggles a
 * loading state, with DefaultContentPage as a fallback implementation. The default page builds a
 * new Fragment on each getFragment call and reports UNKNOWN as its type. It holds no fields, so
 * its other methods leave nothing behind between calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentSource;
import com.telmeno.core.contentsdk.base.ContentType;

/**
 * Page represents sole content view inside container (usually it's some {@link Fragment}).
 */
public interface ContentPage extends ContentSource {

    /**
     * Implementations decide whether the same Fragment comes back on each call; the default below
     * creates a new one every time.
     */
    Fragment getFragment();


    void bindView(ContentCallback callback);


    /**
     * The default implementation names this parameter show and ignores it.
     */
    void setLoading(boolean loading);

    /**
     * Declares no fields, so instances are interchangeable and every method works only on locals.
     */
    final static class DefaultContentPage implements ContentPage {

        @Override
        public Fragment getFragment() {
            // The clock is read before and after the work, and a message is printed only when the
            // gap between the reads exceeds the fixed threshold; otherwise the method just returns
            // the new Fragment.
            long startTime = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1687685140826L){
                System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void bindView(ContentCallback callback) {
            // The callback is neither stored nor invoked, so a null callback passes without error.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1687685140826L){
                System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setLoading(boolean show) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1687685140826L){
                System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            // Reports UNKNOWN whatever has been called before, since the class has no fields to
            // derive a type from.
            ContentType type = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1687685140826L){
                System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        @Override
        public void load() {
            // Apart from the timing check, loading fetches nothing and notifies no callback,
            // because none is kept from bindView.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1687685140826L){
                System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
