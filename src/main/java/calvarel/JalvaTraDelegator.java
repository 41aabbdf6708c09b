/*
 * Wraps another JalvaTraITF and hands every call to it unchanged, returning whatever the wrapped
 * object returns. getRiskPosition is the only method that does more: it first gets the list from
 * the delegate, then packs the ContractID and that same list into a getRiskPosition RiskNavEvent,
 * passes it to the Recorder singleton, and finally returns the list. The RiskNavEvent takes its
 * sequence number when it is constructed, so recorded requests are numbered in call order. The
 * delegate is fixed by the constructor and is the only state the class keeps.
 */
package calvarel;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Set;

import calvarel.events.RiskNavEvent.EventType;
import calvarel.events.RiskNavEvent;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.FormattedDouble;
import jalvatra.api.IllegalScenarioException;
import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskPositionObserverITF;

/**
 * Implements JalvaTraITF by forwarding every call to the wrapped feed; only getRiskPosition adds
 * work, recording a RiskNav event for replay.
 */
public class JalvaTraDelegator implements JalvaTraITF {

	/**
	 * Set only by the constructor; a null passed in makes the first forwarded call throw
	 * NullPointerException.
	 */
	JalvaTraITF delegate = null;
	
	public JalvaTraDelegator(JalvaTraITF delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void addRiskPositionObserver(RiskPositionObserverITF obs) {
		delegate.addRiskPositionObserver(obs);
	}

	@Override
	public List getRiskPosition(ContractID conId) { // every request is recorded as a RiskNav event

		List riskPosition;

		// Fetched before the event is built, so the record holds the exact list the caller
		// receives; if the delegate throws, nothing is recorded.
		riskPosition = delegate.getRiskPosition(conId);

		// Args are positional, with the ContractID at index 0 and the list at index 1, the order
		// RiskNavEvent.serialize and dispatch cast them back in.
		RiskNavEvent evt = new RiskNavEvent(RiskNavEvent.EventType.getRiskPosition, new Object[] { conId, riskPosition });

		// Recording happens on every call, whether the list is empty or null.
		Recorder.getInstance().recordEvent(evt);

		return riskPosition;
	}

	@Override
	public boolean isStarted() {
		return delegate.isStarted();
	}

	@Override
	public void removeRiskPositionObserver(RiskPositionObserverITF obs) {
		delegate.removeRiskPositionObserver(obs);
	}

	@Override
	public void start() {
		delegate.start();
	}

	@Override
	public void stop() {
		delegate.stop();
	}

	@Override
	public void resumePortfolio(String accountName) {
		delegate.resumePortfolio(accountName);
	}

	@Override
	public void suspendPortfolio(String accountName) {
		delegate.suspendPortfolio(accountName);
	}

	@Override
	public void subscribePriceScan(String subscriberKey, ContractID conId) {
		delegate.subscribePriceScan(subscriberKey, conId);
	}

	@Override
	public void unsubscribePriceScan(String subscriberKey) {
		delegate.unsubscribePriceScan(subscriberKey);
	}

	@Override
	public void subscribeGlobalRiskMeasures(String subscriberKey) {
		delegate.subscribeGlobalRiskMeasures(subscriberKey);
	}

	@Override
	public void unsubscribeGlobalRiskMeasures(String subscriberKey) {
		delegate.unsubscribeGlobalRiskMeasures(subscriberKey);
	}

	@Override
	public void subscribeVarSummary(String subscriberKey) {
		delegate.subscribeVarSummary(subscriberKey);
	}

	@Override
	public void unsubscribeVarSummary(String subscriberKey) {
		delegate.unsubscribeVarSummary(subscriberKey);
	}

	@Override
	public void setExpirySlicer(String[] contractCodes, List bounds) {
		delegate.setExpirySlicer(contractCodes, bounds);
	}

	@Override
	public void subscribeOSA(String subscriberKey, CustomScenarioITF scenario, Set apks) throws IllegalScenarioException {
		delegate.subscribeOSA(subscriberKey, scenario, apks);
	}

	@Override
	public void unsubscribeOSA(String subscriberKey) {
		delegate.unsubscribeOSA(subscriberKey);
	}

	@Override
	public FormattedDouble getJalvaTraCurrencyCoversionRate(ContractID conId) {
		return delegate.getJalvaTraCurrencyCoversionRate(conId);
	}

	@Override
	public Double[] getBaseRefConfidence() {
		return delegate.getBaseRefConfidence();
	}
}
