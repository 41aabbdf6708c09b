package belvalio;

/**
 * A page or panel that keeps its state in a workspace content (saved with the settings).
 */
public interface IContentProvider {

    AbstractContent getContent();
}
