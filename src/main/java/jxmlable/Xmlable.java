package jxmlable;

/**
 * An object the settings file keeps: XmlGenerator writes its fields and XmlParser reads them back.
 */
public interface Xmlable {
}
