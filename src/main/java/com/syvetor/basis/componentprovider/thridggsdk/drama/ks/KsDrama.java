/*
 * Mutable holder for a listed drama, split into listing info, detail and tube data.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/** A Kuaishou drama as listed: its info, its detail and its tube data. */
public class KsDrama {
    public Info info;
    public Detail detail;
    /**
     * None of the three parts is created here, so each stays null until assigned.
     */
    public TubeData tubeData;

    public static class Info {
        public long id;
        public String coverUrl;
        public String title;
        public String desc;
    }

    public static class Detail {
        public long id;
        public String coverUrl;
        public String title;
    }

    public static class TubeData {
        public long tubeId;
        public int episodeCount;
    }
}
