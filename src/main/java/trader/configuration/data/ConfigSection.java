package trader.configuration.data;

import java.util.ArrayList;
import java.util.List;

import trader.common.tag.FieldTag;

/**
 * A section of a window's settings tree: a title and the pages placed under it.
 */
public class ConfigSection {
	private final FieldTag title;
	private final List<ConfigPage> pages = new ArrayList<ConfigPage>();

	public ConfigSection(FieldTag title) {
		this.title = title;
	}

	public FieldTag getTitleTag() {
		return title;
	}

	public void addPage(ConfigPage page) {
		pages.add(page);
	}

	public List<ConfigPage> getPages() {
		return pages;
	}
}
