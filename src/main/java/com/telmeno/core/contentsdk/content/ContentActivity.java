/*
 * Shows one piece of remote content in a full-screen activity. It reads a title, content id and
 * session id from the launching intent, fetches that content's configuration over the network, and
 * places a fragment chosen by the configuration's type and platform into the content container.
 * Loading and error layouts are switched around the request, and the hosted fragment can switch
 * them later through the state-listener callbacks. If a flag extra was set at launch, finishing
 * the activity tries to bring another task of this app to the front, or relaunches the app when
 * none can be moved.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.ContentStateListener;
import com.telmeno.core.contentsdk.base.StatefulContentView;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import unnamed.ViewUtils;
import com.syvetor.basis.utils.AppUtils2;

/**
 * Acts as the ContentStateListener of the fragment it hosts, so the fragment decides when the
 * loading and error layouts give way to the content.
 */
public class ContentActivity extends BaseActivity implements ContentStateListener {
    
    private CommonActionBar mActionBar;
    /**
     * Shown while a request or the hosted fragment is loading; each state change hides either this
     * or mLayoutError first, so the two are never meant to be visible together.
     */
    private View mLayoutLoading;
    /**
     * Besides showing failure, its refresh listener retries the request with the current content
     * id.
     */
    private CommonErrorView mLayoutError;

    private String mTitle;
    /**
     * When empty or null, reset makes no request at all.
     */
    private String mContentId;
    private String mSessionId;
    /**
     * Read only from the first intent in initData, never in onNewIntent, and cleared in finish so
     * the return to the app happens at most once.
     */
    private boolean mNeedBack2App = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
long funStartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Only sets fields and touches no views, so it can run before setContentView.
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        // Must follow initView because it binds listeners to the views and ends with reset, which
        // starts the first load.
        initSetup();
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }

    @Override
    protected void onNewIntent(Intent intent) {
long funStartTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        // getStringExtra gives null for a missing key, so a new intent without a content id leaves
        // mContentId null and reset then loads nothing.
        parseData(intent);
        reset();
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }

    @Override
    public void finish() {
long funStartTime = System.currentTimeMillis();
        // Finishing happens first; the code below only decides which task the user lands in next.
        super.finish();
        if (mNeedBack2App) {
            mNeedBack2App = false;
            ContentLogger.verbose(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            // Null comes back both when no other task of this app exists and when moving it throws
            // SecurityException; either way the app is launched by package name.
            ComponentName componentName = moveTaskToFront(this, ContentActivity.class.getName());
            if (componentName == null) {
                AppUtils2.launchApp(this, getPackageName());
            }
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }

    private void initData() {
long funStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);
        if (intent != null) {
            // Defaults to false when the extra is absent, so the plain finish path is the normal
            // one.
            mNeedBack2App = intent.getBooleanExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }), false);
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }
    
    private void initView() {
long funStartTime = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }
    
    private void initSetup() {
long funStartTime = System.currentTimeMillis();
        // Goes through finish so the return-to-app step also runs from the action-bar back button.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
long funStartTime = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133191L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            }
        });

        mLayoutError.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
long funStartTime = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133191L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            }
        });
        reset();
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }
    
    /**
     * A null intent returns early and keeps whatever values the fields already held.
     */
    private void parseData(Intent intent) {
long funStartTime = System.currentTimeMillis();
        if (intent == null) {
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            return;
        }

        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }
    
    private void reset() {
long funStartTime = System.currentTimeMillis();
        // An empty title leaves the action bar's current title in place rather than clearing it.
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }
    
    private void loadDataFromNetwork() {
long funStartTime = System.currentTimeMillis();
        // Error is hidden and loading shown before the request, so a retry from the error view
        // goes straight back to the loading state.
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);

        // A new controller is built on each call, carrying the current session id.
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        // The request object is configured by chaining the success listener and error callback,
        // and nothing is sent until execute is called at the end of the chain.
        controller.getContentConfig(mContentId).setTypedListener(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {
long funStartTime = System.currentTimeMillis();
                handleConfig(config);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            }
            
            void handleConfig(ContentConfig config) {
long funStartTime = System.currentTimeMillis();
                // A null configuration is treated like a network error and shows the error layout.
                if (config == null) {
                    ViewUtils.hide(mLayoutLoading);
                    ViewUtils.show(mLayoutError);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
                    return;
                }

                // Copies the session id onto the config so the fragment that receives the config
                // gets it too.
                config.setSessionId(mSessionId);
                showContent(config);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            }
        }).setErrorCallback(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
long funStartTime = System.currentTimeMillis();
                ViewUtils.hide(mLayoutLoading);
                ViewUtils.show(mLayoutError);
                ContentLogger.error(error);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133192L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            }
        }).execute();
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }
    
    private void showContent(ContentConfig config) {
long funStartTime = System.currentTimeMillis();
        // The loading layout is hidden here only on failure; on success it stays visible until the
        // fragment reports through changeLoading or changeError, or until the non-stateful branch
        // below hides it.
        if (config == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            return;
        }
        
        // create content
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;

        // Only two combinations create a fragment: INFO with BAIDU and HOT_SEARCH with BAIDU;
        // every other type or platform is only logged, and the loading layout remains shown.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle args = new Bundle();
                // The whole config is passed as a Serializable argument, so it can be rebuilt
                // together with the fragment.
                args.putSerializable(StringDecoder.decode(new byte[]{ }, new byte[]{ }), config);
                fragment.setArguments(args);
                fragment.setStateListener(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss is used because this runs from a network callback that
                // can arrive after the activity's state is saved, when a plain commit would throw
                // IllegalStateException.
                transaction.commitAllowingStateLoss();
            } else {
                // The logged message appends the type even though the mismatch here is in the
                // platform.
                ContentLogger.error(StringDecoder.decode(new byte[]{ }, new byte[]{ }) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The loader gets an InfoConfig built only from the position id, plus the full
                // config.
                InfoConfig infoConfig = InfoConfig.newBuilder(contentPosId).build();
                Fragment fragment = ModuleRegistry.get(LoaderModule.class).createLoader(this, infoConfig, config).loadFragment(String.valueOf(1090));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // A fragment that cannot report state would leave the loading layout up for good,
                // so it is hidden at once in that case.
                if (fragment instanceof StatefulContentView) {
                    ((StatefulContentView)fragment).setStateListener(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                ContentLogger.error(StringDecoder.decode(new byte[]{ }, new byte[]{ }) + type);
            }
        } else {
            ContentLogger.error(StringDecoder.decode(new byte[]{ }, new byte[]{ }) + type);
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }

    @Override
    public void changeError(int code) {
long funStartTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutLoading);
        if (0 == code) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }

    @Override
    public void changeLoading(int code) {
long funStartTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        if (0 == code) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
    }

    /**
     * Scans up to 200 running tasks and returns the base activity of the first task from this
     * app's package whose base activity is not activityClsName, after moving that task to the
     * front. On newer Android releases getRunningTasks returns only the caller's own tasks, which
     * is enough for this same-package search.
     */
    public static ComponentName moveTaskToFront(Context context, String activityClsName) {
long funStartTime = System.currentTimeMillis();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo info : list) {
            ComponentName name = info.baseActivity;
            // Tasks whose base activity is the named class are skipped, so the task being finished
            // is not chosen.
            if (name.getPackageName().equals(context.getPackageName()) && !name.getClassName().equals(activityClsName)) {
                try {
                    activityManager.moveTaskToFront(info.id, 0);
                    activityManager.moveTaskToFront(info.id, 0);
                    activityManager.moveTaskToFront(info.id, 0);
                    activityManager.moveTaskToFront(info.id, 0);
                } catch (SecurityException e) {
                    // A SecurityException stops the search, and the method then returns null as
                    // though no task were found.
                    break;
                }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
                return name;
            }
        }
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133193L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
        return null;
    } 
}
