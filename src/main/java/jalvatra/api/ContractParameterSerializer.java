/*
 * Converts a contract parameter to one delimited string and back. Export writes a fixed token
 * sequence: a CP tag, asset type, numeric id, derivative flag, label, the nested encodings of the
 * underlying and generic ultimate underlying, then a count followed by descriptor/value pairs. The
 * tokens are joined with StringListCodec, and import splits them and reads them in the same order.
 * Nested contracts are full encodings embedded as single tokens, so both directions recurse.
 * Imported data is rebuilt as the nested ContractParameterImpl, which stores the attributes
 * through its base class and restores the ultimate underlying's self reference.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import calvarel.events.StringListCodec;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
  Serializes ContractParameterITF objects into a string, and reconstitutes the equivalent elements on the other end.
*/
public class ContractParameterSerializer {

  public static String exportContractParameter(ContractParameterITF contractParameter) {
    // A null parameter, including an absent underlying in a recursive call, is written as the NULL
    // marker, which import turns back into null.
    if (contractParameter == null) return "NULL";
    ArrayList<String> tokens = new ArrayList<String>();
    tokens.add("CP");
    tokens.add(contractParameter.getAssetType().name());
    tokens.add(contractParameter.getConid().getConid()+"");
    tokens.add(contractParameter.isDerivative() ? "DER" : "NONDER");
    tokens.add(contractParameter.getLabel());
    // The underlying's whole encoding becomes one token, which import passes straight back to
    // importContractParameter.
    tokens.add(exportContractParameter(contractParameter.getUnderlying()));
    ContractParameterITF ultimateUnderlying = contractParameter.getGenericUltimateUnderlying();
    // A parameter that is its own ultimate underlying is written as THIS. Recursing on it instead
    // would never end, since the object refers to itself.
    String ultimateUnderlyingEncoding = 
      ultimateUnderlying == contractParameter ? "THIS" : exportContractParameter(contractParameter.getGenericUltimateUnderlying());
    tokens.add(ultimateUnderlyingEncoding);
    Map extendedAttributes = contractParameter.getExtendedAttributes();
    // The count tells import how many descriptor/value pairs follow. Each entry adds two tokens,
    // so two attributes give a count of 2 followed by four more tokens.
    tokens.add(extendedAttributes.size() +"");
    for (Iterator it = extendedAttributes.entrySet().iterator(); it.hasNext();) {
      Map.Entry mapEntry = (Map.Entry) it.next();
      ExtendedAttributeDescriptor ead = (ExtendedAttributeDescriptor) mapEntry.getKey();
      Object attributeValue = mapEntry.getValue();
      tokens.add(EADSerializer.exportEAD(ead));
      tokens.add(EADSerializer.exportExtendedAttribute(ead, attributeValue));
    }
    return StringListCodec.join(tokens);
  }
  
  public static ContractParameterITF importContractParameter(String contractParameterEncoding) {
    if (contractParameterEncoding==null) return null;
    if ("NULL".equals(contractParameterEncoding)) return null;
    if (!contractParameterEncoding.startsWith("CP")) 
      throw new IllegalArgumentException("Corrupted Session Record, expected ContractParameter\n "+contractParameterEncoding+"\n"); 
    String[] tokens = StringListCodec.split(contractParameterEncoding);
    // pos starts on the CP tag and each pre-increment moves to the next field, so these reads must
    // follow export's token order exactly.
    int pos = 0;
    Contract.AssetType assetType = Contract.AssetType.valueOf(tokens[++pos]);
    ContractID contractID = new ContractID(Integer.parseInt(tokens[++pos]));
    boolean isDerivative = "DER".equals(tokens[++pos]);
    String label = tokens[++pos];
    ContractParameterITF underlying = importContractParameter(tokens[++pos]);
    String toImport = tokens[++pos];
    // THIS becomes null here, and the constructor turns a null ultimate underlying back into a
    // reference to the new object itself.
    ContractParameterITF ultimateUnderlying = "THIS".equals(toImport) ? null : importContractParameter(toImport);
    int numEAD = Integer.parseInt(tokens[++pos]);
    // These are parallel arrays, with eads[i] pairing with attributes[i]. Each descriptor is
    // decoded first, so it is available to decode its value.
    ExtendedAttributeDescriptor[] eads = new ExtendedAttributeDescriptor[numEAD];
    Object[] attributes = new Object[numEAD];  
    for (int i=0;i<numEAD;i++) {
      eads[i] = EADSerializer.importEAD(tokens[++pos]);
      attributes[i] = EADSerializer.importExtendedAttribute(eads[i], tokens[++pos]);      
    }
    return new ContractParameterImpl(
      assetType,
      contractID,
      isDerivative,
      label,
      underlying,
      ultimateUnderlying,
      eads, attributes
    );
  }

  public static class ContractParameterImpl extends ExtAttrSeqMapImplBase implements jalvatra.api.ContractParameterITF
  {
    final private Contract.AssetType assetType;
    final private ContractID conid;
    final private String label;
    final private ContractParameterITF underlying;
    final private ContractParameterITF genericUltimateUnderlying;
    final private boolean derivative;
    
    public ContractParameterImpl(
      Contract.AssetType assetType,
      ContractID conid,
      boolean derivative,
      String label,
      ContractParameterITF underlying,
      ContractParameterITF genericUltimateUnderlying,
      ExtendedAttributeDescriptor[] eads,
      Object[] attributes
    ) {
      // EADSeqSet rejects repeated descriptors, so an encoding that lists one twice fails here
      // with IllegalArgumentException before any value is set.
      super(new EADSeqSet(eads));
      for (int i=0;i<eads.length;i++) {
        setExtAttrByEAD(eads[i], attributes[i]);
      }
      this.assetType = assetType;
      this.conid = conid;
      this.derivative = derivative;
      this.label = label;
      this.underlying = underlying;
      // The object does not exist until construction, so callers cannot pass a self reference;
      // null stands for this parameter itself.
      this.genericUltimateUnderlying = genericUltimateUnderlying == null ? this : genericUltimateUnderlying;
    }
    
    public Contract.AssetType getAssetType() {
      return assetType;
    }
    public ContractID getConid() {
      return conid;
    }
    public ContractParameterITF getGenericUltimateUnderlying() {
      return genericUltimateUnderlying;
    }
    public String getLabel() {
      return label;
    }
    /**
     * Returns null regardless of the stored underlying.
     */
    public ContractParameterITF getPrimaryUnderlying() {
      return null;
    }
    public ContractParameterITF getUnderlying() {
      return underlying;
    }
    public boolean isDerivative() {
      return derivative;
    }
  }
}
