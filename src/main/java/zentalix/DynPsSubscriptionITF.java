package zentalix;

import java.util.List;

/**
 * One request to the price-scan server: the scenario sid, its contracts and the command text.
 */
public interface DynPsSubscriptionITF {

	public String getSid();

	/**
	 * The requested contracts (ContractID).
	 */
	public List getConids();

	/**
	 * The request as a protocol command, for example "cmd=TPS^conids=12345^;" + CRLF.
	 */
	public String getCommand();
}
