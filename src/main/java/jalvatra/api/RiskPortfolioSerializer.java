/*
 * Flattens a risk portfolio into one StringListCodec record and rebuilds it. The record holds a
 * "PF" tag, the name, the position count, an account marker with the account id and display name,
 * one nested record per position, and then an attribute count followed by descriptor/value pairs.
 * Positions are written without their parent portfolio. On import they are rebuilt against the
 * newly created portfolio, so the two serializers call each other without endless recursion.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calvarel.events.StringListCodec;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskPortfolioSerializer
{
   
  /**
   * A null portfolio becomes the literal "NULL", which importRiskPortfolio maps back to null.
   */
  public static String exportRiskPortfolio(RiskPortfolioITF portfolio)
  {
    if (portfolio == null) return "NULL";
     
    ArrayList exportData = new ArrayList();
    
    // export 'PortfolioType' characterizing string
    exportData.add("PF");
    
    // export 'Portfolio Name'
    exportData.add(portfolio.getPortfolioName());
    
    // export  'number of RiskPositions'
    exportData.add(portfolio.getNumRiskPositions() + "");
    
    // export 'parent Account'  data
    AccountITF parentAcc = portfolio.getParentAccount();
    // The marker and both account fields are always written, with "NULL" placeholders when there
    // is no account. The header is therefore always six fields, and positions start at index 6.
    exportData.add(parentAcc == null ? "NULLACC" : "ACC");
    String parentAccAcc = (parentAcc == null ? "NULL" : parentAcc.account());
    String parentAccDispName = (parentAcc == null ? "NULL" : parentAcc.displayName());
    exportData.add(parentAccAcc);
    exportData.add(parentAccDispName);
    
    // export contained 'RiskPositions'
    Iterator       iter            = portfolio.getAllRiskPositions().iterator();
    for (;          iter.hasNext() ;) 
    {
      RiskPositionITF riskPosition = (RiskPositionITF ) iter.next();
      // Passing false writes "NULL" in place of the parent portfolio, because exporting it here
      // would re-enter exportRiskPortfolio for this same portfolio without end.
      exportData.add(RiskPositionSerializer.exportRiskPosition(riskPosition,false));
    }
    
    // export 'ExtendedAttributes'
    Map extAttrMap = portfolio.getExtendedAttributes();
    
    // export the size of the map
    exportData.add (extAttrMap.size() + "");
    
    // export the actual data from the map
    Iterator extAttrIter = extAttrMap.entrySet().iterator();
    // Each attribute takes two fields, descriptor then value, in the map's iteration order, and
    // the import reads them back in the same pairs.
    for (; extAttrIter.hasNext(); )
    {
      Map.Entry  entry = (Map.Entry) extAttrIter.next();
      ExtendedAttributeDescriptor ead = (ExtendedAttributeDescriptor) entry.getKey();
      Object value = entry.getValue();
      
      // export the EAD
      exportData.add(EADSerializer.exportEAD(ead));
      
      // export the value
      exportData.add(EADSerializer.exportExtendedAttribute(ead,value));
    }
    return StringListCodec.join(exportData);
  }
  
  public static RiskPortfolioITF importRiskPortfolio(String data)
  {
    RiskPortfolioImpl portfolio = null;
     
    // see if its 'NULL' data
    if (data == null || data.equals("NULL")) return null;
    
    if (!data.startsWith("PF"))
    {
      throw new IllegalArgumentException( "Corrupted Session Record, " +
                                          "expected RiskPortfolio\n " + data + "\n");
    }
    
    int                                  ndx  = 0;
    String[]                             portfolioData = StringListCodec.split(data);
    // The pre-increment skips index 0, the "PF" tag. The name comes from index 1, the count from 2
    // and the account marker from 3.
    String                               name  = portfolioData[++ndx];
    int numRiskPositions                 = Integer.parseInt(portfolioData[++ndx]);
    AccountITF                           acc = null;
    // With "NULLACC" the placeholder fields at 4 and 5 are ignored and the account stays null.
    if ("ACC".equals(portfolioData[++ndx]))
    {
      final String accountId             = portfolioData[ndx + 1];
      final String accountDisplayName    = portfolioData[ndx + 2];
      acc                                = new AccountITF ()
      {
        public String account() {return accountId;}
        
        public String displayName() {return accountDisplayName;}
        
        // accounts are equal when their account ids match
        @Override
        public boolean equals(Object o)
        {
          if (o == null) return false;
          if (o == this) return true;
          // Equality and hashCode use only the account id, so any AccountITF with the same id is
          // equal whatever its display name.
          if (o instanceof AccountITF) return accountId.equals(((AccountITF) o).account());
          return false;
        }
        
        @Override
        public int hashCode() {return accountId.hashCode();}
      };
    }
    
    // the RiskPositions follow the 6 header fields, the ExtendedAttributes follow the RiskPositions
    int firstRiskPositionNdx = 6;
    // The attribute count sits right after the nested positions. With 2 positions at indices 6 and
    // 7, the count is at 8 and pair k is at 9 + 2k and 10 + 2k.
    ExtendedAttributeDescriptor[] EADs  = new ExtendedAttributeDescriptor[Integer.parseInt(portfolioData[(numRiskPositions + firstRiskPositionNdx)])];
    Object[]                      values= new Object[EADs.length];
    for (int k=0; k<EADs.length; k++)
    {
      EADs[k] = EADSerializer.importEAD(portfolioData[(numRiskPositions + firstRiskPositionNdx + 1 + (2 * k))]);
      values[k] = EADSerializer.importExtendedAttribute(EADs[k], portfolioData[(numRiskPositions + firstRiskPositionNdx + 2 + (2 * k))]);
    }
    // The portfolio is created before its positions so that each imported position takes it as its
    // parent, instead of parsing its own "NULL" parent field.
    portfolio = new RiskPortfolioImpl(name,acc,EADs,values);
    for (int k=firstRiskPositionNdx; k<numRiskPositions + firstRiskPositionNdx; k++)
    {
      RiskPositionITF riskPosition = RiskPositionSerializer.importRiskPosition(portfolioData[k],portfolio);
      // Positions are keyed by contract id, so when two positions share a conid only the later one
      // stays in the map.
      portfolio.riskPositions.put(riskPosition.getContractRisk().getContractParameter().getConid(),riskPosition);
    }
    return portfolio;
  }
  
  /**
   * The position map starts empty and is filled directly by importRiskPortfolio, which can reach
   * the private field from the enclosing class.
   */
  public static class RiskPortfolioImpl
    extends ExtAttrSeqMapImplBase
    implements RiskPortfolioITF 
  {
    private String          portfolioName              = null;  // a portfolio name
    private HashMap         riskPositions              = null;   // from ContractID to RiskPosition in the portfolio
    private AccountITF         parentAccount              = null;   // the parent account of the portfolio


  public RiskPortfolioImpl (
          String          portfolioName,
          AccountITF      parentAccount,
          ExtendedAttributeDescriptor[] extAttrs,
          Object[] extAttrV)
  {
    // extAttrV must be at least as long as extAttrs, because each value is stored under the
    // descriptor at the same index.
    super(new EADSeqSet(extAttrs));
    for (int k=0; k < extAttrs.length; ++k)
     setExtAttrByEAD(extAttrs[k], extAttrV[k]);
      this.portfolioName           = portfolioName;
      this.parentAccount           = parentAccount;
      this.riskPositions           = new HashMap(); 
    }



    /**
     * A new list is built on each call, so changing it leaves the map untouched; its order follows
     * HashMap iteration.
     */
    public List getAllRiskPositions() {return new ArrayList(this.riskPositions.values());}
    
    public int getNumRiskPositions() {return this.riskPositions.size();}

    public  AccountITF getParentAccount() {return this.parentAccount;}
    
    public  String getPortfolioName() {return this.portfolioName;}
    
    /**
     * Returns null when no position is stored under conid.
     */
    public RiskPositionITF  getRiskPositionByConid(ContractID conid) 
     {
       return (RiskPositionITF ) this.riskPositions.get(conid);
     }
     
  }
  
}
