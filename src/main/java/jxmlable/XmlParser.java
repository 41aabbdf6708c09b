/*
 * Parses the XML, then fills the target: an IAdvanceXmlable loads the root itself, otherwise
 * readInto matches children to fields. readValue picks a class from the class attribute or the
 * declared type, returns parsed text for simple types, builds arrays, and for other objects
 * recurses through readInto, readCollection or readMap. Only an unreadable document throws
 * XmlParseException; per-value failures are caught by the field, item or entry loop.
 */
package jxmlable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads XML written by XmlGenerator into an existing object: each child element sets the field of
 * its name. A value of a class with a readResolve (a shared constant) is read into a new object
 * and replaced by what its readResolve returns. A value that cannot be read, or whose class is
 * not one XmlGenerator writes, is logged and its field keeps its value.
 */
public final class XmlParser {

    private XmlParser() {
    }

    public static void parse(Object target, InputStream in) throws XmlParseException {
        try {
            parse(target, new InputSource(in));
        } finally {
            jutils.Log.closeQuietly(in);
        }
    }

    public static void parse(Object target, String xml) throws XmlParseException {
        if (xml == null) {
            throw new XmlParseException("no XML");
        }
        parse(target, new InputSource(new StringReader(xml)));
    }

    private static void parse(Object target, InputSource source) throws XmlParseException {
        Document doc;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // An empty protocol list lets the parser fetch no external DTD or schema.
            dbf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            dbf.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
            doc = dbf.newDocumentBuilder().parse(source);
        } catch (IOException e) {
            throw new XmlParseException("XML cannot be read: " + e, e);
        } catch (Exception e) {
            throw new XmlParseException("Bad XML: " + e, e);
        }
        Element root = doc.getDocumentElement();
        if (target instanceof IAdvanceXmlable) {
            ((IAdvanceXmlable) target).load(root);
        } else {
            // The root's tag is not compared with the target's class; only its children are
            // matched to fields.
            readInto(root, target);
        }
    }

    private static String nameOf(Element e) {
        String name = e.getAttribute("name");
        return name.length() > 0 ? name : e.getTagName();
    }

    private static Field findField(Class<?> c, String name) {
        // Searches the class and then its superclasses, so a subclass field hides one of the same
        // name above it; a static field with the name does not stop the search.
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        return null;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void readInto(Element element, Object target) {
        if (target instanceof Collection) {
            readCollection(element, (Collection) target);
            return;
        }
        if (target instanceof Map) {
            readMap(element, (Map) target);
            return;
        }
        for (Node n : Util.getChildren(element)) {
            Element child = (Element) n;
            Field f = findField(target.getClass(), nameOf(child));
            if (f == null) {
                continue;
            }
            try {
                f.setAccessible(true);
                Object old = f.get(target);
                // The field's current value is passed so that a mutable object can be filled in
                // place rather than replaced.
                Object value = readValue(child, f.getType(), old);
                // A final field is never reassigned, but a final List field still gets its
                // contents, since readValue fills the existing list and returns the same
                // reference.
                if (value != old && !Modifier.isFinal(f.getModifiers())) {
                    f.set(target, value);
                }
            } catch (Exception e) {
                jutils.Log.warn("Setting " + f.getName() + " of " + target.getClass().getName() + " not read: " + e);
            }
        }
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Passing false loads the class without running its static initializers before isReadable
        // checks it; the context class loader is used when set, else the parser's own.
        return Class.forName(name, false, cl != null ? cl : XmlParser.class.getClassLoader());
    }

    /** The item class a list reports (getItemClass or getElementClass); null if none. */
    private static Class<?> itemClassOf(Object list) {
        // The method is found with getMethod, so only public methods count; ListOfStrings answers
        // String.class through getItemClass.
        String[] names = { "getItemClass", "getElementClass" };
        for (String n : names) {
            try {
                Method m = list.getClass().getMethod(n);
                Object c = m.invoke(list);
                if (c instanceof Class) {
                    return (Class<?>) c;
                }
            } catch (Exception e) {
                // not this one
            }
        }
        return null;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void readCollection(Element element, Collection coll) {
        // Existing items are dropped first, so the file's list replaces the current one rather
        // than being added to it.
        coll.clear();
        Class<?> itemClass = itemClassOf(coll);
        for (Node n : Util.getChildren(element)) {
            Element item = (Element) n;
            try {
                // Without an item class each item is read as Object, so its class attribute
                // decides its type.
                coll.add("true".equals(item.getAttribute("null")) ? null
                    : readValue(item, itemClass == null ? Object.class : itemClass, null));
            } catch (Exception e) {
                jutils.Log.warn("Item of " + coll.getClass().getName() + " not read: " + e);
            }
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void readMap(Element element, Map map) {
        // Cleared first like a collection; each child is an entry whose key and value are typed by
        // their class attributes alone.
        map.clear();
        for (Node n : Util.getChildren(element)) {
            Element key = null;
            Element value = null;
            for (Node p : Util.getChildren(n)) {
                if ("key".equals(p.getNodeName())) {
                    key = (Element) p;
                } else if ("value".equals(p.getNodeName())) {
                    value = (Element) p;
                }
            }
            try {
                // An entry without a key is skipped; one without a value maps its key to null.
                if (key != null) {
                    map.put(readValue(key, Object.class, null), value == null ? null : readValue(value, Object.class, null));
                }
            } catch (Exception e) {
                jutils.Log.warn("Entry of " + map.getClass().getName() + " not read: " + e);
            }
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    static Object readValue(Element e, Class<?> declared, Object existing) throws Exception {
        Class<?> c = declared;
        String className = e.getAttribute("class");
        if (className.length() > 0) {
            // The class attribute wins over the declared type, so a field declared as a List can
            // hold whatever list class was written.
            c = load(className);
            // isReadable limits the classes a file can make this method create to those
            // XmlGenerator writes.
            if (!isReadable(c)) {
                throw new ClassNotFoundException(className + " is not a settings class");
            }
        }
        String text = e.getTextContent();
        if (c == String.class) {
            return text;
        }
        if (c == int.class || c == Integer.class) {
            return Integer.valueOf(text.trim());
        }
        if (c == long.class || c == Long.class) {
            return Long.valueOf(text.trim());
        }
        if (c == double.class || c == Double.class) {
            return Double.valueOf(text.trim());
        }
        if (c == float.class || c == Float.class) {
            return Float.valueOf(text.trim());
        }
        if (c == short.class || c == Short.class) {
            return Short.valueOf(text.trim());
        }
        if (c == byte.class || c == Byte.class) {
            return Byte.valueOf(text.trim());
        }
        if (c == BigDecimal.class) {
            return new BigDecimal(text.trim());
        }
        if (c == BigInteger.class) {
            return new BigInteger(text.trim());
        }
        if (c == AtomicInteger.class) {
            return new AtomicInteger(Integer.parseInt(text.trim()));
        }
        if (c == AtomicLong.class) {
            return new AtomicLong(Long.parseLong(text.trim()));
        }
        if (c == boolean.class || c == Boolean.class) {
            return Boolean.valueOf(text.trim());
        }
        if (c == char.class || c == Character.class) {
            return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
        }
        if (c.isEnum()) {
            // An unknown constant name throws IllegalArgumentException, so the field keeps its
            // value.
            return Enum.valueOf((Class<Enum>) c, text.trim());
        }
        if (Date.class.isAssignableFrom(c)) {
            return new Date(Long.parseLong(text.trim()));
        }
        if (c == Color.class) {
            // The true flag keeps the alpha that getRGB wrote, so a half-transparent color reads
            // back unchanged.
            return new Color(Integer.parseInt(text.trim()), true);
        }
        if (c == Font.class) {
            String[] p = text.split(",");
            // Splits the name,style,size form; e.g. "Dialog,1,12" gives a bold 12-point Dialog
            // font.
            return new Font(p[0], Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        }
        if (c.isArray()) {
            List<Element> items = new ArrayList<Element>();
            for (Node n : Util.getChildren(e)) {
                items.add((Element) n);
            }
            // The array gets one slot per child element; items marked null stay at the default.
            Object array = Array.newInstance(c.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Element item = items.get(i);
                if (!"true".equals(item.getAttribute("null"))) {
                    Array.set(array, i, readValue(item, c.getComponentType(), null));
                }
            }
            return array;
        }
        Method resolve = readResolveOf(c);
        // An existing object of the right class is filled in place, unless the class has a
        // readResolve; then a new one is made and filled instead of the existing object.
        Object instance = existing != null && c.isInstance(existing) && resolve == null ? existing : create(c);
        if (instance instanceof IAdvanceXmlable) {
            ((IAdvanceXmlable) instance).load(e);
        } else {
            readInto(e, instance);
        }
        return resolve == null ? instance : resolve.invoke(instance);
    }

    /**
     * Whether XmlGenerator writes values of this class: of the platform's classes only values,
     * collections, maps and a window's bounds; of the others the settings objects isSettingsClass names.
     */
    private static boolean isReadable(Class<?> c) {
        if (c.isArray()) {
            return isReadable(c.getComponentType());
        }
        if (XmlGenerator.isSimple(c) || Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)
            || c == Rectangle.class) {
            return true;
        }
        ClassLoader l = c.getClassLoader();
        // A null loader means a bootstrap class and the platform loader holds the other platform
        // classes, so only application classes can pass as settings classes.
        return l != null && l != ClassLoader.getPlatformClassLoader() && XmlGenerator.isSettingsClass(c);
    }

    /** The readResolve of a value class (a copy read back stands for its shared constant); null if none. */
    private static Method readResolveOf(Class<?> c) {
        // Searches the class and its superclasses below Object, so an inherited readResolve counts
        // too; setAccessible lets a private one be called.
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod("readResolve");
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return null;
    }

    private static Object create(Class<?> c) throws IllegalAccessException {
        // An interface or abstract type with nothing to fill, as when an element has no class
        // attribute and a null field is declared as Map, Set or List, gets a HashMap, HashSet or
        // ArrayList.
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            if (Map.class.isAssignableFrom(c)) {
                return new HashMap<Object, Object>();
            }
            if (Set.class.isAssignableFrom(c)) {
                return new HashSet<Object>();
            }
            if (Collection.class.isAssignableFrom(c)) {
                return new ArrayList<Object>();
            }
        }
        // Every other class needs a no-argument constructor; without one Util.newInstance throws
        // IllegalAccessException, and the value is not read.
        return Util.newInstance(c);
    }
}
