/*
 * Titled vertical container holding a single StyleOptionsPanel, which receives this panel as its
 * parent.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.Box;
import javax.swing.BoxLayout;

import feature.configure.panels.generic.ConfigPanel;
import trader.common.ComponentFactory;

/**
 * Container for the style option controls.
 */
public class StyleSettingsPanel extends ConfigPanel {

 public StyleSettingsPanel() {
  super();
  setBorder(ComponentFactory.createTitledBorder("Style_Settings"));
  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  addSetting(new StyleOptionsPanel(this));
  // Trailing vertical glue takes up spare height, so the options stay at the top.
  add(Box.createVerticalGlue());
 }

}
