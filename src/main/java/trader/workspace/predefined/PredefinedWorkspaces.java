package trader.workspace.predefined;

import trader.workspace.Workspace;

/**
 * The workspaces a new user can start from.
 */
public enum PredefinedWorkspaces {
	DEFAULT("Default");

	private final String name;

	PredefinedWorkspaces(String name) {
		this.name = name;
	}

	/** A new workspace of this kind, with no window settings yet. */
	public Workspace create() {
		return new Workspace(name);
	}
}
