package trader.tab;

import belvalio.AbstractContent;
import jclient.TablePageModel;

/**
 * A ticker page: a page showing a table page model, from which its content is saved.
 */
public class PageModelEvent extends TabEvent {
	private final TablePageModel pageModel;

	public PageModelEvent(AbstractContent content, TablePageModel pageModel) {
		super(content);
		this.pageModel = pageModel;
	}

	public TablePageModel getPageModel() {
		return pageModel;
	}

	@Override
	public TablePageModel getEntries() {
		return pageModel;
	}

	@Override
	public String getTitle() {
		return pageModel.getPageName();
	}
}
