/*
 * Callback contract that receives a QueryParams result, a completion signal, or an error message.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface DownloadListener {
    String DEFAULT_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    void onSuccess(QueryParams file);
    void onComplete();
    void onError(String error);
}
