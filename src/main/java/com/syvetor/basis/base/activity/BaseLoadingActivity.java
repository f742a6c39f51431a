/*
 * Activity base that has ARouter fill the @Autowired fields of every subclass from its launch
 * arguments during onCreate.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** Activity base: injects the ARouter arguments ({@code @Autowired} fields) when created. */
public class BaseLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass's code after its own super.onCreate
        // already sees the injected fields.
        ARouter.getInstance().inject(this);
    }
}
