// Stand-in for the GDT ad SDK (com.qq.e): the price data bound to an express ad view; not the real SDK.
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
