package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * Told of the price-scan server's answers.
 */
public interface PscanTransporterObserverITF {

	/**
	 * Price sets (TPSwithTimeITF) arrived for the scenario sid.
	 */
	public void onTPSReady(PscanTransporterITF.PscanServerType type, String sid, List tpsList);

	public void onTPSRejected(PscanTransporterITF.PscanServerType type, String sid, ContractID conid, String reason);

	/**
	 * Closing volatilities arrived, as ContractID to Double.
	 */
	public void onClosingVolReady(PscanTransporterITF.PscanServerType type, Map volByConid);
}
