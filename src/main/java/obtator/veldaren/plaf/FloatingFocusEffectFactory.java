/*
 * Builds the focus effect that ThemeDefaults installs under "FloatingFocus.effectFactory"; each
 * createEffect call returns a new FocusEffect bound to the current shared ThemeManager instance,
 * with fixed numeric arguments.
 */
package obtator.veldaren.plaf;

import veldaren.effect.Effect;
import veldaren.effect.EffectFactory;
import veldaren.effect.FocusEffect;

/**
 * Effect factory registered by ThemeDefaults for floating focus.
 */
class FloatingFocusEffectFactory implements EffectFactory {
    
    final ThemeDefaults theme;
    
    FloatingFocusEffectFactory(ThemeDefaults theme) {
        this.theme = theme;
    }

    @Override
    public Effect createEffect() {
        final Effect result = new FocusEffect(ThemeManager.getInstance(),
                1, 2, 2, 5, 3, 3);
        return result;
    }

}
