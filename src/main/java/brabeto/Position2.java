package brabeto;

/**
 * A position of an analysis portfolio with the base quantity it had when the portfolio was
 * loaded or saved, and the day's change of it.
 */
public class Position2 extends Position {

	private int baseQuantity = 0;
	private double change;

	public Position2(int conid, double quantity) {
		this(conid, quantity, 0.0);
	}

	/**
	 * A position built from trades: the quantity traded and the day's change of it.
	 */
	public Position2(int conid, double quantity, double change) {
		super(conid, quantity);
		this.change = change;
	}

	public int getBaseQuantity() {
		return baseQuantity;
	}

	public void setBaseQuantity(int baseQuantity) {
		this.baseQuantity = baseQuantity;
	}

	public double getChange() {
		return change;
	}

	public void setChange(double change) {
		this.change = change;
	}

	/** The symbol of the contract, or null while the contract is not known to the session. */
	public String symbol() {
		jclient.OrderContext c = jclient.TradingClient.getInstance().getContractCache().getContract(getConid());
		return c == null ? null : c.getSymbol();
	}

	public int position() {
		return (int) getQuantity();
	}

	/** The quantity lent or borrowed in the contract (securities lending). */
	public int slbPosition() {
		int sum = 0;
		for (feature.slb.SlbPosition p : slbPositions()) {
			sum += p.getQuantity();
		}
		return sum;
	}

	/** The price of the lending positions, weighted by their quantities; 0 without any. */
	public double refPrice() {
		double value = 0;
		int sum = 0;
		for (feature.slb.SlbPosition p : slbPositions()) {
			value += p.getQuantity() * p.getPrice();
			sum += p.getQuantity();
		}
		return sum == 0 ? 0 : value / sum;
	}

	/** The lending positions, each as the account (its reference), quantity and price. */
	public java.util.List<feature.slb.AccountPosition> allocations() {
		java.util.List<feature.slb.AccountPosition> list = new java.util.ArrayList<feature.slb.AccountPosition>();
		for (feature.slb.SlbPosition p : slbPositions()) {
			list.add(new feature.slb.AccountPosition(p.getReference(), p.getQuantity(), p.getPrice()));
		}
		return list;
	}

	private java.util.List<feature.slb.SlbPosition> slbPositions() {
		return jalrotor.AccountRegistry.INSTANCE.getSlbData().forContract(getConid()).getPositions();
	}

	public String toString() {
		return "Position2[" + getConid() + "," + getQuantity() + "/" + baseQuantity + "]";
	}
}
