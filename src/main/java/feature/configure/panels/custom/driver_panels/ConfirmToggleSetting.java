/*
 * Boolean setting bound to the queued flag of the host app's configuration, reached through
 * ConfigHostPanel.getHost(owner).
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.SwingUtilities;

import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting bound to the queued configuration flag.
 */
class ConfirmToggleSetting extends ConfigSetting {

 final ConfigHostPanel owner;

 ConfirmToggleSetting(ConfigHostPanel owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return ConfigHostPanel.getHost(owner).getApp().getConfig().isQueued();
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // With BuildFlags.DISABLED set, writes are ignored and the queued flag keeps its value.
  boolean disabled = BuildFlags.DISABLED;
  boolean required = (Boolean) value;
  if (!disabled) {
   // Turning the flag off while it is currently on schedules an OwnerRefreshTask on the Swing
   // event thread. The old value has to be read before setQueued overwrites it.
   if (!required) {
    boolean plainTransmit = ConfigHostPanel.getHost(owner).getApp().getConfig().isQueued();
    if (plainTransmit) SwingUtilities.invokeLater(new OwnerRefreshTask(this));
   }
   ConfigHostPanel.getHost(owner).getApp().getConfig().setQueued(required);
  }
 }

}
