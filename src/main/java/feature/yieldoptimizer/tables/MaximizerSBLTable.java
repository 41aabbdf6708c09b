/*
 * Order table for short-sale and loan positions, backed by a TickerRequestTable. Drag, drop and
 * transfer are switched off, and hotkeys come from the optimizer tab's handler. buyOrSell maps a
 * price column id to a leg contract, side and size and sends the order to the tab.
 * createComboOrder opens a combo dialog whose orders follow an ask price. When the model asks for
 * it, a gray hint is painted over the empty table.
 */
package feature.yieldoptimizer.tables;

import feature.yieldoptimizer.YieldOptimizerTab;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.event.TableModelEvent;

import jclient.CustomTable;
import jclient.Contract2;

import jalrorio.strategy.Strategy;
import jalrorio.strategy.StrategyFactory;

import pelbetec.HotkeyMgr;

import ji18n.Language;

import elrelin.SecDef;

import jtable.basic.TableSupport;
import jtable.basic.BasicTableHeader;

import obtator.veldaren.plaf.TextPainter;

import jutils.GlobalFlags;
import jutils.Log;

public class MaximizerSBLTable extends CustomTable {
    private static final Font hintFont = new Font( "Serif", Font.BOLD, 18);
    private final YieldOptimizerTab m_mainPanel;
    private final String m_hint;
    private boolean m_editable = true;

    @Override
    protected boolean canTransfer() {
        return false;
    }

    public TickerRequestTable model() {
        return (TickerRequestTable)getModel();
    }

    public YieldOptimizerTab mainPanel() {
        return m_mainPanel;
    }

    @Override
	protected HotkeyMgr hotkeyMgr() 
    { 
        return m_mainPanel.getHotkeyHandler().getHotkeyMgr();
    }
    
    public void editable(boolean m_editable) {
        this.m_editable = m_editable;
    }

    public MaximizerSBLTable(YieldOptimizerTab mainPanel, TickerRequestTable model) {
        super(model);
        m_mainPanel = mainPanel;
        // The hint text is fixed at construction from the model's rate-list flag.
        m_hint = model.isRateList( ) ? Language.get("No_Loans_Hint") : Language.get("No_Short_Positions_Hint");
        TableSupport.setDragEnabled( this, false);
        setDropTarget( null);
    }

    public void buyOrSell( YieldOptimizerRow row, int colId) {
        int side = '1';
        Contract2 contract = null;
        // Size is the absolute account position of the row's contract, as given by getSize.
        int size = getSize( row.contract());
        int qty = (int) (Math.ceil(size) / 100);
        // 711 and 712 trade the sbl contract in shares; 716 and 717 the cash contract and 719 and
        // 720 the rate contract, both divided by the multiplier, e.g. 500 with multiplier 100
        // gives 5. The first id of each pair sets side '2'.
        switch( colId) {
            case 711:
                side = '2';
                contract = row.sblContract();
                break;
            case 712:
                contract = row.sblContract();
                break;
            case 716:
                side = '2';
                contract = row.cashContract();
                size = (int) (Math.ceil(size) / contract.multiplier());
                break;
            case 717:
                contract = row.cashContract();
                size = (int) (Math.ceil(size) / contract.multiplier());
                break;
            // 719 sets the side and then falls through to share 720's contract and size.
            case 719:
                side = '2';
            case 720:
                contract = row.rateContract();
                size = (int) (Math.ceil(size) / contract.multiplier());
                break;
        }
        // The table takes focus before the order goes to the tab.
        requestFocus();
        m_mainPanel.placeOrder(contract, (char) side, size);
    }
	
	/**
	 * The order action of the selected cell: buyOrSell on the selected row for the column's id.
	 */
	public void executeAction() {
		int r = getSelectedRow();
		int c = getSelectedColumn();
		if (r < 0 || c < 0)
			return;
		// Both indexes are converted from view to model before the column id and row are looked
		// up.
		jcolumn.Column column = model().getLayout().getColumn(convertColumnIndexToModel(c));
		if (column != null)
			buyOrSell(model().getRow(convertRowIndexToModel(r)), column.getId());
	}

	@Override
	protected void onPopupTrigger( MouseEvent e) { }

    /**
     * The sign is dropped, so a position of -300 gives 300.
     */
    public static int getSize( Contract2 c) {
        int size = feature.yieldoptimizer.Positions.positionOf( c.symbol());
        size = (size < 0)? -size: size;
        return size;
    }
    
    void createComboOrder( SecDef [] legs, char side, int qty) {
        boolean disabled = YieldOptimizerRow.disabled;
        // The ratios for side '1' are the exact negation of those for the other side.
        double comboRatios[] = (side == '1') ?
                new double[] {-100.0, 1.0, -1.0}:
                new double[] {100.0, -1.0, 1.0}; 
        // The AskSubscriber carries the quantity, so combo orders go out once an ask price is
        // requested and answered.
        Strategy strategy = StrategyFactory.INSTANCE.comboBuilder().build(
                new AskSubscriber( this, qty)
        );
        new feature.spread.ComboOrderDialog( 
                strategy, 
                "SMART", 
                legs, 
                comboRatios, 
                control().account(), 
                null, 
                null, 
                true, 
                null, 
                -1);
        if( GlobalFlags.state ) {
        	YieldOptimizerRow.disabled = !disabled;
        }
    }

	@Override
	public boolean isCellEditable( int row, int column) {
		// When editing is off, no cell is editable, whatever the base table allows.
		return m_editable ? super.isCellEditable( row, column) : false;
	}

	@Override
	protected BasicTableHeader createTableHeader() {
		return new BasicTableHeader();
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		super.tableChanged(event);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		try{
			if(model().showsHint()){
				((Graphics2D)g).setFont(hintFont);
				((Graphics2D)g).setPaint(Color.GRAY);

				Rectangle2D r = hintFont.getStringBounds( m_hint, ((Graphics2D) g).getFontRenderContext());
				// Centers the hint horizontally and draws it at a fixed y of 45. Any failure while
				// painting is logged instead of breaking the paint.
				int pos = (int) (getWidth() - r.getWidth()) / 2;
				TextPainter.drawString( ((Graphics2D)g), m_hint, pos, 45);
			}
		}catch(Exception e){
			Log.error("Error", e);
		}
	}
	
}
