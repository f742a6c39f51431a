package com.telmeno.core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the base layer's activities (content pages, privacy settings).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
