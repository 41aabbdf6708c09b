package feature.spread;

import belvalio.SpreadContent;

import feature.spread.options.OptionFilters;

/**
 * The state of an open spread page: the underlying it shows and its option filters. It is real
 * once it has an underlying; its tab model writes it back into the page's saved content.
 */
public class SpreadTabState {

	/** Writes the page state into a content. */
	public class TabModel {
		public void save(SpreadContent content) {
			content.setOptionFilters(m_optionFilters);
		}
	}

	private final String m_underlying;
	private OptionFilters m_optionFilters;
	private final TabModel m_tabModel = new TabModel();

	public SpreadTabState(String underlying, OptionFilters optionFilters) {
		m_underlying = underlying;
		m_optionFilters = optionFilters;
	}

	public String getUnderlying() {
		return m_underlying;
	}

	public boolean isReal() {
		return m_underlying != null && m_underlying.length() > 0;
	}

	public TabModel getTabModel() {
		return m_tabModel;
	}
}
