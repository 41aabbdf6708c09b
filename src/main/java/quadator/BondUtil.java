/*
 * Turns a bond and bill XML document into a BondList and gathers the market rules it defines.
 * parseBonds builds a DOM with external entities and external DTD loading turned off, then reads
 * market rules, exchange aliases and defaults from the root. It creates a Bond for each resolved
 * exchange token of each bond or bill, skipping the BOND_TYPES venues. expandBonds then copies
 * each bond onto every exchange entry its exchange maps to and keeps one bond per equal key.
 * loadBonds wraps this and adds each collected rule to the client's market rules manager.
 */
package quadator;

import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import jclient.TradingClient;

import jfix.PositionType2;

import syvivio.ExchangeEntry;
import syvivio.ExchangeLookup;

import jmarketrules.MarketRules;

import jutils.ValueUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BondUtil {
  /**
   * Matched ignoring case, so "t" and "f" are accepted as well as "T" and "F".
   */
  private static final String TRUE_TEXT = "T";
  private static final String FALSE_TEXT = "F";
  private static final String[] BOND_TYPES = { "OTC", "TMBR", "IDEAL", "IBBOND" };

  // true unless the exchange is one of BOND_TYPES
  private static boolean isOtherType(String exchange) {
    // Exact, case-sensitive comparison; a null exchange matches nothing, so it counts as another
    // type.
    for (int i = 0; i < BOND_TYPES.length; i++) {
      if (BOND_TYPES[i].equals(exchange))
        return false;
    }
    return true;
  }
  
  public static BondList loadBonds(String xml)
  {
    Hashtable marketRulesMap = new Hashtable();
    // parseBonds fills this map with the rules it finds; when parseBonds returns null, loadBonds
    // returns null too.
    BondList bonds = parseBonds(xml, marketRulesMap);
    Enumeration keys = marketRulesMap.keys();
    while (keys.hasMoreElements()) {
      MarketRules rules = (MarketRules)marketRulesMap.get(keys.nextElement());
      TradingClient.getInstance().getMarketRulesMgr().addMarketRules(rules);
    }
    return bonds;
  }

  public static String getAllText(Element element) {
    // The "*" pattern matches every descendant in document order, not only direct children; each
    // adds one line of the form "name text".
    NodeList nodes = element.getElementsByTagName("*");
    StringBuffer text = new StringBuffer();
    int i = 0;
    while (i < nodes.getLength()) {
      Element child = (Element)nodes.item(i);
      text.append(child.getNodeName() + " " + child.getTextContent() + "\n");
      i++;
    }
    return text.toString();
  }

  public static Element findFirstElement(Element element, String tagName)
  {
    if (element == null)
      return null;
    // Searches all descendants, so a nested match counts; null is returned for a null element or
    // when nothing matches.
    NodeList nodes = element.getElementsByTagName(tagName);
    if (nodes == null || nodes.getLength() == 0)
      return null;
    return (Element)nodes.item(0);
  }
  
  public static Element findElementByValue(Element element, String tagName, String childTagName, String value) 
  {
    // The element must be non-null; a null value returns null without searching.
    NodeList nodes = element.getElementsByTagName(tagName);
    if (nodes != null && value != null) {
      for (int i = 0; i < nodes.getLength(); i++) {
        Node node = nodes.item(i);
        if (!(node instanceof Element))
          continue;
        Element candidate = (Element)nodes.item(i);
        // The text compared is that of the first childTagName descendant of the candidate,
        // ignoring case.
        if (value.equalsIgnoreCase(getElementText(candidate, childTagName)))
          return candidate;
      }
    }
    return null;
  }

  public static String getNodeText(Node node) {
    // Expects a first child such as a text node: for <a>x</a> this returns "x".
    return node.getFirstChild().getNodeValue();
  }

  public static String getElementText(Element element, String tagName)
  {
    Element child = findFirstElement(element, tagName);
    if (child == null)
      return null;
    return getNodeText(child);
  }

  public static boolean getElementBoolean(Element element, String tagName)
  {
    String text = getElementText(element, tagName);
    // "T" or "F" in any case decides the value first; otherwise Boolean.valueOf is true only for
    // "true" in any case, so a missing tag or "yes" gives false.
    if (TRUE_TEXT.equalsIgnoreCase(text))
      return true;
    if (FALSE_TEXT.equalsIgnoreCase(text))
      return false;
    return Boolean.valueOf(text).booleanValue();
  }

  public static BondList parseBonds(String xml, Hashtable mapMarketRulesOut)
  {
    if (xml == null)
      return null;
    if (mapMarketRulesOut == null) {
      ValueUtils.logWarning("parameter 'mapMarketRulesOut' in quadator.Util.getBonds(String, Hashtable) cannot be null");
      return null;
    }
    try {
      BondList bonds = new BondList();
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // External entities and external DTD loading are disabled, so parsing reads only the given
      // string.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setExpandEntityReferences(false);
      Element root = factory.newDocumentBuilder()
          .parse(new StringBufferInputStream(xml)).getDocumentElement();
      // Local rule table that parseMarketRules fills alongside the output map; it is handed to
      // each Bond.load.
      Hashtable marketRules = new Hashtable();
      TradingClient.getInstance().getMarketRulesMgr().parseMarketRules(root, marketRules, mapMarketRulesOut);
      ExchangeAliases aliases = new ExchangeAliases();
      aliases.loadAliases(root);
      BondDefaults defaults = new BondDefaults();
      defaults.loadDefaults(root);
      NodeList bondNodes = root.getElementsByTagName("bond");
      NodeList billNodes = root.getElementsByTagName("bill");
      // Parallel arrays: index 0 pairs bond elements with bondContract, hb and BOND, and index 1
      // pairs bill elements with ct, h and BILL.
      NodeList[] lists = { bondNodes, billNodes };
      String[] contractTags = { "bondContract", "ct" };
      String[] exchangeTags = { "hb", "h" };
      PositionType2[] types = { PositionType2.BOND, PositionType2.BILL };
      for (int i = 0; i < lists.length; i++) {
        NodeList nodes = lists[i];
        for (int j = 0; j < nodes.getLength(); j++) {
          Element bondElement = (Element)nodes.item(j);
          Element contractElement = findFirstElement(bondElement, contractTags[i]);
          // A bond or bill without its contract element is logged and skipped.
          if (contractElement == null) {
            ValueUtils.logError("Error: can't find " + contractTags[i]);
            continue;
          }
          NodeList exchangeNodes = contractElement.getElementsByTagName(exchangeTags[i]);
          for (int k = 0; k < exchangeNodes.getLength(); k++) {
            Element exchangeElement = (Element)exchangeNodes.item(k);
            String attribute = exchangeElement.getAttribute("e");
            // one bond per listed exchange, except the BOND_TYPES ones
            StringTokenizer tokenizer = new StringTokenizer(attribute, " ");
            while (tokenizer.hasMoreTokens()) {
              // Aliases are resolved before the BOND_TYPES check, so a token whose alias resolves
              // to IDEAL is dropped.
              String exchange = aliases.resolveExchange(tokenizer.nextToken());
              if (isOtherType(exchange)) {
                Bond bond = new Bond(xml, types[i]);
                bond.load(bondElement, contractElement, exchangeElement, defaults, marketRules, mapMarketRulesOut);
                // setExchange runs after load, so the resolved token is the exchange the bond
                // keeps.
                bond.setExchange(exchange);
                bonds.add(bond);
              }
            }
          }
        }
      }
      // Any exception raised while parsing or expanding is logged and null is returned.
      return expandBonds(bonds, mapMarketRulesOut);
    }
    catch (Exception e) {
      ValueUtils.logException("Error parsing bonds", e);
      return null;
    }
  }

	private static BondList expandBonds(BondList sourceList, Hashtable mapMarketRules)
	  {
	    BondList bonds = new BondList();

	    for (Bond source : (Iterable<Bond>) sourceList) {
	      Iterator entries = ExchangeLookup.getExchangeEntries(source.getExchange()).iterator();
	      // a copy of the bond for each exchange it is mapped to
	      while (entries.hasNext()) {
	        ExchangeEntry entry = (ExchangeEntry)entries.next();
	        Bond copy = null;
	        try {
	          // An entry is skipped when the clone throws or returns null.
	          copy = (Bond)source.clone();
	        }
	        catch (Exception e)
	        {
	          continue;
	        }
	        if (copy == null)
	          continue;

	        copy.setExchange(entry.getExchangeName());
	        addOrReplaceBond(bonds, copy, mapMarketRules);
	      }
	      // The source is kept only if no equal bond is already present, so a bond whose exchange
	      // maps to no entries still survives.
	      if (indexOfBond(bonds, source) < 0) {
	        bonds.add(source);
	      }
	    }
	    return bonds;
	  }

	  
	  private static void addOrReplaceBond(BondList bonds, Bond newBond, Hashtable mapMarketRules)
	  {
	    int i = indexOfBond(bonds, newBond);
	        // When an equal bond exists, it is replaced only if it is preferred; otherwise the new
	        // copy is dropped. The replacement goes to the end of the list.
	        if (i >= 0) {
	      if (isPreferredBond(bonds.getBond(i), newBond, mapMarketRules)) {
	        bonds.remove(i);
	        bonds.add(newBond);
	      }
	    }
	    else
	      bonds.add(newBond);
	  }
	  
	  private static int indexOfBond(BondList bonds, Bond b)
	  {
	    for (int i = 0; i < bonds.size(); i++) {
	      Bond candidate = bonds.getBond(i);
	          if (candidate.equals(b))
	              return i;
	    }
	    return -1;
	  }

	  private static boolean isPreferredBond(Bond bond1, Bond bond2, Hashtable mapMarketRules)
	  {
	    int conid1 = bond1.getConid();
    // Bonds with different conids are never treated as preferred, so the existing one stays.
    if (conid1 != bond2.getConid())
	       return false;
	    return hasLargerFirstIncrement(bond1, bond2, mapMarketRules);
	  }

	  private static boolean hasLargerFirstIncrement(Bond bond1, Bond bond2, Hashtable mapMarketRules)
	  {
	    // Rules are keyed by Integer rule number; if either rule is missing, nothing is replaced.
	    // Otherwise the existing bond is replaced when its first increment is strictly larger, so
	    // 0.01 against 0.005 keeps the finer one.
	    MarketRules bondMktRule1 = (MarketRules)mapMarketRules.get(new Integer(bond1.getMktRuleNum()));
	    MarketRules bondMktRule2 = (MarketRules)mapMarketRules.get(new Integer(bond2.getMktRuleNum()));
	    return (bondMktRule1 != null) && (bondMktRule2 != null) && (bondMktRule1.getFirstIncrement().getIncrement() > bondMktRule2.getFirstIncrement().getIncrement());
	  }
	  
}
