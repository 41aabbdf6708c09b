package calvarel;

import com.ib.jolt.ref.contract.ContractID;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import calvarel.ia.BrabeToIf;
import calvarel.risknav.BrabeToFrameIf;

import jalvatra.api.RiskPositionObserverITF;

/**
 * Bridge from the event code to the RiskNav UI, supplying the analysis frames and the observer
 * that replayed JalvaTra events reach.
 */
public interface RiskNavAdapterIf {
	
	/**
	 * PortfolioFrameTask passes null for both position and window.
	 */
	BrabeToFrameIf createBrabeToFrame(BrabeToIf iaTrader, Object position, Object window);
	
	JPanel createTpsContentPane(BrabeToIf brabeTo, BrabeToIf compare2BrabeTo); 
	
	RiskPositionObserverITF getRiskPositionObserver();
	
	void onVisibilityChanged(boolean visible);
	
	JInternalFrame getIndustryEditor(); 
	
	void reportHedgeOrderCreationError(ContractID conId, IaTraderIf.HedgeOrderErrorCode errorCode, String errorMessage, String message); 
	
}
