package jxmlable;

public interface ISetting {
}
