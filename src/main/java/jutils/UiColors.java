package jutils;

/**
 * The fixed colors of the client (see Colors).
 */
public final class UiColors extends Colors {

    private UiColors() {
    }
}
