/*
 * Records a timestamp for each phase of an OkHttp call by forwarding the library's event callbacks
 * to TimerRegistry, keyed by the request URL. The factory builds a new listener for every Call, so
 * the url field belongs to that one call. callStart fills the field and every later hook reads it,
 * which relies on OkHttp invoking callStart first. Each phase maps to a numbered stage, from DNS
 * start (1) through response body end (14), and callEnd (15) or callFailed (16) closes the call.
 * Every callback also times its own body in wall-clock milliseconds and prints that cost only when
 * it passes a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each phase of an OkHttp call to {@link TimerRegistry}, keyed by the request URL.
 */
public class UrlTimingListener extends EventListener {

    /**
     * Holds the URL of the call this listener serves and is used as the TimerRegistry key by every
     * other hook. It stays null until callStart runs, so any stage marked earlier would use a null
     * key. Two calls to the same URL produce the same key.
     */
    private String url;

    /**
     * Builds the factory to register on an OkHttp client. The timing around it covers only
     * creating the anonymous factory, not any call.
     */
    public static Factory createFactory() {

        long startTime = System.currentTimeMillis();

        Factory factory = new Factory() {

            @Override
            public EventListener create(Call call) {

                // Runs once per Call, so each call gets its own listener and its own url field.
                // Sharing one instance across concurrent calls would let one call overwrite
                // another's key.
                long startTime = System.currentTimeMillis();

                UrlTimingListener result = new UrlTimingListener();

                long endTime = System.currentTimeMillis();

                long costTime = (endTime - startTime);

                // This is the same self-timing as in the hooks: the cost of building the listener
                // is printed only above the fixed threshold.
                if (costTime > 1687685134074L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

                return result;

            }
        };

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

        return factory;

    }

    /**
     * This is the only place url is assigned, so it must be the first hook to run for a call.
     */
    @Override
    public void callStart(Call call) {

        long startTime = System.currentTimeMillis();

        super.callStart(call);
        // The key is the full URL string, query included, so requests that differ only in query
        // parameters get separate keys.
        url = call.request().url().toString();
        TimerRegistry.markStart(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 1. OkHttp skips DNS and connect events on a reused pooled connection, so a
     * second GET on a kept-alive connection marks only start, 7, 8 and 11 through 15.
     */
    @Override
    public void dnsStart(Call call, String domainName) {

        long startTime = System.currentTimeMillis();

        super.dnsStart(call, domainName);
        TimerRegistry.markStage1(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 2. The resolved address list is not recorded, only the moment resolution
     * finished.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {

        long startTime = System.currentTimeMillis();

        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markStage2(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 3. If OkHttp retries on another route, this can fire again for the same call and
     * mark stage 3 again under the same key.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {

        long startTime = System.currentTimeMillis();

        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markStage3(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 4 and fires only for HTTPS. For a plain HTTP URL, stages 4 and 5 are not marked,
     * and stages 3 to 6 span the whole connect.
     */
    @Override
    public void secureConnectStart(Call call) {

        long startTime = System.currentTimeMillis();

        super.secureConnectStart(call);
        TimerRegistry.markStage4(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 5, the end of the TLS handshake. The Handshake details go only to the base
     * class.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {

        long startTime = System.currentTimeMillis();

        super.secureConnectEnd(call, handshake);
        TimerRegistry.markStage5(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 6, after TLS where it applies, so a first HTTPS call runs 3, 4, 5, 6 in order.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {

        long startTime = System.currentTimeMillis();

        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markStage6(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * No stage is marked for a failed connect attempt. A call that finally gives up is recorded
     * through callFailed as stage 16.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {

        long startTime = System.currentTimeMillis();

        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Acquiring and releasing a connection are forwarded to the base class without marking a
     * stage, so pool reuse leaves no entry in the registry.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {

        long startTime = System.currentTimeMillis();

        super.connectionAcquired(call, connection);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    @Override
    public void connectionReleased(Call call, Connection connection) {

        long startTime = System.currentTimeMillis();

        super.connectionReleased(call, connection);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Stages 7 and 8 bracket writing the request headers.
     */
    @Override
    public void requestHeadersStart(Call call) {

        long startTime = System.currentTimeMillis();

        super.requestHeadersStart(call);
        TimerRegistry.markStage7(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {

        long startTime = System.currentTimeMillis();

        super.requestHeadersEnd(call, request);
        TimerRegistry.markStage8(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Stages 9 and 10 fire only when the request carries a body. A first HTTPS GET therefore marks
     * 1 through 8 and then jumps to 11 through 15.
     */
    @Override
    public void requestBodyStart(Call call) {

        long startTime = System.currentTimeMillis();

        super.requestBodyStart(call);
        TimerRegistry.markStage9(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * The byteCount is not recorded; only the end of stage 10 is marked.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {

        long startTime = System.currentTimeMillis();

        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markStage10(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Stages 11 and 12 bracket reading the response headers. The span from stage 8 or 10 up to 11
     * covers waiting for the server's reply.
     */
    @Override
    public void responseHeadersStart(Call call) {

        long startTime = System.currentTimeMillis();

        super.responseHeadersStart(call);
        TimerRegistry.markStage11(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {

        long startTime = System.currentTimeMillis();

        super.responseHeadersEnd(call, response);
        TimerRegistry.markStage12(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Stages 13 and 14 fire only as the caller reads or closes the response body. A body left
     * unread delays or omits them.
     */
    @Override
    public void responseBodyStart(Call call) {

        long startTime = System.currentTimeMillis();

        super.responseBodyStart(call);
        TimerRegistry.markStage13(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {

        long startTime = System.currentTimeMillis();

        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markStage14(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 15 when a call completes successfully, which OkHttp reports after the response
     * body is closed.
     */
    @Override
    public void callEnd(Call call) {

        long startTime = System.currentTimeMillis();

        super.callEnd(call);
        TimerRegistry.markStage15(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * Marks stage 16 as the final mark of a failed call. The IOException goes only to the base
     * class, so the registry learns when the call failed but not why.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {

        long startTime = System.currentTimeMillis();

        super.callFailed(call, ioe);
        TimerRegistry.markStage16(url);

        long endTime = System.currentTimeMillis();

        long costTime = (endTime - startTime);

        if (costTime > 1687685134074L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

}
