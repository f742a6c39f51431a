/*
 * Answers a pre-judgement query from a VIP flag held in a shared static cache, falling back to the
 * bean's natural-channel flag. loadPrejudgeNature first calls refreshVipCache, which either waits
 * for other code to fill the cache or, for a logged-in user, reads it once from CacheStore.
 */
package unnamed;

import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public class VipStatusChecker implements PrejudgeNatureLoader {
    /**
     * Null means not yet known; loadPrejudgeNature treats null like false.
     */
    public static Boolean vipCache = null;

    @Override
    public void  loadPrejudgeNature(PrejudgeNatureBean prejudgeNatureBean, LoadCallback LoadCallback) {
        refreshVipCache();
        if (vipCache != null && vipCache) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LoadCallback.onResult(true);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            LoadCallback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void refreshVipCache() {
        // Not logged in: the store is never read here, so vipCache stays null unless other code
        // sets it while this thread sleeps, and loadPrejudgeNature then falls back.
        if (!UserPrefs.getInstance().isLoggedIn()) {
            // Wait up to 20 * 50 ms for the cache to be filled elsewhere
            for (int i = 0; null == vipCache && i < 20; i++) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Read once with default false; later calls keep the cached value.
        if (null == vipCache) {
            vipCache = CacheStore.of(ContextHolder.get()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipCache);
    }
}
