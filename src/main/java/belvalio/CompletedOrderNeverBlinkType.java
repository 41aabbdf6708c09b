/*
 * Completed-order blink type that never blinks: getBlinkVolume returns BlinkVolume.NONE for any
 * context.
 */
package belvalio;

import jexec.history.BlinkContext;
import jexec.history.BlinkVolume;

import trader.common.tag.TagLabels;

public class CompletedOrderNeverBlinkType extends CompletedOrderBlinkType {
    
    @Override
    public BlinkVolume getBlinkVolume(final BlinkContext context) {
        return BlinkVolume.NONE;
    }

    /**
     * Returning the shared NEVER constant keeps identity checks working after deserialization,
     * such as the selection test in addRadioButtons.
     */
    @SuppressWarnings("unused")
    Object readResolve() {
        // prevent serialization from creating multiple copies of an enum type
        return NEVER;
    }
    
    CompletedOrderNeverBlinkType() {
        super(TagLabels.NEVER_BLINK.getText());
    }
}
