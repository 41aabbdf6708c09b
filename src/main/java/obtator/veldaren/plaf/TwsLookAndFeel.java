package obtator.veldaren.plaf;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The client's look and feel: metal with the current theme, and every component styled from the
 * pallets by ThemeDefaults.
 */
public class TwsLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "TWS";
    }

    public String getID() {
        return "TWS";
    }

    public String getDescription() {
        return "Trading client look and feel";
    }

    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        try {
            new ThemeDefaults().initDefaults(table);
        } catch (RuntimeException e) {
            jutils.Logger.error("Theme defaults not applied", e);
        }
    }
}
