package trader.tab;

import jclient.PageList;
import jclient.TablePageModel;

/**
 * Follows the page the user works in: a click on a tracked page's table makes that page the
 * current one of the client's page list.
 */
public class PageTracker {
	private final PageList pages;
	private Object trackedKey;

	public PageTracker(PageList pages) {
		this.pages = pages;
	}

	/** The page whose tracked key equals the key becomes the current page. */
	public void track(Object key) {
		trackedKey = key;
		for (int i = 0; i < pages.size(); i++) {
			TablePageModel page = pages.get(i);
			if (key != null && key.equals(page.getTrackedKey())) {
				pages.select(page);
				return;
			}
		}
	}

	public Object getTrackedKey() {
		return trackedKey;
	}
}
