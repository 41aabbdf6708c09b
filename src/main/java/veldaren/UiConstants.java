package veldaren;

import java.awt.Color;

/**
 * Shared UI constants.
 */
public final class UiConstants {
    /** The light tint blended into highlighted rows. */
    public static final Color TINT = new Color(255, 255, 224);

    private UiConstants() {
    }
}
