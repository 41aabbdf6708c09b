package jalvatra.api;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

/**
  Conventional stable information about a contract that is used by the risk engine.
It moves one step beyond the ContractID, which contains only the most abstract
elements of contract identity.  The extended attributes may contain additional
attributes such as strike and maturity.  The label is an easy
way to identify the contract for human readers.
*/
public interface ContractParameterITF extends AttributeExtendableITF {

  /**
   * Must not be null for export, which reads the numeric id from it.
   */
  public ContractID getConid();
  
  public boolean isDerivative();
  
  public Contract.AssetType getAssetType();
  
  public String getLabel();
  
  /**
   * May return null; the serializer writes this as NULL and reads it back as null.
   */
  public ContractParameterITF getUnderlying();
  
  /**
    * The contract parameter of the generic ultimate underlying; may be this contract itself.
    */
  public ContractParameterITF getGenericUltimateUnderlying();    
}
