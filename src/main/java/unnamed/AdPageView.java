/*
 * A content source that can start an activity and return a Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentSource;

public interface AdPageView extends ContentSource {
    void startActivity();

    Fragment getFragment();
}
