package com.telmeno.core.adcore.base.views.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the framework's pages (content, scene pages): a FragmentActivity, so that pages host fragments.
 */
public abstract class BaseActivity extends FragmentActivity {
}
