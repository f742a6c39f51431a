/*
 * Hosts a Baidu content feed inside a plain FrameLayout and relays its loading and error states to
 * an outside listener. Loading needs both the container view and an InfoConfig: loadInfo stores
 * the config and loads at once if onCreateView has already run, otherwise onCreateView starts the
 * load. nativeLoadInfo takes the ContentConfig and channel from the fragment arguments, or fetches
 * the config over the network when the arguments carry none, then loadInfoView builds a
 * BaiduAdContentView and adds its view at full size. Resume, pause, destroy and back-key calls are
 * forwarded to that ad view, and the analytics helper is told of resume, pause, hidden,
 * view-created and visibility changes.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentStateListener;
import com.telmeno.core.contentsdk.base.StatefulContentView;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoHandler;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.EventLogger;

/**
 * Registers itself, not the outside listener, on the ad view, so every state change passes through
 * changeError and changeLoading before reaching mPluginViewState.
 */
public final class BaiduInfoFragment extends Fragment implements CpuContentProvider, ContentStateListener, StatefulContentView {
    /**
     * Root FrameLayout built in onCreateView; it is null until then, and a non-null value is what
     * lets loadInfo start loading straight away.
     */
    private ViewGroup mContentView;
    /**
     * Last InfoConfig given to loadInfo, kept so onCreateView can start the load when the config
     * arrived before the view.
     */
    private InfoConfig mParams;
    /**
     * Outside listener for relayed states; while it is null, error and loading changes are
     * dropped.
     */
    private ContentStateListener mPluginViewState;
    /**
     * Built by the first loadInfoView and reused afterwards; the forwarding methods check it for
     * null because it does not exist until a config has been loaded.
     */
    private BaiduAdContentView mAdLayout;
    /**
     * Config behind the current ad view, attached to the event logged by requestData.
     */
    private ContentConfig mConfig;
    /**
     * Channel id read from the arguments, or filled from the config's channel id when the
     * arguments give none.
     */
    private String mChannel;

    @Override
    public void setStateListener(ContentStateListener state) {
        long currentTimeMillis = System.currentTimeMillis();
        // Setting the listener before the ad view exists is fine, because loadInfoView registers
        // this fragment again once the ad view is built.
        mPluginViewState = state;
        if (mAdLayout != null) {
            mAdLayout.setStateListener(this);
        }
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void changeError(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without an outside listener the error code is simply discarded.
        if (mPluginViewState != null) {
            mPluginViewState.changeError(code);
        }
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void changeLoading(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(code);
        }
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        // The container starts empty; the ad view is added later by loadInfoView, possibly only
        // after an asynchronous config fetch, so the returned view can stay blank for a while.
        mContentView = new FrameLayout(inflater.getContext());
        // Covers loadInfo having been called before the view existed.
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        ViewGroup viewGroup = mContentView;
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return viewGroup;
    }

    /**
     * The config is stored even when the view is missing so onCreateView can use it; a null config
     * is stored but never loaded.
     */
    public void loadInfo(final InfoConfig infoConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        mParams = infoConfig;
        if (mContentView != null && infoConfig != null) {
            nativeLoadInfo(infoConfig);
        }
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    /**
     * Argument values take priority: the channel is read whenever arguments exist, and the network
     * is used only when the arguments hold no config. Because the fetch is keyed on infoConfig's
     * name, that config must not be null here.
     */
    private void nativeLoadInfo(final InfoConfig infoConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentConfig config = null;
        Bundle args = getArguments();
        if (args != null) {
            config = (ContentConfig) args.getSerializable(StringDecoder.decode(new byte[] {  },  new byte[] {  }));
            mChannel = args.getString(StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }

        if (config == null) {
            // No config in the arguments: fetch it from the server first
            ContentNetworkController controller = new ContentNetworkController(mContentView.getContext());
            // Nothing is sent until execute(). On success the fetched config goes to loadInfoView;
            // on failure error code 0 goes to the state listener and the error message goes to the
            // InfoConfig's handler.
            controller.getContentConfig(infoConfig.getName()).setTypedListener(new Response.Listener<ContentConfig>() {
                @Override
                public void onResponse(ContentConfig response) {
                    long currentTimeMillis = System.currentTimeMillis();
                    onConfigLoaded(response);
                    long jS = System.currentTimeMillis() - currentTimeMillis;
                    if (jS > 1687685140840L) {
                        System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                    }
                }

                public void onConfigLoaded(ContentConfig config) {
                    long currentTimeMillis = System.currentTimeMillis();
                    loadInfoView(infoConfig, config);
                    long jS = System.currentTimeMillis() - currentTimeMillis;
                    if (jS > 1687685140840L) {
                        System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                    }
                }
            }).setErrorCallback(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The state listener is told first, then the handler; if the handler is
                    // missing, only the second step is skipped.
                    changeError(0);
                    final InfoHandler handler = infoConfig.getHandler();
                    if (handler != null) {
                        handler.onLoadedError(error.getMessage());
                    }
                    long jS = System.currentTimeMillis() - currentTimeMillis;
                    if (jS > 1687685140840L) {
                        System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                    }
                }
            }).execute();
        } else {
            // The arguments already held a config, so the view is built at once without a network
            // round trip.
            loadInfoView(infoConfig, config);
        }
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    /**
     * Saves the config, builds the ad view only if none exists yet, then creates its View and adds
     * it to the container with -1 for width and height, which is MATCH_PARENT.
     */
    private void loadInfoView(InfoConfig infoConfig, ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        mConfig = config;
        if (mAdLayout == null) {
            // Fall back to the configured channel id when none came with the arguments
            if (TextUtils.isEmpty(mChannel)) {
                // Example: with no channel in the arguments and a config whose channel id is 1022,
                // mChannel becomes "1022"; a null config leaves it null.
                mChannel = (config == null) ? null : String.valueOf(config.getChannelId());
            }
            // The request bundles the caller's InfoConfig, the content config and the chosen
            // channel; later calls reuse this instance even if they pass a different config.
            mAdLayout = new BaiduAdContentView(new BaiduAdRequestConfig(infoConfig, mConfig, mChannel));
        }
        View adView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(4);
        } else {
            // Routes the ad view's states through this fragment to mPluginViewState.
            mAdLayout.setStateListener(this);
        }
        mContentView.addView(adView, -1, -1);
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        // The ad view resumes after the framework's onResume, and in onPause it pauses after
        // super; both calls are skipped before the ad view exists.
        if (mAdLayout != null) {
            mAdLayout.resume();

        }
        FragmentTrackHelper.trackFragmentResume((this));
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.pause();

        }
        FragmentTrackHelper.trackFragmentPause((this));
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Releases the ad view's resources before the framework tears down the fragment.
        if (mAdLayout != null) {
            mAdLayout.destroy();
        }
        super.onDestroy();;
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    /**
     * Fragment has no key callback of its own, so a host must call this. It returns true only when
     * the ad view exists and reports that it handled the key; otherwise the host keeps its default
     * back handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean zOnKeyBackDown = mAdLayout != null && mAdLayout.onKeyBackDown(keyCode, event);
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return zOnKeyBackDown;
    }

    @Override
    public CpuAdView getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null until loadInfoView has built the ad view.
        CpuAdView cpuAdView = mAdLayout == null ? null : mAdLayout.getCpuAdView();
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return cpuAdView;
    }

    @Override
    public void requestData() {
        long currentTimeMillis = System.currentTimeMillis();
        // Before the ad view exists nothing is requested and no event is logged.
        if (mAdLayout != null) {
            mAdLayout.requestData2();
            // The logged event carries the current content config, which is null if no config has
            // been loaded.
            EventLogger.newEvent(StringDecoder.decode(new byte[] {  },  new byte[] {  })).addContentConfig(mConfig).send();

        }
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long currentTimeMillis = System.currentTimeMillis();
        // This hook and the two below call super first and then hand the same arguments to the
        // analytics helper, so fragment visibility is tracked.
        super.onHiddenChanged(hidden);
        com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper.trackOnHiddenChanged(this, hidden);

        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper.trackFragmentSetUserVisibleHint((this), isVisibleToUser);

        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140840L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }
}
