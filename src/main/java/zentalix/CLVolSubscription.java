/*
 * Builds the closing-volatility (CLVOL) subscription for a fixed set of contract ids and one
 * server type. getCommand builds the command text on its first call and caches it in command. With
 * ids A and B the text is cmd=CLVOL^conids=A,B^; followed by CRLF, where each id is written with
 * its toString. getConids returns a fresh list, and getSid always gives the fixed
 * closing-volatility sid.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CLVolSubscription implements DynPsSubscriptionITF{
  private final Set contractIds;
  private final PscanTransporterITF.PscanServerType serverType;
  private String command;

  /**
   * @param serverType 
   * @param conids a Set of ContractIDs
   */
  public CLVolSubscription(PscanTransporterITF.PscanServerType serverType, Set conids) {
    // Collections.unmodifiableSet gives a read-only view, not a copy, so the caller's later
    // changes still show until the command is first built.
    contractIds = Collections.unmodifiableSet(conids);
    this.serverType = serverType;
  }

  /** (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getCommand()
   */
  public String getCommand() {
    // Null means the command has not been built yet; once built, the cached text is returned on
    // every later call.
    if(command == null) {
      return createCommand(); 
    }
    
    return command;
  }

  /**
   * @return the psuedo-CLI command string
   */
  protected String createCommand() {
    StringBuilder sb = new StringBuilder();
      sb.append(DynPsConstants.CMD).append(DynPsConstants.EQUALS);
      sb.append(DynPsConstants.CLVOL).append(DynPsConstants.FIELD_SEPARATOR);
      
      sb.append(DynPsConstants.CONIDS).append(DynPsConstants.EQUALS);      
      for(Iterator it=contractIds.iterator(); it.hasNext();) {
        ContractID cid = (ContractID)it.next();
        sb.append(cid).append(DynPsConstants.COMMA);
      }

      // remove the last ',' if we have any conids
      if(contractIds.size()>0) {  
        // Drops the trailing comma that the loop leaves after the last id; with no ids nothing was
        // added, so the text ends conids=^; instead.
        sb.setLength(sb.length()-DynPsConstants.COMMA.length());
      }
      sb.append(DynPsConstants.FIELD_SEPARATOR);      

      sb.append(DynPsConstants.TERMINATOR);
      sb.append(DynPsConstants.NEWLINE);
      this.command = sb.toString();
      return this.command;
  }

  /** (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getConids()
   */
  public List getConids() {
    // Copies the ids into a new list, so callers can change the list without touching this
    // subscription.
    return new ArrayList(contractIds);
  }

  /** (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getSid()
   */
  public String getSid() {
    return DynPsConstants.CLVOL_SID; // constant for CLVOL
  }

  /** (non-Javadoc)
   * @see zentalix.DynPsSubscriptionITF#getType()
   */
  public PscanTransporterITF.PscanServerType getType() {
    return serverType;
  }

}
