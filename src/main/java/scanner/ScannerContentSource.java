package scanner;

/**
 * Something that holds a scan's content: the one shown and the one last requested.
 */
public interface ScannerContentSource {
    ContentSettings getContent();

    ContentSettings getRequested();
}
