package trader.workspace;

import java.io.Serializable;

import belvalio.WindowsSettings;

/**
 * A named arrangement of the client's windows: the settings of every window it opens.
 */
public class Workspace implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private WindowsSettings windowsSettings;

	/** For the settings reader, which then sets the fields. */
	private Workspace() {
		this(null);
	}

	public Workspace(String name) {
		this(name, new WindowsSettings());
	}

	public Workspace(String name, WindowsSettings windowsSettings) {
		this.name = name;
		this.windowsSettings = windowsSettings;
	}

	public String getName() {
		return name;
	}

	public WindowsSettings getWindowsSettings() {
		return windowsSettings;
	}

	public String toString() {
		return name;
	}
}
