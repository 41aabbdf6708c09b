/*
 * Completed-order blink type whose volume is full whatever the context holds.
 */
package belvalio;

import jexec.history.BlinkContext;
import jexec.history.BlinkVolume;


/**
 * Every completed order blinks at full volume.
 */
public class CompletedOrderAlwaysBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume getBlinkVolume(final BlinkContext context) {
        return BlinkVolume.FULL;
    }

    @SuppressWarnings("unused")
    Object readResolve() {
        // Deserialized copies become the shared ALWAYS instance, which keeps identity comparisons
        // working.
        return ALWAYS;
    }

    CompletedOrderAlwaysBlinkType() {
        super("Completed_Order_Blink_Always");
    }
}
