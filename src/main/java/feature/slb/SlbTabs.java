package feature.slb;

import belvalio.SlbContent;

import jclient.RowTable;

/** Makes the securities-lending pages: each gets a table named after its saved page. */
public class SlbTabs {

	public SlbTabState createTab(SlbContent content) {
		String name = content.getPageSetting() == null ? "SLB" : content.getPageSetting().getName();
		return new SlbTabState(content, new RowTable(name));
	}
}
