package jxmlable;

public class Util {
}
