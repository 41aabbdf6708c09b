/*
 * Stands between the feed and the real position observer. Most callbacks first build a
 * JalvaTraEvent of the callback's type and arguments, hand it to the Recorder, and only then
 * forward to the delegate, so the log keeps the order in which callbacks arrived.
 * Recorder.recordEvent serializes each event at once, so whatever serialize reads is read before
 * the delegate runs. onPositionsResolving also toggles Directory.recording, which decides whether
 * Recorder.getInstance may create its instance and whether Directory.setRiskNavAdapter wraps.
 */
package calvarel;

import java.util.List;
import java.util.Map;

import jutils.GlobalFlags;

import calvarel.events.JalvaTraEvent;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

/**
* Для поддержки записи событий JalvaTra тривиальным способом.
* Позволяет делегировать интрфейс некоторой реалицации.
*/
public class RecRiskPositionObsDelegator implements RiskPositionObserverITF {

    /**
     * Set once by the constructor and used by each forwarding callback, so it must not be null for
     * those to work.
     */
    private final RiskPositionObserverITF delegate;

    public RecRiskPositionObsDelegator(RiskPositionObserverITF riskPositionObserver) {
        delegate = riskPositionObserver;
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#endRefreshSession()
     */
    @Override public void endRefreshSession() {
        // The cast passes null as the whole argument array, since this callback has no arguments
        // to record.
        Recorder.getInstance().recordEvent( new JalvaTraEvent(JalvaTraEvent.EventType.endRefreshSession, (Object[])null));
        delegate.endRefreshSession();
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onContractParameterExtendedAttributesChanged(java.util.List, jalvatra.api.EADSeqSet)
     */
    @Override public void onContractParameterExtendedAttributesChanged(List contractParams, EADSeqSet affectedAttributes) {
        // The list and set themselves go into the event. Because recording comes first and the
        // Recorder only prints an IOException, the delegate still receives the call when writing
        // fails.
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onContractParameterExtendedAttributesChanged,
            new Object[]{contractParams, affectedAttributes}));
        delegate.onContractParameterExtendedAttributesChanged(contractParams, affectedAttributes);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onContractRiskChanged(java.util.Map)
     */
    @Override public void onContractRiskChanged(Map contractRisks) {
        // The map is recorded as a single argument inside a one-element array.
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onContractRiskChanged,
            new Object[]{contractRisks}));
        delegate.onContractRiskChanged(contractRisks);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPortfolioExtendedAttributesChanged(jalvatra.api.RiskPortfolioITF, jalvatra.api.EADSeqSet)
     */
    @Override public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio, EADSeqSet affectedAttributes) {
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPortfolioExtendedAttributesChanged,
            new Object[]{portfolio, affectedAttributes}));
        delegate.onPortfolioExtendedAttributesChanged(portfolio, affectedAttributes);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPortfolioRenamed(java.lang.String, java.lang.String)
     */
    @Override public void onPortfolioRenamed(String oldName, String newName) {
        // Both names are recorded, old first, in the order of the parameters.
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPortfolioRenamed,
            new Object[]{oldName, newName}));
        delegate.onPortfolioRenamed(oldName, newName);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPositionExtendedAttributesChanged(java.util.List, jalvatra.api.EADSeqSet)
     */
    @Override public void onPositionExtendedAttributesChanged(List positionParams, EADSeqSet affectedAttributes) {
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPositionExtendedAttributesChanged,
            new Object[]{positionParams, affectedAttributes}));
        delegate.onPositionExtendedAttributesChanged(positionParams, affectedAttributes);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPositionSizesChanged(java.util.List)
     */
    @Override public void onPositionSizesChanged(List positions) {
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPositionSizesChanged,
            new Object[]{positions}));
        delegate.onPositionSizesChanged(positions);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolveFailed(java.util.Map, java.lang.String)
     */
    @Override public void onPositionsResolveFailed(Map resolvedPositionIds, String errorMessage) {
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPositionsResolveFailed,
            new Object[]{resolvedPositionIds, errorMessage}));
        delegate.onPositionsResolveFailed(resolvedPositionIds, errorMessage);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolved(java.util.List)
     */
    @Override public void onPositionsResolved(List resolvedPositions) {
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPositionsResolved,
            new Object[]{resolvedPositions}));
        delegate.onPositionsResolved(resolvedPositions);
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolving(java.util.Map, java.lang.String)
     */
    @Override public void onPositionsResolving(Map positions, String operationComment) {
        // The flag is read before recording and forwarding, and the new value is computed from
        // this copy, so any change made to Directory.recording during the delegate call is
        // overwritten. Example: recording false on entry with GlobalFlags.active true leaves it
        // true afterwards, and the next such call with active true sets it back to false.
        boolean doStop = calvarel.Directory.recording;
        Recorder.getInstance().recordEvent( new JalvaTraEvent(
            JalvaTraEvent.EventType.onPositionsResolving,
            new Object[]{positions, operationComment}));
        delegate.onPositionsResolving(positions, operationComment);
        // flip the recording flag when the global flag is set
        if( GlobalFlags.active) {
            calvarel.Directory.recording = !doStop;
            }
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPortfolioResumed(java.util.List)
     */
    @Override public void onPortfolioResumed(List portfolios) {
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPortfolioSuspended(java.util.List)
     */
    @Override public void onPortfolioSuspended(List portfolios) {
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onPortfolioReset(java.util.List)
     */
    @Override public void onPortfolioReset(List portfolios) {
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#onQuickPortfolioAvailable(java.lang.String)
     */
    @Override public void onQuickPortfolioAvailable(String portfolioName) {
        }

    /* (non-Javadoc)
     * @see jalvatra.api.RiskPositionObserverITF#startRefreshSession()
     */
    @Override public void startRefreshSession() {
        // Recorded before forwarding, as in endRefreshSession, so session start and end appear in
        // the log in call order around the events between them.
        Recorder.getInstance().recordEvent( new JalvaTraEvent(JalvaTraEvent.EventType.startRefreshSession, (Object[])null));
        delegate.startRefreshSession();
        }

}
