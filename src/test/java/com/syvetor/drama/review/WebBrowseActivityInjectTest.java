/*
 * Creates WebBrowseActivity with a single string extra and checks that the autowired injection
 * copies it into urlOrKeyWord, while fromHome stays at its default.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ARouter's autowiring as the start sets it up: the activity base calls {@code ARouter.inject(this)}, ARouter's
 * autowired service finds {@code WebBrowseActivity$$ARouter$$Autowired} by name, and the injector fills the fields
 * from the intent. The extra keys are hidden strings, so they are "" at run time.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseActivityInjectTest {

    @Test
    public void theAutowiredInjectorFillsTheFieldsFromTheIntent() {
        Intent intent = new Intent().putExtra("", "https://example.org/");
        // Only create() is run, because the injection happens during the activity's creation and
        // nothing later is needed.
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class, intent).create().get();

        assertEquals("https://example.org/", activity.urlOrKeyWord);
        // the int extra shares the empty key with the url, so it keeps its default
        assertEquals(0, activity.fromHome);
    }
}
