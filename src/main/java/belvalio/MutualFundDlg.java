/*
 * Shows mutual fund contracts in a security-definition window whose filter panel lists the given
 * fund families. Choosing a family builds a mutual fund contract query, sends it through the
 * trading client and shows a busy indicator. The reply reaches the inner processor, which hides
 * the indicator, loads the returned content into the table and refreshes the view. An overlay on
 * the table prompts the user to select a fund family.
 */
package belvalio;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JComponent;

import ji18n.Language;

import jclient.BusyIndicator;
import jclient.ContractTable;
import jclient.MessageProcessor;
import jclient.RequestContext;
import jclient.TableLocation;
import jclient.TradingClient;

import jfix.ContractQuery;
import jfix.PositionType2;

import elrelin.ColumnIds;
import elrelin.FilterField;
import elrelin.RowEditorPanel;
import elrelin.SecDefContent;
import elrelin.SecDefContext;
import elrelin.SecDefMessage;
import elrelin.SecDefWindow;

import veldaren.OverlayPanel;

import jutils.Log;

public class MutualFundDlg extends SecDefWindow {

    private final static SecDefContext getSecDefContext() {
        return TradingClient.getInstance().getSecDefContext();
    }

    private final MessageProcessor m_mutFundsUpdater = new MutualFundsUpdater();

    private final ArrayList m_fundFamilies;
    
    /**
     * Handles the reply to each fund family query; the busy indicator it hides is the one shown in
     * requestFundFamily.
     */
    private final class MutualFundsUpdater implements MessageProcessor {
        public void process( SecDefMessage msg, TradingClient client, RequestContext context) {
            BusyIndicator.hide( MutualFundDlg.this);
            
            updateContent( msg.getContent());
            updateView();
        }
    }

    /**
     * Logs and returns null when the client's parent window is neither a Dialog nor a Frame, so
     * callers must check the result.
     */
    public static MutualFundDlg create( ArrayList fundFamilies) {
        final Window p = getSecDefContext().getParentWindow();

        if( p instanceof Dialog)
            return new MutualFundDlg( ( Dialog) p, fundFamilies);
        else if( p instanceof Frame)
            return new MutualFundDlg( ( Frame) p, fundFamilies);
        else {
            Log.error( "Error: parent must be dialog or frame");
            return null;
        }
    }

    protected MutualFundDlg( Dialog parent, ArrayList fundFamilies) {
		super( parent, s_arFutDefContent);

		// Stored before initLayout runs; createFilterPanel later hands this list to the filter
		// panel.
		m_fundFamilies = fundFamilies;
		
        initLayout();
    }
	
    protected MutualFundDlg( Frame parent, ArrayList fundFamilies) {
		super( parent, s_arFutDefContent);

		m_fundFamilies = fundFamilies;
		
        initLayout();
    }
	
    private void initLayout() {
        final ContractTable table = new ContractTable( null, TableLocation.DEFAULT, false, getSecDefContext());

        initTable( table, s_arFutDefContent, false, table.getColumnSettings());
    }
	
    /**
     * Shared by both constructors and every instance; it fixes the security type to mutual fund.
     */
    private final static SecDefContent s_arFutDefContent = new SecDefContent() {
        @Override
        public PositionType2 getSecType() {
            return PositionType2.MUTUAL_FUND;//mutual fund
        }
    };
    
    @Override
    protected RowEditorPanel createFilterPanel() {
        return new MutualFundFilterPanel( this, m_fundFamilies);
    }
    
    @Override
    protected JComponent createMainComponent() {
        return new OverlayPanel( getTableComponent()) {
            @Override
            public void paintOverlay( Graphics2D g) {
                // In run mode 0 the prompt is drawn only while the table has no rows; once a reply
                // fills it, nothing is painted over the results.
                if( BaseSettings.runMode == 0) {
               int size = MutualFundDlg.this.getRows().size();
               if( size != 0)
                return;
                }
                
                super.paintMessage( g, Language.translate( "Select_Fund_Family"), true);
            }
        };
    }
    
    @Override
    public void onSelectionChanged( FilterField selection) {
        // In run mode 0, a cleared selection or a change to any other filter goes to the base
        // handler. A fund family choice sends a request and skips the base handler.
        if( BaseSettings.runMode == 0) {
        if( selection == null) {
            super.onSelectionChanged( selection);
            return;
        }
            }
        
        final Object key = selection.getKey();
        if( BaseSettings.runMode == 0) {
        if( key != ColumnIds.FUND_FAMILY) {
            super.onSelectionChanged( selection);
            return;
        }
            }
        
        final String value = ( String)selection.getValue();

        requestFundFamily( value);

        if( BaseSettings.runMode == 0)
            return;
        
        super.onSelectionChanged( selection);
    }
    
    /**
     * The symbol is left empty and only the security type and fund family are set; the busy
     * indicator shown at the end stays up until MutualFundsUpdater receives the reply.
     */
    private void requestFundFamily( String fundFamily) {
        final ContractQuery query = new ContractQuery();

        query.setSymbol( "");
        query.setSecType( PositionType2.MUTUAL_FUND);//mutual fund
        query.setFundFamily( fundFamily);
            
        TradingClient.getInstance().sendRequest( query, m_mutFundsUpdater);

        BusyIndicator.show( this);
    }
    
    /**
     * Loads a reply's content into this dialog's table using the shared security-definition
     * context.
     */
    protected void updateContent( SecDefContent content) {
        super.setContent( getTable(), content, false, getSecDefContext());
    }
}
