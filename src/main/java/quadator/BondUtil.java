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

/**
 * Static helpers that read bond and bill definitions from XML and expand them into one Bond per
 * exchange.
 */
public class BondUtil {
  private static final String TRUE_TEXT = "T";
  private static final String FALSE_TEXT = "F";
  private static final String[] BOND_TYPES = { "OTC", "TMBR", "IDEAL", "IBBOND" };

  // true unless the exchange is one of BOND_TYPES
  private static boolean isOtherType(String paramString) {
    // A null exchange matches none of BOND_TYPES, so it counts as other.
    for (int i = 0; i < BOND_TYPES.length; i++) {
      if (BOND_TYPES[i].equals(paramString))
        return false;
    }
    return true;
  }
  
  /**
   * Market rules gathered while parsing are registered with the client even when parsing later
   * fails and null is returned.
   */
  public static BondList loadBonds(String paramString)
  {
    Hashtable localHashtable = new Hashtable();
    BondList localBondList = parseBonds(paramString, localHashtable);
    Enumeration localEnumeration = localHashtable.keys();
    while (localEnumeration.hasMoreElements()) {
      MarketRules localMarketRules = (MarketRules)localHashtable.get(localEnumeration.nextElement());
      TradingClient.getInstance().getMarketRulesMgr().addMarketRules(localMarketRules);
    }
    return localBondList;
  }

  /**
   * One line per descendant element in document order, as "name text"; the element itself is not
   * included.
   */
  public static String getAllText(Element paramElement) {
    NodeList localNodeList = paramElement.getElementsByTagName("*");
    StringBuffer localStringBuffer = new StringBuffer();
    int i = 0;
    while (i < localNodeList.getLength()) {
      Element localElement = (Element)localNodeList.item(i);
      localStringBuffer.append(localElement.getNodeName() + " " + localElement.getTextContent() + "\n");
      i++;
    }
    return localStringBuffer.toString();
  }

  /**
   * Searches all descendants, not just direct children; a null element or no match gives null.
   */
  public static Element findFirstElement(Element paramElement, String paramString)
  {
    if (paramElement == null)
      return null;
    NodeList localNodeList = paramElement.getElementsByTagName(paramString);
    if (localNodeList == null || localNodeList.getLength() == 0)
      return null;
    return (Element)localNodeList.item(0);
  }
  
  /**
   * Returns the first element whose child text equals the value ignoring case; a null value or a
   * missing child never matches.
   */
  public static Element findElementByValue(Element paramElement, String paramString1, String paramString2, String paramString3) 
  {
    NodeList localNodeList = paramElement.getElementsByTagName(paramString1);
    if (localNodeList != null && paramString3 != null) {
      for (int i = 0; i < localNodeList.getLength(); i++) {
        Node localNode = localNodeList.item(i);
        if (!(localNode instanceof Element))
          continue;
        Element localElement = (Element)localNodeList.item(i);
        if (paramString3.equalsIgnoreCase(getElementText(localElement, paramString2)))
          return localElement;
      }
    }
    return null;
  }

  /**
   * Needs at least one child node; only the first child's value is returned.
   */
  public static String getNodeText(Node paramNode) {
    return paramNode.getFirstChild().getNodeValue();
  }

  public static String getElementText(Element paramElement, String paramString)
  {
    Element localElement = findFirstElement(paramElement, paramString);
    if (localElement == null)
      return null;
    return getNodeText(localElement);
  }

  /**
   * Accepts "T"/"F" in any case, then "true" in any case; anything else, including a missing
   * element, is false.
   */
  public static boolean getElementBoolean(Element paramElement, String paramString)
  {
    String str = getElementText(paramElement, paramString);
    if (TRUE_TEXT.equalsIgnoreCase(str))
      return true;
    if (FALSE_TEXT.equalsIgnoreCase(str))
      return false;
    return Boolean.valueOf(str).booleanValue();
  }

  /**
   * Returns null for null input, a null map, or any exception while parsing.
   */
  public static BondList parseBonds(String paramString, Hashtable mapMarketRulesOut)
  {
    if (paramString == null)
      return null;
    if (mapMarketRulesOut == null) {
      ValueUtils.logWarning("parameter 'mapMarketRulesOut' in quadator.Util.getBonds(String, Hashtable) cannot be null");
      return null;
    }
    try {
      BondList localBondList = new BondList();
      DocumentBuilderFactory localFactory = DocumentBuilderFactory.newInstance();
      // The parser does not load external entities or DTDs; an unsupported feature throws and the
      // parse returns null.
      localFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      localFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      localFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      localFactory.setExpandEntityReferences(false);
      // Each character of the string is read as one byte (its low eight bits).
      Element localRoot = localFactory.newDocumentBuilder()
          .parse(new StringBufferInputStream(paramString)).getDocumentElement();
      Hashtable localMarketRules = new Hashtable();
      // Market rules are parsed before any bond so populate can look them up.
      TradingClient.getInstance().getMarketRulesMgr().parseMarketRules(localRoot, localMarketRules, mapMarketRulesOut);
      ExchangeAliases localAliases = new ExchangeAliases();
      localAliases.loadAliases(localRoot);
      BondDefaults localDefaults = new BondDefaults();
      localDefaults.loadDefaults(localRoot);
      NodeList localBondNodes = localRoot.getElementsByTagName("bond");
      NodeList localBillNodes = localRoot.getElementsByTagName("bill");
      // Parallel arrays: index 0 is bonds, index 1 is bills, each with its own contract and
      // exchange tags.
      NodeList[] lists = { localBondNodes, localBillNodes };
      String[] contractTags = { "bondContract", "ct" };
      String[] exchangeTags = { "hb", "h" };
      PositionType2[] types = { PositionType2.BOND, PositionType2.BILL };
      for (int i = 0; i < lists.length; i++) {
        NodeList localList = lists[i];
        for (int j = 0; j < localList.getLength(); j++) {
          Element localBondElement = (Element)localList.item(j);
          Element localContractElement = findFirstElement(localBondElement, contractTags[i]);
          // A bond or bill without its contract element is logged and skipped.
          if (localContractElement == null) {
            ValueUtils.logError("Error: can't find " + contractTags[i]);
            continue;
          }
          NodeList localExchangeNodes = localContractElement.getElementsByTagName(exchangeTags[i]);
          for (int k = 0; k < localExchangeNodes.getLength(); k++) {
            Element localExchangeElement = (Element)localExchangeNodes.item(k);
            String attribute = localExchangeElement.getAttribute("e");
            // one bond per listed exchange, except the BOND_TYPES ones
            StringTokenizer tokenizer = new StringTokenizer(attribute, " ");
            while (tokenizer.hasMoreTokens()) {
              // Aliases are resolved before the type check, so an alias of a BOND_TYPES name is
              // also skipped.
              String exchange = localAliases.resolveExchange(tokenizer.nextToken());
              if (isOtherType(exchange)) {
                Bond localBond = new Bond(paramString, types[i]);
                localBond.load(localBondElement, localContractElement, localExchangeElement, localDefaults, localMarketRules, mapMarketRulesOut);
                localBond.setExchange(exchange);
                localBondList.add(localBond);
              }
            }
          }
        }
      }
      // Each bond is then expanded into copies for its mapped exchanges.
      return expandBonds(localBondList, mapMarketRulesOut);
    }
    catch (Exception localException) {
      ValueUtils.logException("Error parsing bonds", localException);
      return null;
    }
  }

	/**
	 * For each bond, one clone per exchange entry, keeping duplicates down to the preferred one; a
	 * bond that failed to clone is skipped.
	 */
	private static BondList expandBonds(BondList sourceList, Hashtable mapMarketRules)
	  {
	    BondList localBondList = new BondList();

	    for (Bond localBond1 : (Iterable<Bond>) sourceList) {
	      Iterator localIterator = ExchangeLookup.getExchangeEntries(localBond1.getExchange()).iterator();
	      // a copy of the bond for each exchange it is mapped to
	      while (localIterator.hasNext()) {
	        ExchangeEntry localEntry = (ExchangeEntry)localIterator.next();
	        Bond localBond3 = null;
	        try {
	          localBond3 = (Bond)localBond1.clone();
	        }
	        catch (Exception localException2)
	        {
	          continue;
	        }
	        if (localBond3 == null)
	          continue;

	        localBond3.setExchange(localEntry.getExchangeName());
	        addOrReplaceBond(localBondList, localBond3, mapMarketRules);
	      }
	      // The original is kept only when no equal bond is already in the list, e.g. its exchange
	      // has no entries.
	      if (indexOfBond(localBondList, localBond1) < 0) {
	        localBondList.add(localBond1);
	      }
	    }
	    return localBondList;
	  }

	  
	  /**
	   * A replaced bond is removed and the new one appended, so replacement moves it to the end.
	   */
	  private static void addOrReplaceBond(BondList bonds, Bond newBond, Hashtable mapMarketRules)
	  {
	    int i = indexOfBond(bonds, newBond);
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
	      Bond localBond = bonds.getBond(i);
	          if (localBond.equals(b))
	              return i;
	    }
	    return -1;
	  }

	  /**
	   * Replacement needs the same conid; then the new bond wins only if the existing one has a
	   * larger first increment.
	   */
	  private static boolean isPreferredBond(Bond bond1, Bond bond2, Hashtable mapMarketRules)
	  {
	    int bondCount1 = bond1.getConid();
    if (bondCount1 != bond2.getConid())
	       return false;
	    return isHigherPriced(bond1, bond2, mapMarketRules);
	  }

	  private static boolean isHigherPriced(Bond bond1, Bond bond2, Hashtable mapMarketRules)
	  {
	    // The map is keyed by Integer rule numbers; a missing rule on either side means no
	    // replacement.
	    MarketRules bondMktRule1 = (MarketRules)mapMarketRules.get(new Integer(bond1.getMktRuleNum()));
	    MarketRules bondMktRule2 = (MarketRules)mapMarketRules.get(new Integer(bond2.getMktRuleNum()));
	    // Example: existing increment 0.01, new 0.005 gives true, so the new bond replaces the
	    // existing one.
	    return (bondMktRule1 != null) && (bondMktRule2 != null) && (bondMktRule1.getFirstIncrement().getIncrement() > bondMktRule2.getFirstIncrement().getIncrement());
	  }
	  
}
