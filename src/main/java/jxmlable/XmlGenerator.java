package jxmlable;

public class XmlGenerator {
}
