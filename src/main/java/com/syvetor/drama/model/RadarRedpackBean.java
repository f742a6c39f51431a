/*
 * Plain data holder for one radar red-packet config, with public fields and no logic; it reaches
 * the play screen through applyRadarRedpackBean.
 */
package com.syvetor.drama.model;

/**
 * Config of the radar ("fanli") red packets of the play screen.
 */
public class RadarRedpackBean {

    /** 0 = active */
    public int code;

    public Info info;

    public int videoParam;

    public int dramaId;

    public int redpackId;

    public static class Info {

        public int total;

        public int opened;

        public int id;
    }
}
