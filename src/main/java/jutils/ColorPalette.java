package jutils;

public class ColorPalette {
}
