package jxmlable;

public class XmlParseException {
}
