package jxmlable;

public interface FlexibleListOfXmlables {
}
