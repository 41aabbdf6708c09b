/*
 * Static registry of the tag instances declared here, filled by the static block, plus parsing and
 * describing of tag lists. register files a tag under its code, and also under its max age when
 * that is not Integer.MAX_VALUE. getTag looks a number up by code and, outside strict mode, falls
 * back to the max-age map. parseTags turns a comma list into a set of tags, hasMdOff looks for the
 * mdoff marker, and serialize builds a cached text of the tags available for one position type.
 */
package torlerel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import jfix.PositionType2;

import optionmodel.order.IndexSpec;

public class TorleRelTags {
   private static final String COMMA = ",";
   private static final String SLASH = "/";
   private static final String OPEN_PAREN = "(";
   private static final String CLOSE_PAREN = ")";
   public static final String MDOFF = "mdoff";

   /**
    * Both maps are TreeMaps keyed by Integer, so iterating them, as serialize does, runs in
    * ascending key order.
    */
   private static final Map tagsById = new TreeMap();
   private static final Map tagsByCode = new TreeMap();
   /**
    * Cache for serialize: the last text built and the position type it was built for.
    */
   private static String cachedDescription;
   private static PositionType2 cachedType;

   public static void register( TorleRelTag tag) {
      tagsById.put( tag.getCode(), tag);
      int code = tag.getMaxAge();
      // Integer.MAX_VALUE marks a tag with no max age; only tags with some other value can be
      // found through tagsByCode.
      if( code != Integer.MAX_VALUE) {
         tagsByCode.put( code, tag);
      }
   }

   /**
    * Adds an alias id in the code map only. serialize then lists the tag once per id, each time
    * under the tag's own code.
    */
   public static void registerAs( int id, TorleRelTag tag) {
      tagsById.put( id, tag);
   }

   /**
    * Static initialisers run in text order, so these fields are set before the static block below
    * registers them.
    */
   public static final TorleRelTag AUCTION = new AuctionTag();
   public static final TorleRelTag MARK_PRICE = new MarkPriceTag();
   public static final TorleRelTag SHORTABLE = new ShortableTag();
   public static final TorleRelTag HISTORICAL_VOLATILITY = new HistoricalVolatilityTag();
   public static final TorleRelTag TAG_107 = new CloseImpliedVolatilityTag(107);
   public static final TorleRelTag TAG_291 = new CloseImpliedVolatilityTag(291);
   public static final TorleRelTag CLOSE_OPT_VOLUME = new CloseOptVolumeTag();
   public static final TorleRelTag OPTION_IMPLIED_VOLATILITY = new OptionImpliedVolatilityTag();
   public static final TorleRelTag OPTION_OPEN_INTEREST = new OptionOpenInterestTag();
   public static final TorleRelTag TOP_NEWS = new TopNewsTag();
   public static final TorleRelTag OPTION_VOLUME = new OptionVolumeTag();
   public static final TorleRelTag MISC_STATS = new MiscStatsTag();
   public static final TorleRelTag INDEX_FUTURE_PREMIUM = new IndexFuturePremiumTag();
   public static final TorleRelTag FUNDAMENTALS = new FundamentalsTag();
   public static final TorleRelTag GREEK_PORTFOLIO = new GreekPortfolioTag();
   public static final TorleRelTag RT_VOLUME = new RtVolumeTag();
   public static final TorleRelTag C_SCREEN = new CScreenTag();
   public static final TorleRelTag PARTICIPATION_MONITOR = new ParticipationMonitorTag(); 
   public static final TorleRelTag INDEX_VALUE_BY_FUTURES = new IndexValueByFuturesTag( IndexSpec.DEFAULT);
   public static final TorleRelTag GREEK_PORTFOLIO_VWAP = new GreekPortfolioVwapTag();
   public static final TorleRelTag BETA = new BetaTag();
   public static final TorleRelTag WIDE_NEWS = new WideNewsTag();
   /** The news headlines of a contract, as the news rotator follows them. */
   public static final TorleRelTag TAG_CB = TOP_NEWS;
   public static final TorleRelTag BOND_ANALYTIC = new BondAnalyticTag();
   public static final TorleRelTag GENERIC_RFQ = new GenericRfqTag();
   public static final TorleRelTag CTT_TICK = new CttTickTag();
   public static final TorleRelTag RFQ_TICK_RESPONSE = new RfqTickResponseTag();
   public static final TorleRelTag IB_RATE = new IbRateTag();
   public static final TorleRelTag COMPANY_EVENTS = new CompanyEventsTag();
   
   static {
      // A later tag with the same code or max age replaces the earlier map entry.
      register( AUCTION);
      register( MARK_PRICE);
      register( SHORTABLE);
      register( HISTORICAL_VOLATILITY);
      register( TAG_107);
      register( TAG_291 );
      register( CLOSE_OPT_VOLUME);
      register( OPTION_IMPLIED_VOLATILITY);
      register( OPTION_OPEN_INTEREST);
      register( TOP_NEWS);
      register( OPTION_VOLUME);
      register( MISC_STATS);
      register( INDEX_FUTURE_PREMIUM);
      register( FUNDAMENTALS);
      register( GREEK_PORTFOLIO);
      register( RT_VOLUME);
      register( C_SCREEN);
      register( PARTICIPATION_MONITOR);
      register( INDEX_VALUE_BY_FUTURES);
      register( GREEK_PORTFOLIO_VWAP);

      register( BETA);
      register( WIDE_NEWS);
      register( BOND_ANALYTIC);
      register( GENERIC_RFQ);
      register( RFQ_TICK_RESPONSE);
      register( CTT_TICK);
      register( IB_RATE);
      register( COMPANY_EVENTS);

   }

   /**
    * Checks the code map only, so a tag reachable only through its max age is reported as absent.
    */
   public static boolean hasTagId( int tickType) {
      return( tagsById.keySet().contains( tickType));
   }

   /**
    * Outside strict mode, a number that is no tag's code but is some tag's max age returns that
    * tag. In strict mode such a lookup gives null.
    */
   public static TorleRelTag getTag( int x) {
      TorleRelTag tag = (TorleRelTag) tagsById.get( Integer.valueOf( x));
      if( TorleRelTag.strictMode) {
         return( tag);
      }

      if( tag == null) {
         tag = (TorleRelTag) tagsByCode.get( Integer.valueOf( x));
      }
      return( tag);
   }

   /** return null if invalid */
   public static Set parseTags( String s, PositionType2 type) {
      boolean strict = TorleRelTag.strictMode;
      Set tags = null;
      StringTokenizer tokenizer = new StringTokenizer( s, COMMA);
      while( tokenizer.hasMoreTokens()) {
         String token = tokenizer.nextToken().trim();

         try {
            // The mdoff marker is skipped here and read by hasMdOff instead; in strict mode every
            // token is skipped.
            boolean mdOff = token.equalsIgnoreCase( MDOFF);
            if( mdOff || strict )      // never put the mdoff in the list
               continue;
            // A token that is not a number, a number with no tag, or (outside strict mode) a tag
            // not available for the type makes the whole result null. For example, "1,abc" gives
            // null even if 1 is a valid code.
            int x = Integer.parseInt( token);
            TorleRelTag tag = getTag( x);
            if( !strict && !tag.isAvailable( type))
               tag = null;

            if( tag == null)
               return( null);
            // The set is created only on the first accepted tag. An empty string, or one holding
            // only mdoff, therefore returns null rather than an empty set.
            tags = ( tags == null)
               ?  new HashSet() : tags;
            tags.add( tag);
         } catch( Exception e) {
            return( null);
         }

         if( strict) break;
      }
      return( tags);
   }

   /**
    * The search ignores case and finds mdoff anywhere in the text. Outside strict mode the index
    * is mapped to 1 when found and 0 when not, so the odd-bit test reads presence. For example,
    * "1,mdoff" gives index 2, which maps to 1 and yields true.
    */
   public static boolean hasMdOff( String s) {
      int pos = s.toLowerCase().indexOf( MDOFF);
      if( !TorleRelTag.strictMode)
         pos = ( pos == -1) ? 0 : 1;    // 1 when an mdoff marker is present
      return( ( pos & 1) != 0);
   }

   public static String serialize( PositionType2 type) {
      boolean strict = TorleRelTag.strictMode;
      // The text is built on the first non-strict call and reused for later calls with the same
      // type.
      String description = cachedDescription;
      // The text is rebuilt only outside strict mode, and only when nothing is cached or the type
      // differs from the cached one. Otherwise the cached text is returned as it is, which may be
      // null.
      if( !strict && ( description == null || type != cachedType)) {
         StringBuffer buffer = new StringBuffer();
         Iterator i = tagsById.values().iterator();
         while( i.hasNext()) {
            TorleRelTag tag = (TorleRelTag) i.next();
            if( strict)
               break;
            boolean available = tag.isAvailable( type);
            available |= strict;
            if( available) {

               if( strict || buffer.length() > 0)
                  buffer.append( COMMA);
               int id = tag.getCode();
               String s = Integer.toString( id);

               // Each entry is code(name), or code/maxAge(name) when a max age is set. For
               // example, a tag with code 10, max age 5 and name X followed by a tag 12 named Y
               // gives "10/5(X),12(Y)".
               if( strict || tag.getMaxAge() != Integer.MAX_VALUE)
                  s += SLASH + Integer.toString( tag.getMaxAge());
               buffer.append( s + OPEN_PAREN + tag.getName()+CLOSE_PAREN);
            }
         }
         // Both cache fields are written together, so the next call with the same type returns
         // this text unchanged.
         description = cachedDescription = buffer.toString();
         cachedType = type;
      }
      return( description);
   }

}
