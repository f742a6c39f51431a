package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import java.util.List;

import unnamed.PrejudgeNatureLoader;

/**
 * The ad framework's start-up parameters under their obfuscated name, built as AdSdkManager.getAdCore chains them
 * ({@code i.L() ... .a()}). Each member writes the {@link AdParams} field its argument feeds and returns this object;
 * a member called twice keeps the later value. The values whose meaning the hidden key names (ConfigKeys, switches)
 * do not tell are kept under the member's name.
 */
public class i extends AdParams {
    private String appName;
    private b hook;
    private List<String> listedLabels;
    private String b, d, Q, ak, m, u, r, g, h, v, G, A, B, H, j, k, l, K, L, M, P, O, ai, ah, C, f, S, T, t, z, Y;
    private int bInt, cInt, fInt, gInt;
    private boolean jFlag, bFlag;

    public static i L() {
        return new i();
    }

    /** Builds the parameters: they are this object. */
    public i a() {
        return this;
    }

    /** The server environment: 0 is the test server. */
    public i a(int netMode) {
        setDebug(netMode == 0);
        return this;
    }

    public i a(String appId) {
        setAppId(appId);
        return this;
    }

    public i p(String channel) {
        setChannel(channel);
        return this;
    }

    public i Z(String channelLabel) {
        setChannelLabel(channelLabel);
        return this;
    }

    public i c(String sdkParam) {
        setSdkParam(sdkParam);
        return this;
    }

    public i a(j.a sdkTaskRunner) {
        setSdkTaskRunner(sdkTaskRunner);
        return this;
    }

    public i a(c deviceInfoSupplier) {
        setDeviceInfoSupplier(deviceInfoSupplier);
        return this;
    }

    public i a(Class<? extends IThirdPartyStatistics> statisticsClass) {
        setStatisticsClass(statisticsClass);
        return this;
    }

    public i a(PrejudgeNatureLoader prejudgeNatureLoader) {
        setPrejudgeNatureLoader(prejudgeNatureLoader);
        return this;
    }

    public i a(LogConfigE[] logConfigs) {
        setLogConfigs(logConfigs);
        return this;
    }

    public i a(List<String> listedLabels) {
        this.listedLabels = listedLabels;
        return this;
    }

    public i a(b hook) {
        this.hook = hook;
        return this;
    }

    public i s(String appName) {
        this.appName = appName;
        return this;
    }

    public i aj(String appName) {
        this.appName = appName;
        return this;
    }

    public i b(int value) {
        bInt = value;
        return this;
    }

    public i c(int value) {
        cInt = value;
        return this;
    }

    public i f(int value) {
        fInt = value;
        return this;
    }

    public i g(int value) {
        gInt = value;
        return this;
    }

    public i j(boolean value) {
        jFlag = value;
        return this;
    }

    public i b(boolean value) {
        bFlag = value;
        return this;
    }

    public i b(String value) {
        b = value;
        return this;
    }

    public i d(String value) {
        d = value;
        return this;
    }

    public i Q(String value) {
        Q = value;
        return this;
    }

    public i ak(String value) {
        ak = value;
        return this;
    }

    public i m(String value) {
        m = value;
        return this;
    }

    public i u(String value) {
        u = value;
        return this;
    }

    public i r(String value) {
        r = value;
        return this;
    }

    public i g(String value) {
        g = value;
        return this;
    }

    public i h(String value) {
        h = value;
        return this;
    }

    public i v(String value) {
        v = value;
        return this;
    }

    public i G(String value) {
        G = value;
        return this;
    }

    public i A(String value) {
        A = value;
        return this;
    }

    public i B(String value) {
        B = value;
        return this;
    }

    public i H(String value) {
        H = value;
        return this;
    }

    public i j(String value) {
        j = value;
        return this;
    }

    public i k(String value) {
        k = value;
        return this;
    }

    public i l(String value) {
        l = value;
        return this;
    }

    public i K(String value) {
        K = value;
        return this;
    }

    public i L(String value) {
        L = value;
        return this;
    }

    public i M(String value) {
        M = value;
        return this;
    }

    public i P(String value) {
        P = value;
        return this;
    }

    public i O(String value) {
        O = value;
        return this;
    }

    public i ai(String value) {
        ai = value;
        return this;
    }

    public i ah(String value) {
        ah = value;
        return this;
    }

    public i C(String value) {
        C = value;
        return this;
    }

    public i f(String value) {
        f = value;
        return this;
    }

    public i S(String value) {
        S = value;
        return this;
    }

    public i T(String value) {
        T = value;
        return this;
    }

    public i t(String value) {
        t = value;
        return this;
    }

    public i z(String value) {
        z = value;
        return this;
    }

    public i Y(String value) {
        Y = value;
        return this;
    }
}
