package jutils;

/**
 * The fixed colors of the client (see Colors).
 */
public final class TagColors extends Colors {

    private TagColors() {
    }
}
