package optionmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The interest-rate curves of the risk tools, one per currency. It is started with the tools and
 * shut down with their window; the curve of a currency is made on first use and filled by
 * whatever rate data arrives for it.
 */
public class CurveProvider {
	private static CurveProvider instance;

	private final Map<String, ForwardCurve> curves = new HashMap<String, ForwardCurve>();

	public static synchronized void initialize() {
		if (instance == null)
			instance = new CurveProvider();
	}

	public static synchronized CurveProvider getInstance() {
		initialize();
		return instance;
	}

	public synchronized ForwardCurve getCurve(String currency) {
		ForwardCurve curve = curves.get(currency);
		if (curve == null) {
			curve = new ForwardCurve(currency);
			curves.put(currency, curve);
		}
		return curve;
	}

	/** Drops the curves; the next user starts a new provider. */
	public void shutdown() {
		synchronized (CurveProvider.class) {
			if (instance == this)
				instance = null;
		}
		synchronized (this) {
			curves.clear();
		}
	}
}
