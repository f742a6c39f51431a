/*
 * Contract for one link in a handler chain whose successor can be set and read.
 */
package unnamed;

import android.content.Context;

public interface ChainHandler {

    boolean handle(Context context, String payload);

    void setNext(ChainHandler handler);

    ChainHandler getNext();
}
