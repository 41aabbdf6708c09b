package feature.ui;

import java.awt.Color;

/**
 * Colours of a titled section's title bar.
 */
public class SectionStyle extends PanelStyle {

    public static final SectionStyle DEFAULT = new SectionStyle(null, null);

    public SectionStyle(Color titleBackground, Color titleForeground) {
        super(titleBackground, titleForeground);
    }
}
