/*
 * Holds one named risk portfolio of an account: its risk positions keyed by contract id, plus
 * pricing, VaR and cash results stored as extended attributes through the inherited
 * descriptor-keyed storage. Each setter writes an attribute and records its descriptor in a dirty
 * set, and toString, copy and getDescriptorSet work only over that set until clearDescriptors
 * empties it. Expiry-aware setters store one flat value when the expiry is null. A non-null expiry
 * is added into lazily created nested maps that grow across calls. Branches on
 * JalvaTraRegistry.disabled are described for its false value.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calvarel.ia.TheoreticalPriceSetIf;

import jalvatra.api.AccountITF;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskPortfolioDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskPortfolioImpl
extends ExtAttrSeqMapImplBase
implements RiskPortfolioITF {
    /**
     * Descriptor set that copy gives every new instance, whatever set the source was built with.
     */
    public static final EADSeqSet DEFAULT_EAD_SEQ = new EADSeqSet(RiskPortfolioDescriptors.DEFAULT_RISK_PF_EAD);
    private String name;
    private AccountITF account;
    /**
     * Keyed by the ContractID taken from each position's contract parameter; it is a synchronized
     * map, and any instance produced by copy holds this same map object.
     */
    private Map positionsByConid = Collections.synchronizedMap(new HashMap());
    /**
     * Descriptors written since the last clearDescriptors; clearExtAttrs does not touch it, so
     * nulled attributes keep their entries and toString simply skips them.
     */
    private Set dirtyDescriptors = new HashSet();

    @Override
    public String getPortfolioName() {
        return this.name;
    }

    @Override
    public int getNumRiskPositions() {
        return this.positionsByConid.size();
    }

    @Override
    public List getAllRiskPositions() {
        // The returned list is a snapshot, so later additions are not reflected in it, and its
        // order follows the HashMap and is unspecified.
        return new ArrayList(this.positionsByConid.values());
    }

    @Override
    public RiskPositionITF getRiskPositionByConid(ContractID _conid) {
        // Returns null when no position has that contract id.
        return (RiskPositionITF)this.positionsByConid.get(_conid);
    }

    public RiskPortfolioImpl(EADSeqSet _eadSet, String _name, AccountITF _account) {
        super(_eadSet);
        this.name = _name;
        this.account = _account;
    }

    /**
     * A second position with the same contract id replaces the earlier one, so getNumRiskPositions
     * counts distinct contracts.
     */
    public void addRiskPosition(RiskPositionITF _riskPositionITF) {
        ContractParameterITF _contractParameterITF = _riskPositionITF.getContractRisk().getContractParameter();
        this.positionsByConid.put(_contractParameterITF.getConid(), _riskPositionITF);
    }

    public void setPortfolioName(String _name) {
        this.name = _name;
    }

    public AccountITF getParentAccount() {
        return this.account;
    }

    /**
     * Nulls the pricing and per-expiry attributes, after which the lazy getters below build new
     * maps if they read null back. BASE_CONID, SUB_PORTFOLIO_VAR, the slicer, size, summary, cash
     * and query number are left untouched, and no descriptor leaves the dirty set.
     */
    public void clearExtAttrs() {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.CONFIDENCES, null);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.PORTFOLIO_TPS, null);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES, null);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS, null);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.PORTFOLIO_TPS_BY_EXPIRY, null);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_BY_EXPIRY, null);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR_BY_EXPIRY, null);
    }

    public void setAppliedExpirySlicer(List _lastExpirySlicer) {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.APPLIED_EXPIRY_SLICER, _lastExpirySlicer);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.APPLIED_EXPIRY_SLICER);
    }

    /**
     * Each call replaces CONFIDENCES and SUB_PORTFOLIO_TPS_PRICES with single-entry maps for
     * _baseConid, so only the latest base survives there. A null expiry stores the TPS as a
     * one-entry SUB_PORTFOLIO_TPS map and returns. Otherwise the TPS is added under conid, then
     * expiry, in the accumulating by-expiry map, e.g. calls for base B with expiries E1 then E2
     * leave {B: {E1: tps1, E2: tps2}}.
     */
    public void setPricing(Expiry expiry, ContractID _baseConid, Double[] _confidences, FormattedDouble _forwardPrice, TheoreticalPriceSetIf _tps) {
        boolean disabled = JalvaTraRegistry.disabled;
        HashMap _confidenceMap = new HashMap();
        HashMap _priceMap = new HashMap();
        _confidenceMap.put(_baseConid, _confidences);
        _priceMap.put(_baseConid, _forwardPrice);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.CONFIDENCES, _confidenceMap);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES, _priceMap);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.CONFIDENCES);
        if (!disabled) {
            this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES);
            if (expiry == null) {
                HashMap _tpsMap = new HashMap();
                _tpsMap.put(_baseConid, _tps);
                this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS, _tpsMap);
                this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS);
                if (!disabled) return;
            }
        }
        // Reached only for a non-null expiry; the nested map is written in place and never set
        // back.
        Map _expiryTpsByConid = this.getSubPortfolioTpsByExpiry();
        Map _tpsByExpiry = (Map)_expiryTpsByConid.get(_baseConid);
        if (!disabled) {
            if (_tpsByExpiry == null) {
                _tpsByExpiry = new HashMap();
                _expiryTpsByConid.put(_baseConid, _tpsByExpiry);
            }
            _tpsByExpiry.put(expiry, _tps);
        }
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_BY_EXPIRY);
    }

    /**
     * Same storage scheme as setPricing, but the caller's maps are stored as given for all base
     * contracts. When an expiry is given, every entry of _tps is cast to ContractID and
     * TheoreticalPriceSetIf, so it must hold those types.
     */
    public void setPricingMaps(Expiry expiry, Map _confidences, Map _tps, Map _forwardPrices) {
        boolean disabled = JalvaTraRegistry.disabled;
        this.setExtAttrByEAD(RiskPortfolioDescriptors.CONFIDENCES, _confidences);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES, _forwardPrices);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.CONFIDENCES);
        if (!disabled) {
            this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES);
            if (expiry == null) {
                this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS, _tps);
                this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS);
                if (!disabled) return;
            }
        }
        Map _expiryTpsByConid = this.getSubPortfolioTpsByExpiry();
        // Each contract's TPS is merged under the given expiry, leaving other expiries already
        // stored for that contract untouched.
        Iterator iterator = _tps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ContractID _conid = (ContractID)entry.getKey();
            TheoreticalPriceSetIf _thisConidTps = (TheoreticalPriceSetIf)entry.getValue();
            Map _tpsByExpiry = (Map)_expiryTpsByConid.get(_conid);
            if (disabled) return;
            if (_tpsByExpiry == null) {
                _tpsByExpiry = new HashMap();
                _expiryTpsByConid.put(_conid, _tpsByExpiry);
            }
            _tpsByExpiry.put(expiry, _thisConidTps);
        }
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_BY_EXPIRY);
    }

    /**
     * Stores the whole-portfolio TPS, where setPricing stores per-base-contract values; _baseConid
     * must be non-null because equals is called on it.
     */
    public void setPortfolioTps(Expiry expiry, ContractID _baseConid, Double[] _confidences, TheoreticalPriceSetIf _tps) {
        boolean disabled = JalvaTraRegistry.disabled;
        HashMap _confidenceMap = new HashMap();
        _confidenceMap.put(_baseConid, _confidences);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.CONFIDENCES, _confidenceMap);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.CONFIDENCES);
        // BASE_CONID is rewritten and marked dirty only when it changes; on the first call the
        // stored value is null, equals returns false and it is set.
        boolean _sameBase = _baseConid.equals((ContractID)this.getExtendedAttribute(RiskPortfolioDescriptors.BASE_CONID));
        if (disabled) {
            this.setExtAttrByEAD(RiskPortfolioDescriptors.BASE_CONID, _baseConid);
        } else if (!_sameBase) {
            this.dirtyDescriptors.add(RiskPortfolioDescriptors.BASE_CONID);
            this.setExtAttrByEAD(RiskPortfolioDescriptors.BASE_CONID, _baseConid);
        }
        // With a null expiry the TPS goes to PORTFOLIO_TPS; otherwise PORTFOLIO_TPS_BY_EXPIRY is
        // keyed by expiry alone, with no contract level.
        if (expiry == null) {
            this.setExtAttrByEAD(RiskPortfolioDescriptors.PORTFOLIO_TPS, _tps);
            this.dirtyDescriptors.add(RiskPortfolioDescriptors.PORTFOLIO_TPS);
            if (!disabled) return;
        }
        this.getPortfolioTpsByExpiry().put(expiry, _tps);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.PORTFOLIO_TPS_BY_EXPIRY);
    }

    /**
     * A null expiry stores the caller's map as SUB_PORTFOLIO_VAR. Otherwise each contract's Double
     * VaR is merged into SUB_PORTFOLIO_VAR_BY_EXPIRY as conid, then expiry, then value, the same
     * way setPricingMaps merges TPS.
     */
    public void setVarByExpiry(Expiry expiry, Map _varForContracts) {
        boolean disabled = JalvaTraRegistry.disabled;
        if (expiry == null) {
            this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR, _varForContracts);
            this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR);
            if (!disabled) return;
        }
        Map _expiryVarsByConid = this.getSubPortfolioVarByExpiry();
        Iterator iterator = _varForContracts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ContractID _conid = (ContractID)entry.getKey();
            Double _var = (Double)entry.getValue();
            Map _varByExpiry = (Map)_expiryVarsByConid.get(_conid);
            if (disabled) return;
            if (_varByExpiry == null) {
                _varByExpiry = new HashMap();
                _expiryVarsByConid.put(_conid, _varByExpiry);
            }
            _varByExpiry.put(expiry, _var);
        }
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR_BY_EXPIRY);
    }

    public void setPortfolioSize(Integer _portfolioSize) {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.PORTFOLIO_SIZE, _portfolioSize);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.PORTFOLIO_SIZE);
    }

    public void setVarSummary(List _varSummary) {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.VAR_SUMMARY, _varSummary);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.VAR_SUMMARY);
    }

    public void setCashByCashCode(Map _cashByCashCode) {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE, _cashByCashCode);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.PORTFOLIO_CASH_BY_CASHCODE);
    }

    public void setTranslatedCash(Double _totalCash, Map _subCash) {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.PORTFOLIO_TOTAL_TRANSLATED_CASH, _totalCash);
        this.setExtAttrByEAD(RiskPortfolioDescriptors.SUB_PORTFOLIO_TRANSLATED_CASH, _subCash);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.PORTFOLIO_TOTAL_TRANSLATED_CASH);
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.SUB_PORTFOLIO_TRANSLATED_CASH);
    }

    public void setDynamicPscanQueryNo(int qno) {
        this.setExtAttrByEAD(RiskPortfolioDescriptors.DYNAMICPSCAN_QUERY_NO, new Integer(qno));
        this.dirtyDescriptors.add(RiskPortfolioDescriptors.DYNAMICPSCAN_QUERY_NO);
    }

    /**
     * Returns 0 when no query number has been set.
     */
    public int getDynamicPscanQueryNo() {
        boolean disabled = JalvaTraRegistry.disabled;
        Integer _qno = (Integer)this.getExtendedAttribute(RiskPortfolioDescriptors.DYNAMICPSCAN_QUERY_NO);
        if (disabled) return _qno;
        if (_qno != null) return _qno;
        return 0;
    }

    @Override
    public String toString() {
        // Writes the portfolio name, then one line per dirty descriptor with a non-null value: the
        // descriptor name followed directly by the value's toString. Line order follows the
        // HashSet and is not stable.
        StringBuilder _sb = new StringBuilder();
        _sb.append(this.getPortfolioName()).append(":\n");
        Iterator iterator = this.dirtyDescriptors.iterator();
        while (iterator.hasNext()) {
            ExtendedAttributeDescriptor _dsc = (ExtendedAttributeDescriptor)iterator.next();
            Object _attr = this.getExtendedAttribute(_dsc);
            if (_attr != null) {
                _sb.append(_dsc.getName()).append(_attr).append("\n");
            }
            if (JalvaTraRegistry.disabled) return _sb.toString();
        }
        return _sb.toString();
    }

    /**
     * Builds a portfolio with the same name and account that shares this one's positions map, so
     * positions added to either appear in both. Only attributes whose descriptors are dirty are
     * passed to the copy. The copy gets its own dirty set, so clearDescriptors on one leaves the
     * other's intact.
     */
    public RiskPortfolioImpl copy() {
        boolean disabled = JalvaTraRegistry.disabled;
        RiskPortfolioImpl _copy = new RiskPortfolioImpl(DEFAULT_EAD_SEQ, this.name, this.account);
        _copy.positionsByConid = this.positionsByConid;
        _copy.dirtyDescriptors = new HashSet(this.dirtyDescriptors);
        Iterator iterator = this.dirtyDescriptors.iterator();
        do {
            if (!iterator.hasNext()) return _copy;
            {
                ExtendedAttributeDescriptor _dsc = (ExtendedAttributeDescriptor)iterator.next();
                Object _attr = this.getExtendedAttribute(_dsc);
                if (disabled) return _copy;
                _copy.setExtAttrByEAD(_dsc, _attr);
            }
        } while (!disabled);
        return _copy;
    }

    /**
     * The array is sized to the dirty set, and its order follows HashSet iteration.
     */
    public EADSeqSet getDescriptorSet() {
        return new EADSeqSet((ExtendedAttributeDescriptor[])this.dirtyDescriptors.toArray(new ExtendedAttributeDescriptor[this.dirtyDescriptors.size()]));
    }

    /**
     * Only forgets which descriptors changed; attribute values stay stored.
     */
    public void clearDescriptors() {
        this.dirtyDescriptors.clear();
    }

    /**
     * Returns the stored conid-to-expiry-map attribute, creating and storing an empty HashMap on
     * first use; callers write into the returned map directly.
     */
    private Map getSubPortfolioTpsByExpiry() {
        ExtendedAttributeDescriptor _dsc = RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_BY_EXPIRY;
        Map _expiryTpsMap = (Map)this.getExtendedAttribute(_dsc);
        if (JalvaTraRegistry.disabled) return _expiryTpsMap;
        if (_expiryTpsMap != null) return _expiryTpsMap;
        _expiryTpsMap = new HashMap();
        this.setExtAttrByEAD(_dsc, _expiryTpsMap);
        return _expiryTpsMap;
    }

    /**
     * Same lazy pattern, but this map is keyed by expiry only.
     */
    private Map getPortfolioTpsByExpiry() {
        ExtendedAttributeDescriptor _dsc = RiskPortfolioDescriptors.PORTFOLIO_TPS_BY_EXPIRY;
        Map _expiryTpsMap = (Map)this.getExtendedAttribute(_dsc);
        if (JalvaTraRegistry.disabled) return _expiryTpsMap;
        if (_expiryTpsMap != null) return _expiryTpsMap;
        _expiryTpsMap = new HashMap();
        this.setExtAttrByEAD(_dsc, _expiryTpsMap);
        return _expiryTpsMap;
    }

    /**
     * Same lazy pattern for VaR; the inner maps hold expiry to Double.
     */
    private Map getSubPortfolioVarByExpiry() {
        ExtendedAttributeDescriptor _dsc = RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR_BY_EXPIRY;
        Map _expiryVarMap = (Map)this.getExtendedAttribute(_dsc);
        if (JalvaTraRegistry.disabled) return _expiryVarMap;
        if (_expiryVarMap != null) return _expiryVarMap;
        _expiryVarMap = new HashMap();
        this.setExtAttrByEAD(_dsc, _expiryVarMap);
        return _expiryVarMap;
    }
}
