/*
 * Invest-cash table fed by a live market scan. The constructor builds a ScanResponseTable over a
 * four-column layout and wraps it in a MaximizerTable with a column popup on its header. It then
 * starts a ScannerRequest for US EFP instruments with the relevant-EFPs scan type. As the
 * scanner's page, the panel supplies the request key, name and view, and turns each ScanResponse
 * into Contracts. Most of the other page callbacks do nothing. refreshTable and setVisibleFlag
 * resubmit the request, and release detaches and removes what the constructor set up.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.ColumnPopupMenu;
import feature.yieldoptimizer.tables.MaximizerTable;
import feature.yieldoptimizer.tables.ScanResponseTable;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import jclient.TradingClient;

import jcolumn.ColumnSet;
import jcolumn.Layout;
import jcolumn.SimpleColumnSet;

import ji18n.Language;

import belvalio.ScannerContent;

import scanner.Contracts;
import scanner.Instrument;
import scanner.ScanResponse;
import scanner.ScanType;
import scanner.ScanView;
import scanner.ScannerPage;
import scanner.ScannerRequest;

import pelbetec.selection.SelectionModel;

import trader.common.DisplayException;

public class ScannerPanel extends JPanel implements ScannerPage {
	
	/**
	 * Column ids for the invest-cash layout, in the order passed to the column set.
	 */
	static final int[] columnIds =
		new int[]{
			731,
			732,
			4,
			730
	};
	
	/**
	 * The same ids as columnIds with 4 left out.
	 */
	public static final int[] summaryColumnIds = new int[]{
			731,
			732,
			730
	};
	

	/**
	 * Column set built once from columnIds. Each panel creates and binds its own Layout from it.
	 */
	public static ColumnSet investCashColumns = new SimpleColumnSet("Optimizer Invest Cash", columnIds, ColumnSet.DEFAULT);
	
	private final MaximizerTable table;
	private final ScanResponseTable tableModel;
	
	private final ScannerRequest scanner;
	private final TradingClient clientApi;
	private String scannerName;
	/**
	 * Counter advanced by getKey and reported by getStatus; it starts at 0.
	 */
	private int sequence = 0;
	private final ColumnPopupMenu headerMouseListener;
	
	public MaximizerTable getTable() {
		return table;
	}
	
	@Override
	public boolean isConnected() {
		// Reports connected no matter what state the scan is in; isRunning does the same.
		return true;
	}
	
	public ScannerPanel(YieldOptimizerTab parent) {
		
		clientApi = TradingClient.getInstance();
		setLayout( new BoxLayout(this, BoxLayout.Y_AXIS));
		Layout columns = investCashColumns.createLayout();
		columns.bind(TradingClient.getInstance());
		JTextArea comment = new JTextArea(Language.translate("Click_Row_Comment"));
		comment.setBorder(new EmptyBorder(2, 0, 6, 0));
		comment.setBackground(getBackground());
		
		tableModel = new ScanResponseTable(columns);
		table = new MaximizerTable(parent, "Loan Shares", tableModel);
		
		// Kept in a field so release can detach it from the header.
		headerMouseListener = new ColumnPopupMenu(table, SelectionModel.STANDARD);
		table.getTableHeader().addMouseListener(headerMouseListener);
		
		
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(OptimizerWindow.TABLE_SIZE);
		// Replaces the BoxLayout set above. The comment goes NORTH, and the scroll pane, added
		// without a constraint, fills CENTER.
		setLayout(new BorderLayout());
		add(comment, BorderLayout.NORTH);
		add(scroll);
		

	    // The label is SCANNER: followed by the scanner manager's client id. getKey appends the
	    // sequence to it.
	    scannerName = "SCANNER:" + clientApi.getScannerManager().getClientId();

	    ScannerContent settings = new ScannerContent();
	    settings.setInstrument( Instrument.US_EFPS);
	    settings.setScanType(ScanType.RELEVANT_EFPS);

	    // The scan is live from construction. release removes it from the scanner manager.
	    scanner = new ScannerRequest( settings, this);
	    scanner.start();
	    
	}
	
	
    public void refreshTable() {
    	// Rows are cleared even when no request content exists yet; in that case nothing is
    	// resubmitted.
    	tableModel.clearRows();
    	if(scanner.getRequestContent() != null) {
    		scanner.resubmit();
    	}
       
    }
	
	void release() {
		// Detaches the header listener and removes the scanner from the manager before destroying
		// the view and unsubscribing the model.
		headerMouseListener.detach();
		clientApi.getScannerManager().removeScanner(scanner);
		table.destroy();
		tableModel.unsubscribe();
	}
	
    public ScannerRequest getSettings( ) {
        return scanner;
    }

    public String getLabel( ) {
        return scannerName;
    }
    /**
     * Label plus the current sequence, without changing it; getKey is the variant that advances
     * the sequence.
     */
    public String getQualifiedName( ) {
        return getLabel() + ":" + getStatus();
    }
    
    
    public int getStatus( ) {
        return sequence;
    }
    
    public String getKey( ) {
    	// Each call advances the sequence before building the name, so successive keys differ. For
    	// client id 7, the first call gives SCANNER:7:1 and the next gives SCANNER:7:2.
    	sequence++;
        return getQualifiedName();
    }

    public ScanView getView( ) {
        // The table model is returned as the scan view.
        return tableModel;
    }

	@Override
	public boolean isRunning() {
		return true;
	}

	@Override
	public void setTitle(String title) {
		// do nothing	
	}

	@Override
	public void setVisibleFlag(boolean visibleFlag) {
		// The flag is not read. Every call cancels the request, turns its filter off, limits it to
		// instrument type EFP and resubmits.
		scanner.cancel();
		scanner.getRequestContent().getFilter().setActive( false);
		scanner.getRequestContent().getFilter().setInstrumentType( "EFP");
		scanner.resubmit();
	}

	@Override
	public void applyContracts(Contracts contracts) {
		// do nothing
	}

	@Override
	public Contracts buildContracts(ScanResponse scanResponse) {
		// The response is marked received before any check, so errors and empty results also count
		// as received.
		scanner.markReceived();
		if(scanResponse.hasError()) {
			return null;
		}
		Contracts result = scanResponse.getContracts();
		// A null or empty contract list is reported as null, the same result as an error response.
		if(result == null || result.size() == 0) {
			result = null;
		}
		return result;
		
	}


	/**
	 * Empty because the request is started in the constructor and removed in release.
	 */
	@Override
	public void stop() {
	}


	@Override
	public void start() {
	}


	@Override
	public void setRowCount(int rows) {
		// do nothing
	}


	@Override
	public void clear() {
		// do nothing		
	}


	@Override
	public void reset() {
		// do nothing		
	}


	@Override
	public void load() throws DisplayException {
	}


	@Override
	public void setRefreshEnabled(boolean itemState) {
		// do nothing
	}

}
