package jutils;

public class ColorUtil {
}
