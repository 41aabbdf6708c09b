package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Parses one server response: header fields are split on "^", then a TPS, a rejection or per-conid
 * volatilities are read depending on the type.
 */
public class PsResponseCommand {
  private PsResponseType responseType;
  private String reason;
  private TPSwithTimeITF tps;
  private ConidWithSid conidWithSid;
  private HashMap fields; // String->String
  private HashMap volByConid; // ContractID->Double
  
  public PsResponseCommand(String response) {
    responseType = PsResponseType.UNKNOWN;
    reason       = null;
    tps          = null;
    conidWithSid = null;
    fields = new HashMap();
    // first, convert the data into a set of KV pairs
    // if the command is not parseable, move on
    if(parseCommand(response)==false) {
      return;
    }
    
    // now process the parsed fields according to the resposne type
    if(responseType==PsResponseType.PUBLISH) { 
      String sid         = (String)fields.get(DynPsConstants.SID);
      String tpsXML      = (String)fields.get(DynPsConstants.TPSXML);
      ContractID conid = ContractID.INVALID_CONID;
      
      try {
        // ParseException is rethrown unchecked with the whole response text.
        tps = new TheoreticalPriceSetXML(tpsXML);
      } catch (ParseException e) {
        throw new IllegalArgumentException("Invalid XML in " + response);
      }
      
      conid = tps.getConid();
      
      conidWithSid = new ConidWithSid(conid, sid);
      setPscanVolatility();
      
    } else if(responseType==PsResponseType.REJECT) {
      String sid         = (String)fields.get(DynPsConstants.SID);
      // Integer.parseInt throws NumberFormatException if the conid field is missing or not
      // numeric.
      ContractID conid   = new ContractID(Integer.parseInt(
                               (String)fields.get(DynPsConstants.CONID)));
      reason             = (String)fields.get(DynPsConstants.REASON);

      conidWithSid = new ConidWithSid(conid, sid);
    }
  }
  
	/**
	 * The header comes as text, and body holds binary data that is read only for CLVOL and
	 * PUBLISH.
	 */
	public PsResponseCommand(String protocol, byte[] body) {
		responseType = PsResponseType.UNKNOWN;
		reason = null;
		tps = null;
		conidWithSid = null;
		fields = new HashMap();
		// first, convert the data into a set of KV pairs
		// if the command is not parseable, move on
		if (parseCommand(protocol) == false) {
			return;
		}

		// now process the parsed fields according to the resposne type

		if (responseType == PsResponseType.CLVOL) {
			ByteBuffer bb = ByteBuffer.wrap(body);
			// Each entry is eight bytes, an int conid and a float vol, big-endian by ByteBuffer
			// default. A 20-byte body yields two entries and leaves four bytes unread.
			for (int i = 0; i < body.length / 8; i++) {
				int conid = bb.getInt();
				double vol = bb.getFloat();
				// volByConid is created by parseCommand for CLVOL, so that call must run first.
				volByConid.put(new ContractID(conid), vol);
			}
		} else if (responseType == PsResponseType.PUBLISH) {

			String sid = (String) fields.get(DynPsConstants.SID);

			tps = new TheoreticalPriceSetXDR(body);

			ContractID conid = tps.getConid();

			conidWithSid = new ConidWithSid(conid, sid);
			setPscanVolatility();
		} else {
			// Any other type, REJECT included, ends as UNKNOWN with this reason.
			LogWriter.Error(this, new Object[] {"Bad PUBLISH msg format", protocol});
			responseType = PsResponseType.UNKNOWN;
			reason = "Waited for PUBLISH, arrived: " + protocol;
		}
	}

  /**
   * @return the response type
   */
  public PsResponseType getType() { return responseType; }
  
  /**
   * @return the sid of the subscription
   */
  public String getSid() { return conidWithSid.getSid(); }
  
  /**
   * @return the conid of the sid
   */
  public ContractID getConid() { return conidWithSid.getConId(); }
  
  /**
   * @return the reason for parse errors
   */
  public String getReason() { return reason; }
  
  /**
   * @return the parsed TPS >may< return null;
   */
  public TPSwithTimeITF getTps() { return tps; }
  
	/**
	 * @return map of volatilities by conid
	 */
	public Map getVolByConid() {
		return volByConid;
	}
  
  /* (non-Javadoc)
   * @see zentalix.PsResponseCommand#getId()
   */
  protected ConidWithSid getId() { return conidWithSid; }
  
  /*
   * parse the simple key value pairs in the response
   */
  private boolean parseCommand(String cmd) {
    boolean ok = true;
    StringTokenizer st = new StringTokenizer(cmd, DynPsConstants.FIELD_SEPARATOR, false);
    int numFields = st.countTokens();
    int index=0;
    
    while(st.hasMoreTokens()) {
      String field = st.nextToken();
      int equals = field.indexOf(DynPsConstants.EQUALS);
      index++;
      // parse out the command type
      if (index==1) {
        try {
          // The type is the text after the first "=", or the whole field if there is none. valueOf
          // must match a PsResponseType name exactly.
          String type = field.substring(equals+1);
          responseType = PsResponseType.valueOf(type);
          continue;
         } catch (Exception e) {
           responseType = PsResponseType.UNKNOWN;
           ok=false;
           break;
         }
      }
      //each field is String=String, split them and stuff them in the hash
      if (index==numFields && responseType==PsResponseType.PUBLISH) {
          
        // XML is recognized only as the last field, so it must contain no "^".
        boolean isXML = field.startsWith("<" + DynPsConstants.TPS_TAG);
        
        if(isXML) {
          fields.put(DynPsConstants.TPSXML, field);  
          // the xml must be the last field. Break out and move on
          continue;
        }
      }
      
      // if there is no equals, or there is no value, move on
      if(equals<=0 || !(equals < field.length()-1)) {
        continue;
      }
    
      // otherwise parse the response
      String kk = field.substring(0, equals);
      String vv = field.substring(equals+1);
      fields.put(kk, vv);
    }
    
    if(responseType == PsResponseType.CLVOL) {
      volByConid = new HashMap();
    	// CLVOL has no single conid, so INVALID_CONID with the "_V" sid identifies the whole
    	// response.
    	conidWithSid = new ConidWithSid(ContractID.INVALID_CONID, DynPsConstants.CLVOL_SID);
    	    	
	      String conidAndVols = (String)fields.get(DynPsConstants.CONIDS);
	      if (conidAndVols != null) {
	        String[] cv=null;
	        int i=0;
	        // On a malformed entry, the entries parsed before it are kept, and i counts them in
	        // the log.
	        try{
		        StringTokenizer tokens = new StringTokenizer(conidAndVols, DynPsConstants.COMMA);
		        while(tokens.hasMoreTokens()) {
		        	cv = tokens.nextToken().split(DynPsConstants.AT);
		        	int conid = Integer.parseInt(cv[0]);
		        	double vol = Double.parseDouble(cv[1]);
		        	volByConid.put(new ContractID(conid), vol);
		        	i++;
		        }
	        } catch (Exception e) {
	        	// log the mismatch in format
	        	LogWriter.Error(this, new Object[] {"Error in parsing ", conidAndVols, i});
	        }
	    }
    }
    return ok;
  }
  // Update volatility into the TPS if it is present as part of PS data and if conid <> underConid 
  private void setPscanVolatility() {
	ContractID conid = tps.getConid();
	ContractID underId = tps.getUnderlyingConid();
	// The underlying's own price set gets no volatility.
	if(conid.equals(underId))
	  return;
	String vol = (String) fields.get(DynPsConstants.VOL);
	if(vol == null)
	  return;
	double  consVol = Double.parseDouble(vol);
	// Negative values and "NaN" leave the volatility unset, since NaN >= 0 is false. tps must be a
	// TheoreticalPriceSetImpl or the cast fails.
	if (consVol >= 0)
	  ((TheoreticalPriceSetImpl)tps).setVolatility(consVol);
  }
}//class PsResponseCommand
