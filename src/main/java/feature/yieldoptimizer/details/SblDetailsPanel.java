/*
 * Swing panel that lists the borrow-fee items of one optimizer row: a bold title, a comment line
 * and a table in a scroll pane, each indented by INDENT pixels. bindRow refills the
 * DetailsTableModel from the row, refresh re-checks the pinned row's popup, and dispose unlinks
 * the row and releases the table and model. The static applyRow and applyOrder turn an item into
 * an order on the optimizer tab. The package-level static accessors give the model and popup
 * classes the panel's popup, listener, table and source row.
 */
package feature.yieldoptimizer.details;

import feature.selector.SelectorFeatures;
import feature.yieldoptimizer.YieldOptimizerTab;
import feature.yieldoptimizer.OptimizerWindow;
import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;

import brabeto.PositionEntry;

import jalrotor.AccountData;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.OrderCreator;
import jclient.Contract2;
import jclient.TradingClient;

import jcolumn.Layout;
import jcolumn.LayoutTemplate;
import jcolumn.SimpleLayoutTemplate;

import ji18n.Language;

import jutils.GlobalFlags;

public class SblDetailsPanel extends JPanel {

	public static int flag;

    /**
     * The layout template is built from all nine ids, while visibleColumnIds lists seven of them
     * and leaves out 431 and 57.
     */
    private final static int[] columnIds  = {700, 431, 57, 701, 702, 703, 704, 705, 706};
    public  final static int[] visibleColumnIds = {700, 701, 702, 703, 704, 705, 706};
    private final static int INDENT = 50;
    
	public final static LayoutTemplate DETAILS_LAYOUT = new SimpleLayoutTemplate(
            "SblDetails",
            columnIds,
            LayoutTemplate.DEFAULT);
    
    private final DetailsTableModel model;
    private final DetTable table;
    
    /**
     * source and sblTable stay null until the first bindRow; model and table exist from the
     * constructor on.
     */
    private YieldOptimizerRow source; 
    private MaximizerSBLTable sblTable;
    private final JLabel titleLabel;
    private Font boldFont;
    /**
     * The extra item made for the row's sbl contract, or null when bindRow added none;
     * refreshPinned acts only on this item.
     */
    private BorrowFeeItem pinnedRow;

    /**
     * Filled by DetailsTableModel's constructor through setPopupMenu, so it is set as soon as the
     * model exists.
     */
    private DetailsPopup popupMenu;

    private final DetailsPortfolioListener portfolioListener = new DetailsPortfolioListener(this);

	/**
	 * sblTable is set only by bindRow, so this needs a bound row first.
	 */
	public YieldOptimizerTab getMainPanel() {
		return sblTable.mainPanel();
	}

    public void setTitleText(String txt) {
    	titleLabel.setText( txt);
    }
    
	public SblDetailsPanel() {
		int savedFlags = flag;
		// The layout is bound to the trading client before the model receives it.
		Layout layout = DETAILS_LAYOUT.createLayout();
	    layout.bind(TradingClient.instance());
	    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	    { // title row, comment row and table row
		    JPanel titlePnl = new JPanel();
		    titlePnl.setLayout( new BoxLayout( titlePnl, BoxLayout.X_AXIS));
		    JPanel titleRow = new JPanel();
		    titleRow.setLayout( new BoxLayout( titleRow, BoxLayout.X_AXIS));
	
		    JPanel commentRow = new JPanel();
		    commentRow.setLayout( new BoxLayout( commentRow, BoxLayout.X_AXIS));
	
		    titleLabel = new JLabel();
		    boldFont = titleLabel.getFont();
		    // Keeps the label's default font name and size and adds BOLD to its existing style.
		    boldFont = new Font( boldFont.getName(), boldFont.getStyle() | Font.BOLD, boldFont.getSize());
		    titleLabel.setFont( boldFont);
	
		    JLabel commentLabel = new JLabel(Language.get("Click_Row_Comment"));
		    
		    // The model comes first because the table is built on it, and its constructor also
		    // sets popupMenu on this panel.
		    model = new DetailsTableModel(this, layout);
	        table = new DetTable(this, model);
	        JScrollPane scrollPane = new JScrollPane(table);
	        scrollPane.setPreferredSize(OptimizerWindow.TABLE_SIZE);
		    titleRow.add( Box.createHorizontalStrut( INDENT));
			titleRow.add( titleLabel);
			titleRow.add( Box.createHorizontalGlue());
			
		    commentRow.add( Box.createHorizontalStrut( INDENT));
			commentRow.add( commentLabel);
			commentRow.add( Box.createHorizontalGlue());
			
		    // Despite its name, titlePnl holds the scroll pane between two struts; the three rows
		    // stack top to bottom in the order they are added.
		    titlePnl.add( Box.createHorizontalStrut( INDENT));
			titlePnl.add( scrollPane);
			titlePnl.add( Box.createHorizontalStrut( INDENT));
	    
			this.add( titleRow);
			this.add( commentRow);
			this.add( titlePnl);
	    }
	    if( 0 != savedFlags ) {
	    	GlobalFlags.state = !GlobalFlags.state;
	    }
	}

	public void  bindRow( YieldOptimizerRow row, MaximizerSBLTable sblTable) {
		// The selection is emptied before anything else, so clicks on the previous row's items
		// never carry over.
		model.selection().clear();
		boolean isRateList = sblTable.model().isRateList();
	    this.source = row;
	    this.sblTable = sblTable;
	    // Gives the row a back-link to this panel, which dispose clears again.
	    source.setDetails(this);
	    // Called before relatedContracts, sblContract and contract are read from the row.
	    row.loadDetails();
	    // Rows are always rebuilt in this order: related contracts, then the pinned sbl item, then
	    // the buyable item. For example, with 3 related contracts, an sbl contract with PINNED_ROW
	    // on, and a contract on a non-rate list, there are 5 rows, the pinned one at index 3.
	    model.removeAllRows();
	    pinnedRow = null;
	    if( row.relatedContracts() != null) {
	        for (int i = 0; i < row.relatedContracts().size(); i++) {
	            BorrowFeeItem borrowFeeItem = new BorrowFeeItem(this, model); 
	            borrowFeeItem.setContract( (Contract2) source.relatedContracts().get( i) );
	            model.addRow(borrowFeeItem);
	        }
	    }
	    Contract2 contract = row.sblContract(); 
	    // A pinned row is added only when the row has an sbl contract and the PINNED_ROW feature
	    // is enabled.
	    if( contract != null && 
	       TradingClient.instance().settings().isEnabled(SelectorFeatures.PINNED_ROW)) 
	    {
	        BorrowFeeItem borrowFeeItem = new BorrowFeeItem(this, model);
	        borrowFeeItem.setContract( contract );
	        model.addRow(borrowFeeItem);
	        pinnedRow = borrowFeeItem;
	    }
	    contract = source.contract();
	    if( contract != null && !isRateList) {
	    	BorrowFeeItem borrowFeeItem = new BorrowFeeItem(this, model);
	        borrowFeeItem.setContract( contract);
	        borrowFeeItem.setBuyable(true);
	        model.addRow(borrowFeeItem);
	    }
	    // All data is refreshed first, and a single change event is then fired for the rebuilt
	    // rows.
	    TradingClient.instance().refreshAll();
	    model.fireTableDataChanged();
	}

	public BorrowFeeItem getSelectedItem() {
		// getSelectedRow gives -1 when nothing is selected, which returns null.
		int sel = table.getSelectedRow();
		if ( sel >= 0) {
			return (BorrowFeeItem) model.getRow( sel);
		} else {
			return null;
		}
	}

	public static void applyRow(BorrowFeeItem item, boolean buy) {
        if ( item.isReadOnly() )
            return;
        // A null creator and quantity 0 make applyOrder derive the size from the account position.
        applyOrder(null, item, buy, 0);
	}

	public static void applyOrder(OrderCreator creator, BorrowFeeItem item, boolean buy, int quantity) {
		Contract2 source = item.contract();
		// Short sales and loans flip the side: buy gives '1' for them and '2' otherwise, and sell
		// gives the reverse.
		boolean isShort = source.isShortSale() || source.isLoan();
		int side = buy ? (isShort ? '1' : '2') : (isShort ? '2' : '1');
	    if (creator == null) {
	    	if (quantity <= 0) {	            
                item.sblTable();
                quantity = MaximizerSBLTable.getSize(item.sourceRow()
                        .contract());
                // Non-short contracts convert the position size into contracts by the multiplier,
                // e.g. 250 with multiplier 100 gives 2.
                quantity = (isShort ? quantity : (int) (Math.ceil(quantity) / source.multiplier()));
	    	}
	    	//send order here
            item.sblTable().mainPanel().placeOrder(source, (char) side, quantity);
	    } else {
            // With a creator, the creator's own quantity is sent and the quantity argument is
            // ignored.
            item.sblTable().mainPanel().sendOrder(creator, source, (char) side, creator.quantity());
	    }
	}

	public void refresh() {
	    refreshPinned();
	    model.fireTableDataChanged();
	}

	/**
	 * The optimizer tab's names for setTitleText, bindRow and refresh.
	 */
	public void setSymbol(String symbol) {
		setTitleText(symbol);
	}

	public void showDetails(YieldOptimizerRow row, MaximizerSBLTable table) {
		bindRow(row, table);
	}

	public void refreshSummary() {
		refresh();
	}

	/**
	 * Acts only when a pinned row exists, the account has a position for its symbol, and its popup is
	 * currently shown. The popup is hidden and then shown again only if the contract is still
	 * flagged.
	 */
	private void refreshPinned() {
		if ( pinnedRow != null) {
	        PositionEntry position = AccountData.INSTANCE.positions().positionFor( pinnedRow.contract().symbol());
	        if ( position != null ) {
	            boolean pinned = pinnedRow.isPopupShown();
	            if( !pinned )
	            	return;

	            boolean flagged = position.isFlagged( pinnedRow.contract());
	            popupMenu.hide( pinnedRow);
	            if( flagged )
	            	popupMenu.show( position, pinnedRow);
	        }
	    }
	}	

	public void dispose() {
		// source is null when the panel was never bound.
		if( source != null) {
	        source.setDetails( null);
	    }
		table.destroy();
	    model.release();
	}

	/**
	 * Returns its argument so the caller can keep using the popup it just installed.
	 */
	static DetailsPopup setPopupMenu(SblDetailsPanel panel, DetailsPopup popupMenu) {
		panel.popupMenu = popupMenu;
		return popupMenu;
	}

	static DetailsPopup getPopupMenu(SblDetailsPanel panel) {
		return panel.popupMenu;
	}

	static DetailsPortfolioListener getPortfolioListener(SblDetailsPanel panel) {
		return panel.portfolioListener;
	}

	static MaximizerSBLTable getSblTable(SblDetailsPanel panel) {
		return panel.sblTable;
	}

	static YieldOptimizerRow getSource(SblDetailsPanel panel) {
		return panel.source;
	}
}
