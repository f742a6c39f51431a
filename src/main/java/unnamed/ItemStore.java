/*
 * Contract for tracking a set of string items together with a boolean flag, a timestamp and a
 * stored value. Four key constants are decoded when the interface initialises.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface ItemStore {

    String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});


    int countNewItems(Set<String> currentItems);

    void addItem(String s);

    void setFlag(boolean result);

    void saveItems(Set<String> items);

    boolean isFlag();

    boolean containsItem(String s);

    void saveTimestamp();

    String getStoredValue();
}
