package feature.selector;

/**
 * A listener registered for a feature group; unregister removes it.
 */
public class SelectorRegistration {

    private Runnable remover;

    public SelectorRegistration(Runnable remover) {
        this.remover = remover;
    }

    public void unregister() {
        if (remover != null) {
            remover.run();
            remover = null;
        }
    }
}
