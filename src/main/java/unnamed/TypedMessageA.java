/*
 * A typed message whose payload is an Object, with integer type codes 0, 1 and 2.
 */
package unnamed;

import com.telmeno.core.base.common.TypedMessage;

/**
 * Callers pass one of the constants below as the type, with an optional payload.
 */
public class TypedMessageA extends TypedMessage<Object> {


    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;


    public TypedMessageA(int type) {
        super(type);
    }

    public TypedMessageA(int type, Object obj) {
        super(type, obj);
    }
}
