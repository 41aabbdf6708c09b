package obtator.veldaren.plaf.light;

import java.awt.Color;

/**
 * The light theme: pale panels, white text areas, blue accent.
 */
public class LightPallet extends BasePallet {
    public LightPallet() {
        super("light", new Color(238, 240, 243), new Color(30, 30, 30), Color.white, new Color(0, 120, 215), false);
    }
}
