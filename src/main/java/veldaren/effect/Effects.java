package veldaren.effect;

/**
 * The effect of the current theme, shared by the components that paint it.
 */
public final class Effects {
    private static volatile EffectFactory factory;
    private static volatile Effect current;

    private Effects() {
    }

    public static void setFactory(EffectFactory f) {
        factory = f;
        current = null;
    }

    /** Creates the theme's effect (again) from the factory. */
    public static void init() {
        EffectFactory f = factory;
        current = f == null ? null : f.createEffect();
    }

    public static Effect getCurrent() {
        return current;
    }
}
