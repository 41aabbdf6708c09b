package trader.common.data;

import jfix.PositionType2;

/**
 * What a contract lookup knows of a contract besides its symbol: exchange, security type and
 * currency.
 */
public interface ContractData {
	String getExchange();

	PositionType2 getSecType();

	String getCurrency();
}
