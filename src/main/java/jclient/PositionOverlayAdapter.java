/*
 * Forwards each overlay entry selection straight to the owning panel's quote-selection handler.
 */
package jclient;

import veldaren.overlay.OverlayListener;

class PositionOverlayAdapter
implements OverlayListener<InstrumentEntry> {
    final RapidOrderPanel owner;

    PositionOverlayAdapter(RapidOrderPanel owner) {
        this.owner = owner;
    }
    @Override
    public void entrySelected(InstrumentEntry ip) 
    {
        this.owner.onQuoteSelected(ip);
    }
}
