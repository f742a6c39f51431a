/*
 * Wraps an integer ad type code; two codes, 1 and 2, are defined as constants.
 */
package unnamed;

import com.telmeno.core.base.common.ValueWrapper;

public class AdTypeCode extends ValueWrapper<Integer> {
    public AdTypeCode(int log) {
        super(log);
    }

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
}
