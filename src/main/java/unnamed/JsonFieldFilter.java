/*
 * A fastjson PropertyPreFilter that writes only the properties named by the non-static fields the
 * given class itself declares. The names are collected once in the constructor and checked per
 * property in apply.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * A fastjson filter: an object of the given class is written with the properties its own fields hold (no computed
 * getters, nothing of a superclass); other objects (maps, nested beans) are written whole.
 */
public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> type;
    private final Set<String> fields = new HashSet<>();

    public JsonFieldFilter(Class<?> type) {
        this.type = type;
        // getDeclaredFields skips inherited fields, so superclass properties of the class are
        // filtered out.
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field.getName());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        // The class must match exactly, so a subclass instance or a null source is written whole.
        return source == null || source.getClass() != type || fields.contains(name);
    }
}
