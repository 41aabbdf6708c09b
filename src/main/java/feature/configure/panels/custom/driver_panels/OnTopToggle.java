/*
 * Boolean setting for always-on-top. It stores the choice on the current() ConfigPanel and passes
 * it to TopMostController.
 */
package feature.configure.panels.custom.driver_panels;

import jclient.TopMostController;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;
import veldaren.SessionState;
import jutils.Log;

/**
 * Boolean setting controlling always-on-top behaviour for the application
 * window.
 */
class OnTopToggle extends ConfigSetting {

 final OptionsHost owner;

 OnTopToggle(OptionsHost owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().isOnTop()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // When BuildFlags.DISABLED is false, nothing changes while the session is disconnected; when it
  // is connected, the requested value is applied. When the flag is set, the connection state
  // itself is applied instead.
  boolean enabled = SessionState.isConnected();
  if (!BuildFlags.DISABLED) {
   if (!enabled) return;
   enabled = (Boolean) value;
  }
  boolean apply = enabled;
  // Any Throwable from storing or applying the value is logged against the panel window under the
  // key ontop rather than thrown.
  try {
   ConfigPanel.current().setOnTop(apply);
   TopMostController.apply(apply);
  } catch (Throwable t) {
   Log.logError(ConfigPanel.current().getWindow(), "ontop");
  }
 }

}
