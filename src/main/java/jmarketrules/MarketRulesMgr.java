package jmarketrules;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The market rules (price increments) known to the session, by rule id. Rules come from the
 * server's definitions, e.g. the bond lists: each {@code <marketRule id="m12" p="PARAM ...">}
 * holds {@code <inc low="0" step="0.01"/>} elements, lowest edge first.
 */
public class MarketRulesMgr {
	private final Map<Integer, MarketRules> rules = new HashMap<Integer, MarketRules>();

	public synchronized void addMarketRules(MarketRules rule) {
		if (rule != null) {
			rules.put(Integer.valueOf(rule.getId()), rule);
		}
	}

	/** The rule of the id, or null when none is known. */
	public synchronized MarketRules getRules(int id) {
		return rules.get(Integer.valueOf(id));
	}

	public MarketRules get(int id) {
		return getRules(id);
	}

	/** The price rules of a known contract; null when the contract or its rules are not known. */
	public MarketRules findRule(int conid, String exchange) {
		jclient.OrderContext contract = jclient.TradingClient.getInstance().getContractCache().getContract(conid);
		return contract == null ? null : contract.getMarketRule();
	}

	/**
	 * Reads the rules under root: each trading parameter named in "p" is mapped to the rule's id
	 * text in paramToRuleId, and each rule goes into ruleMap under its number (the id without its
	 * first letter).
	 */
	public void parseMarketRules(Element root, Hashtable paramToRuleId, Hashtable ruleMap) {
		NodeList list = root.getElementsByTagName("marketRule");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			String id = e.getAttribute("id");
			if (id.length() < 2) {
				continue;
			}
			NodeList incs = e.getElementsByTagName("inc");
			int n = Math.max(1, incs.getLength());
			double[] lows = new double[n];
			double[] steps = new double[n];
			steps[0] = 0.01;
			for (int j = 0; j < incs.getLength(); j++) {
				Element inc = (Element) incs.item(j);
				lows[j] = Double.parseDouble(inc.getAttribute("low"));
				steps[j] = Double.parseDouble(inc.getAttribute("step"));
			}
			int number = Integer.parseInt(id.substring(1));
			ruleMap.put(Integer.valueOf(number), new MarketRules(number, lows, steps));
			StringTokenizer params = new StringTokenizer(e.getAttribute("p"), " ");
			while (params.hasMoreTokens()) {
				paramToRuleId.put(params.nextToken(), id);
			}
		}
	}
}
