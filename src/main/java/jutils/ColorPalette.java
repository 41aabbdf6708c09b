package jutils;

/**
 * The fixed colors of the client (see Colors).
 */
public final class ColorPalette extends Colors {

    private ColorPalette() {
    }
}
