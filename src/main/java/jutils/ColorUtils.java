package jutils;

public class ColorUtils {
}
