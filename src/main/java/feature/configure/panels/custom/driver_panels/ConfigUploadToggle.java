/*
 * Boolean setting backed by the ConfigUploadMgr singleton. It reads whether an upload is requested
 * and writes the choice through IniFile.setUploadRequested; the owner panel is held but not used
 * here.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configupload.ConfigUploadMgr;
import feature.configure.panels.generic.ConfigSetting;
import belvalio.IniFile;

/**
 * Boolean setting controlling whether config data is uploaded.
 */
class ConfigUploadToggle extends ConfigSetting {

 final ConfigHostPanel owner;

 ConfigUploadToggle(ConfigHostPanel owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (ConfigUploadMgr.getInstance().isUploadRequested());
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // The value must be a non-null Boolean, or the cast or unboxing fails.
  IniFile.setUploadRequested(ConfigUploadMgr.getInstance(), ((Boolean) value).booleanValue());
 }

}
