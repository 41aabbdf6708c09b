/*
 * Holds search options as a plain mutable bean: three boolean flags and three SampleContract
 * references, each read and written through its own getter and setter with no checks or side
 * effects.
 */
package belvalio;

import feature.search.local.loader.SampleContract;

public class SearchSettings {

	/**
	 * Application and contract searching start enabled and showing disabled features starts off,
	 * until a setter changes them.
	 */
	private boolean m_searchApplication = true;
	private boolean m_searchContracts   = true;
	private boolean m_showFeatureDisabled = false;
	
	/**
	 * These three stay null until set, so their getters return null before then.
	 */
	private SampleContract m_stockContract;
	private SampleContract m_optionContract;
	private SampleContract m_indexContract;

	public boolean getSearchApplication() {
		return m_searchApplication;
	}

	public boolean getSearchContracts() {
		return m_searchContracts;
	}

	public boolean getShowFeatureDisabled() {
		return m_showFeatureDisabled;
	}
	
	public SampleContract getStockContract() {
		return m_stockContract;
	}

	public SampleContract getOptionContract() {
		return m_optionContract;
	}

	public SampleContract getIndexContract() {
		return m_indexContract;
	}

	public void setSearchApplication(boolean b) {
		m_searchApplication = b;
	}

	public void setSearchContracts(boolean b) {
		m_searchContracts = b;
	}

	public void setShowFeatureDisabled(boolean b) {
		m_showFeatureDisabled = b;
	}

	public void setStockContract(SampleContract c) {
		m_stockContract = c;
	}

	public void setOptionContract(SampleContract c) {
		m_optionContract = c;
	}

	public void setIndexContract(SampleContract c) {
		m_indexContract = c;
	}
}
