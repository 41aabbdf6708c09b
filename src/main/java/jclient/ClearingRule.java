package jclient;

import jxmlable.Xmlable;

/**
 * One clearing rule of the settings: orders for this exchange ("*" for any) and security type get
 * this clearing value (see ClearingRuleList.findClearingValue).
 */
public class ClearingRule implements Xmlable
{
	private String exchange;
	private jfix.PositionType2 secType;
	private String clearingValue;

	public ClearingRule()
	{
	}

	public ClearingRule(String exchange, jfix.PositionType2 secType, String clearingValue)
	{
		this.exchange = exchange;
		this.secType = secType;
		this.clearingValue = clearingValue;
	}

	public String getExchange() { return exchange; }
	public void setExchange(String exchange) { this.exchange = exchange; }
	public jfix.PositionType2 getSecType() { return secType; }
	public void setSecType(jfix.PositionType2 secType) { this.secType = secType; }
	public String getClearingValue() { return clearingValue; }
	public void setClearingValue(String clearingValue) { this.clearingValue = clearingValue; }
}
