/*
 * A plain data holder that maps a bid request's JSON keys to public Java fields through fastjson
 * @JSONField names, so field names can differ from the short wire keys (requestId is read and
 * written as "id"). Nested static classes hold the impression with its video slot, the app, the
 * device with its geo and extension data, and a request-level extension. There is no validation or
 * logic, only field mapping.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidExt ext;

    public static class Impression {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "video")
        public Video video;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        public static class Video {
            /**
             * Primitive ints, so a missing "w" or "h" reads as 0. The boxed minDuration and
             * maxDuration stay null when absent.
             */
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }

    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "name")
        public String appName;

        @JSONField(name = "bundle")
        public String bundle;
    }

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * Primitive, like height and connectionType, so an absent key leaves 0 rather than null.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * Initialised from StringDecoder.decode, so this value stays when the JSON has no "os"
         * key. The other String fields are left at the default.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "country")
            public String country;

            /**
             * Bound to the key "long". Both coordinates are kept as strings, not numbers.
             */
            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "lat")
            public String lat;
        }

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    public static class BidExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * Boxed Booleans separate an absent key (null) from an explicit false.
         */
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;

        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;
    }
}
