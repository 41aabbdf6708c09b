/*
 * Names the settings version, defaulting to 0.0, while createDefault builds one from the major and
 * minor numbers in Constants.
 */
package belvalio;

import jfix.Constants;

public class SettingsVersion extends WindowsSettingsVersion {
	
	public SettingsVersion() {
		this( 0, 0);
	}
	
	public SettingsVersion(int major, int minor) {
		super( major, minor);
	}

	public static SettingsVersion createDefault() {
		return new SettingsVersion( Constants.SETTINGS_MAJOR_VERSION, Constants.SETTINGS_MINOR_VERSION);
	}

	@Override
	public String getName() {
		return "SettingsVersion";
	}
}
