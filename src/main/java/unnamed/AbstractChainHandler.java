/*
 * Runs a chain of responsibility over a Context and a string token. handle first asks this
 * handler's canHandle, and if that declines, it passes the same arguments to the successor set
 * through setNext, so the first handler that accepts wins. Subclasses supply only canHandle. The
 * successor link is the only shared state, and it must be set before handle is called for
 * forwarding to happen.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {

    protected ChainHandler nextHandler;

    @Override
    public boolean handle(Context context, String faceToken) {
        long startTime = System.currentTimeMillis();
        // A true result here stops the chain, so later handlers never see this token.
        if (canHandle(context, faceToken)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133566L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // With no successor the chain ends here and the token counts as unhandled, so handle
        // returns false.
        if (nextHandler != null) {
            boolean nextHandlerFlag = nextHandler.handle(context, faceToken);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133566L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nextHandlerFlag;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133566L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(ChainHandler next) {
        long startTime = System.currentTimeMillis();
        nextHandler = next;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133566L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133566L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextHandler;
    }

    public abstract boolean canHandle(Context context, String payload);
}
