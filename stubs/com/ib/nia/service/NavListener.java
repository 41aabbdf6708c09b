// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestSchedule;

import java.util.Map;

import com.ib.nia.refstore.DataProvider;

/**
 * Told of the model navigator's reference data and model changes.
 */
public interface NavListener {

    public void onInterestChannelSwitch(Currency ccy, DataProvider dp);

    public void onDividendChannelSwitch(ContractID cid, DataProvider dp);

    public void onInterestArrive(InterestSchedule is, DataProvider dp);

    public void onDividendArrive(DividendSchedule ds, DataProvider dp);

    public void onNavVolChanged(VolChangeEvent volChangeEvent);

    public void logMessage(String msg);

    public void undPriceCustomized(Map pricesToRevert);

    public void onUnderlyingYieldChanged(Map yieldMap);
}
