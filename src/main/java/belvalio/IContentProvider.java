package belvalio;

/**
 * A page or panel that keeps its state in a workspace content (saved with the settings).
 */
public interface IContentProvider {

    AbstractContent getContent();

    /** Adds and removes this provider's panels; a provider that is a container holds them itself. */
    default PanelManager getPanelManager() {
        return new PanelManager(this instanceof java.awt.Container ? (java.awt.Container) this : null);
    }
}
