/*
 * Stands in as a risk position observer that echoes each callback's class and method name to
 * standard output, ignoring the arguments, so a test run shows which notifications arrived and in
 * what order. The portfolio resume, suspend and reset callbacks and onQuickPortfolioAvailable
 * print nothing. logRiskPosition is a separate helper that prints a recorded position answer with
 * the contract id and each position size.
 */
package calvarel.simulator;

import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

/**
 * A simple observer that logs position callbacks, for testing.
 */
public class PositionObserverLogger implements RiskPositionObserverITF {
	
    public void endRefreshSession() {
		System.out.println("PositionObserverLogger.endRefreshSession()");
	}
	
    public void onContractParameterExtendedAttributesChanged(List parameters, EADSeqSet attrs) {
		System.out.println("PositionObserverLogger.onContractParameterExtendedAttributesChanged()");
	}
	
    public void onContractRiskChanged(Map m) {
		System.out.println("PositionObserverLogger.onContractRiskChanged()");
	}
	
    public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio, EADSeqSet attrs) {
		System.out.println("PositionObserverLogger.onPortfolioExtendedAttributesChanged()");
	}

	public void onPortfolioRenamed(String oldName, String newName) {
		System.out.println("PositionObserverLogger.onPortfolioRenamed()");
	}

	public void onPortfolioResumed(List portfolios) {
		// To do nothing
	}
	
	public void onPortfolioSuspended(List portfolios) {
		// To do nothing
	}
		
	public void onPortfolioReset(List portfolios) {
		// To do nothing
	}
	
    public void onPositionExtendedAttributesChanged(List positions, EADSeqSet attrs) {
		System.out.println("PositionObserverLogger.onPositionExtendedAttributesChanged()");
	}
	
    public void onPositionSizesChanged(List positions) {
		System.out.println("PositionObserverLogger.onPositionSizesChanged()");
	}
	
    public void onPositionsResolveFailed(Map positions, String reason) {
		System.out.println("PositionObserverLogger.onPositionsResolveFailed()");
	}
	
    public void onPositionsResolved(List portfolios) {
		System.out.println("PositionObserverLogger.onPositionsResolved()");
	}
	
    public void onPositionsResolving(Map positions, String reason) {
		System.out.println("PositionObserverLogger.onPositionsResolving()");
	}
	
    public void onQuickPortfolioAvailable(String territory) {
		// To do nothing
	}
	
    /**
     * Prints a recorded getRiskPosition answer: the contract and the size of each position.
     */
    public void logRiskPosition(ContractID contractID, List positions) {
		StringBuilder sb = new StringBuilder("PositionObserverLogger.logRiskPosition() conid=" + contractID);
		// A null list means no answer was recorded, which differs from an empty list, printed as
		// positions=0 with no brackets.
		if (positions == null) {
			sb.append(" no positions");
		} else {
			sb.append(" positions=" + positions.size());
			// Entries are cast to RiskPositionITF, so a list holding any other type throws
			// ClassCastException here.
			for (int i = 0; i < positions.size(); i++) {
				RiskPositionITF pos = (RiskPositionITF) positions.get(i);
				// Example: a list with one position of size 100 and one null entry appends "
				// positions=2 [100] [null]".
				sb.append(pos == null ? " [null]" : " [" + pos.getPositionSize() + "]");
			}
		}
		System.out.println(sb);
	}

    public void startRefreshSession() {
		System.out.println("PositionObserverLogger.startRefreshSession()");
	}

}
