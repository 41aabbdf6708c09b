package jutils;

import java.awt.Component;

/**
 * Colors a component for a positive (green) or negative (red) value.
 */
public final class ComponentColors {

    private ComponentColors() {
    }

    public static void markPositive(Component c) {
        c.setForeground(Colors.POSITIVE);
    }

    public static void markNegative(Component c) {
        c.setForeground(Colors.NEGATIVE);
    }
}
