/*
 * Wraps an IInteractionAdRender so it can be used where a NativeAdContainerRender is expected. It
 * forwards the countdown TextView lookup and countdown rendering to the wrapped renderer. The
 * container behaviour comes from the superclass, which is built on the same delegate.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.syvetor.vipgift.StringDecoder;

public class InteractionAdRenderDelegate extends NativeAdContainerRender implements IInteractionAdRender {
    /**
     * A typed reference kept alongside the superclass's copy, so the countdown methods of
     * IInteractionAdRender can be reached.
     */
    protected final IInteractionAdRender delegate;

    public InteractionAdRenderDelegate(IInteractionAdRender delegate) {
        super(delegate);
        this.delegate = delegate;
    }


    @Override
    public TextView getCountdownTV() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        TextView returnClick = delegate.getCountdownTV();
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133739L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public void renderCountdownTime(int countdown) {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        // The countdown value passes through without checks.
        delegate.renderCountdownTime(countdown);
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133739L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
