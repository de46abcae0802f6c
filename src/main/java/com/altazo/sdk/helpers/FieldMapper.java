/*
 * Reflectively copies non-null field values from one object onto another. The target's settable
 * fields are first indexed by name across its class hierarchy; then the source's hierarchy is
 * walked, and each matching field whose boxed type fits is set. Null inputs make the call do
 * nothing, and access errors surface as IllegalAccessException.
 */
package com.altazo.sdk.helpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies the values of one object's fields into the fields of the same name (and a fitting type)
 * of another object, e.g. a fresh ProfileResponse into the ThirdPartyProfileResponse it updates.
 * Null values and static or final fields are left alone.
 */
public final class FieldMapper {

    private FieldMapper() {
    }

    public static void copy(Object from, Object to) throws IllegalAccessException {
        if (from == null || to == null) {
            return;
        }
        Map<String, Field> targets = new HashMap<>();
        // Walks from the concrete class upward, so a subclass field hides a superclass field of
        // the same name.
        for (Class<?> type = to.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!targets.containsKey(field.getName()) && copyable(field)) {
                    targets.put(field.getName(), field);
                }
            }
        }
        for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Removing the name before the checks means each target name is tried only once,
                // with the most-derived source field of that name. If that field is skipped, a
                // same-named field higher up is not tried.
                Field target = targets.remove(field.getName());
                // Boxing both sides lets an int reach an Integer and back, but there is no
                // widening: an Integer source never fills a long target.
                if (target == null || !copyable(field) || !wrap(target.getType()).isAssignableFrom(wrap(field.getType()))) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(from);
                // Skipping null also keeps a null Integer from being set into an int target.
                if (value != null) {
                    target.setAccessible(true);
                    target.set(to, value);
                }
            }
        }
    }

    private static boolean copyable(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.isSynthetic();
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // char is the only primitive field type left at this point.
        return Character.class;
    }
}
