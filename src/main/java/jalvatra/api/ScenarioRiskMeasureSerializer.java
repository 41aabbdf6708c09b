/*
 * Flattens a scenario risk measure, a set of scenario ids each with a risk measure and a risk
 * scenario, into one StringListCodec record and rebuilds it. After the "SRM" tag and the id count,
 * each id is followed by its nested risk measure record and risk scenario record. Import gathers
 * these into an id array and two maps keyed by id, and returns an anonymous implementation that
 * looks values up in them.
 */
package jalvatra.api;

import java.util.ArrayList;
import java.util.HashMap;

import calvarel.events.StringListCodec;

public class ScenarioRiskMeasureSerializer
{
  public static String exportScenarioRiskMeasure(ScenarioRiskMeasureITF riskisk)
  {
    // check that data was really supplied
    if (riskisk == null) return "NULL";
    
    // get a suitably dynamic datastructure 
    ArrayList exportData = new ArrayList();
    
    // export 'MeasureType' characterizing string
    exportData.add("SRM");
    
    // get the inventory
    int[] upper = riskisk.getAllScenarioIDs();
    // The count lets the import size its id array before reading the triples.
    exportData.add(upper.length + "");
    
    // export the scenario id, its risk measure and its scenario for each entry
    for (int k=0, l=upper.length; k<l; ++k) 
    {
      exportData.add(upper[k] + "");
      RiskMeasureITF riskMetrics     = riskisk.getRiskMetrics(upper[k]);
      RiskScenarioITF riskScenObject = riskisk.getRiskScenario(upper[k]);
      exportData.add(RiskMeasureSerializer.exportRiskMeasure(riskMetrics));
      exportData.add(RiskScenarioSerializer.exportRiskScenario(riskScenObject));
    }
    // join into a single record
    return StringListCodec.join(exportData);
  }
  
  public static ScenarioRiskMeasureITF importScenarioRiskMeasure(String data)
  {
    // check that data or NULL data was really supplied
    if (data == null || data.equals("NULL")) return null;
     
    if (!data.startsWith("SRM"))
    {
      throw new IllegalArgumentException( "Corrupted Session Record, " +
                                          "expected ScenarioRiskMeasure\n " + data + "\n");
    }
    String[] fields=StringListCodec.split(data);
    int                   ndx=1;
    // With two ids the triples occupy fields 2 to 4 and 5 to 7, each holding id, measure and
    // scenario.
    int[]              upper = new int[Integer.parseInt(fields[ndx++])];
    HashMap                  riskMeas     = new HashMap();
    HashMap                  riskScen     = new HashMap();
    for (int k=0, l=upper.length; k<l; ++k) 
    {
      upper[k] = Integer.parseInt(fields[ndx++]);
      RiskMeasureITF riskMetrics = RiskMeasureSerializer.importRiskMeasure(fields[ndx++]);
      RiskScenarioITF riskScenario = RiskScenarioSerializer.importRiskScenario(fields[ndx++]);
      // Ids become Integer keys, so a repeated id keeps only its last measure and scenario in the
      // maps but appears twice in the array.
      riskMeas.put(upper[k],riskMetrics);
      riskScen.put(upper[k],riskScenario);
    }
    
    // return the created instance
    return new ScenarioRiskMeasureITF ()
    {
      final int[] scenarioIds    = upper;
      final HashMap   riskMeasures    = riskMeas;
      final HashMap    riskScenarios   = riskScen;
      
       
      // The same array is returned on every call, not a copy.
      public int[]      getAllScenarioIDs()        {return scenarioIds;}
      
      // An id that was not imported gives null from both lookups.
      public RiskMeasureITF      getRiskMetrics(int scenID) {return (RiskMeasureITF) riskMeasures.get(scenID);}
      
      public RiskScenarioITF getRiskScenario(int scenID) {return (RiskScenarioITF) riskScenarios.get(scenID);}
          

    };
  }
 
}
