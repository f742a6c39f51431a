/*
 * Hosts one content fragment under an action bar and passes title, close and back events between
 * the two. onCreate builds the fragment from the launching intent: one extra holds a scene code
 * that an entrance object turns into a fragment, and another holds a serializable payload that is
 * handed to a new fragment as its arguments. The fragment gets this activity as its callback, so
 * it can set the title or close the screen. It also gets the first chance to handle back presses,
 * and it is destroyed before the activity is.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {

    /**
     * Set once in onCreate; onReceivedTitle still checks it for null before using it.
     */
    private CommonActionBar mActionBar;
    /**
     * Stays null when the intent has neither extra, and each method that uses it checks for null.
     * In that case the content area stays empty and back presses go straight to the default
     * handling.
     */
    private XiaomanFragment mFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        mActionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // Sends the action bar's back button through onBackPressed, so the fragment can intercept
        // it just as it can the system back key.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickStartTime = System.currentTimeMillis();
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickElapsed = System.currentTimeMillis() - clickStartTime;
                if (clickElapsed > 1687685133198L) {
                    System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        Intent intent = getIntent();
        // The scene-code extra is checked first, so when both extras are present the serializable
        // one is ignored.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String sceneCode = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanEntrance entrance = new SceneXiaomanEntrance(sceneCode);
            mFunction = entrance.createFragment();
        } else if(intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            Serializable xiaomanInfo = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment fragment = new SceneXiaomanFragment();
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), xiaomanInfo);
            fragment.setArguments(args);
            mFunction  = fragment;
        }


        if (mFunction != null) {
            // The callback is set before the transaction is committed, so the fragment already has
            // it when it starts reporting titles or close requests.
            mFunction.setExtraFunction(this);
            // commitAllowingStateLoss lets the replace go ahead even after the activity's state
            // has been saved, instead of throwing; the change may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFunction.getNativeFragment())
                    .commitAllowingStateLoss();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        // A null or empty title is skipped, so the title already shown stays in place.
        if (mActionBar != null && !TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        // Lets the fragment close the whole screen directly, without going through its own back
        // handling.
        finish();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        long startTime = System.currentTimeMillis();
        // A true result from the fragment means it consumed the press and the activity stays open;
        // otherwise the default back behaviour runs.
        if (mFunction == null || !mFunction.backPressed()) {
            super.onBackPressed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The fragment's own cleanup runs before super.onDestroy tears down the activity.
        if (mFunction != null) {
            mFunction.destroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
