/*
 * Checks OrderType lookups by creator code, by FIX string and by exec instruction, and checks the
 * limit-price and stop-price flags.
 */
package syvivio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The order ticket finds order types by their codes and asks which prices they need.
 */
class OrderTypeCatalogueTest {

	@Test
	void codesFindTheirTypesAndPricesFollowTheType() {
		// Lowercase "lmt" yields NONE rather than a limit type, while an unknown code yields
		// MARKET.
		assertSame(OrderType.NONE, OrderType.fromCreatorCode("lmt"));
		assertSame(OrderType.MARKET, OrderType.fromCreatorCode("no such type"));
		assertSame(OrderType.STOP_LIMIT, OrderType.fromFixString("STP LMT"));
		assertSame(OrderType.MIDPOINT, OrderType.fromExecInst("M"));

		assertTrue(OrderType.STOP_LIMIT.requiresLimitPrice());
		assertTrue(OrderType.STOP_LIMIT.requiresStopPrice());
		assertFalse(OrderType.MARKET.hasLimitPrice());
		assertTrue(OrderType.TRAILING_STOP.hasStopPrice());
		// A trailing stop has a stop price, but that price is not required.
		assertFalse(OrderType.TRAILING_STOP.requiresStopPrice());
	}
}
