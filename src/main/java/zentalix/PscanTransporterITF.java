package zentalix;

import java.util.Set;

/**
 * Client of the price-scan server: asks it for theoretical price sets and closing volatilities
 * and tells its observers of the answers.
 */
public interface PscanTransporterITF {

	/**
	 * The server a request goes to: the dynamic one (custom scenarios) or the closing one.
	 */
	public enum PscanServerType {
		DYNAMIC, CLS;

		/**
		 * The part of a request over http that names the server: "srv=CLS&".
		 */
		public String command() {
			return "srv=" + name() + "&";
		}
	}

	public void addPscanTransporterObserver(PscanTransporterObserverITF observer);

	public void removePscanTransporterObserver(PscanTransporterObserverITF observer);

	/**
	 * Asks for the price sets of the contracts (a Set of ContractID) under the scenario sid.
	 */
	public void requestTps(PscanServerType type, String sid, Set conids);

	/**
	 * Asks for the closing volatilities of the contracts (a Set of ContractID).
	 */
	public void requestClosingVols(PscanServerType type, Set conids);
}
