/*
 * Builds per-contract parameter records from an OrderContext. create picks a descriptor set and an
 * asset type from the position type, then fills the type-specific extended attributes. It then
 * sets the contract id and the label, and for derivatives it also records the settlement method
 * and physical-delivery attributes. Futures and options keep a link to their underlying, forming a
 * chain that getGenericUltimateUnderlying walks to its root. That root carries a shared flag, set
 * when a derivative with a non-equity product category is created and read back through isFlagged
 * and hasInvalidPriceCategory.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;

import jfix.ContractDetails;
import jclient.OrderContext;

import jfix.PositionType2;

import jutils.DateTimeValue;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterDescriptors.SettlementMethod;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class ContractParameterImpl
        extends ExtAttrSeqMapImplBase
        implements ContractParameter {
   
   /**
    * One descriptor set per asset type, shared by every instance of that type; create chooses
    * among them by position type.
    */
   private static final EADSeqSet stockSet = new EADSeqSet( ContractParameterDescriptors.DEFAULT_STK_EAD);
   private static final EADSeqSet optionSet = new EADSeqSet( ContractParameterDescriptors.DEFAULT_OPT_EAD);
   private static final EADSeqSet futureSet = new EADSeqSet( ContractParameterDescriptors.DEFAULT_FUT_EAD);

   private static final EADSeqSet indexSet = new EADSeqSet( ContractParameterDescriptors.DEFAULT_INDEX_EAD);
   private static final EADSeqSet cashSet = new EADSeqSet( ContractParameterDescriptors.DEFAULT_CASH_EAD);

   private String sLabel;
   private ContractID contractId;
   private AssetType assetType; // enum
   private ContractParameterImpl ctUnderlying = null;
   /**
    * Only create sets this, and only on the root of an underlying chain; derivatives read it
    * through isFlagged rather than keeping their own copy.
    */
   private boolean flag = false;

   public boolean getFlag()
    { return this.flag; }

   private void setFlag( boolean flag)
    { this.flag = flag; }
   
   /**
    * Returns true for a null category and for the five listed categories, compared by exact string
    * match against each constant's toString; any other string, including one differing only in
    * case, gives false.
    */
   public static boolean isEquityCategory( String strProductCategory)
   {
       if (strProductCategory == null || strProductCategory.equals( ContractParameter.ProductCategory.Equity.toString()) || strProductCategory.equals( ContractParameter.ProductCategory.Equity_Index.toString()) || strProductCategory.equals( ContractParameter.ProductCategory.Equity_Index_Volatility.toString()) || strProductCategory.equals( ContractParameter.ProductCategory.Foreign_Exchange.toString()) || strProductCategory.equals( ContractParameter.ProductCategory.Foreign_Exchange_Index.toString())) {;
           return true;
       }
       return false;
   }

   /**
    * Null and any value outside the four cases below become Undefined, so callers always get a
    * non-null descriptor.
    */
   public static SettlementMethod toSettlementDescriptor( elrelin.SettlementMethod settlementMethod)
   {
       if (settlementMethod == null) {
           return SettlementMethod.Undefined;
           
       }
       switch (settlementMethod) {
           case PHYSICAL_DELIVERY:
               return SettlementMethod.Delivery;
           case CASH_BALLANCE:
               return SettlementMethod.Cash;
           case BINARY:
               return SettlementMethod.Binary;
           case PHYSICAL_TRUNC:
               return SettlementMethod.Trunc;
           default:
               return SettlementMethod.Undefined;
           
       }
   }
   @Override
   public AssetType getAssetType() {
      return assetType;
   }
   
   @Override
   public ContractID getConid() {
      return contractId;
   }
   @Override
   public boolean isDerivative() {
      return getAssetType().isDerivative();
   }

   /**
    * Reads the direct underlying's asset type, not the chain root's, so OPTION and FUTURE_OPTION
    * records are told apart here.
    */
   public boolean isOptionOnFuture()
   {
       if (AssetType.OPT.equals( getAssetType()) && AssetType.FUT.equals( getUnderlying().getAssetType())) {;
           return true;
       }
       return false;
   }
   @Override
   public ContractParameterITF getUnderlying() {
      return ctUnderlying;
   }

   @Override
   public ContractParameterITF getGenericUltimateUnderlying() {
      // Follows ctUnderlying links recursively until a record with no underlying is reached; for
      // an option on a future on a stock, option → future → stock returns the stock record, and a
      // record with no underlying returns itself.
      return ctUnderlying == null ? this : ctUnderlying.getGenericUltimateUnderlying();
   }

   /**
    * Falls back to this record's own label when there is no direct underlying.
    */
   public String getUnderlyingLabel() {
      ContractParameterITF underlying = getUnderlying();
      return underlying == null ? getLabel() : underlying.getLabel();
   }

   @Override
   public String getLabel() {
      return sLabel;
   }

   /**
    * Sets only the descriptor set; label, contract id and asset type stay null until create fills
    * them.
    */
   public ContractParameterImpl(EADSeqSet eads)
    { super( eads); }

   /**
    * ultimateUnderlying becomes the direct underlying of futures and options and is not stored for
    * the other types, but for any derivative its chain root receives the category flag.
    */
   public static ContractParameterImpl create( OrderContext contract, ContractParameterImpl ultimateUnderlying)
    throws UnsupportedAssetException
   {
       ContractParameterImpl out = null;
       PositionType2 positionType = contract.getPositionType();
       if (PositionType2.STOCK.equals( positionType)) {
              out = new ContractParameterImpl( stockSet);
              out.assetType = AssetType.STK;
              out.setStockAttributes( contract);
       } else if (PositionType2.INDEX.equals( positionType)) {
              out = new ContractParameterImpl( indexSet);
              out.assetType = AssetType.IND;
              out.setIndexAttributes( contract);
       } else if (PositionType2.FUTURE.equals( positionType)) {
              out = new ContractParameterImpl( futureSet);
              out.assetType = AssetType.FUT;
              // The underlying must be linked before setFutureAttributes runs, since that copies
              // IBUNDERLYING from the chain root; linked afterwards, the root would be this record
              // and the value would come from its own unset attribute.
              out.ctUnderlying = ultimateUnderlying;
              out.setFutureAttributes( contract);
       } else if (PositionType2.OPTION.equals( positionType) || PositionType2.FUTURE_OPTION.equals( positionType)) {
              out = new ContractParameterImpl( optionSet);
              // Linked before setOptionAttributes for the same reason as for futures.
              out.ctUnderlying = ultimateUnderlying;
              out.assetType = AssetType.OPT;
              out.setOptionAttributes( contract);
       } else if (PositionType2.CASH.equals( positionType)) {
              out = new ContractParameterImpl( cashSet);
              out.assetType = AssetType.CASH;
              out.setCashAttributes( contract);
       } else {
              // A null or unknown position type fails every equals check and lands here, so out is
              // never null past this branch.
              throw new UnsupportedAssetException( positionType);
       }
       out.contractId = new ContractID( contract.getConid());
       out.buildLabel( contract);
       // The flag is written on the chain root, not on this record, so every record sharing that
       // root reports the same value through isFlagged; the last derivative created for a root
       // decides it.
       if (out.isDerivative()) {
              ContractDetails details = contract.getContractDetails();
              String category = details.getProductCategory();
              ((ContractParameterImpl)ultimateUnderlying.getGenericUltimateUnderlying()).setFlag( !isEquityCategory( category));
              elrelin.SettlementMethod stlMethodic = details.getSettlementMethod();
              SettlementMethod newSetMeth = toSettlementDescriptor( stlMethodic);
              out.setExtAttrByEAD( ContractParameterDescriptors.SETTLEMENT_METHOD, newSetMeth);
              // Stores the negation of noPhysicalDelivery, so true means physical delivery is
              // allowed.
              boolean newIBPhysicalDelivery = !details.noPhysicalDelivery();
              out.setExtAttrByEAD( ContractParameterDescriptors.IB_PHYS_DELIV, newIBPhysicalDelivery);
          }
       return out;
   }

   /**
    * Label is the symbol, a space, then the display name: symbol ABC and display name XYZ give
    * "ABC XYZ".
    */
   private void buildLabel( OrderContext order)
   {
       this.sLabel = (order.getSymbol() + " " + order.getDisplayName( true)); 
   }

   private void setFutureAttributes( OrderContext order)
   {
       // The expiry text is parsed into a date value and the multiplier converted to a BigDecimal
       // before storing.
       setExtAttrByEAD( ContractParameterDescriptors.LAST_TRADING_DATE, DateTimeValue.parse( order.getExpiry()));
       setExtAttrByEAD( ContractParameterDescriptors.MULTIPLIER, new BigDecimal( order.getMultiplier()));
       setExtAttrByEAD( ContractParameterDescriptors.SETTLEMENT_CURRENCY, order.getCurrency());
       setExtAttrByEAD( ContractParameterDescriptors.IBUNDERLYING, getGenericUltimateUnderlying().getExtendedAttribute( ContractParameterDescriptors.IBUNDERLYING));
   }

   /**
    * Indices carry exactly the stock attributes.
    */
   private void setIndexAttributes( OrderContext order)
    { setStockAttributes( order); }

   private void setCashAttributes( OrderContext order)
   {
      // Cash records take the stock attributes plus the symbol as FOREIGN_CURRENCY.
      setStockAttributes( order);
      setExtAttrByEAD( ContractParameterDescriptors.FOREIGN_CURRENCY, order.getSymbol());
   }

   private void setStockAttributes( OrderContext order) {
      setExtAttrByEAD( ContractParameterDescriptors.SETTLEMENT_CURRENCY, order.getCurrency());
      // Stocks, indices and cash take IBUNDERLYING straight from the order, while futures and
      // options copy it from their chain root.
      setExtAttrByEAD( ContractParameterDescriptors.IBUNDERLYING, order.getIbUnderlying());
   }

   private void setOptionAttributes(OrderContext order)
   {
      // A right of '0' maps to PUT and every other character to CALL.
      Object right = order.getRight() == '0' ? ContractParameterDescriptors.PUT : ContractParameterDescriptors.CALL;
      setExtAttrByEAD( ContractParameterDescriptors.LAST_TRADING_DATE, DateTimeValue.parse( order.getExpiry()));
      setExtAttrByEAD( ContractParameterDescriptors.STRIKE, new BigDecimal( order.getStrike()));
      setExtAttrByEAD( ContractParameterDescriptors.RIGHT, right);
      setExtAttrByEAD( ContractParameterDescriptors.MULTIPLIER, new BigDecimal( order.getMultiplier()));
      setExtAttrByEAD( ContractParameterDescriptors.SETTLEMENT_CURRENCY, order.getCurrency());
      setExtAttrByEAD( ContractParameterDescriptors.IBUNDERLYING, (this.getGenericUltimateUnderlying()).getExtendedAttribute( ContractParameterDescriptors.IBUNDERLYING));
      Object style;
      // Exercise style 1 maps to AMERICAN; every other value gives EUROPEAN.
      if (order.getExerciseStyle() == 1) {
             style = ContractParameterDescriptors.AMERICAN;
         } else {
                style = ContractParameterDescriptors.EUROPEAN;
            }
      setExtAttrByEAD( ContractParameterDescriptors.EX_STYLE, style);
   }

   /**
    * Builds a one-line dump: label and asset type, then one name=value entry per descriptor in
    * index order, each followed by a space, with missing values written as null; a name shorter
    * than three characters, such as "ab", is kept whole.
    */
   public String describe()
   {
       StringBuilder sb = new StringBuilder();
       sb.append( (("ContractParameter: " + getLabel()) + " AssetType=") + getAssetType().name());
       for (int i = 0; i < getNumEAD(); i++) {
              ExtendedAttributeDescriptor ead = getEADByIndex( i);
              String str = ead.getName();
              // attribute names are shortened to their first three characters
              sb.append( (str.substring( 0, Math.min( 3, str.length()))) + "=");
              Object value = getExtendedAttributeByIndex( i);
              if (value != null) {
                     sb.append( value.toString() + " ");
              } else {
                     sb.append( "null ");
                 }
          }
       return sb.toString();
   }

   public String toString()
    { return this.sLabel; }

   /**
    * Reads the flag from the chain root, so a record with no underlying reports its own flag.
    */
   public boolean isFlagged()
    { return ((ContractParameterImpl)getGenericUltimateUnderlying()).getFlag(); }

   /**
    * A record built by the constructor alone has no contract id and counts as invalid.
    */
   public boolean isInvalid()
    { return contractId == null || !contractId.isValid(); }

   public boolean usesDirectUnderlying()
    { return isOptionOnFuture(); }

   public boolean hasInvalidPriceCategory()
    { return isFlagged(); }
}
