package jclient;

import jfix.Instrument;

import elrelin.SecurityLeg;

/**
 * Pairs a leg with an instrument.
 */
class InstrumentEntry {

    /** leg that has instrument */
    private final SecurityLeg security;

    /** leg instrument */
    private final Instrument instrument;

    /** @return the leg */
    public SecurityLeg getSecurity() {
        return this.security;
    }

    /**  @return the leg instrument */
    public Instrument getInstrument() {
        return this.instrument;
    }

    /** Constructor */
    public InstrumentEntry(SecurityLeg security, Instrument instrument) {
        this.security = security;
        this.instrument = instrument;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Display text; a null instrument shows as an empty string.
        return (instrument != null) ? instrument.getSymbol() + " - " + instrument.getDescription() : "";
    }
}
