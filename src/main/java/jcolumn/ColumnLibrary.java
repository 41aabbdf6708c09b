package jcolumn;

/**
 * Column layouts of feature pages: QUESTION is the layout of the CTT question table.
 */
public final class ColumnLibrary {
	public static final LayoutTemplate QUESTION = new LayoutTemplate( "Question") {
		/** A quote row's contract with its bid and ask. */
		@Override public Columns createColumns() {
			Column[] shown = { new DescriptionColumn( 0, 0), new BidPriceColumn(), new AskPriceColumn() };
			shown[0].setHeaderText( "Contract");
			Columns columns = new Columns();
			for( int i = 0; i < shown.length; i++) {
				shown[i].initialize( jclient.TradingClient.getInstance(), null, i);
				columns.add( shown[i]);
			}
			return columns;
		}
	};

	private ColumnLibrary() {
	}
}
