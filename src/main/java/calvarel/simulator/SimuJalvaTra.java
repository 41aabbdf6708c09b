/*
 * Simulated risk feed that keeps risk positions in memory, grouped first by the JalvaTraEvent
 * session tag current at call time and then by contract. setRiskPosition stores a list and
 * getRiskPosition reads it back under the tag of the moment, so a read only sees lists stored
 * while the same tag was current. Observers are not kept, so no callbacks are delivered, and
 * start, stop and the subscription methods do nothing beyond printing.
 */
package calvarel.simulator;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.CustomScenarioITF;
import jalvatra.api.FormattedDouble;
import jalvatra.api.IllegalScenarioException;
import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskPositionObserverITF;

import calvarel.events.JalvaTraEvent;

public class SimuJalvaTra implements JalvaTraITF {
	/**
	 * Maps session tag to a HashMap from ContractID to the stored position list.
	 */
	HashMap riskPositions = new HashMap();
	
	public void setRiskPosition(ContractID c, List positions){
		Map map = getPortfolioMap(JalvaTraEvent.getSessionTag());
		// A second call for the same contract under the same tag replaces the earlier list.
		map.put(c,positions);
	}
	
	public void addRiskPositionObserver(RiskPositionObserverITF observer) {
		System.out.println("SimuJalvaTra.addRiskPositionObserver()");
	}

	public ContractParameterITF getContractParameter(ContractID contract) {
		return null;
	}

	public ContractRiskITF getContractRisk(ContractID contract) {
		return null;
	}

	public FormattedDouble getJalvaTraCurrencyCoversionRate(ContractID contract) {
		return null;
	}

	public List getRiskPosition(ContractID contract) {
		Map map = getPortfolioMap(JalvaTraEvent.getSessionTag());
		// Null when nothing was stored for this contract under the current tag.
		return (List)map.get(contract);
	}

	public boolean isStarted() {
		System.out.println("SimuJalvaTra.isStarted()");
		// Reports started whether or not start was called.
		return true;
	}

	public void removeRiskPositionObserver(RiskPositionObserverITF observer) {
		System.out.println("SimuJalvaTra.removeRiskPositionObserver()");
	}

    public void start() {
        System.out.println("SimuJalvaTra.start()");
	}

    public void stop() {
        System.out.println("SimuJalvaTra.stop()");
    }

	/**
	 * Creates and stores an empty map the first time a name is used.
	 */
	private HashMap getPortfolioMap(String portfolioName){
        HashMap map = (HashMap)riskPositions.get(portfolioName);
		if(null == map){
			map = new HashMap();
			riskPositions.put(portfolioName, map);
		}
		return map;
	}

	public void resumePortfolio(String psID) {
		
	}

	public void subscribeOSA(String pfName, CustomScenarioITF scenario, Set whatIfAxis) throws IllegalScenarioException {
		
	}

	public void subscribePriceScan(String pfName, ContractID cLegID) {
		
	}

    public void suspendPortfolio(String psID) {
    }
	public Double[] getBaseRefConfidence() {
		return null;
	}

	@Override
	public void subscribeGlobalRiskMeasures(String pfName) {}

	@Override
	public void subscribeVarSummary(String pfName) {}

	@Override
	public void unsubscribeGlobalRiskMeasures(String pfName) {}

	@Override
	public void unsubscribeOSA(String pfName) {}

	@Override
	public void unsubscribePriceScan(String pfName) {}

	@Override
	public void unsubscribeVarSummary(String pfName) {}

	@Override
	public void setExpirySlicer(String[] portfolios, List expiries) {
		
	}
}
