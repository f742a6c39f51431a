// Stand-in for the Baidu ad SDK (com.baidu.mobads): an internal class that SplashAdWorker names only in a cast of a reflected field; not the real SDK.
package com.baidu.mobads.sdk.internal;

public class dn {
}
