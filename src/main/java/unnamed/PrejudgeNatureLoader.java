/*
 * The answer comes back through LoadCallback.onResult instead of a return value, so an
 * implementation may answer later or from another thread, and the caller must wait for it.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Decides before device activation whether the user is reported as a "nature" (organic) user.
 */
public interface PrejudgeNatureLoader {
    void loadPrejudgeNature(PrejudgeNatureBean prejudgeNatureBean, LoadCallback callback);

    interface LoadCallback {
        void onResult(boolean isNature);
    }
}
