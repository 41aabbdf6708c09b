package lannovio;

import java.awt.Color;

/**
 * Colours of the depth book tables.
 */
final class BookColors {
    static final Color BACKGROUND = Color.black;
    static final Color FOREGROUND = Color.yellow;

    private BookColors() {
    }
}
