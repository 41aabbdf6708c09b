package jxmlable;

public interface Xmlable {
}
