package trader.configuration.data;

import javax.swing.JComponent;

import belvalio.IContentProvider;
import trader.action.ActionException;
import trader.common.tag.FieldTag;

/**
 * One page of a settings dialog: its title, and the component that edits its settings. The
 * dialog makes the component, loads the settings into it, saves them back (a refusal is an
 * ActionException) and disposes of it.
 */
public abstract class ConfigurationPage {
	private final FieldTag title;

	protected ConfigurationPage(FieldTag title) {
		this.title = title;
	}
	public FieldTag getTitleTag() {
		return title;
	}
	public String getTitle() {
		return title == null ? "" : title.getText();
	}

	public abstract JComponent createComponent(IContentProvider provider);

	public abstract void loadComponent(JComponent component);

	public abstract void saveComponent(JComponent component) throws ActionException;

	public abstract void disposeComponent(JComponent component);

	@Override
	public String toString() {
		return getTitle();
	}
}
