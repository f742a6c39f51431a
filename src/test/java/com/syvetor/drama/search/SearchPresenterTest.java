/*
 * Saves two search tags with one SearchPresenter, then loads them with a second presenter whose
 * view records the callback. The saved list must come back whole and in order. Both steps may
 * finish off the calling thread, so each is followed by a bounded wait.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.syvetor.drama.datacenter.DramaProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The search history tags are kept and come back when the search screen loads them again. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    @Test
    public void historyTagsAreKeptForTheNextScreen() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the Application does
        // A presenter with no view is enough for saving.
        new SearchPresenter(null).saveSearchRecords(Arrays.asList("Spring", "Moon"));
        // Waits until PlayStatsStore's list is non-empty, the sign that the save went through: up
        // to 50 rounds of 20 ms.
        for (int i = 0; i < 50 && unnamed.PlayStatsStore.INSTANCE.getList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        final List<List<String>> loaded = new ArrayList<>();
        // A second presenter stands for the reopened screen; only searchRecordListCallback is
        // expected to fire.
        SearchPresenter reopened = new SearchPresenter(new SearchView() {
            @Override
            public void searchRecordListCallback(List<String> list) {
                loaded.add(list);
            }

            @Override
            public void guestYouLikeDramaListCallback(List<? extends DramaProgress> list) {
            }

            @Override
            public void allSeeDramaListCallback(List<? extends DramaProgress> list) {
            }

            @Override
            public void searchDramaTipCallback(List<? extends DramaProgress> list) {
            }

            @Override
            public void searchDramaResultCallback(List<? extends DramaProgress> list) {
            }
        });
        reopened.loadSearchRecords();
        // Same bounded wait, this time for the view's callback.
        for (int i = 0; i < 50 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Both order and content must match what was saved.
        assertEquals(Arrays.asList("Spring", "Moon"), loaded.get(0));
    }
}
