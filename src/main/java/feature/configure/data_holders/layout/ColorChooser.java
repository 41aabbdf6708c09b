package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

import ji18n.Language;

/**
 * Asks the user for a colour, starting from the current one.
 */
public final class ColorChooser {

    private ColorChooser() {
    }

    /** The chosen colour, or the current one when the dialog is cancelled. */
    public static Color chooseColor(Component parent, Color current) {
        Color chosen = JColorChooser.showDialog(parent, Language.translate("Choose_Color"), current);
        return chosen != null ? chosen : current;
    }
}
