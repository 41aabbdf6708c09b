package jcolumn;

/**
 * The columns of a layout's ticker rows, added by id from the column catalog.
 */
public class TickerColumns extends Columns {
	private static final long serialVersionUID = 1L;

	private static volatile Columns s_catalog;

	/** Registers the catalog of all ticker columns the ids are looked up in. */
	public static void setCatalog( Columns catalog) { s_catalog = catalog; }

	/** The catalog of all ticker columns. */
	public static Columns catalog() {
		preload();
		return s_catalog;
	}

	/** Ids of the change columns (absolute and percent) of the catalog. */
	public static final int CHANGE = 20;
	public static final int CHANGE_PERCENT = 21;

	/**
	 * Makes sure the catalog exists before the first page is built: the quote columns a user can
	 * add to a ticker page (change, change %, close, the auction columns, the optimizer's EFP legs and the bond price marker).
	 */
	public static void preload() {
		if( s_catalog != null)
			return;
		Column[] all = { new ChangeColumn( CHANGE, false), new ChangeColumn( CHANGE_PERCENT, true), new CloseColumn(),
				new jcolumn.auction.AuctionPriceColumn(), new jcolumn.auction.AuctionVolumeColumn(),
				new jcolumn.auction.AuctionImbalanceColumn(), new feature.yieldoptimizer.columns.EFPSellColumn(),
				new feature.yieldoptimizer.columns.EFPBuyColumn(), new feature.yieldoptimizer.columns.NextEFPSellColumn(),
				new feature.yieldoptimizer.columns.NextEFPBuyColumn(), new feature.pricemarker.PriceMarkerColumn()};
		Columns catalog = new Columns();
		for( Column c : all) {
			c.initialize( jclient.TradingClient.getInstance(), null, c.getId());
			catalog.add( c);
		}
		s_catalog = catalog;
	}

	/**
	 * Subscribes the generic ticks the layout's columns show for the contract of a row; the page is
	 * the consumer (a tick already asked for is not asked again).
	 */
	public static void subscribeTicks( Layout layout, jclient.OrderContext contract, Object consumer) {
		if( layout == null || contract == null)
			return;
		for( int i = 0; i < layout.getColumnCount(); i++) {
			if( layout.getColumn( i) instanceof TickDataColumn) {
				for( torlerel.TorleRelTag tag : ((TickDataColumn) layout.getColumn( i)).getDataTypes())
					contract.getSubscriptions().subscribe( tag, consumer);
			}
		}
	}

	@Override protected Columns getColumns() {
		preload();
		return s_catalog;
	}

	/** Adds the column with that id, when the catalog has it. */
	public void addColumn( int columnId) {
		if( getColumns().findColumnById( columnId) != null)
			addColumnById( columnId);
	}

	/** Hides (removes) or shows (inserts at its fixed place) the column with that id. */
	public void setHidden( int columnId, boolean hidden) {
		setColumnVisibleById( columnId, !hidden);
	}
}
