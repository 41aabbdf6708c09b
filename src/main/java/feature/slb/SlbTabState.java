package feature.slb;

import belvalio.SlbContent;

import jclient.TablePageModel;

import trader.tab.TabEvent;

/** An open securities-lending page: its saved content and the table model it shows. */
public class SlbTabState extends TabEvent {

	private final TablePageModel m_view;

	public SlbTabState(SlbContent content, TablePageModel view) {
		super(content);
		m_view = view;
	}

	public TablePageModel getView() {
		return m_view;
	}

	@Override
	public TablePageModel getEntries() {
		return m_view;
	}
}
