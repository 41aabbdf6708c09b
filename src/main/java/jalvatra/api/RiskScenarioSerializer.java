/*
 * Flattens a risk scenario into one StringListCodec record and rebuilds it. The record holds an
 * "RS" tag, the scenario id, the scenario type name, an attribute count and descriptor/value
 * pairs. Import resolves the type name through ScenarioType.getTypeForName and passes everything
 * to RiskScenarioImpl.
 */
package jalvatra.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import calvarel.events.StringListCodec;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskScenarioSerializer
{
  public static String exportRiskScenario(RiskScenarioITF scen)
  {
    // A null scenario becomes "NULL", which the import reads back as null.
    if (scen == null) return "NULL";
     
    // Fields are written in the order importRiskScenario reads them: 0 tag, 1 id, 2 type name, 3
    // count, then pairs from 4.
    ArrayList exportData = new ArrayList();
    
    // export 'ScenarioType' characterizing string
    exportData.add("RS");
    
    // export 'Scenario ID'
    exportData.add(scen.getScenarioId()+"");
   
    // export 'Scenario Type Name' as a corroboration
    exportData.add(scen.getScenarioType().getScenarioTypeName());
    
    // export 'ExtendedAttributes'
    Map extAttrMap = scen.getExtendedAttributes();
    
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
  
  public static RiskScenarioITF importRiskScenario(String data)
  {
   
    // see if its 'NULL' data
    if (data == null || data.equals("NULL")) return null;
    // The tag is checked on the raw string before splitting, and any other prefix is rejected as a
    // corrupted record.
    if (!data.startsWith("RS"))
    {
      throw new IllegalArgumentException( "Corrupted Session Record, " +
                                          "expected RiskScenario\n " + data + "\n");
    }
    int                                  ndx  = 1;
    String[]                             riskScenarioData = StringListCodec.split(data);
    // The id was written by string concatenation and is parsed back as an int, so the round trip
    // gives the same value.
    int                                  scenID     = Integer.parseInt(riskScenarioData[ndx++]);
    ScenarioType                         scenType   = ScenarioType.getTypeForName(riskScenarioData[ndx++]);
    int                                  numEADs    = Integer.parseInt(riskScenarioData[ndx++]);
    ExtendedAttributeDescriptor[]        EADs       = new ExtendedAttributeDescriptor[numEADs];
    Object[]                             values     = new Object[EADs.length];
    
    // Pair k is read from 4 + 2k and 5 + 2k, so one attribute uses fields 4 and 5.
    for (int k=0; k<EADs.length; k++)
    {
      EADs[k]   = EADSerializer.importEAD(riskScenarioData[ndx++]);
      values[k] = EADSerializer.importExtendedAttribute(EADs[k],riskScenarioData[ndx++]);
    }
    return new RiskScenarioImpl(scenID,scenType,EADs,values);
  }

  /**
   * Id and type are set once in the constructor and only read afterwards.
   */
  public static class   RiskScenarioImpl
    extends ExtAttrSeqMapImplBase
    implements RiskScenarioITF 
  {
    private  int               scenarioId;   // the scenarioID, as an Java integer
    private  ScenarioType      scenarioType; 
    
   
    public RiskScenarioImpl(
        int               scenarioID,
        ScenarioType      scenarioType,
          ExtendedAttributeDescriptor[] extAttrs,
          Object[] extAttrV)
  {
    // extAttrV must be at least as long as extAttrs, because each value is stored under the
    // descriptor at the same index.
    super(new EADSeqSet(extAttrs));
    for (int k=0; k < extAttrs.length; ++k)
     setExtAttrByEAD(extAttrs[k], extAttrV[k]);
   

      this.scenarioId = scenarioID;
      this.scenarioType = scenarioType;
    }


    public int getScenarioId()
    {
      return this.scenarioId;
    }

    public ScenarioType getScenarioType()
    {
      return this.scenarioType;
    }

  }

}
