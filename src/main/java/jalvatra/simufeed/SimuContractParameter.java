/*
 * Builds simulated contract parameter records through two static factories. Stocks use the stock
 * descriptor set and have no underlying. Options use the option descriptor set, link to an
 * underlying record and store expiry, strike, right, exercise style and multiplier as extended
 * attributes. The underlying link decides whether a record counts as a derivative and drives the
 * ultimate-underlying walk.
 */
package jalvatra.simufeed;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class SimuContractParameter extends ExtAttrSeqMapImplBase implements ContractParameterITF {

	private ContractID conid;
	private AssetType assetType;
	private String label;
	private SimuContractParameter underlying;
	private static final EADSeqSet stockEadSet = new EADSeqSet(ContractParameterDescriptors.DEFAULT_STK_EAD);
	private static final EADSeqSet optionEadSet = new EADSeqSet(ContractParameterDescriptors.DEFAULT_OPT_EAD);
	private static final SimpleDateFormat expiryFormat = new SimpleDateFormat("yyyyMMdd");

	private SimuContractParameter(EADSeqSet seqSet) {
		super(seqSet);
	}

	public static SimuContractParameter makeStockContract(ContractID conid) {
		SimuContractParameter toRet = new SimuContractParameter(stockEadSet);
		toRet.conid = conid;
		toRet.assetType = AssetType.STK;
		// The label is "STK_" followed by the getConid() value, so an id of 7 gives "STK_7".
		toRet.label = "STK_" + conid.getConid();
		toRet.underlying = null;
		return toRet;
	}

	/**
	 * Needs non-null und, expi and strike, since all three are dereferenced when the label is
	 * built. Each setExtAttrByEAD call throws if the option descriptor set lacks that descriptor.
	 */
	public static SimuContractParameter makeOptionContract(ContractID conid, SimuContractParameter und, Calendar expi, BigDecimal strike, boolean isCall, boolean isAmer, BigDecimal multiplier) {
		SimuContractParameter toRet = new SimuContractParameter(optionEadSet);
		toRet.conid = conid;
		toRet.assetType = AssetType.OPT;
		toRet.underlying = und;
		Object right = isCall ? ContractParameterDescriptors.CALL : ContractParameterDescriptors.PUT;
		Object exStyle = isAmer ? ContractParameterDescriptors.AMERICAN : ContractParameterDescriptors.EUROPEAN;
		toRet.setExtAttrByEAD(ContractParameterDescriptors.LAST_TRADING_DATE, expi);
		toRet.setExtAttrByEAD(ContractParameterDescriptors.STRIKE, strike);
		toRet.setExtAttrByEAD(ContractParameterDescriptors.RIGHT, right);
		toRet.setExtAttrByEAD(ContractParameterDescriptors.EX_STYLE, exStyle);
		toRet.setExtAttrByEAD(ContractParameterDescriptors.MULTIPLIER, multiplier);
		String expiStr = expiryFormat.format(expi.getTime());
		// For an underlying labelled "STK_7" and a strike of 100, this gives "STK_7 OPT (" plus
		// the yyyyMMdd expiry, ",100, " and the right, then ")". toPlainString keeps a strike such
		// as 1E+2 printing as 100.
		toRet.label = und.getLabel() + " OPT (" + expiStr + "," + strike.toPlainString() + ", " + right + ")";
		return toRet;
	}

	@Override public AssetType getAssetType() {
		return assetType;
	}

	@Override public ContractID getConid() {
		return conid;
	}

	/**
	 * With SimuRiskPortfolio.gateFlag at 0, recurses down the underlying chain and returns its
	 * root. An option on a stock yields the stock, and a stock yields itself.
	 */
	@Override public ContractParameterITF getGenericUltimateUnderlying() {
		ContractParameterITF toRet = underlying;
		if (SimuRiskPortfolio.gateFlag == 0) {
			toRet = null == toRet ? this : underlying.getGenericUltimateUnderlying();
		}
		return toRet;
	}

	@Override public String getLabel() {
		return label;
	}

	@Override public ContractParameterITF getUnderlying() {
		return underlying;
	}

	/**
	 * True only for records built by makeOptionContract, since makeStockContract leaves underlying
	 * null.
	 */
	@Override public boolean isDerivative() {
		return null != underlying;
	}

	public ContractParameterITF getPrimaryUnderlying() {
		return null;
	}
}
