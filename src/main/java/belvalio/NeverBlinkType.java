/*
 * Blink type that never blinks, and deserialization resolves it to the shared NEVER constant.
 */
package belvalio;

import trader.common.tag.TagLabels;

final class NeverBlinkType extends TradeBlinkType {
    NeverBlinkType() {
        super( TagLabels.NEVER_BLINK.getKey());
    }

    @Override
    public boolean shouldBlink() {
        return false;
    }

    Object readResolve() {
        return NEVER;
    }
}
