package jbasket;

import java.io.Serializable;

/**
 * How a basket rounds its sizes; kept in the basket settings.
 */
public class SizeRoundPolicy implements Serializable {
    private static final long serialVersionUID = 1L;
}
