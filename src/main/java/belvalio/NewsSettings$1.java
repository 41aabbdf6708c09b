package belvalio;

import java.util.Collection;

import jutils.MessageCallback;

/**
 * Receives the default news link patterns requested by NewsSettings.initDefaults and adds those
 * not yet configured to the settings' pattern list.
 */
class NewsSettings$1 extends MessageCallback<Collection<LinkPattern>> {

	private final NewsSettings m_settings;

	NewsSettings$1(NewsSettings settings) {
		m_settings = settings;
	}

	@Override
	public void onResult(Collection<LinkPattern> patterns) {
		if (patterns == null) {
			return;
		}
		ArLinkPattern list = m_settings.getArLinkPattern();
		for (LinkPattern p : patterns) {
			if (!list.contains( p)) {
				list.add( p);
			}
		}
	}
}
