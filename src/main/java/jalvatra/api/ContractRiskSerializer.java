/*
 * Encodes a contract risk as seven tokens and rebuilds an equivalent object from them. The tokens
 * are a CR tag, the encodings of its contract parameter, risk measure and scenario risk measure
 * from their own serializers, its underlying risk, its generic ultimate underlying risk, and a
 * presence marker for the price scan handle. The underlying and ultimate underlying are encoded
 * recursively, with NULL and THIS marking absence and self reference. Import returns an anonymous
 * ContractRiskITF holding the decoded parts. The price scan handle comes back as a new empty
 * TheoreticalPriceSet, and scenario ID, primary info, primary underlying and confidence come back
 * null.
 */
package jalvatra.api;

import calvarel.events.StringListCodec;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

/**
  Provides serialization and deserialization of ContractRiskITF.
*/
public class ContractRiskSerializer {

  public static String exportContractRisk(ContractRiskITF contractRisk) {
    if (contractRisk==null) return "NULL";
    String underlyingE;
    String ultimateE;
    String priceScanHandleE;
    String contractParameterE = ContractParameterSerializer.exportContractParameter(contractRisk.getContractParameter());
    String measureE = RiskMeasureSerializer.exportRiskMeasure(contractRisk.getRiskMeasure());
    String scenarioMeasureE = ScenarioRiskMeasureSerializer.exportScenarioRiskMeasure(contractRisk.getScenarioRiskMeasure());
    underlyingE = "NULL";
    if (contractRisk.getUnderlyingRisk()!=null) 
      underlyingE = exportContractRisk(contractRisk.getUnderlyingRisk());
    // A risk whose ultimate underlying is itself is written as THIS, which avoids endless
    // recursion on the self reference.
    ultimateE = "THIS";
    if (contractRisk != contractRisk.getGenericUltimateUnderlyingRisk()) 
      ultimateE = exportContractRisk(contractRisk.getGenericUltimateUnderlyingRisk());
    // Only whether a handle is present is recorded, not its contents.
    priceScanHandleE = (contractRisk.getPriceScanHandle()!=null) ? "Object" : "NULL";
    return StringListCodec.join(new String[] {"CR", contractParameterE, measureE, scenarioMeasureE, underlyingE, ultimateE, priceScanHandleE});
  }
  
  public static ContractRiskITF importContractRisk(String contractRiskEncoding) {
    if ("NULL".equals(contractRiskEncoding)) return null;
    if (contractRiskEncoding==null) return null;
    if (!contractRiskEncoding.startsWith("CR")) 
      throw new IllegalArgumentException("Corrupted Session Record, expected ContractRisk\n "+contractRiskEncoding+"\n"); 
    String[] tokens = StringListCodec.split(contractRiskEncoding);
    if (tokens==null) return null;
    // Token 0 is the CR tag. Fields are read by fixed position, 1 to 6, matching the array order
    // export passes to join.
    String contractParameterEncoding = tokens[1];
    String measureEncoding = tokens[2];
    String scenarioMeasureEncoding = tokens[3];
    String underlyingEncoding = tokens[4];
    String ultimateEncoding = tokens[5];
    String priceScanHandleEncoding = tokens[6];
    ContractParameterITF contractParameter = ContractParameterSerializer.importContractParameter(contractParameterEncoding);
    RiskMeasureITF riskMeasure = RiskMeasureSerializer.importRiskMeasure(measureEncoding);
    ScenarioRiskMeasureITF scenarioRiskMeasure = ScenarioRiskMeasureSerializer.importScenarioRiskMeasure(scenarioMeasureEncoding);
    // A recursive call would also return null for NULL, but the explicit check skips that call.
    ContractRiskITF underlyingRisk = "NULL".equals(underlyingEncoding) ? null : importContractRisk(underlyingEncoding);
    // THIS becomes null here, and the anonymous class's getter maps that null back to the instance
    // itself.
    ContractRiskITF genericUltimateUnderlyingRisk = "THIS".equals(ultimateEncoding) ? null : importContractRisk(ultimateEncoding);
    // A fresh empty TheoreticalPriceSet only signals that a handle existed; exporting it again
    // writes Object again.
    TheoreticalPriceSet priceScanHandle = "Object".equals(priceScanHandleEncoding) ? new TheoreticalPriceSet() : null;
    // The anonymous class captures the decoded locals, which must stay effectively final, so they
    // must not be reassigned.
    ContractRiskITF result = 
      new ContractRiskITF() {

        public ContractParameterITF getContractParameter() {
          return contractParameter;
        }

        public ContractRiskITF getGenericUltimateUnderlyingRisk() {
           // Here this is the anonymous instance, so a THIS encoding comes back as a self
           // reference, which export again writes as THIS.
           return (genericUltimateUnderlyingRisk == null) ? this : genericUltimateUnderlyingRisk;
        }

        public TheoreticalPriceSet getPriceScanHandle() {
          return priceScanHandle;
        }

        public RiskMeasureITF getRiskMeasure() {
          return riskMeasure;
        }

        public ScenarioRiskMeasureITF getScenarioRiskMeasure() {
          return scenarioRiskMeasure;
        }

        public ContractRiskITF getUnderlyingRisk() {
          return underlyingRisk;
        }

        // These members have fixed answers because the encoding does not carry them.
        public String getScenarioID() {
          return null;
        }

        public boolean isPriceInvalidCategory() {
          return false;
        }

        public PriceVarianceRelation getPrimaryInfo() {
          return null;
        }

        public ContractRiskITF getPrimaryUnderlying() {
          return null;
        }

        public Double[] getConfidence() {
          return null;
        }
      
      };
    return result;
  }
}
