package trader.common.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.TablePageModel;
import jclient.TableRow;
import jtable.layout.LayoutMode;

/**
 * The compressed view of the pages of one window: an attached page shows only its rows with
 * orders; the rows without one are counted as hidden. Detaching restores the normal view.
 */
public class CompressedViewHandler {
	private static final Map<Object, CompressedViewHandler> HANDLERS = new WeakHashMap<Object, CompressedViewHandler>();

	private final List<TablePageModel> pages = new ArrayList<TablePageModel>();
	private final List<CompressedViewListener> listeners = new ArrayList<CompressedViewListener>();

	/** The handler of the window, made on first use. */
	public static synchronized CompressedViewHandler of(Object window) {
		CompressedViewHandler handler = HANDLERS.get(window);
		if (handler == null) {
			handler = new CompressedViewHandler();
			HANDLERS.put(window, handler);
		}
		return handler;
	}

	public void attach(TablePageModel page) {
		if (!pages.contains(page))
			pages.add(page);
		page.setLayoutMode(LayoutMode.COMPRESSED);
		int hidden = getHiddenRowInfo();
		for (CompressedViewListener l : new ArrayList<CompressedViewListener>(listeners))
			l.hiddenRowsChanged(hidden);
	}

	public void detach(TablePageModel page) {
		if (!pages.remove(page))
			return;
		page.setLayoutMode(LayoutMode.LIVE);
		for (CompressedViewListener l : new ArrayList<CompressedViewListener>(listeners))
			l.viewRestored();
	}

	public void setListener(CompressedViewListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(CompressedViewListener listener) {
		listeners.remove(listener);
	}

	/** The rows of the attached pages that show no order. */
	public int getHiddenRowInfo() {
		int hidden = 0;
		for (TablePageModel page : pages) {
			for (int i = 0; i < page.getRowCount(); i++) {
				TableRow row = page.getRow(i);
				if (row != null && row.getOrder() == null)
					hidden++;
			}
		}
		return hidden;
	}
}
