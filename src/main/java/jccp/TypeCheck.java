package jccp;

import jfix.PositionType2;

/**
 * Checks on the type codes of order presets.
 */
public final class TypeCheck {
    private TypeCheck() {
    }

    /**
     * A leaf type names one preset of its own rather than a group of presets: a code that is
     * neither empty nor a known security type code.
     */
    public static boolean isLeafType(String type) {
        return type.length() > 0 && PositionType2.parse(type) == PositionType2.NONE;
    }
}
