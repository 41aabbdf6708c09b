/*
 * Declares the risk portfolio's extended attribute descriptors as static constants, and
 * DEFAULT_RISK_PF_EAD lists each of them. EADSerializer finds these constants reflectively and
 * exports one as this class name plus its field name. Renaming a field therefore breaks strings
 * exported earlier, while equality goes by the descriptor name string.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSetIf;

public final class RiskPortfolioDescriptors {
	/**
	 * EADSerializer writes this Map as conid to Double pairs (and SUB_PORTFOLIO_TPS_PRICES as conid
	 * to price pairs); other Map attributes are written as NULL.
	 */
	public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_VAR =
		new ExtendedAttributeDescriptor("SUB_PORTFOLIO_VAR", java.util.Map.class);
	/**
	 * Read back by EADSerializer as a Double parsed from its text.
	 */
	public static final ExtendedAttributeDescriptor PORTFOLIO_VAR =
		new ExtendedAttributeDescriptor("PORTFOLIO_VAR", Double.class);
	/**
	 * ContractID has no serializer branch: export writes NULL, and import returns null.
	 */
	public static final ExtendedAttributeDescriptor BASE_CONID =
		new ExtendedAttributeDescriptor("BASE_CONID", ContractID.class);
	/**
	 * Declared as Map but not one of the two Map descriptors EADSerializer handles, so import
	 * returns null.
	 */
	public static final ExtendedAttributeDescriptor CONFIDENCES =
	    new ExtendedAttributeDescriptor("CONFIDENCES", Map.class);
	/**
	 * Written as a count, then conid/price pairs, each price nested as its own encoded string.
	 */
	public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TPS_PRICES =
		new ExtendedAttributeDescriptor("SUB_PORTFOLIO_TPS_PRICES", java.util.Map.class);
	/**
	 * Unlike SUB_PORTFOLIO_TPS_PRICES, this Map gets no serializer branch.
	 */
	public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TPS =
			new ExtendedAttributeDescriptor("SUB_PORTFOLIO_TPS", java.util.Map.class);
	/**
	 * Its declared type has no import branch, so reading it back yields null.
	 */
	public static final ExtendedAttributeDescriptor PORTFOLIO_TPS =
		new ExtendedAttributeDescriptor("PORTFOLIO_TPS", TheoreticalPriceSetIf.class);
	
	/**
	 * The field name differs from the descriptor name. Equality uses "PORTFOLIO_POSITION_NO",
	 * while serialized strings carry "PORTFOLIO_SIZE". Integer values are written as NULL.
	 */
	public static final ExtendedAttributeDescriptor PORTFOLIO_SIZE =
		new ExtendedAttributeDescriptor("PORTFOLIO_POSITION_NO", Integer.class);
	
	public static final ExtendedAttributeDescriptor VAR_SUMMARY =
		new ExtendedAttributeDescriptor("VAR_SUMMARY", java.util.List.class);	
	
	/**
	 * The descriptor name "APPLIED_EXPIRY_SLICE" differs from the field name, which exported
	 * strings carry.
	 */
	public static final ExtendedAttributeDescriptor APPLIED_EXPIRY_SLICER =
		new ExtendedAttributeDescriptor("APPLIED_EXPIRY_SLICE", List.class);
	
	public static final ExtendedAttributeDescriptor PORTFOLIO_TPS_BY_EXPIRY =
		new ExtendedAttributeDescriptor("PORTFOLIO_TPS_BY_EXPIRY", Map.class);	
	
	public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TPS_BY_EXPIRY =
			new ExtendedAttributeDescriptor("SUB_PORTFOLIO_TPS_BY_EXPIRY", Map.class);
	
	public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_VAR_BY_EXPIRY =
		new ExtendedAttributeDescriptor("SUB_PORTFOLIO_VAR_BY_EXPIRY", Map.class);
	
	public static final ExtendedAttributeDescriptor PORTFOLIO_CASH_BY_CASHCODE =
		new ExtendedAttributeDescriptor("PORTFOLIO_CASH_BY_CASHCODE", Map.class);
	
	/**
	 * Double-typed like PORTFOLIO_VAR, so its value returns as a Double after a round trip.
	 */
	public static final ExtendedAttributeDescriptor PORTFOLIO_TOTAL_TRANSLATED_CASH =
		new ExtendedAttributeDescriptor("PORTFOLIO_TOTAL_TRANSLATED_CASH", Double.class);
	
	public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TRANSLATED_CASH =
		new ExtendedAttributeDescriptor("SUB_PORTFOLIO_TRANSLATED_CASH", Map.class);
	
	/**
	 * Integer-typed like PORTFOLIO_SIZE, with the same serializer outcome.
	 */
	public static final ExtendedAttributeDescriptor DYNAMICPSCAN_QUERY_NO =
		new ExtendedAttributeDescriptor("DYNAMICPSCAN_QUERY_NO", Integer.class);
		
	/**
	 * Lists all 17 descriptor constants declared here; EADSerializer's field scan skips this array
	 * because it is not a descriptor.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_RISK_PF_EAD = new ExtendedAttributeDescriptor[] {
		 SUB_PORTFOLIO_VAR,
		 PORTFOLIO_VAR,
		 BASE_CONID,
		 CONFIDENCES,
		 SUB_PORTFOLIO_TPS,
		 PORTFOLIO_TPS,
		 SUB_PORTFOLIO_TPS_PRICES,
		 PORTFOLIO_SIZE,
		 VAR_SUMMARY,
		 APPLIED_EXPIRY_SLICER,
		 PORTFOLIO_TPS_BY_EXPIRY,
		 SUB_PORTFOLIO_TPS_BY_EXPIRY,
		 SUB_PORTFOLIO_VAR_BY_EXPIRY,
		 PORTFOLIO_CASH_BY_CASHCODE,
		 PORTFOLIO_TOTAL_TRANSLATED_CASH,
		 SUB_PORTFOLIO_TRANSLATED_CASH,
		DYNAMICPSCAN_QUERY_NO
	};
	
}
