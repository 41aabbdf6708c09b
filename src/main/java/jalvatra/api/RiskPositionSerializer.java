/*
 * Flattens a risk position into one StringListCodec record and rebuilds it. The record holds a
 * "POS" tag, nested records for the contract risk, risk measure and scenario risk, the size, the
 * parent portfolio or "NULL", and then an attribute count followed by descriptor/value pairs. The
 * one-argument methods export the parent in full and parse it back on import.
 * RiskPortfolioSerializer uses the two-argument forms to skip the parent and pass in itself.
 */
package jalvatra.api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import calvarel.events.StringListCodec;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskPositionSerializer
{
  /**
   * The parent portfolio is exported in full, and that portfolio writes its own positions with
   * exportPortfolio false, which ends the recursion.
   */
  public static String exportRiskPosition(RiskPositionITF pos) { return exportRiskPosition(pos, true/*exportPortfolio*/);}
  
  /**
   * With null the parent is taken from the embedded portfolio record.
   */
  public static RiskPositionITF importRiskPosition(String data) {return importRiskPosition(data, null);}

  public static String exportRiskPosition(RiskPositionITF pos, boolean exportPortfolio)
  {
    if (pos == null) return "NULL";
    
    // Field order must match the indices read on import: 0 tag, 1 contract risk, 2 risk measure, 3
    // scenario risk, 4 size, 5 portfolio, 6 count, then pairs from 7.
    ArrayList exportData = new ArrayList();
    
    // export 'PositionType' characterizing string
    exportData.add("POS");
    
    // export the contract related to the Position
    exportData.add(ContractRiskSerializer.exportContractRisk(pos.getContractRisk()));
    
    // export the backing MeasureSet of the position
    exportData.add(RiskMeasureSerializer.exportRiskMeasure(pos.getPositionRisk()));
    
    // export the backing ScenarioRisk of the position
    exportData.add(ScenarioRiskMeasureSerializer.exportScenarioRiskMeasure(pos.getPositionScenarioRisk()));
    
    // export the size data
    exportData.add(pos.getPositionSize().toString());
    
    // export the parent portfolio
    exportData.add(exportPortfolio ? RiskPortfolioSerializer.exportRiskPortfolio(pos.getParentPortfolio()) : "NULL");
    
    // export 'ExtendedAttributes'
    Map extAttrMap = pos.getExtendedAttributes();
    
    // export the size of the map
    exportData.add (extAttrMap.size() + "");
    
    // export the actual data from the map
    Iterator extAttrIter = extAttrMap.entrySet().iterator();
    // Each attribute adds a descriptor field and a value field, in the map's iteration order.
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
  
  public static RiskPositionITF importRiskPosition(String data, RiskPortfolioITF port)
  {
    // see if its 'NULL' data
    if (data == null || data.equals("NULL")) return null;
    
    if (!data.startsWith("POS"))
    {
      throw new IllegalArgumentException( "Corrupted Session Record, " +
                                          "expected RiskPositon\n " + data + "\n");
    }
    // ndx starts at 1 to skip the "POS" tag, and each post-increment moves one field along in
    // export order.
    int                                  ndx  = 1;
    String[]                             posData = StringListCodec.split(data);
    ContractRiskITF                      cr      = ContractRiskSerializer.importContractRisk(posData[ndx++]);
    RiskMeasureITF                       rm      = RiskMeasureSerializer.importRiskMeasure(posData[ndx++]);
    ScenarioRiskMeasureITF               srm     = ScenarioRiskMeasureSerializer.importScenarioRiskMeasure(posData[ndx++]);
    // BigDecimal(String) accepts the output of BigDecimal.toString, so the size returns with the
    // same value and scale.
    BigDecimal                           bd      = new BigDecimal(posData[ndx++]);
    // A supplied portfolio wins and field 5 is not parsed. Otherwise the embedded record is
    // imported, and "NULL" there gives a null parent. A parsed portfolio rebuilds its own
    // positions, which are separate objects from the one returned here.
    RiskPortfolioITF rp = (port != null) ? port : RiskPortfolioSerializer.importRiskPortfolio(posData[ndx]);
    // Advances past field 5 in both cases so that the attribute count is read from index 6.
    ndx++;
    int                                  numEADs = Integer.parseInt(posData[ndx++]);
    ExtendedAttributeDescriptor[]        EADs    = new ExtendedAttributeDescriptor[numEADs];
    Object[]                             values  = new Object[EADs.length];
    
    // Pair k is read from 7 + 2k and 8 + 2k, so two attributes use fields 7 through 10.
    for (int k=0; k<EADs.length; k++)
    {
      EADs[k] = EADSerializer.importEAD(posData[ndx]);
      ndx = ndx + 1;
      values[k] = EADSerializer.importExtendedAttribute(EADs[k],posData[ndx]);
      ndx = ndx + 1;
    }
    
    return new RiskPositionImpl(cr,rp,rm,srm,bd,EADs,values);
  }

  /**
   * Stores the references passed to its constructor and returns them unchanged from the getters.
   */
  public static class RiskPositionImpl
    extends ExtAttrSeqMapImplBase
    implements RiskPositionITF 
  {
    ContractRiskITF       contractRisk           = null; // the contract risk of the position
    RiskPortfolioITF      parentPortfolio        = null; // the parent portfolio
    RiskMeasureITF        positionRisk           = null; // the risk measures of the position
    ScenarioRiskMeasureITF positionScenarioRisk  = null; // the scenario risk measures of the position
    BigDecimal            positionSize           = null; // position Size
    
  public RiskPositionImpl(
        ContractRiskITF contractRisk,
        RiskPortfolioITF      parentPortfolio,
          RiskMeasureITF        positionRisk,
          ScenarioRiskMeasureITF       positionScenarioRisk,
          BigDecimal            positionSize,
          ExtendedAttributeDescriptor[] extAttrs,
          Object[] extAttrV
          )
  {
    // extAttrV must be at least as long as extAttrs, because each value is stored under the
    // descriptor at the same index.
    super(new EADSeqSet(extAttrs));
    
    for (int k=0; k < extAttrs.length; ++k)
     setExtAttrByEAD(extAttrs[k], extAttrV[k]);
      
    this.contractRisk = contractRisk;
    this.parentPortfolio = parentPortfolio;
    this.positionRisk = positionRisk;
    this.positionScenarioRisk = positionScenarioRisk;
    this.positionSize = positionSize;

  }


    public ContractRiskITF getContractRisk() {return this.contractRisk;}
    
    public RiskPortfolioITF getParentPortfolio() {return this.parentPortfolio;}
    
    public RiskMeasureITF getPositionRisk() {
     return this.positionRisk;
    }
    
    public ScenarioRiskMeasureITF getPositionScenarioRisk() 
    {
      return this.positionScenarioRisk;
    }
    
    public BigDecimal getPositionSize() {
      return this.positionSize;}
    
  }

}
