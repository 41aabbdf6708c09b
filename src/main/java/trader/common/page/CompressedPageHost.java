package trader.common.page;

/**
 * A page table that shows the compressed view, with a header that restores the normal view.
 */
public interface CompressedPageHost extends PageTable {
	void switchToNormalView();

	boolean canSwitchToNormalView();

	boolean isCompressedView();
}
