/*
 * Constructs the radar ring view on the test application and checks that its drawable is a
 * GradientDrawable inflated from the ring resource, read back through Robolectric's shadow of the
 * drawable.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;


import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The harness: the app's Kotlin code loads its drawable through the app's generated R under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class RadarRedPacketsCirqueViewTest {

    @Test
    public void showsTheRadarRingDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        RadarRedPacketsCirqueView view = new RadarRedPacketsCirqueView(context);

        // The cast fails the test if the view holds a drawable of any other type.
        GradientDrawable ring = (GradientDrawable) view.getDrawable();
        assertEquals(R.drawable.radar_red_packets_cirque_view_ani,
                Shadows.shadowOf(ring).getCreatedFromResId());
    }
}
