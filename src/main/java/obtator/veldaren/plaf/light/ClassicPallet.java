package obtator.veldaren.plaf.light;

import java.awt.Color;

/**
 * The classic theme: grey panels, white text areas, blue accent.
 */
public class ClassicPallet extends BasePallet {
    public ClassicPallet() {
        super("classic", new Color(212, 208, 200), Color.black, Color.white, new Color(49, 106, 197), false);
    }
}
