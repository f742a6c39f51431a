/*
 * Extends IAdListener with one callback delivering a result as an untyped Object.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface AdObjectListener extends IAdListener {
    void onAdResult(Object result);
}
