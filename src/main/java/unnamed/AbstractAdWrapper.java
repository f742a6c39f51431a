/*
 * AbstractAdWrapper is the generic base for ad wrappers over an ad object of type T. Its
 * onBindView binds nothing: it takes two timestamps and prints their difference only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractAdWrapper<T> extends BaseAdWrapper<T> {


    public AbstractAdWrapper(T adData, IAdListener listener) {
        super(adData, listener);
    }

    @Override
    public void onBindView(ViewGroup containerView, View clickView) {
        long time1 = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        long time;
        time = time2 - time1;
        if (time > 1687685133415L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
