package jclient;

/**
 * <h3>Description:</h3>
 * Imports a page from a file chosen in the import page dialog.
 */
public interface PageImporter {
    /**
     * @param path the file to import
     * @param newPageName the name of the new page to import into; null to import into the page itself
     * @return true once the page is imported
     */
    boolean importPage(String path, String newPageName) throws Exception;
}
