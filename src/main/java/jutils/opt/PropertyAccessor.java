/*
 * Wraps a reflected field so settings code can read its name, type and modifiers, and get or set
 * its value on a given object.
 */
package jutils.opt;

import java.lang.reflect.Field;

/**
 * A field of a settings object, read and written by reflection.
 */
public class PropertyAccessor {
    private final Field field;

    PropertyAccessor(Field field) {
        this.field = field;
    }

    public String getName() {
        return field.getName();
    }

    public Class<?> getType() {
        return field.getType();
    }

    public int getModifiers() {
        return field.getModifiers();
    }

    /**
     * Needed before get or set on a field this class cannot otherwise reach, such as a private
     * one; without it they throw IllegalAccessException.
     */
    public void setAccessible() {
        field.setAccessible(true);
    }

    public Object get(Object target) throws IllegalAccessException {
        return field.get(target);
    }

    public void set(Object target, Object value) throws IllegalAccessException {
        field.set(target, value);
    }
}
