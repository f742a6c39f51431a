/*
 * A typed message whose payload is a KeyValuePair, built through the base class constructors with
 * an optional id and payload.
 */
package unnamed;

public class KeyValueList extends com.telmeno.core.base.common.TypedMessage<KeyValuePair> {
    final public static int DEFAULT_TYPE = 0;

    public KeyValueList() {
        super();
    }

    public KeyValueList(int id) {
        super(id);
    }

    public KeyValueList(final int id, final KeyValuePair info) {
        super(id, info);
    }
}
