package jalrotor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.slb.SlbPosition;

/**
 * The account data the session holds beyond the account values: the securities-lending positions
 * by contract.
 */
public class AccountRegistry {
	public static final AccountRegistry INSTANCE = new AccountRegistry();

	private final SlbData slbData = new SlbData();

	public SlbData getSlbData() {
		return slbData;
	}

	/** The lending positions of the account, by contract id. */
	public static class SlbData {
		private final Map<Integer, ContractSlb> byContract = new ConcurrentHashMap<Integer, ContractSlb>();

		/** The lending positions of one contract (an empty set when it has none). */
		public ContractSlb forContract(int conid) {
			ContractSlb c = byContract.get(Integer.valueOf(conid));
			if (c == null) {
				c = new ContractSlb();
				ContractSlb old = ((ConcurrentHashMap<Integer, ContractSlb>) byContract).putIfAbsent(Integer.valueOf(conid), c);
				if (old != null)
					c = old;
			}
			return c;
		}
	}

	/** The lending positions held in one contract. */
	public static class ContractSlb {
		private final List<SlbPosition> positions = new ArrayList<SlbPosition>();

		public synchronized List<SlbPosition> getPositions() {
			return new ArrayList<SlbPosition>(positions);
		}
	}
}
