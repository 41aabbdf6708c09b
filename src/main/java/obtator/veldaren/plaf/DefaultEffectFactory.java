package obtator.veldaren.plaf;

import veldaren.effect.Effect;
import veldaren.effect.EffectFactory;
import veldaren.effect.FocusEffect;

/**
 * Effect factory that returns a focus effect for the current theme.
 */
class DefaultEffectFactory implements EffectFactory {
    
    @Override
    public Effect createEffect() {
        // The arguments match FloatingFocusEffectFactory, so both factories build identical
        // effects.
        final Effect result = new FocusEffect(
                ThemeManager.getInstance(),
                1, 2, 2, 5, 3, 3);
        return result;
    }
}
