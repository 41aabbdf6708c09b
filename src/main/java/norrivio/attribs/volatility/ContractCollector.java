package norrivio.attribs.volatility;

import java.util.List;

import optionmodel.order.FuturesContract;
import optionmodel.order.FuturesContracts;

/**
 * Puts the futures contracts offered for the reference-futures attribute into a list, each once.
 */
class ContractCollector implements FuturesContracts.Collector {
	final RefFuturesConid owner;
	final List contracts;

	ContractCollector(RefFuturesConid owner, List contracts) {
		this.owner = owner;
		this.contracts = contracts;
	}

	public void add(FuturesContract contract) {
		if (contract != null && !contracts.contains(contract))
			contracts.add(contract);
	}
}
