package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: a denial suppresses the permission page for 24 h; a page opened meanwhile answers rejected at once. */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

    @Test
    public void denialSuppressesTheRequestAndRejectsTheNextPage() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(context));

        // the page's own denial handler (the request was denied with a rationale)
        Robolectric.buildActivity(DramaCheckPermissionActivity.class).get().onStorageDenied();
        assertFalse(DramaCheckPermissionActivity.needRequestPermission(context));

        final int[] rejected = {0};
        DramaCheckPermissionActivity.mDramaPermissionCallback = new DramaCheckPermissionActivity.PermissionCallback() {
            @Override
            public void onAllowed() {
            }

            @Override
            public void onRejected() {
                rejected[0]++;
            }
        };
        DramaCheckPermissionActivity page =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class).create().get();
        assertEquals(1, rejected[0]);
        assertTrue(page.isFinishing());
    }
}
