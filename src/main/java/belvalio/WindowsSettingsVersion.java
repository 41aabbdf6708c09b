package belvalio;

import jfix.BuildInfo;

import jxmlable.DontObfuscate;

/**
 * The version stamp written into a settings file: the settings format (major.minor) and the
 * build of the client that wrote it.
 */
public class WindowsSettingsVersion implements DontObfuscate {

	private int m_major;
	private int m_minor;
	private int m_build;

	public WindowsSettingsVersion() {
		this( 0, 0);
	}

	public WindowsSettingsVersion(int major, int minor) {
		m_major = major;
		m_minor = minor;
		m_build = currentBuild();
	}

	private static int currentBuild() {
		try {
			return Integer.parseInt( BuildInfo.getBuild().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getName() {
		return "WindowsSettingsVersion";
	}

	public int getMajor() {
		return m_major;
	}

	public int getMinor() {
		return m_minor;
	}

	/** The build of the client that wrote the file. */
	public int getBuild() {
		return m_build;
	}

	/** major and minor as one comparable number: major * 1000 + minor. */
	public int getNumber() {
		return m_major * 1000 + m_minor;
	}

	public String toString() {
		return getName() + " " + m_major + "." + m_minor + " build " + m_build;
	}
}
