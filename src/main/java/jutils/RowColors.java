package jutils;

/**
 * The fixed colors of the client (see Colors).
 */
public final class RowColors extends Colors {

    private RowColors() {
    }
}
