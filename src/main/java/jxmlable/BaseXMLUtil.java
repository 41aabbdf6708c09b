package jxmlable;

public class BaseXMLUtil {
}
