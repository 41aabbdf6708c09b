/*
 * Titled vertical panel containing one TooltipOptions panel, created with this panel as its owner.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.BoxLayout;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.OptionPanel;
import trader.common.ComponentFactory;

/**
 * Configuration panel for tooltips settings.
 */
public class TooltipsSettingsPanel extends ConfigPanel {

  /**
   * Set up configuration panel.
   */
  public TooltipsSettingsPanel() {
    super();
    setBorder(ComponentFactory.createTitledBorder("Tooltips"));

    OptionPanel tooltips = new TooltipOptions(this);

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // The tooltip options are the only setting this panel registers.
    addSetting(tooltips);
  }

}
