/*
 * Stand-in for the Risk Navigator plug-in (the maker's analysis UI, which can't be had here).
 * Plain replacement: no analysis frames of its own; the risk feed's position callbacks go to
 * calvarel.simulator.PositionObserverLogger, which prints them. Selected with
 * -Drisknav.adapter=standin.risk.RiskNavStandIn.
 */
package standin.risk;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.IaTraderIf;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.BrabeToIf;
import calvarel.risknav.BrabeToFrameIf;
import calvarel.simulator.PositionObserverLogger;

import jalvatra.api.RiskPositionObserverITF;

public class RiskNavStandIn implements RiskNavAdapterIf {
    private final RiskPositionObserverITF observer = new PositionObserverLogger();

    public BrabeToFrameIf createBrabeToFrame(BrabeToIf analysis, Object position, Object window) {
        return null;
    }

    public JPanel createTpsContentPane(BrabeToIf brabeTo, BrabeToIf compare2BrabeTo) {
        return new JPanel();
    }

    public RiskPositionObserverITF getRiskPositionObserver() {
        return observer;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public JInternalFrame getIndustryEditor() {
        return null;
    }

    public void reportHedgeOrderCreationError(ContractID conId, IaTraderIf.HedgeOrderErrorCode errorCode, String errorMessage, String message) {
        System.err.println("Hedge order for " + conId + " failed: " + errorCode + " " + errorMessage + " " + message);
    }
}
