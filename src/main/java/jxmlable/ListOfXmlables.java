package jxmlable;

public interface ListOfXmlables {
}
