/*
 * Blink type for completed orders that chooses its volume from the blink context's system-cancel
 * flag.
 */
package belvalio;

import jexec.history.BlinkContext;
import jexec.history.BlinkVolume;


/**
 * A completed order blinks only when the system cancelled it.
 */
public class CompletedOrderSystemCancelledBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume getBlinkVolume(final BlinkContext context) {
        // Every other completion gives NONE.
        return context.isCancelledBySystem() ? BlinkVolume.FULL : BlinkVolume.NONE;
    }

    @SuppressWarnings("unused")
    Object readResolve() {
        // Deserialized copies resolve to the shared ON_CANCELLED_BY_SYSTEM instance, which keeps
        // identity comparisons working.
        return ON_CANCELLED_BY_SYSTEM;
    }

    CompletedOrderSystemCancelledBlinkType() {
        super("Completed_Order_Blink_On_System_Cancel");
    }
}
