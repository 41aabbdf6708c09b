package elrelin;

import java.awt.Window;

import jclient.ClientWindow;
import jclient.TableLocation;

/**
 * Where the contracts picked for a row of a table go: the definitions chosen, and the window the
 * choice was made in.
 */
public interface SelectionTarget {
	Window getWindow();

	void select(TableLocation row, SecDefList selection, ClientWindow window);
}
