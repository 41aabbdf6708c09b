package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds a SUBSCRIBE request for pscan, or a TPS request for the closing scenario. The command
 * text is cached after the first build.
 */
public class DynPsSubscription implements DynPsSubscriptionITF {
  /**
   * Allows at most four fraction digits and no trailing zeros: 2.0 gives "2" and 0.123456 gives
   * "0.1235".
   */
  private static final String DECIMAL_PATTERN = "0.####";

  private String sid=null;
  private Expiry baseDate=null;
  private Double undPrice=null;
  private final Map parameters; // conid -> DynPscanParams
  private final Set conids;
  private String command;
  private final PscanTransporterITF.PscanServerType serverType;

  /** create a new closing scenario subscription, sid is automatically '_C' */
  public DynPsSubscription(PscanTransporterITF.PscanServerType type, Set conids) {
    this.serverType = type;
    this.sid = DynPsConstants.CLOSING_SID;
    // Closing subscriptions carry ids only, so every entry is sent as a bare conid.
    this.conids = Collections.unmodifiableSet(conids);
    this.parameters = new HashMap();
  }

  public DynPsSubscription(PscanTransporterITF.PscanServerType type, String sid, Expiry baseDate, Double undPrice, Map parameters) {
    this.serverType = type;
    // A null sid becomes "", which still emits an empty "SID=" field.
    this.sid = sid!=null ? sid : "";
    this.baseDate = baseDate;
    this.undPrice = undPrice;
    this.parameters = Collections.unmodifiableMap(parameters);
    // Ids come from the parameter map's keys, so their order in the command follows that map.
    this.conids = this.parameters.keySet(); // keySet is already umodifiable
  }

  public String getCommand() {
    if(command==null) {
      return createCommand();
    }
    
    return command;
  }
  
  /* 
   * (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getSid()
   */
  public String getSid() {
    return sid;
  }
  
  /* 
   * (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getBaseDate()
   */
  public Expiry getBaseDate()  { return baseDate; }
  
  /* 
   * (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getUndPrice()
   */
  public Double getUndPrice() {  return undPrice;  }

  /**
   * Return the parameters of the given conid for this subscrption
   * 
   * @param conid
   * @return may be null
   */
  public DynPscanParams getParameter(ContractID conid) {
    return (DynPscanParams)parameters.get(conid);
  }
  
  /** (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getConids()
   */
  public List getConids() {
    return new ArrayList(conids);
  }

  /**
   * @return the number of option conids
   */
  public int getNumOptConids() {
    return conids.size();
  }

  /**
   * @return true if this is a special subscription for a closing prices scenario
   */
  public boolean isClosingScenarioSubscripton() {
    // Also true for the second constructor when it is given "_C".
    return DynPsConstants.CLOSING_SID.equals(sid);
  }
  
  /* 
   * (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getType()
   */
  public PscanTransporterITF.PscanServerType getType() {
    return serverType;
  }

  /**
   * @return the psuedo-CLI command string
   */
  protected String createCommand() {
    DecimalFormat df = new DecimalFormat(DECIMAL_PATTERN, new DecimalFormatSymbols(Locale.US));
    StringBuilder sb = new StringBuilder();
      String reqSid=sid;
      String cmd = DynPsConstants.SUBSCRIBE;
     
      // The closing scenario sends TPS with no SID field.
      if(isClosingScenarioSubscripton()) {
        cmd = DynPsConstants.TPS_CMD;
        reqSid=null;
      }
  
      sb.append(DynPsConstants.CMD).append(DynPsConstants.EQUALS);
      sb.append(cmd).append(DynPsConstants.FIELD_SEPARATOR);
    
    {
      // if SID option is set, then it is pscan. Otherwise it is TPS command.
      if(reqSid!=null) {
        sb.append(DynPsConstants.SID).append(DynPsConstants.EQUALS);
        sb.append(reqSid).append(DynPsConstants.FIELD_SEPARATOR);
      }
    }

    if(baseDate!=null) {
      sb.append(DynPsConstants.BASE_DATE_PREFIX); // "basedate="
      sb.append(baseDate.toYYYYMMDD()); // YYYYMMDD
      sb.append(DynPsConstants.FIELD_SEPARATOR); // "^"
    }

    if(undPrice!=null) {
      sb.append(DynPsConstants.UND_PRICE_PREFIX) // "undprc="
        .append(df.format(undPrice))
        .append(DynPsConstants.FIELD_SEPARATOR);
    }

    sb.append(DynPsConstants.CONIDS).append(DynPsConstants.EQUALS);
    // "conids="
    
    {
      for(Iterator i=conids.iterator(); i.hasNext();) {
        ContractID cid = (ContractID)i.next();
        sb.append(cid);

        if(parameters != null) {
          DynPscanParams p = (DynPscanParams)parameters.get(cid);
          // "@"
          if(p != null) {
            // Volatility is always written before price. With only one of them set, the entry
            // holds a single "@" value.
            if(p.hasVolatility()) {
              double vol = p.getVolatility();
              sb.append(DynPsConstants.AT) // "@"
                .append(df.format(vol));
            }if(p.hasOptionPrice()) {
              double optPrice = p.getOptionPrice();
              sb.append(DynPsConstants.AT) // "@"
                .append(df.format(optPrice));
            }
            sb.append(DynPsConstants.COMMA); // ","
          } else {
            // still append the COMMA
            sb.append(DynPsConstants.COMMA); // ","
          }// fi parameters for conid
        } else {
          // still append the COMMA
          sb.append(DynPsConstants.COMMA); // ","
        }// fi parameters!=null

      }// rof all conids
      
      // remove the last ',' if we have any conids
      if(conids.size()>0) {
        // Only the trailing comma is removed. An empty id set leaves "conids=" with no value.
        sb.setLength(sb.length()-DynPsConstants.COMMA.length());
      }
    }
    sb.append(DynPsConstants.FIELD_SEPARATOR);
    sb.append(DynPsConstants.TERMINATOR);
    sb.append(DynPsConstants.NEWLINE);
    this.command = sb.toString();
    return this.command;
  }
  



}
