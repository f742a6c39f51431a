/*
 * A raw-typed message whose payload is a String, built through the base class constructors with an
 * optional id and payload.
 */
package unnamed;

public class TagList extends com.telmeno.core.base.common.TypedMessage {
    final public static int DEFAULT_TYPE = 0;

    public TagList() {
        super();
    }

    public TagList(int id) {
        super(id);
    }

    public TagList(final int id, final String info) {
        super(id, info);
    }
}
