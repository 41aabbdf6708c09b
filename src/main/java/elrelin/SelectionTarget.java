package elrelin;

import java.awt.Window;

import jclient.SelectionData;
import jclient.TableLocation;

/**
 * Where the contract picked for a definition request goes.
 */
public interface SelectionTarget {
	Window getWindow();

	void select(TableLocation row, SecDefRequest request, SelectionData data);
}
