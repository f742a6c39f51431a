/*
 * Receives a parsed bid reply from fastjson, keyed by the @JSONField names. A reply holds seats,
 * each with bids carrying a price and win and loss notice URLs, plus a bid id and a no-bid reason.
 * Keys missing from the reply leave their fields null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse2 {
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "nbr")
    public String noBidReason;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            /**
             * The price is kept as the raw string from the reply; any numeric use requires the
             * caller to parse it.
             */
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }
    }
}
