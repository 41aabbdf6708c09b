package trader.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;
import trader.workspace.predefined.PredefinedWorkspaces;

/**
 * The workspaces of the user's settings and the one that is active. Without any, the default
 * predefined workspace is made active when the session starts.
 */
public class WorkspaceCollection implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<Workspace> workspaces = new ArrayList<Workspace>();
	private Workspace active;

	public void init(TradingClient tc) {
		if (active == null) {
			if (workspaces.isEmpty())
				add(PredefinedWorkspaces.DEFAULT.create());
			active = workspaces.get(0);
		}
	}

	public void add(Workspace workspace) {
		if (!workspaces.contains(workspace))
			workspaces.add(workspace);
	}

	public List<Workspace> getWorkspaces() {
		return workspaces;
	}

	public Workspace getActiveWorkspace() {
		return active;
	}

	public void setActiveWorkspace(Workspace workspace) {
		add(workspace);
		active = workspace;
	}
}
