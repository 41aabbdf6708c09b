package feature.fx;

import java.util.LinkedHashMap;
import java.util.Map;

import feature.configure.plugins.generic.ConfigPlugin;

import jclient.OrderContext;

import jxmlable.DontObfuscate;

/**
 * The FX price display settings of every currency pair, with one default for pairs not listed.
 * save keeps the current values as the ones restore goes back to; the configuration window shows
 * them under the tree node made by attach.
 */
public class ArPriceDisplayConfig implements DontObfuscate {

	/** Decimals shown when nothing else is set. */
	private static final int DEFAULT_PRECISION = 5;

	private static ArPriceDisplayConfig s_default;

	private final Map<String, PriceDisplayConfig> m_configs = new LinkedHashMap<String, PriceDisplayConfig>();
	private PriceDisplayConfig m_default = new PriceDisplayConfig(null, DEFAULT_PRECISION);
	private transient Map<String, PriceDisplayConfig> m_saved;
	private transient PriceDisplayConfig m_savedDefault;
	private transient ConfigPlugin m_tree;

	/** The settings used when the client has none (no user settings loaded). */
	public static synchronized ArPriceDisplayConfig getDefault() {
		if (s_default == null) {
			s_default = new ArPriceDisplayConfig();
		}
		return s_default;
	}

	/** Makes the tree node of these settings under the given configuration node. */
	public void attach(ConfigPlugin parent) {
		m_tree = new ConfigPlugin(parent, ConfigPlugin.FX_PRICE_TAB);
		// the page of the node, shown for the parent node too
		m_tree.setPanel(new feature.configure.panels.custom.FxPricePanel(this));
		parent.setPanel(m_tree.getPanel());
		save();
	}

	public ConfigPlugin getTree() {
		return m_tree;
	}

	/** The settings of the contract's pair; the default one when the pair has none. */
	public PriceDisplayConfig getConfig(OrderContext contract) {
		String key = contract == null ? null : contract.getContractKey();
		PriceDisplayConfig config = key == null ? null : m_configs.get(key);
		return config != null ? config : m_default;
	}

	/** The settings of the pairs that have their own (by pair). */
	public Map<String, PriceDisplayConfig> getConfigs() {
		return m_configs;
	}

	public void setConfig(String key, int precision) {
		if (key == null) {
			m_default = new PriceDisplayConfig(null, precision);
		} else {
			m_configs.put(key, new PriceDisplayConfig(key, precision));
		}
	}

	/** Keeps the current values as the ones restore returns to. */
	public void save() {
		m_saved = new LinkedHashMap<String, PriceDisplayConfig>();
		for (Map.Entry<String, PriceDisplayConfig> e : m_configs.entrySet()) {
			m_saved.put(e.getKey(), e.getValue().copy());
		}
		m_savedDefault = m_default.copy();
	}

	/** Goes back to the values of the last save. */
	public void restore() {
		if (m_saved == null) {
			return;
		}
		m_configs.clear();
		for (Map.Entry<String, PriceDisplayConfig> e : m_saved.entrySet()) {
			m_configs.put(e.getKey(), e.getValue().copy());
		}
		m_default = m_savedDefault.copy();
	}
}
