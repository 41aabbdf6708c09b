/*
 * Holds one bond's descriptive and trading data. A bond is created either by the package-private
 * constructor and then filled by load from several XML elements, or by of from a server security
 * definition. load looks up the market rule through two tables and the underlying through a
 * conversion-option map. equals and hashCode treat two bonds as the same when their conid and
 * exchange match. bondsEqual compares every getter one by one for diagnostics, and dump logs a
 * one-line summary.
 */
package quadator;

import java.util.Hashtable;

import jfix.PositionType2;

import elrelin.SecurityDefinition;

import jutils.Log;

import jmarketrules.MarketRules;

import org.w3c.dom.Element;

public class Bond implements Cloneable
{
   private String symbol;
   private String assetId;
   private String underlying;
   private String cusip;
   private String maturityDate;
   /**
    * Holds the text of the rate child of the coupon element, and stays null when the bond has no
    * coupon element.
    */
   private String coupon;
   private boolean convertible;

   /**
    * Parsed from the O child of the conid-info element. Together with exchange it decides equality
    * and the hash code.
    */
   private int conid;
   /**
    * Holds the digits after the first character of the rule id found for the trading parameter. It
    * stays 0 on a fresh bond when no rule id is found.
    */
   private int mktRuleNum;

   private String currency;
   private String exchange;
   /**
    * Holds the Moody's value, the S&P value, or both joined as "Moody/SP". It stays null when the
    * bond has neither.
    */
   private String ratings;
   private String issueDate;
   /**
    * Set from the definition's description by of, then replaced by load when the description label
    * has a word after its first space.
    */
   private String descAppend;

   private String bondType, couponType;
   private boolean callable, putable;
   private MarketRules marketRule;
   private String nextOptionDate;
   private String nextOptionType;
   private boolean nextOptionPartial;

   private String notes;
   private PositionType2 type;
   private boolean partialMuni;

   public static final int DEFAULT_PRECISION = 9;
   public static final int DEFAULT_SCALE = 12;
   

   public String getUnderlying()
   {
      return underlying;
   }
   public String getCusip()
   {
      return cusip;
   }
   public String getMaturityDate()
   {
      return maturityDate;
   }
   public String getCoupon()
   {
      return coupon;
   }
   public boolean isConvertible()
   {
      return convertible;
   }
   public int getConid()
   {
      return conid;
   }
   public int getMktRuleNum()
   {
      return mktRuleNum;
   }
   public String getCurrency()
   {
      return currency;
   }
   public String getExchange()
   {
      return exchange;
   }
   /**
    * This getter and the other getters that return fixed values give the same result for every
    * bond, so their checks in bondsEqual always match.
    */
   public String getComponent()
   {
      return null;
   }
   public String getExpiry()
   {
      return null;
   }
   public String getIbLocalSymbol()
   {
      return null;
   }
   public String getIbTradingClass()
   {
      return null;
   }
   public String getIssueDate()
   {
      return issueDate;
   }
   public String getMultiplier()
   {
      return "1";
   }
   public char getPutOrCall()
   {
      return '2';
   }
   public float getStrike()
   {
      return -1;
   }
   public PositionType2 getType()
   {
      return type;
   }
   public String getUnderWriter()
   {
      return null;
   }
   public String getRatings()
   {
      return ratings;
   }
   public String getDescAppend()
   {
      return descAppend;
   }
   public String getBondType()
   {
      return bondType;
   }
   public String getCouponType()
   {
      return couponType;
   }
   public String getRegion()
   {
      return null;
   }
   public boolean isCallable()
   {
      return callable;
   }
   public boolean isPutable()
   {
      return putable;
   }
   public MarketRules getMarketRule()
   {
      return marketRule;
   }
   public String getNextOptionDate()
   {
      return nextOptionDate;
   }
   public String getNextOptionType()
   {
      return nextOptionType;
   }
   public boolean isNextOptionPartial()
   {
      return nextOptionPartial;
   }
   public String getNotes()
   {
      return notes;
   }
   public boolean isPartialMuni()
   {
      return partialMuni;
   }
   public SecurityDefinition getSecurityDef()
   {
      return null;
   }
   public String getSymbol()
   {
      return symbol;
   }
   public String getAssetId()
   {
      return assetId;
   }
   /**
    * Changing the exchange changes equals and hashCode, so set it before the bond is used as a
    * hash key.
    */
   public void setExchange(String exchange)
   {
      this.exchange = exchange;
   }

   /**
    * Package-private, so bonds are created inside quadator and then filled by load.
    */
   Bond(String symbol, PositionType2 type)
   {
      this.symbol = symbol;
      this.type = type;
   }
   /** A bond as the server's security definition describes it. */
   static Bond of(elrelin.SecDef def)
   {
      Bond bond = new Bond(def.getSymbol(), def.getType());
      bond.conid = def.getConid();
      bond.currency = def.getCurrency();
      bond.exchange = def.getExchange();
      bond.descAppend = def.getDescription();
      return bond;
   }

   /**
    * Fills the fields in order from the bond element, the conid-info element and the
    * trading-params element. Any exception is logged and ends the load early, so fields read
    * before the failure keep their new values and later ones keep their old ones.
    */
   public void load(Element eBond, Element eConIdInfo, Element eTradingParams, ConversionOptionMap optionMap, Hashtable paramToRuleId, Hashtable mktRuleMap)
   {
      try
      {
         assetId = eBond.getAttribute("id");

         Element eSi = BondUtil.findFirstElement(eBond, "si");

         cusip = BondUtil.getElementText(eSi, "id");
         maturityDate = BondUtil.getElementText(eBond, "maturityDate");

         currency = BondUtil.getElementText(eBond, "principalValueCurr");
         issueDate = BondUtil.getElementText(eBond, "issueDate");

         Element eCoupon = BondUtil.findFirstElement(eBond, "coupon");
         if (eCoupon != null)
            coupon = BondUtil.getElementText(eCoupon, "rate");

         // Integer.parseInt throws NumberFormatException on missing or non-numeric text. The catch
         // below then skips every later field.
         conid = Integer.parseInt(BondUtil.getElementText(eConIdInfo, "O"));

         String paramName = eTradingParams.getAttribute("p");
         // The trading param name maps to a rule id string, and that id's numeric part maps to a
         // MarketRules object.
         String ruleId = (String)paramToRuleId.get(paramName);
         if (ruleId == null)
            Log.log("Error: can't find mkt rule id for trading param " + paramName);
         else
         {
            // Drops the first character of the rule id, so an id of "R26" gives 26. An id with no
            // digits after its first character throws and ends the load.
            mktRuleNum = Integer.parseInt(ruleId.substring(1));
            // The map must be keyed by Integer, because Integer.equals never matches a key of any
            // other type. An unknown number leaves marketRule null.
            marketRule = (MarketRules)mktRuleMap.get(new Integer(mktRuleNum));
         }

         Element eConOpt = BondUtil.findFirstElement(eBond, "conversionOpt");
         // Any conversionOpt element marks the bond convertible, even when the option map has no
         // entry for its u attribute. In that case underlying stays unset.
         if (eConOpt != null)
         {
            ConversionOption opt = optionMap.getOption(eConOpt.getAttribute("u"));
            if (opt != null)
               underlying = opt.getUnderlyingSymbol();
            convertible = true;
         }

         callable = BondUtil.getElementBoolean(eBond, "isCallable");
         putable = BondUtil.getElementBoolean(eBond, "isPuttable");
         bondType = BondUtil.getElementText(eBond, "bondType");
         couponType = BondUtil.getElementText(eBond, "couponType");
         notes = BondUtil.getElementText(eBond, "notes");
         partialMuni = BondUtil.getElementBoolean(eBond, "partialMuni");

         // A valid issuer name overwrites an underlying taken from the conversion option.
         String issuerName = BondUtil.getElementText(eBond, "I");
         if (Log.isValid(issuerName))
            underlying = issuerName;
         else
         {
            // No issuer given: the first word of the description label serves as the issuer, the rest is appended to the description
            issuerName = BondUtil.getElementText(eBond, "descLabel");
            issuerName = issuerName != null ? issuerName.trim() : "";
            if (!Log.isEmpty(issuerName))
            {
               // A label with no space after its first character leaves both underlying and
               // descAppend unchanged. For example, "XYZ 5.5 2030" gives underlying "XYZ" when
               // none is set yet, and descAppend "5.5 2030".
               int spaceIdx = issuerName.indexOf(' ');
               if (spaceIdx > 0)
               {
                  if (Log.isEmpty(underlying))
                     underlying = issuerName.substring(0, spaceIdx);
                  descAppend = issuerName.substring(spaceIdx).trim();
               }
            }
         }

         // Each rating comes from the issueRating element whose agency attribute matches. Only the
         // Moody's value is recased, so "AA2" becomes "Aa2" and the result with an S&P "AA" is
         // "Aa2/AA".
         String moodyRating = capitalize(BondUtil.getElementText(BondUtil.findElementByValue(eBond, "issueRating", "agency", "MOODY"), "ratingValue"));
         String spRating = BondUtil.getElementText(BondUtil.findElementByValue(eBond, "issueRating", "agency", "SP"), "ratingValue");
         
         if (moodyRating != null)
            ratings = moodyRating;
         if (spRating != null)
            ratings = ratings != null ? ratings + "/" + spRating : spRating;

         // Without an embeddedOpt element the next-option fields keep their defaults, which are
         // null and false on a fresh bond.
         Element eOption = BondUtil.findFirstElement(eBond, "embeddedOpt");
         if (eOption == null)
            return;

         nextOptionDate = BondUtil.getElementText(eOption, "xt");
         nextOptionType = BondUtil.getElementText(eOption, "r");
         nextOptionPartial = BondUtil.getElementBoolean(eOption, "isPart");
      }
      catch (Exception e)
      {
         Log.logException(e);
      }
   }
   /**
    * Turns a value into one upper-case letter followed by lower-case letters, so "BAA1" gives
    * "Baa1". A null or empty input gives null, so the caller treats an empty rating as no rating.
    */
   private String capitalize(String moodyRating)
   {
      if (moodyRating == null)
         return null;
      
      int len = moodyRating.length();
      if (len <= 0)
         return null;
      else if (len > 1)
         return moodyRating.substring(0, 1).toUpperCase() + moodyRating.substring(1, moodyRating.length()).toLowerCase();
      else
         return moodyRating.toUpperCase();
      
   }

   /**
    * Object.clone makes a shallow copy, so the clone shares the same MarketRules object and
    * strings with the original.
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }

   /**
    * Only conid and exchange decide equality. Two bonds with different symbols, cusips or ratings
    * are equal when those two fields match.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof Bond))
         return false;

      Bond other = (Bond)obj;
      return other.conid == conid && Log.areEqual(other.exchange, exchange);
   }

   /**
    * Uses the same two fields as equals, so equal bonds hash alike. For example, conid 5 with a
    * null exchange gives 155.
    */
   @Override
   public int hashCode()
   {
      return 31 * conid + (exchange == null ? 0 : exchange.hashCode());
   }

   /**
    * Returns true for the same reference, including two nulls, and false with a log line when
    * exactly one bond is null. Otherwise every field check runs even after a mismatch, so all
    * differing fields are reported under label plus the field name. The symbol is not compared.
    */
   public static boolean bondsEqual(String label, Bond bond1, Bond bond2)
   {
      if (bond1 == bond2)
         return true;

      if (bond1 == null)
      {
         Log.log("One of the bonds is null");
         return false;
      }

      if (bond2 == null)
      {
         Log.log("One of the bonds is null");
         return false;
      }

      boolean equal = true;

      // Casting to Object selects the Object overload of checkEqual. The boolean, int, char and
      // float fields below pass their primitive values unchanged.
      if (!Log.checkEqual(label + "underlying", (Object)bond1.getUnderlying(), (Object)bond2.getUnderlying()))
         equal = false;
      
      if (!Log.checkEqual(label + "cusip", (Object)bond1.getCusip(), (Object)bond2.getCusip()))
         equal = false;
      
      if (!Log.checkEqual(label + "maturity", (Object)bond1.getMaturityDate(), (Object)bond2.getMaturityDate()))
         equal = false;
      
      if (!Log.checkEqual(label + "coupon", (Object)bond1.getCoupon(), (Object)bond2.getCoupon()))
         equal = false;
      
      if (!Log.checkEqual(label + "convertible", bond1.isConvertible(), bond2.isConvertible()))
         equal = false;
      
      if (!Log.checkEqual(label + "conid", bond1.getConid(), bond2.getConid()))
         equal = false;
      
      if (!Log.checkEqual(label + "mktRuleNum", bond1.getMktRuleNum(), bond2.getMktRuleNum()))
         equal = false;
      
      if (!Log.checkEqual(label + "currency", (Object)bond1.getCurrency(), (Object)bond2.getCurrency()))
         equal = false;
      
      if (!Log.checkEqual(label + "exchange", (Object)bond1.getExchange(), (Object)bond2.getExchange()))
         equal = false;
      
      if (!Log.checkEqual(label + "component", (Object)bond1.getComponent(), (Object)bond2.getComponent()))
         equal = false;
      
      if (!Log.checkEqual(label + "expiry", (Object)bond1.getExpiry(), (Object)bond2.getExpiry()))
         equal = false;
      
      if (!Log.checkEqual(label + "ibLocalSymbol", (Object)bond1.getIbLocalSymbol(), (Object)bond2.getIbLocalSymbol()))
         equal = false;
      
      if (!Log.checkEqual(label + "ibTradingClass", (Object)bond1.getIbTradingClass(), (Object)bond2.getIbTradingClass()))
         equal = false;
      
      if (!Log.checkEqual(label + "issueDate", (Object)bond1.getIssueDate(), (Object)bond2.getIssueDate()))
         equal = false;
      
      if (!Log.checkEqual(label + "multiplier", (Object)bond1.getMultiplier(), (Object)bond2.getMultiplier()))
         equal = false;
      
      if (!Log.checkEqual(label + "putOrCall", bond1.getPutOrCall(), bond2.getPutOrCall()))
         equal = false;
      
      if (!Log.checkEqual(label + "strike", bond1.getStrike(), bond2.getStrike()))
         equal = false;
      
      if (!Log.checkEqual(label + "type", bond1.getType(), bond2.getType()))
         equal = false;
      
      if (!Log.checkEqual(label + "underWriter", (Object)bond1.getUnderWriter(), (Object)bond2.getUnderWriter()))
         equal = false;
      
      if (!Log.checkEqual(label + "ratings", (Object)bond1.getRatings(), (Object)bond2.getRatings()))
         equal = false;
      
      if (!Log.checkEqual(label + "descAppend", (Object)bond1.getDescAppend(), (Object)bond2.getDescAppend()))
         equal = false;
      
      if (!Log.checkEqual(label + "bondType", (Object)bond1.getBondType(), (Object)bond2.getBondType()))
         equal = false;
      
      if (!Log.checkEqual(label + "couponType", (Object)bond1.getCouponType(), (Object)bond2.getCouponType()))
         equal = false;
      
      if (!Log.checkEqual(label + "region", (Object)bond1.getRegion(), (Object)bond2.getRegion()))
         equal = false;
      
      if (!Log.checkEqual(label + "callable", bond1.isCallable(), bond2.isCallable()))
         equal = false;
      
      if (!Log.checkEqual(label + "putable", bond1.isPutable(), bond2.isPutable()))
         equal = false;
      
      // Market rules are compared field by field by MarketRules.checkEqual, with the label
      // extended by "marketRule().".
      if (!MarketRules.checkEqual(label + "marketRule().", bond1.getMarketRule(), bond2.getMarketRule()))
         equal = false;
      
      if (!Log.checkEqual(label + "nextOptionDate", (Object)bond1.getNextOptionDate(), (Object)bond2.getNextOptionDate()))
         equal = false;
      
      if (!Log.checkEqual(label + "nextOptionType", (Object)bond1.getNextOptionType(), (Object)bond2.getNextOptionType()))
         equal = false;
      
      if (!Log.checkEqual(label + "nextOptionPartial", bond1.isNextOptionPartial(), bond2.isNextOptionPartial()))
         equal = false;
      
      if (!Log.checkEqual(label + "notes", (Object)bond1.getNotes(), (Object)bond2.getNotes()))
         equal = false;
      
      if (!Log.checkEqual(label + "assetId", (Object)bond1.getAssetId(), (Object)bond2.getAssetId()))
         equal = false;

      return equal;
   }
   public void dump()
   {
      Log.log("cusip=" + cusip + "  " +
            "maturity=" + maturityDate + "  " +
            "coupon=" + coupon + "  " +
            "convertible=" + convertible + "  " +
            "conid=" + conid + "  " +
            "exch=" + exchange + "  " +
            "ratings=" + ratings + "  " +
            "descAppend=" + descAppend + " " +
            "issueDate=" + issueDate + "  " +
            "mktRule=" + mktRuleNum);
   }

}
