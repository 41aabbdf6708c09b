package elrelin;

import java.awt.Window;

import jclient.ProxyHandle;
import jclient.TableLocation;

/**
 * Receives the definitions picked in a security-definition window.
 */
public interface SecDefWindowCallback {
	/** The window the selection dialog is shown over. */
	Window getWindow();

	void onSecDef(TableLocation loc, SecDefCollection secDefs, ProxyHandle handle);
}
