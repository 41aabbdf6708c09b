package trader.configuration.data;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.common.tag.FieldTag;

/**
 * One page of a window's settings, placed under a parent section; it builds its own panel.
 */
public abstract class ConfigPage {
	private final FieldTag title;
	private final ConfigSection parent;

	protected ConfigPage(FieldTag title, ConfigSection parent) {
		this.title = title;
		this.parent = parent;
	}

	public FieldTag getTitleTag() {
		return title;
	}

	public ConfigSection getParent() {
		return parent;
	}

	public abstract JComponent createComponent(IContentProvider contentProvider);

	public String toString() {
		return title == null ? "" : title.getText();
	}
}
