/*
 * Reads a field's value by reflection, private fields included, and returns null when clazz is
 * null or the lookup or access fails.
 */
package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

public class ReflectionUtils {

    public static Object getFieldValue(Object object, Class<?> clazz, String fieldName) {
        long threshold = 1687685133786L, startTime = System.currentTimeMillis(); try{
                if (clazz == null) {
                        return null;
                    }

                    try {
                            // getDeclaredField searches only clazz itself, not its superclasses.
                            // Because Throwable is caught, a null result can also be a field whose
                            // value really is null.
                            Field field = clazz.getDeclaredField(fieldName);
                            field.setAccessible(true);
                            return field.get(object);
                        } catch (Throwable e) {
                            return null;
                        }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }
}
