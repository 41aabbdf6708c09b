package jclient;

/**
 * <h3>Description:</h3>
 * Imports a page from a file chosen in the import page dialog.
 */
public interface PageImporter {
    /**
     * @param path the file to import
     * @return true once the page is imported
     */
    boolean importPage(String path) throws Exception;
}
