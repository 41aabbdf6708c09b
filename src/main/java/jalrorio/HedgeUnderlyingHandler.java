package jalrorio;

import jclient.OrderContext;

import elrelin.Instrument;

import jfix.PositionType2;

import trader.common.data.DataCallback;

/**
 * Receives the contract details of a strategy's hedge underlying: the underlying becomes the delta
 * hedge's instrument and its description shows as the expiry; the details then go on to the next
 * callback, when there is one.
 */
class HedgeUnderlyingHandler implements DataCallback {
    final UnderlyingPanel owner;
    final DataCallback next;

    HedgeUnderlyingHandler(UnderlyingPanel owner, DataCallback next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void onResult(OrderContext details) {
        if (details != null) {
            Instrument hedge = new Instrument(PositionType2.UNDERLYING.toString(), details.getSymbol(),
                    details.getDescription());
            hedge.setConid(details.getConid());
            UnderlyingPanel.setHedgeUnderlying(owner, hedge);
            UnderlyingPanel.getExpiryLabel(owner).setText(details.getDescription());
        }
        if (next != null) {
            next.onResult(details);
        }
    }

    @Override
    public void onError(String message) {
        if (next != null) {
            next.onError(message);
        }
    }
}
