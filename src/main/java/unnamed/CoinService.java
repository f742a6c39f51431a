/*
 * Declares asynchronous coin operations: exchanges, task rewards, adding or deducting coins, and
 * fetching configs, balances, records, history and tasks. Every method returns void and delivers
 * its outcome through a CallBackListener typed to the payload, with failures going to a
 * CallBackErrorListener, so callers must handle both callbacks instead of a return value. Some
 * results arrive as typed beans, while records, history, tasks and task rewards come as raw
 * org.json JSONArray or JSONObject that callers parse themselves. The interface is
 * package-private, so only classes in this package can implement or call it.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

interface CoinService {

    void requestCoinExchange(int exchangeType, String key1, String key2,
                            CallBackListener<CommonResp> listener,
                            CallBackErrorListener errorListener);

    void fetchCoinConfigs(CallBackListener<List<CoinConfig>> listener,
                          CallBackErrorListener errorListener);

    void requestTaskReward(String userId, int taskId,
                          CallBackListener<JSONObject> listener,
                          CallBackErrorListener errorListener);

    /**
     * multiplier is a boxed Double, so the type allows null; what null means is left to the
     * implementation.
     */
    void operateCoins(String userId, int coinAmount, Double multiplier,
                     CallBackListener<OperateCoinInfo> listener,
                     CallBackErrorListener errorListener);

    /**
     * Same parameters as operateCoins, plus a free-text remark.
     */
    void operateCoinsWithRemark(String userId, int coinAmount, Double multiplier, String remark,
                               CallBackListener<OperateCoinInfo> listener,
                               CallBackErrorListener errorListener);

    /**
     * Returns one CoinConfig for the given user, whereas fetchCoinConfigs takes no user id and
     * returns a list.
     */
    void fetchCoinConfig(String userId, CallBackListener<CoinConfig> listener,
                        CallBackErrorListener errorListener);

    void submitCoinRequest(String userId, String requestContent,
                          CallBackListener<CommonResp> listener,
                          CallBackErrorListener errorListener);

    void fetchUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener,
                          CallBackErrorListener errorListener);

    void fetchCoinRecords(String userId, CallBackListener<JSONArray> listener,
                         CallBackErrorListener errorListener);

    void fetchCoinHistory(String userId, CallBackListener<JSONArray> listener,
                         CallBackErrorListener errorListener);

    void fetchCoinTasks(String userId, CallBackListener<JSONArray> listener,
                       CallBackErrorListener errorListener);
}
