package scanner;

import jclient.OrderContext;

/** A scanner row for one contract quoted on one side (a dealer's RFQ answer). */
public interface ContractRow {
	OrderContext contract();

	/** The side of the row, as FIX writes it ('1' buy, '2' sell). */
	char side();
}
