package feature.dividends;

import java.util.List;

import jclient.Contract2;

/** Gets the expected dividends of a contract, and again each time they change. */
public interface DividendListener {
	void onDividends(Contract2 contract, List<DividendPayment> payments);
}
