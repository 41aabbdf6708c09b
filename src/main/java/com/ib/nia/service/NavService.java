/*
 * Acts as the MDLNAV service, taking interest, dividend, volatility, yield and price-customization
 * callbacks and writing each one to the debug log without keeping any state. Its one outgoing
 * action is sendFlagUpdate, which wraps a model flag and its new value in a control event and
 * message and hands them to the shared MessageDispatcher instance through the private send helper.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.ModelFlag;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestSchedule;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlClient;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.ModelControlMessage;
import com.ib.nia.model.control.ModelControlEvent;
import com.ib.nia.refstore.DataProvider;

import java.util.Map;

public class NavService extends Service implements ControlClient , NavListener {

	public ServiceType getServiceType() {
		return ServiceType.MDLNAV;
	}
	
	/**
	 * The message is stamped with the current wall-clock time in milliseconds, and this service is
	 * given as the source of both the event and the message.
	 */
	public void sendFlagUpdate(boolean flagValue, ModelFlag modelFlag) {
		ModelControlEvent modelControlEvent =
			new ModelControlEvent(
					modelFlag, flagValue, this);
		send(
				new ModelControlMessage(
						System.currentTimeMillis(), this, modelControlEvent));
	}

	public void onInterestChannelSwitch(Currency ccy, DataProvider dp) {
		LogWriter.Debug(this, new Object[] {"Interest Channel switch", ccy, dp});
	}

	public void onDividendChannelSwitch(ContractID cid, DataProvider dp) {
		LogWriter.Debug(this, new Object[] {"Dividend Channel switch", cid, dp});
	}

	public void onInterestArrive(InterestSchedule is, DataProvider dp) {
		LogWriter.Debug(this, new Object[] {"Interest Arrive", is, dp});
	}

	public void onDividendArrive(DividendSchedule ds, DataProvider dp) {
		LogWriter.Debug(this, new Object[] {"Dividend Arrive", ds, dp});
	}

	/**
	 * The event's contract, previous and current values must all be non-null, because getId is
	 * called on each one while building the log entry.
	 */
	public void onNavVolChanged(VolChangeEvent volChangeEvent) {
		LogWriter.Debug(this, new Object[] {"Nav onVolChanged", volChangeEvent.getContract().getId(), volChangeEvent.getPrevious().getId(), volChangeEvent.getCurrent().getId()});
	}

	public void logMessage(String msg) {
		LogWriter.Debug(this, new Object[] {msg});
	}

	public void undPriceCustomized(Map pricesToRevert) {
		LogWriter.Debug(this, new Object[] {"undPriceCustomized", pricesToRevert});
	}

	public void onUnderlyingYieldChanged(Map yieldMap) {
		LogWriter.Debug(this, new Object[] {"underlyingYieldChanged", yieldMap});
	}

	/**
	 * Routes every outgoing message through the single process-wide dispatcher rather than a
	 * per-service channel.
	 */
	private void send(Message message) {
		MessageDispatcher.getInstance().dispatch(message);
	}
}
