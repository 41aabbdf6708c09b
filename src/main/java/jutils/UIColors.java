package jutils;

/**
 * The fixed colors of the client (see Colors).
 */
public final class UIColors extends Colors {

    private UIColors() {
    }
}
