/*
 * Defines an entry point for the Xiaoman scene: attaching with a Context and an
 * XiaomanEntranceListener, creating a XiaomanFragment, and starting an activity from a Context. In
 * the nested default implementation, attach and startActivity do nothing beyond a timing check,
 * and createFragment returns a new SimpleXiaomanFragment on each call.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface XiaomanEntry {
    /**
     * The default implementation below neither keeps the listener nor calls it, so a caller gets
     * no entrance events from it.
     */
    void attach(Context context, XiaomanEntranceListener listener);

    /**
     * 创建一个 XiaomanFragment 实例
     * @return XiaomanFragment
     */
    XiaomanFragment createFragment();

    void startActivity(Context context);

    /**
     * Stateless, so one instance can serve any number of callers; it uses the same comparison
     * constant as the JuXiangWanLauncher default.
     */
    class DefaultXiaomanEntry implements XiaomanEntry {
        @Override
        public void attach(Context context, XiaomanEntranceListener listener) {
            long measureCurrentTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();
            if (currentTime - measureCurrentTime > 1687685140814L) {
                System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public XiaomanFragment createFragment() {
            long measureCurrentTime = System.currentTimeMillis();
            // A new SimpleXiaomanFragment is built on every call, so callers never share a
            // fragment instance through this method.
            XiaomanFragment res = new XiaomanFragment.SimpleXiaomanFragment();
            long currentTime = System.currentTimeMillis();
            if (currentTime - measureCurrentTime > 1687685140814L) {
                System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return res;
        }

        @Override
        public void startActivity(Context context) {
            // The Context is ignored and no activity is started; only the back-to-back clock check
            // runs.
            long measureCurrentTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();
            if (currentTime - measureCurrentTime > 1687685140814L) {
                System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
