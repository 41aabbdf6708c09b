package jclient;

/**
 * <h3>Description:</h3>
 * The state of a page's view as its table asks for it: ready once the page has its layout, and
 * able to compress while the page is compressible and not locked.
 */
public class PageViewState {
    private final TablePageModel page;

    public PageViewState(TablePageModel page) {
        this.page = page;
    }

    public boolean isReady() {
        return page.getLayout() != null;
    }

    public boolean canCompress() {
        return page.isCompressible() && !page.isLocked() && page.getPendingModel() == null;
    }
}
