/*
 * Hosts Xiaoman scene content behind a stable fragment. It takes either a scene id to fetch or a
 * ready config from its arguments. While fetching, it shows its own loading view, and it shows an
 * error view with retry on failure. Once a config is available, the Xiaoman module supplies a
 * proxy fragment that is placed as a child in the content container. A config that arrives while
 * detached waits in mSceneConfig until onAttach. Extra functions and state listeners set before
 * the proxy exists are applied when it is created. Ones set afterwards are forwarded straight to
 * it.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.ContentStateListener;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.EventLogger;
import unnamed.ViewUtils;

public final class SceneXiaomanFragment extends BaseFragment
        implements Response.Listener<SceneConfig>, Response.ErrorListener, ContentStateListener, XiaomanFragment, ExtraFunction {

    /**
     * Taken from the arguments; loadData refuses to fetch when it is null or empty.
     */
    private String mSceneId;

    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    private SceneNetworkController mController;

    /**
     * Holds a config that arrived while the fragment had no host. It is cleared once the child
     * fragment has been added.
     */
    private SceneConfig mSceneConfig;

    /**
     * When set, it receives every loading and error state change instead of this fragment's own
     * views.
     */
    private ContentStateListener mStateView;
    private ExtraFunction mListener;
    /**
     * Child content from the module. It is null until a config is applied, and null again after
     * destroy.
     */
    private XiaomanFragment mFragmentProxy;

    public void onResponse(SceneConfig response) {
        // Without a host, requireActivity and the child fragment manager used by addNativeFragment
        // would fail, so the config is deferred to onAttach.
        if (getHost() == null) {
            mSceneConfig = response;
        } else {
            mSceneConfig = null;
            addNativeFragment(response);
        }
    }

    /**
     * 基状态变化View
     */
    @Override
    protected void initView() {
        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        mLayoutError.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 状态切换
     */
    @Override
    public void changeError(int state) {
        if (mStateView != null) {
            mStateView.changeError(state);
        } else {
            // A state of 0 shows the error view and any other value hides it. Loading is hidden
            // either way, so both never show together.
            if (state == 0) {
                ViewUtils.show(mLayoutError);
            } else {
                ViewUtils.hide(mLayoutError);
            }
            ViewUtils.hide(mLayoutLoading);
        }
    }

    @Override
    public void changeLoading(int state) {
        if (mStateView != null) {
            mStateView.changeLoading(state);
        } else {
            // Same convention as changeError: 0 shows loading, and the error view is hidden in
            // both cases.
            if (state == 0) {
                ViewUtils.show(mLayoutLoading);
            } else {
                ViewUtils.hide(mLayoutLoading);
            }
            ViewUtils.hide(mLayoutError);
        }
    }

    /**
     * 获取布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.content_sdk_fragment_scene_xiaoman;
    }

    /**
     * 数据处理
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        // The scene id key is checked first, so the config branch runs only when that key is
        // absent. A stored value that is not a SceneConfig is ignored, and nothing loads.
        if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable object = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (object instanceof SceneConfig) {
                onResponse((SceneConfig) object);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Applies a config deferred by onResponse. Clearing it prevents adding the child fragment
        // a second time on a later attach.
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            mSceneConfig = null;
        }
    }

    /**
     * 数据获取失败回调
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // With a null error, the decoded fallback text is shown instead of the exception message.
        // The error view is then shown with its retry button.
        ToastUtils.showShort(error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(0);
    }

    @Override
    public void onReceivedTitle(String title) {
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onFinishActivity() {
        if (mListener != null) {
            mListener.onFinishActivity();
        }
    }

    @Override
    public Fragment getNativeFragment() {
        // Hosts embed this wrapper; the module's real content lives inside it as a child.
        return this;
    }

    @Override
    public void setExtraFunction(ExtraFunction function) {
        mListener = function;
        // If the proxy already exists it gets the function now; otherwise addNativeFragment passes
        // mListener along when it creates one.
        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(function);
        }
    }

    @Override
    public void setStateListener(ContentStateListener function) {
        mStateView = function;
        if (mFragmentProxy != null) {
            mFragmentProxy.setStateListener(function);
        }
    }

    @Override
    public boolean backPressed() {
        // Returns false while no content is loaded, leaving back handling to the host.
        return mFragmentProxy != null && mFragmentProxy.backPressed();
    }

    @Override
    public void destroy() {
        if (mFragmentProxy != null) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }
    }

    @Override
    public void onDestroy() {
        // The proxy is released before the wrapper's own teardown runs.
        destroy();
        super.onDestroy();
    }

    private void loadData() {
        // An empty id cannot be requested, so the error view is shown right away.
        if (TextUtils.isEmpty(mSceneId)) {
            ContentLogger.errorWithToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(0);
        } else {
            changeLoading(0);
            // Created once and reused, so each retry from the error view goes through the same
            // controller.
            if (mController == null) {
                mController = new SceneNetworkController(requireContext());
            }
            mController.getXiaomanConfig(mSceneId)
                    .setTypedListener(this)
                    .setErrorCallback(this)
                    .execute();
        }
    }

    private void addNativeFragment(SceneConfig config) {
        mFragmentProxy = ModuleRegistry.get(IXiaomanSceneModule.class).loadFragment(
                requireActivity(),
                config.placeId,
                config.adId,
                config.adInsertId);
        if (mListener != null) {
            mFragmentProxy.setExtraFunction(mListener);
        }
        // Without an outside state listener, this fragment is passed in, so the proxy's loading
        // and error changes drive the layouts found in initView.
        mFragmentProxy.setStateListener(mStateView == null ? this : mStateView);
        // commitAllowingStateLoss lets the swap happen even after the host saved its state, such
        // as for a late network response. The cost is that this transaction may be lost on
        // restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();

        // A statistics event carrying the applied config is sent each time a child fragment is
        // added.
        EventLogger.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addSceneConfig(config)
                .sendToStatistics();
    }
}
