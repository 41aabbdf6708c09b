package veldaren.effect;

/**
 * Creates the effect of the current theme.
 */
public interface EffectFactory {
    Effect createEffect();
}
