package jxmlable;

import org.w3c.dom.Element;

/**
 * An object that writes and reads its own XML element instead of having its fields written.
 */
public interface IAdvanceXmlable {
    /** Reads the element written by writeXml. */
    void load(Element element);

    /** Writes the element (tag: the field name; styled: with the class name) at depth tabs. */
    void writeXml(int tabs, StringBuffer buffer, String tag, boolean styled, XmlGenerator generator);
}
