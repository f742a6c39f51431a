/*
 * fastjson mapping of a bidding response: a request id plus a nested ksOriginResponse. That object
 * carries a result, an error message, the bid list and several pass-through strings. Every value
 * is declared as a String, including bidEcpm and ecpm, so callers must parse any number
 * themselves.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BiddingResponseBody {
    public static class KsOriginResponse {
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;

        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "llsid")
        public String llsid;
        public static class AdBid {
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "ecpm")
            public String ecpm;
            /**
             * Each bid's win and loss notice URLs are stored exactly as received; nothing in this
             * class requests them.
             */
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
        }
    }

    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;
}
