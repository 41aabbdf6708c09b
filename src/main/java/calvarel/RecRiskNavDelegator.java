/*
 * Wraps a RiskNavAdapterIf for recording and is installed by Directory.setRiskNavAdapter. Creating
 * a frame is logged to the Recorder before it is forwarded. Observer callbacks are routed through
 * a RecRiskPositionObsDelegator made once in the constructor from the real adapter's observer, and
 * the remaining methods forward directly.
 */
package calvarel;

import com.ib.jolt.ref.contract.ContractID;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import calvarel.events.RiskNavEvent;
import calvarel.ia.BrabeToIf;
import calvarel.risknav.BrabeToFrameIf;

import jalvatra.api.RiskPositionObserverITF;

public class RecRiskNavDelegator implements RiskNavAdapterIf {

    private final RiskNavAdapterIf delegate;

    private RecRiskPositionObsDelegator positionObsDelegator = null;

    public RecRiskNavDelegator(
        RiskNavAdapterIf riskNavAdapter) {
        delegate = riskNavAdapter;
        // Built from the observer the delegate returns now; an observer the delegate hands out
        // later is not picked up.
        positionObsDelegator = new RecRiskPositionObsDelegator( delegate.getRiskPositionObserver());
        }

    @Override
    public BrabeToFrameIf createBrabeToFrame(BrabeToIf portAnalysis, Object context, Object ktype) {
        // Only portAnalysis goes into the event, not context or ktype. It is logged before the
        // call, so it appears even if creating the frame then throws.
        Recorder.getInstance().recordEvent( new RiskNavEvent(RiskNavEvent.EventType.createBrabeToFrame, new Object[]{portAnalysis}));
        return delegate.createBrabeToFrame(portAnalysis, context, ktype);
        }

    @Override
    public RiskPositionObserverITF getRiskPositionObserver() {
        return positionObsDelegator;
        }

    @Override
    public void onVisibilityChanged(boolean visible) {
        delegate.onVisibilityChanged(visible);
        }

    @Override
    public JInternalFrame getIndustryEditor() {
        return delegate.getIndustryEditor();
        }

    @Override
    public void reportHedgeOrderCreationError(ContractID conId, IaTraderIf.HedgeOrderErrorCode errorCode, String errorMessage, String message) {
        delegate.reportHedgeOrderCreationError(conId, errorCode, errorMessage, message);
        }

    @Override
    public JPanel createTpsContentPane(BrabeToIf portAnalysis, BrabeToIf realPortAnalysis) {
        return delegate.createTpsContentPane(portAnalysis, realPortAnalysis);
        }

}
