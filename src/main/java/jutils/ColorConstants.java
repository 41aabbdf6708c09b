package jutils;

/**
 * The fixed colors of the client (see Colors).
 */
public final class ColorConstants extends Colors {

    private ColorConstants() {
    }
}
