/*
 * Collects the start-up parameters through chained calls on one object. Because the class extends
 * AdParams, the result of build can go straight to AdConfigManager.init. Only the members that
 * call an AdParams setter change what the framework reads through AdParams. The other members keep
 * their values in private fields of this class, outside AdParams.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import java.util.List;

import unnamed.PrejudgeNatureLoader;

/**
 * The ad framework's start-up parameters, built as AdSdkManager.getAdCore chains them
 * ({@code AdParamsBuilder.create() ... .build()}). Each member writes the {@link AdParams} field its argument feeds
 * and returns this object; a member called twice keeps the later value. The values whose meaning the hidden key
 * names (ConfigKeys, switches) do not tell are kept under the member's name.
 */
public class AdParamsBuilder extends AdParams {
    private String appName;
    private StartUpHook startUpHook;
    private List<String> listedLabels;
    /**
     * There is one field for each single-argument String member of the same name. The int and
     * boolean overloads write the separate bInt to gInt, jFlag and bFlag fields, so b(String),
     * b(int) and b(boolean) never overwrite one another.
     */
    private String b, d, Q, ak, m, u, r, g, h, v, G, A, B, H, j, k, l, K, L, M, P, O, ai, ah, C, f, S, T, t, z, Y;
    private int bInt, cInt, fInt, gInt;
    private boolean jFlag, bFlag;

    public static AdParamsBuilder create() {
        // Each call gives a fresh object whose AdParams defaults hold until a member overrides
        // them.
        return new AdParamsBuilder();
    }

    /** Builds the parameters: they are this object. */
    public AdParamsBuilder build() {
        // There is no copy and no check, so later member calls on the same object still change the
        // built parameters.
        return this;
    }

    /** The server environment: 0 is the test server. */
    public AdParamsBuilder a(int netMode) {
        // Any mode other than 0 turns debug off. For example, a(1) after a(0) leaves debug false.
        setDebug(netMode == 0);
        return this;
    }

    public AdParamsBuilder a(String appId) {
        // The overloads differ by argument type: a(String) sets the app id, while a(int) sets the
        // server environment.
        setAppId(appId);
        return this;
    }

    public AdParamsBuilder channel(String channel) {
        setChannel(channel);
        return this;
    }

    public AdParamsBuilder channelLabel(String channelLabel) {
        setChannelLabel(channelLabel);
        return this;
    }

    public AdParamsBuilder c(String sdkParam) {
        // c(String) feeds the SDK param, while c(int) only stores cInt.
        setSdkParam(sdkParam);
        return this;
    }

    public AdParamsBuilder sdkTaskRunner(AdFramework.SdkTaskRunner sdkTaskRunner) {
        setSdkTaskRunner(sdkTaskRunner);
        return this;
    }

    public AdParamsBuilder deviceInfoSupplier(DeviceInfoSupplier deviceInfoSupplier) {
        setDeviceInfoSupplier(deviceInfoSupplier);
        return this;
    }

    public AdParamsBuilder statisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        setStatisticsClass(statisticsClass);
        return this;
    }

    public AdParamsBuilder prejudgeNatureLoader(PrejudgeNatureLoader prejudgeNatureLoader) {
        setPrejudgeNatureLoader(prejudgeNatureLoader);
        return this;
    }

    public AdParamsBuilder logConfigs(LogConfigE[] logConfigs) {
        setLogConfigs(logConfigs);
        return this;
    }

    public AdParamsBuilder listedLabels(List<String> listedLabels) {
        // Kept only in this class, because AdParams has no field for it.
        this.listedLabels = listedLabels;
        return this;
    }

    public AdParamsBuilder startUpHook(StartUpHook startUpHook) {
        // Kept only in this class, like the listed labels.
        this.startUpHook = startUpHook;
        return this;
    }

    public AdParamsBuilder s(String appName) {
        // s and aj write the same appName field, so the last call wins. For example,
        // s("x").aj("y") leaves "y".
        this.appName = appName;
        return this;
    }

    public AdParamsBuilder aj(String appName) {
        this.appName = appName;
        return this;
    }

    public AdParamsBuilder b(int value) {
        // The int overloads b, c, f and g each write their own field, which stays 0 until called.
        bInt = value;
        return this;
    }

    public AdParamsBuilder c(int value) {
        cInt = value;
        return this;
    }

    public AdParamsBuilder f(int value) {
        fInt = value;
        return this;
    }

    public AdParamsBuilder g(int value) {
        gInt = value;
        return this;
    }

    public AdParamsBuilder j(boolean value) {
        // j(boolean) and b(boolean) write jFlag and bFlag, which stay false until called.
        jFlag = value;
        return this;
    }

    public AdParamsBuilder b(boolean value) {
        bFlag = value;
        return this;
    }

    public AdParamsBuilder b(String value) {
        // Each String member from here on stores its argument in the field of the same name, which
        // is null until called. f(String) and g(String) do not touch fInt or gInt.
        b = value;
        return this;
    }

    public AdParamsBuilder d(String value) {
        d = value;
        return this;
    }

    public AdParamsBuilder Q(String value) {
        Q = value;
        return this;
    }

    public AdParamsBuilder ak(String value) {
        ak = value;
        return this;
    }

    public AdParamsBuilder m(String value) {
        m = value;
        return this;
    }

    public AdParamsBuilder u(String value) {
        u = value;
        return this;
    }

    public AdParamsBuilder r(String value) {
        r = value;
        return this;
    }

    public AdParamsBuilder g(String value) {
        g = value;
        return this;
    }

    public AdParamsBuilder h(String value) {
        h = value;
        return this;
    }

    public AdParamsBuilder v(String value) {
        v = value;
        return this;
    }

    public AdParamsBuilder G(String value) {
        G = value;
        return this;
    }

    public AdParamsBuilder A(String value) {
        A = value;
        return this;
    }

    public AdParamsBuilder B(String value) {
        B = value;
        return this;
    }

    public AdParamsBuilder H(String value) {
        H = value;
        return this;
    }

    public AdParamsBuilder j(String value) {
        j = value;
        return this;
    }

    public AdParamsBuilder k(String value) {
        k = value;
        return this;
    }

    public AdParamsBuilder l(String value) {
        l = value;
        return this;
    }

    public AdParamsBuilder K(String value) {
        K = value;
        return this;
    }

    public AdParamsBuilder L(String value) {
        L = value;
        return this;
    }

    public AdParamsBuilder M(String value) {
        M = value;
        return this;
    }

    public AdParamsBuilder P(String value) {
        P = value;
        return this;
    }

    public AdParamsBuilder O(String value) {
        O = value;
        return this;
    }

    public AdParamsBuilder ai(String value) {
        ai = value;
        return this;
    }

    public AdParamsBuilder ah(String value) {
        ah = value;
        return this;
    }

    public AdParamsBuilder C(String value) {
        C = value;
        return this;
    }

    public AdParamsBuilder f(String value) {
        f = value;
        return this;
    }

    public AdParamsBuilder S(String value) {
        S = value;
        return this;
    }

    public AdParamsBuilder T(String value) {
        T = value;
        return this;
    }

    public AdParamsBuilder t(String value) {
        t = value;
        return this;
    }

    public AdParamsBuilder z(String value) {
        z = value;
        return this;
    }

    public AdParamsBuilder Y(String value) {
        Y = value;
        return this;
    }
}
