package brabeto;

import app.jalvatra.RiskNavAdapter;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;

import jutils.Log;

/**
 * Loads the Risk Navigator plug-in: the class named by the setting risknav.adapter, which must
 * implement RiskNavAdapterIf. Before it, the client's own adapter (RiskNavAdapter) is handed to
 * the analysis as its host. Without the plug-in, null is returned and the risk feed stays off.
 */
class RiskNavLoader {

	static final String ADAPTER_PROPERTY = "risknav.adapter";

	static RiskNavAdapterIf load() {
		if (Directory.getInstance().getIaAdapter() == null) {
			Directory.getInstance().setIaAdapter(new RiskNavAdapter());
		}
		String className = System.getProperty(ADAPTER_PROPERTY);
		if (className == null) {
			return null;
		}
		try {
			Object adapter = Class.forName(className).getDeclaredConstructor().newInstance();
			return adapter instanceof RiskNavAdapterIf ? (RiskNavAdapterIf) adapter : null;
		} catch (Exception e) {
			Log.warning("Risk Navigator " + className + " can not be loaded: " + e);
			return null;
		}
	}
}
