/*
 * Defines two Activity-based operations that receive an IntegralCallback: showing a panel, and
 * starting an activity for a JuXiangWanLabel. The nested default implementation is a no-op for
 * both: each method only takes two clock readings and prints when their difference exceeds a fixed
 * constant.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.integral.callback.IntegralCallback;
import com.telmeno.core.contentsdk.base.scene.integral.callback.JuXiangWanLabel;

public interface JuXiangWanLauncher {
    void showPanel(Activity activity, IntegralCallback callback);
    /**
     * The final modifier on the callback parameter applies only to this declaration; Java does not
     * carry it over to implementations.
     */
    void startActivity(Activity activity, JuXiangWanLabel label, final IntegralCallback callback);

    /**
     * Stateless no-op implementation: neither method reads its arguments or calls the callback, so
     * a caller waiting for a callback reply receives none.
     */
    class DefaultJuXiangWanLauncher implements JuXiangWanLauncher {
        @Override
        public void showPanel(Activity activity, IntegralCallback callback) {
            // The two clock readings are taken back to back with nothing between them, so the
            // difference is at most a clock tick, compared against a large fixed constant before
            // anything is printed.
            long measureCurrentTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();
            if (currentTime - measureCurrentTime > 1687685140814L) {
                System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel label, IntegralCallback callback) {
            // Same bracketed timing check as showPanel, with the same constant; the label and
            // callback are left untouched.
            long measureCurrentTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();
            if (currentTime - measureCurrentTime > 1687685140814L) {
                System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
