/*
 * Writes an object graph as indented XML by reflection. writeValue chooses by the value's class: a
 * one-line element for simple values, item children for collections and arrays, entry children for
 * maps, the object's own writeXml for IAdvanceXmlable, or a child per instance field, recursing
 * for each. The identity map path tracks the non-simple objects open on the current branch,
 * stopping cycles and capping depth.
 */
package jxmlable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes an object as XML: an element per field (named after the field), the value's class in
 * a "class" attribute, collections as "item" elements, maps as "entry" elements with "key" and
 * "value". Objects that write themselves (IAdvanceXmlable) are asked to. XmlParser reads it back.
 */
public class XmlGenerator {
    public static final String NEW_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    /**
     * Writing stops going deeper once more than 40 non-simple objects are open on the current
     * branch; simple values never count.
     */
    private static final int MAX_DEPTH = 40;

    /**
     * Keyed by identity, so two equal but distinct objects are both written, while an object
     * already open on the branch is skipped instead of recursing forever.
     */
    private final IdentityHashMap<Object, Boolean> path = new IdentityHashMap<Object, Boolean>();

    /** header followed by the XML of value. */
    public static String getXml(Object value, String header) {
        StringBuffer buffer = new StringBuffer(header == null ? "" : header);
        new XmlGenerator().writeValue(value, Util.getTagName(value), 0, buffer);
        return buffer.toString();
    }

    /**
     * Writes the start tag &lt;element name="tag" class="className"&gt;: name and class are left
     * out when null; empty closes the element at once; newLine ends the line.
     */
    public void writeStartTag(String element, int tabs, StringBuffer buffer, String tag, String className,
            boolean empty, boolean newLine) {
        StringBuilder sb = new StringBuilder("<").append(element);
        // The name attribute is written only when a tag differs from the element name; writeValue
        // passes null, so its elements carry their names as tags alone.
        if (tag != null && !tag.equals(element)) {
            sb.append(" name=\"").append(Util.escape(tag)).append('"');
        }
        if (className != null) {
            sb.append(" class=\"").append(className).append('"');
        }
        sb.append(empty ? "/>" : ">");
        if (newLine) {
            sb.append('\n');
        }
        Util.appendIndented(tabs, buffer, sb.toString());
    }

    static boolean isSimple(Class<?> c) {
        return c == String.class || c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class
            || c == Character.class || c.isEnum() || Date.class.isAssignableFrom(c) || c == Color.class
            || c == Font.class || (c.getSuperclass() != null && c.getSuperclass().isEnum());
    }

    static String toText(Object v) {
        if (v instanceof Date) {
            // Each text form matches what XmlParser.readValue parses: a Date as epoch
            // milliseconds, a Color as its ARGB int with alpha, a Font as name, style and size
            // joined by commas.
            return Long.toString(((Date) v).getTime());
        }
        if (v instanceof Color) {
            return Integer.toString(((Color) v).getRGB());
        }
        if (v instanceof Font) {
            Font f = (Font) v;
            return f.getName() + "," + f.getStyle() + "," + f.getSize();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        return String.valueOf(v);
    }

    static Class<?> classOf(Object v) {
        Class<?> c = v.getClass();
        // An enum constant with a body has an anonymous class that cannot be named on reading, so
        // its enum class is written instead and Enum.valueOf finds the constant by name.
        if (c.isAnonymousClass() && c.getSuperclass() != null && c.getSuperclass().isEnum()) {
            return c.getSuperclass();
        }
        return c;
    }

    /**
     * Whether a value of this class is written (settings objects, collections, values); of the
     * platform's classes only a window's bounds (a Rectangle, by its fields).
     */
    static boolean isWritable(Object v) {
        if (v == null) {
            return true;
        }
        Class<?> c = v.getClass();
        if (isSimple(c) || c.isArray() || v instanceof Collection || v instanceof Map) {
            return true;
        }
        String n = c.getName();
        // Platform classes other than Rectangle are left out; a Rectangle passes and is then
        // written field by field.
        if (n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("sun.") || n.startsWith("jdk.")) {
            return c == Rectangle.class;
        }
        return isSettingsClass(c);
    }

    /** The program's own kinds of settings object: what isWritable takes outside the platform's classes. */
    static boolean isSettingsClass(Class<?> c) {
        // Serializable is among the accepted marker types, so any serializable class outside the
        // platform packages passes, as does a class isBean accepts.
        return Xmlable.class.isAssignableFrom(c) || IAdvanceXmlable.class.isAssignableFrom(c) || ISetting.class.isAssignableFrom(c)
            || DontObfuscate.class.isAssignableFrom(c) || java.io.Serializable.class.isAssignableFrom(c) || isBean(c);
    }

    /** A plain settings object that XmlParser can make again: a no-argument constructor, no window or thread. */
    static boolean isBean(Class<?> c) {
        // Components and threads are rejected even with a no-argument constructor, as are
        // anonymous classes, which cannot be created again by name.
        if (java.awt.Component.class.isAssignableFrom(c) || Thread.class.isAssignableFrom(c) || c.isAnonymousClass()) {
            return false;
        }
        try {
            c.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    void writeValue(Object v, String tag, int tabs, StringBuffer buffer) {
        // A null, an unwritable value, an over-deep branch or an object already open on this
        // branch writes nothing at all, not even an empty element.
        if (v == null || !isWritable(v) || path.size() > MAX_DEPTH || path.containsKey(v)) {
            return;
        }
        Class<?> c = classOf(v);
        if (isSimple(c)) {
            // Simple values become one line, e.g. an int field count of 3 gives <count
            // class="java.lang.Integer">3</count>.
            writeStartTag(tag, tabs, buffer, null, c.getName(), false, false);
            buffer.append(Util.escape(toText(v))).append("</").append(tag).append(">\n");
            return;
        }
        // Registered before recursing and removed in the finally, so an object shared by two
        // sibling fields is written under both, while a back-reference to an ancestor is skipped.
        path.put(v, Boolean.TRUE);
        try {
            if (v instanceof IAdvanceXmlable) {
                ((IAdvanceXmlable) v).writeXml(tabs, buffer, tag, true, this);
                return;
            }
            writeStartTag(tag, tabs, buffer, null, c.getName(), false, true);
            if (v instanceof Collection) {
                for (Iterator<?> it = ((Collection<?>) v).iterator(); it.hasNext();) {
                    Object item = it.next();
                    if (item == null) {
                        // Null items keep their place as marked elements, so a list of [a, null]
                        // reads back with two items.
                        Util.appendIndented(tabs + 1, buffer, "<item null=\"true\"/>\n");
                    } else {
                        writeValue(item, "item", tabs + 1, buffer);
                    }
                }
            } else if (v instanceof Map) {
                for (Iterator<?> it = ((Map<?, ?>) v).entrySet().iterator(); it.hasNext();) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
                    // A null key or value writes nothing inside the entry; XmlParser then skips an
                    // entry without a key and puts null for a missing value.
                    Util.appendIndented(tabs + 1, buffer, "<entry>\n");
                    writeValue(e.getKey(), "key", tabs + 2, buffer);
                    writeValue(e.getValue(), "value", tabs + 2, buffer);
                    Util.appendIndented(tabs + 1, buffer, "</entry>\n");
                }
            } else if (c.isArray()) {
                for (int i = 0; i < Array.getLength(v); i++) {
                    Object item = Array.get(v, i);
                    if (item == null) {
                        Util.appendIndented(tabs + 1, buffer, "<item null=\"true\"/>\n");
                    } else {
                        writeValue(item, "item", tabs + 1, buffer);
                    }
                }
            } else {
                // Fields of each class up to, but not including, Object are written, subclass
                // fields first.
                for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                    for (Field f : k.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                            continue;
                        }
                        try {
                            f.setAccessible(true);
                            writeValue(f.get(v), f.getName(), tabs + 1, buffer);
                        } catch (RuntimeException e) {
                            jutils.Log.debug("field " + f + " not written: " + e);
                        } catch (IllegalAccessException e) {
                            jutils.Log.debug("field " + f + " not written: " + e);
                        }
                    }
                }
            }
            Util.appendIndented(tabs, buffer, "</" + tag + ">\n");
        } finally {
            path.remove(v);
        }
    }
}
