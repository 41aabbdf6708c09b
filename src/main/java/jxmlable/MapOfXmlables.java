package jxmlable;

public interface MapOfXmlables {
}
