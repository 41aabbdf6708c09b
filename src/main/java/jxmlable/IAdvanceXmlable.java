package jxmlable;

public interface IAdvanceXmlable {
}
