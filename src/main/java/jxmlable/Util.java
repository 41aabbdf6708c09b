/*
 * Static helpers for the XML settings format, used by the writer and reader: tag naming, tab
 * indentation, escaping delegated to jutils.Html, reflective creation of objects, and reading DOM
 * documents and key/value child elements. It extends BaseXMLUtil so getChildren is available here.
 */
package jxmlable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import jutils.Pair;

/**
 * Helpers of the XML settings format.
 */
public class Util extends BaseXMLUtil {

    protected Util() {
    }

    /** The element name an object is written under: its class's simple name. */
    public static String getTagName(Object o) {
        // A null object is written under the tag "null"; otherwise an ArrayList, for instance,
        // gives "ArrayList".
        return o == null ? "null" : o.getClass().getSimpleName();
    }

    public static void appendIndented(int tabs, StringBuffer buffer, String text) {
        for (int i = 0; i < tabs; i++) {
            buffer.append('\t');
        }
        buffer.append(text);
    }

    public static String escape(String s) {
        return jutils.Html.escape(s);
    }

    public static boolean isInstanceOf(Object o, Class<?> cls) {
        return o != null && cls.isInstance(o);
    }

    /** A new instance through the no-argument constructor (private ones too). */
    public static Object newInstance(Class<?> cls) throws IllegalAccessException {
        try {
            java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
            // Lets settings classes with a private no-argument constructor be created too.
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalAccessException(cls.getName() + " has no no-argument constructor");
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalAccessException(cls.getName() + ": " + e.getCause());
        } catch (InstantiationException e) {
            throw new IllegalAccessException(cls.getName() + " cannot be created: " + e);
        }
    }

    /** The child elements of root as key (element name) / value (text) pairs. */
    public static List<Pair> readPairs(Element root) {
        List<Pair> pairs = new ArrayList<Pair>();
        for (Node n : getChildren(root)) {
            // Each child element gives one pair of its name and its whole text, including the text
            // of nested elements.
            pairs.add(new Pair(n.getNodeName(), n.getTextContent()));
        }
        return pairs;
    }

    /** The document element of the XML. */
    public static Element parse(InputSource source) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            Document doc = f.newDocumentBuilder().parse(source);
            return doc.getDocumentElement();
        } catch (ParserConfigurationException e) {
            jutils.Log.error(e);
        } catch (SAXException e) {
            jutils.Log.error("Bad XML", e);
        } catch (IOException e) {
            jutils.Log.error(e);
        }
        // Reached only after a failure was logged, so callers get null for missing, unreadable or
        // badly formed XML.
        return null;
    }

    /** The text of the first child element named tag; "" if none. */
    public static String text(Element element, String tag) {
        if (element == null) {
            return "";
        }
        // The element itself counts when it has the name: text of <font>Arial</font> with tag
        // "font" gives "Arial" without looking at children. After that only direct children are
        // searched.
        if (tag.equals(element.getNodeName())) {
            return element.getTextContent();
        }
        org.w3c.dom.NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE && tag.equals(n.getNodeName())) {
                return n.getTextContent();
            }
        }
        return "";
    }
}
