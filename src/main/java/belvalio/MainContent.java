/*
 * Saves and restores one main trading page. save copies a TablePageModel's settings into a
 * TickerPageSetting and its ticker rows into m_entries. restore rebuilds the page from those
 * settings, adds it through the page manager and then calls restoreEntries. restoreEntries puts
 * the saved rows back in their old positions, groups each contract's rows into combo lists and
 * registers those lists. Plain rows also get a fresh security-definition lookup. Most branches
 * depend on BaseSettings.runMode being 0; in other modes restore stops before the rows are
 * restored.
 */
package belvalio;

import jalrotor.ListenerContext;

import java.util.Enumeration;
import java.util.Vector;

import jclient.ArTickerEntry;
import jclient.TickerEntry;
import jclient.ComboTable;
import jclient.TradingClient;
import jclient.TablePageModel;
import jclient.ComboRowList;
import jclient.LocatedRow;
import jclient.TableLocation;

import jcolumn.ColumnLayout;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import jutils.Log;

import trader.tab.TabPlacement;
import trader.tab.TabEvent;
import trader.tab.PageModelEvent;
import trader.tab.TabContext;

public class MainContent extends AbstractContent {


    /**
     * A saved page with this name is skipped by restore with a warning.
     */
    private static final String PAGE_PENDING = "Pending";

    
    
    /**
     * Null when nothing has been saved; isEmpty, restore and upgrade check it in runMode 0.
     */
    private TickerPageSetting m_pageSetting;
    /**
     * Null when the saved page had no ticker entries.
     */
    private ArTickerEntry m_entries = null;

    
    public ArTickerEntry getEntries() {
        return m_entries;
    }


    public TickerPageSetting getPageSetting() {
    	return m_pageSetting;
    }


    protected TradingClient getDefaultContext() {
        return TradingClient.getInstance();
    }

    
    @Override
    public void reset() { 
    	m_pageSetting = null; 
    	m_entries = null;
    }
    
    
    @Override
    public boolean isEmpty() {
    	int m = BaseSettings.runMode;
    	MainContent clear = this; 
    	if ( m == 0) {
    		if ( clear.m_entries != null) {
    			return false;
    		}
    		clear = this; 
    	}
		if ( clear.m_pageSetting == null) {
			return true; 
		} 
		return false;
    }


    @Override
    public void save( TabEvent payload) {
        // The payload must be a PageModelEvent, because of the cast. Completed-order settings are
        // only stored when the page has completed orders and that object is non-null; otherwise
        // null is saved.
        PageModelEvent pmce = ( PageModelEvent) payload; 
        TablePageModel pageModel = pmce.getPageModel();
        
        m_pageSetting = new TickerPageSetting(
            pageModel.getPageName(), pageModel.getAccount(),
            pageModel.getFirm(), pageModel.getOrigin(), 
            pageModel.getLayout().getName(), 
            pageModel.getFilter().isStkOnly(),
            false, pageModel.getAcctOrGroup(),
            pageModel.getOrdersPanel().isVisible(), 
            pageModel.getPageId(),
            pageModel.getOrderRef(),
            pageModel.getNamedDefault(),
            ( pageModel.hasCompletedOrders() && pageModel.getCompletedOrders() != null) ?
                    new CompletedOrderSettings(
                    pageModel.getCompletedOrders().getSettings().getPeriod()
            ) : null
        );
        loadEntries( pageModel);
    }
    
    
    protected void loadEntries( TablePageModel pageModel) { 
        // In runMode 0 a page without ticker entries leaves m_entries null, and otherwise a fresh
        // ArTickerEntry is filled from the model. In other modes fillEntries gets the current
        // m_entries and the field is set to null afterwards.
        int m = BaseSettings.runMode;
        TablePageModel model = pageModel;
    	if (  m == 0) {
	    	if ( !model.hasTickerEntries()) { 
	    		m_entries = null;
	    		return;
	    	}
	        m_entries = new ArTickerEntry(); 
	        model = pageModel; 
    	}
        model.fillEntries( m_entries); 
        if ( m == 0) {
        	return;
        }
        m_entries = null;
    }


    protected TablePageModel buildPage() {
        // Needs a stored page setting. The saved layout name is parsed back into a ColumnLayout,
        // and the account or group is wrapped in a ListenerContext.
        TablePageModel page = TablePageModel.create(              
            m_pageSetting.getName(), 
            m_pageSetting.getAccount(), 
            m_pageSetting.getFirm(), 
            m_pageSetting.getOrigin(),
            ColumnLayout.parse( m_pageSetting.getLayout()), 
            m_pageSetting.isStkOnly(),
            m_pageSetting.getShowOrders(),
            ListenerContext.create( m_pageSetting.getAcctOrGroup()),  
            m_pageSetting.getOrderRef(),
            m_pageSetting.getNamedDefault(), 
            m_pageSetting.getCompletedSettings());
        // Only a positive saved id is applied; 0 or a negative id keeps the id the new page
        // already has.
        if ( m_pageSetting.getPageId() > 0) { 
        	page.setPageId( m_pageSetting.getPageId());
        }
        return page;
    }


    /**
     * A hook for subclasses, called after buildPage and before the page is added; here it does
     * nothing.
     */
    protected void beforeRestore( 
            TradingClient c, TablePageModel pageModel) {}
    
    
    @Override
    public void restore( TradingClient c, TabContext context) { 
        int m = BaseSettings.runMode;
        TickerPageSetting settings = m_pageSetting; 
    	if ( m == 0) {	
	        if ( settings == null) {
	    	    return;
	    	}
	        settings = m_pageSetting; 
    	}
        String msg = settings.getName(); 
    	if ( m == 0) {
    		if ( msg.equals( PAGE_PENDING)) {
	            Log.warning( "Not restoring old pending page."); 
	            return; 
	        }
	        msg = "Restoring page " + m_pageSetting.getName();
    	}
        Log.info( msg);

        TablePageModel pageModel = buildPage();
        beforeRestore( c, pageModel);
    
        int page = c.getPageManager().addPage( 
            pageModel, context, this, TabPlacement.DEFAULT);
        if ( m == 0) {
	        if ( page == -1) {
	            Log.warning( "Error: could not restore page " + 
	            		           m_pageSetting.getName());
	            return;
	        }
        
	        restoreEntries( c, pageModel, page);
        }
    }


    /**
     * Walks the saved entries in order, with row tracking the page row each entry belongs to.
     * Example: entries AAA type 0, "." type 3 and BBB type 1 give AAA inserted at row 0, row 1
     * left as is, and BBB inserted at row 2 as a long leg. Every path advances row, so later
     * entries keep their saved positions.
     */
    protected void restoreEntries( TradingClient c, 
    		TablePageModel pageModel, int page) {

    	int m = BaseSettings.runMode;
        // Without saved entries, or on a page that holds no ticker entries, nothing is inserted
        // and no combo keys are registered.
        if ( m_entries == null || !pageModel.hasTickerEntries()) {
            Log.info( "Restoring pending/renretec page");
            return;
        }

        int compositionRow = 0, 
            row = 0;
        
        TickerEntry currEntry;
        boolean currIsComposition;

        // Maps each contract pair to the list of row keys that belong to it.
        ComboTable combos = c.getComboManager().getComboData().newTable();          
        ComboRowList compositionIds; 
        ConidExchangePair curr; 
            
        for( int i=0; i < m_entries.size(); i++) {
            currEntry = m_entries.getEntry( i);
            // In any mode other than 0 this returns on the first entry, before any row is
            // inserted, any key is registered or the trailing row is added.
            if ( m != 0) {
	           return;
	        }
            // an entry of type 4 without a combo id becomes type 5
            if ( currEntry.getType() == 4) {
                if ( currEntry.getComboId() == -1) {
                    currEntry.setType( 5);
                }
            }
            currIsComposition = currEntry.getSymbol().equals( ".");

            // A "." symbol that is not a type 5 entry takes up a row position but inserts nothing.
            if ( currIsComposition && currEntry.getType() != 5) {
                row++;
                compositionRow++;
                continue;
            }
            compositionRow = 0;
            // A type 5 entry only puts back a non-blank description on its row.
            if ( currEntry.getType() == 5) {
                if ( Log.isNotNull( currEntry.getDescription())) {
                    pageModel.setDescription( 
                            row, 
                            currEntry.getDescription(), true);
                }
                row++;
                continue;
            }
            curr = currEntry.getConidExchange();
            // The pair is marked as a combo leg before it is used as the key into combos.
            curr.setComboLeg( true);
            if ( combos.containsKey( curr) == false) {
                compositionIds = new ComboRowList();
                combos.put( curr, compositionIds); 
            } else {
                compositionIds = ( ComboRowList)
                        combos.get( curr);
            }
            
	        // Type 1 is stored as a long leg, type 6 as a short leg; other types store the plain row key.
	        if ( currEntry.getType() == 1) {
	            LocatedRow location = new LocatedRow( page, row); 
	            c.getPageManager().insertRow( location);
	            compositionIds.add( 
	                    TableLocation.longLeg( 
	                        c.getPageManager().getRowKey( location)));
	        } else if ( currEntry.getType() == 6) {
	            LocatedRow location = new LocatedRow( page, row); 
	            c.getPageManager().insertRow( location);
	            compositionIds.add( 
	                   TableLocation.shortLeg( 
	                       c.getPageManager().getRowKey( location)));
            } else { 
	            LocatedRow location = new LocatedRow( page, row); 
	            c.getPageManager().insertRow( location);
	            compositionIds.add( c.getPageManager().getRowKey( location));
	            // The row index is capped at the last row of the page, so the lookup reads the
	            // last row when row is past the end.
	            lookUp( c, curr, pageModel.getRow( Math.min( row, pageModel.getRowCount() - 1)));
            }
            row++;
        } 
        // Registration runs only after every entry has been placed, so each row list is complete
        // when it is registered.
        registerComboKeys( c, combos);
        // the page ends with a blank row for the next symbol, as a new page does
        pageModel.appendRow();
    }


    @Override
    public void upgrade() {
        // In runMode 0 a missing page setting makes this a no-op; otherwise the setting upgrades
        // itself.
        TickerPageSetting pageSetting = m_pageSetting;
        int m = BaseSettings.runMode;
    	if ( m == 0) {
    		if ( pageSetting == null) {
    			return;
    		}
    		pageSetting = m_pageSetting;
    	}
        pageSetting.upgrade();  
    }


    private static void registerComboKeys( 
            TradingClient c, ComboTable combos) {
        Enumeration keys = combos.keys();
        Object key;
        int m = BaseSettings.runMode;
        while ( keys.hasMoreElements()) {
            key = keys.nextElement();
            if ( key instanceof ConidExchangeComboKey) {
                c.getComboKeyRegistry().register( 
                        ( ConidExchangeComboKey) key, 
                        ( Vector) combos.remove( key));
            }
            if ( m != 0) {
            	break;
            }
        }
    }


    /** Looks the saved contract of a restored row up again at the server; the answer shows it (and its quotes) on the row. */
    private static void lookUp( final TradingClient c, ConidExchangePair pair, final jclient.TableRow row) {
        // The request is tagged "restore". Only the first definition of a non-empty response is
        // used, and the row update and the market-data subscription are queued on the Swing event
        // thread.
        c.getSecDefProcessor().requestSecDefById( pair.getConid(), pair.getExchange(), "restore", new jclient.SecDefProcessor() {
            public void process( elrelin.SecDefResponse response, TradingClient client, jclient.SecDefCallback model) {
                if ( response != null && !response.getSecDefs().isEmpty()) {
                    final jclient.OrderContext context = c.contextFactory().get( ( elrelin.SecDef) response.getSecDefs().get( 0));
                    javax.swing.SwingUtilities.invokeLater( () -> {
                        row.setContext( context);
                        c.getMarketDataManager().subscribe( context);
                    });
                }
            }
        });
    }


    public String toString() {
        // Includes the superclass's toString after this class's fields.
        StringBuffer out = new StringBuffer();
        out.append( getClass().getName()).append( ": ");
        out.append( "m_pageSetting [").append( m_pageSetting).append( "] "); 
        out.append( "m_entries [").append( m_entries).append( "] "); 
        out.append( super.toString());
        return out.toString();
    }

	
}
