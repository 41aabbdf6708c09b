/*
 * Stand-in for the Risk Navigator plug-in (the maker's analysis UI, which can't be had here).
 * Plain replacement: no analysis frames of its own; the risk feed's position callbacks go to
 * calvarel.simulator.PositionObserverLogger, which prints them, with the resolved positions and
 * the portfolio's VaR summary. Selected with
 * -Drisknav.adapter=standin.risk.RiskNavStandIn.
 */
package standin.risk;

import java.util.Iterator;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.IaTraderIf;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.BrabeToIf;
import calvarel.risknav.BrabeToFrameIf;
import calvarel.simulator.PositionObserverLogger;

import app.jalvatra.RiskPosition;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

public class RiskNavStandIn implements RiskNavAdapterIf {
    private final RiskPositionObserverITF observer = new PositionObserverLogger() {
        // besides the callback names, what the analysis would show: positions and VaR summary
        public void onPositionsResolved(List positions) {
            super.onPositionsResolved(positions);
            for (Iterator it = positions.iterator(); it.hasNext();) {
                System.out.println(((RiskPosition) it.next()).describe());
            }
        }

        public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio, EADSeqSet attrs) {
            super.onPortfolioExtendedAttributesChanged(portfolio, attrs);
            Object vars = portfolio.getExtendedAttribute(RiskPortfolioDescriptors.VAR_SUMMARY);
            if (vars != null) {
                System.out.println(portfolio.getPortfolioName() + " VaR summary " + vars);
            }
            Object byContract = portfolio.getExtendedAttribute(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR);
            if (byContract != null) {
                System.out.println(portfolio.getPortfolioName() + " VaR by contract " + byContract);
            }
        }
    };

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
