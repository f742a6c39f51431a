/*
 * Builds JSON request bodies for a set of server endpoints and passes each one to the base
 * controller's request machinery. Results come back through the Volley success and error listeners
 * that the caller passes in. The plain methods put their arguments straight into the body. The
 * encrypted methods first gather fields into an inner object, adding a changing number from
 * nextUniqueId and a balance rounded by toScaledDecimal. They then serialize and AES-encrypt that
 * object and send it as one field. Every send method catches any exception and prints it, so a
 * failure while building the body means no request is made and neither listener is called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedApiClient extends BaseNetController {

    /**
     * Seed for nextUniqueId: wall-clock millis plus the 32-bit hash of a random UUID, which may be
     * negative, so two instances created in the same millisecond still start from different values
     * in most cases.
     */
    private long lastId = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    /**
     * Protected, so only subclasses or classes in this package can create instances; the Context
     * goes to the base controller, and the NetRequest builders below read it back as mContext.
     */
    protected EncryptedApiClient(Context context) {
        super(context);
    }

    /**
     * Adds the current System.nanoTime() reading to the shared lastId and returns the new value,
     * so each payload built by this instance carries a number different from the one before. For
     * example, a seed of 1000 and nanoTime readings of 50 then 70 yield 1050 and then 1120. The
     * sum is plain long arithmetic and wraps around on overflow.
     */
    private long nextUniqueId() {
        // Elapsed-time check whose threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        long id = lastId = lastId + System.nanoTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Supplies the value the base class asks for through this override; it is decoded again on
     * every call rather than cached.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Sends an empty JSON object as the body. It uses the base-class path, requestBuilder() then
     * request(), unlike the encrypted methods, which build a NetRequest from mContext and call
     * execute().
     */
    public void sendEmptyRequest(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            // The builder gets the URL, body and both listeners, plus method code 1, which is the
            // value of Volley's Request.Method.POST, before build() and request() dispatch it.
            requestBuilder()
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any failure here, such as a JSONException from put, is only printed; the method
            // returns normally and no listener is notified.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one string field holding tag; a null tag leaves the field out, because org.json's put
     * removes the key when the value is null.
     */
    public void sendStringRequest(String tag, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            requestBuilder()
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Encrypts score, an optional balance, deviceId and a fresh nextUniqueId value. It logs the
     * plain inner object at verbose level and posts the ciphertext as the only field of the outer
     * body.
     */
    public void sendEncryptedPayload(String deviceId,
                                     int score,
                                     Double balance,
                                     Response.Listener<JSONObject> successListener,
                                     Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            // A null balance omits the field entirely; otherwise the balance is sent as a string
            // with exactly three decimals, e.g. 12.5 becomes "12.500".
            if (balance != null) {
                data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(balance.doubleValue()).toString());
            }
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            // Called once per request, so every payload carries a new number even when all other
            // fields repeat.
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextUniqueId());
            LogUtils2.logVerbose(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString()
            );
            // Encryption runs on data.toString() only after all fields are in place; a field added
            // to data after this line would not reach the server.
            String encrypted = AESUtils.encrypt(data.toString());
            // The outer body holds only the encrypted string and is sent through
            // NetRequest.builder(mContext) and execute(), not through the base requestBuilder().
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((NetRequest) NetRequest.builder(mContext)
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as sendEncryptedPayload with six more fields. A null clientId, reason,
     * packageName, partnerId, uuid or deviceId drops its key through org.json's put, while balance
     * and credits are skipped by explicit null checks.
     */
    public void sendEncryptedDetailed(String deviceId,
                                      int score,
                                      Double balance,
                                      String clientId,
                                      Double credits,
                                      String packageName,
                                      String uuid,
                                      String reason,
                                      String partnerId,
                                      Response.Listener<JSONObject> successListener,
                                      Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            if (balance != null) {
                data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(balance.doubleValue()).toString());
            }
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clientId);
            if (credits != null) {
                // Unlike balance, credits goes in as a raw JSON number without rounding to three
                // places; a NaN or infinite value makes org.json throw, so the request is skipped.
                data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), credits.doubleValue());
            }
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), partnerId);
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextUniqueId());
            LogUtils2.logVerbose(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString()
            );
            // As in sendEncryptedPayload, the ciphertext covers the finished object, including the
            // unique number added just before.
            String encrypted = AESUtils.encrypt(data.toString());
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((NetRequest) NetRequest.builder(mContext)
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same inner object as sendEncryptedPayload, but sends it without first logging the
     * plain data.
     */
    public void sendEncryptedBasic(String deviceId,
                                   int score,
                                   Double balance,
                                   Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            if (balance != null) {
                data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(balance.doubleValue()).toString());
            }
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            data.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextUniqueId());
            String encrypted = AESUtils.encrypt(data.toString());
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((NetRequest) NetRequest.builder(mContext)
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends timezoneOffset and countryCode as two plain, unencrypted fields through the base-class
     * request path.
     */
    public void sendStringAndInt(String countryCode,
                                 int timezoneOffset,
                                 Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), timezoneOffset);
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), countryCode);
            requestBuilder()
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one plain string field, but through NetRequest.builder(mContext) and execute() like
     * the encrypted methods, not through requestBuilder().
     */
    public void sendPlainString(String platform, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            ((NetRequest) NetRequest.builder(mContext)
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as sendStringRequest: one string field, no encryption, base-class request path; a
     * null value leaves an empty body.
     */
    public void sendStringAlt(String value, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            requestBuilder()
                    .url(url)
                    .json(param)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the exact binary value of the double, not its decimal text, and rounds it to three
     * places with mode 4, BigDecimal.ROUND_HALF_UP. So 0.1 becomes 0.100 and 2.5 becomes 2.500,
     * while a double stored just below a ...5 boundary rounds down. NaN or infinity makes the
     * BigDecimal constructor throw NumberFormatException; the send methods catch it, so no request
     * is sent.
     */
    public BigDecimal toScaledDecimal(double value) {
        long startTime = System.currentTimeMillis();
        BigDecimal decimal = new BigDecimal(value).setScale(3, 4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133229L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decimal;
    }
}
