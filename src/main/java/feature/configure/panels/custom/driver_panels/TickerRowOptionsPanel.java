package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.OptionPanel;

/**
 * The ticker row options: highlight new highs and lows, colour-code profit and loss.
 */
public class TickerRowOptionsPanel extends OptionPanel {

    public TickerRowOptionsPanel() {
        super();
        addSetting(new StyleBinding(this, "Highlight_high_low"));
        addSetting(new VisibilityBinding(this, "Color_code_PnL"));
    }
}
