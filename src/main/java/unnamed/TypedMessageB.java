/*
 * A raw-typed TypedMessage subclass with type codes 1 to 3, plus a no-argument constructor that
 * passes no type.
 */
package unnamed;

import com.telmeno.core.base.common.TypedMessage;

public class TypedMessageB extends TypedMessage {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * This constructor forwards to the no-argument TypedMessage constructor, so no type code from
     * below is set.
     */
    public TypedMessageB() {
        super();
    }

    public TypedMessageB(int type) {
        super(type);
    }

    public TypedMessageB(int type, Object obj) {
        super(type, obj);
    }
}
