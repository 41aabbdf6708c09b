package obtator.veldaren.plaf.light;

import java.awt.Color;

/**
 * The dark theme: dark panels and text areas, light text, blue accent.
 */
public class DarkPallet extends BasePallet {
    public DarkPallet() {
        super("dark", new Color(45, 45, 48), new Color(220, 220, 220), new Color(30, 30, 30), new Color(62, 142, 208), true);
    }
}
