/*
 * Points a HomeListPresenter's view at a list, asks it for all drama lists and waits for the
 * single answer, which must be empty.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.drama.datacenter.DramaTypeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The CSJ home asks the data centre for its category lists; the drama list comes from the drama
 * stand-in, but the user status request stops at the hidden (empty) server URL, so the home gets no categories and
 * no item can open the play screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListPresenterTest {

    @Test
    public void homeGetsNoCategoriesWhileTheStatusRequestFails() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the Application does
        final List<List<? extends DramaTypeList>> answers = new ArrayList<>();
        HomeListPresenter presenter = new HomeListPresenter();
        // The view is a single-method callback here, so the method reference records each list the
        // presenter hands over.
        presenter.setView(answers::add);

        presenter.loadAllDramaList();
        // The request finishes off the main thread. Up to 100 rounds of a 50 ms sleep plus a
        // looper idle give it about 5 s to post its answer.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one answer shows the presenter reports once even when it fails, rather than
        // staying silent or repeating.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }
}
