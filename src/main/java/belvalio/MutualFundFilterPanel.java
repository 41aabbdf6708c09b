/*
 * Filter panel for the mutual fund dialog with one single-selection fund family field, filled from
 * the given family list and reporting changes to this panel as its listener.
 */
package belvalio;

import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ListSelectionModel;

import elrelin.ColumnIdEnum;
import elrelin.ColumnIds;
import elrelin.FilterField;
import elrelin.RowEditorPanel;

public class MutualFundFilterPanel extends RowEditorPanel {
    private FilterField m_fundFamily;

    /**
     * In run mode 0 the field is created on first use; the constructor depends on this, since it
     * sets values before initialize runs.
     */
    private FilterField getFundFamily() {
        if( BaseSettings.runMode == 0) {
        if( m_fundFamily == null)
            m_fundFamily = new FundFamilyFilter( ColumnIds.FUND_FAMILY, false);
        }
        
        return m_fundFamily;
    }
    
    public MutualFundFilterPanel( MutualFundDlg dlg, ArrayList fundFamilies) {
        super( dlg);
        
        getFundFamily().setValues( fundFamilies);
        
        initialize();
    }

    @Override
    protected void buildLayout() {
    }

    protected void initialize() {
        getFundFamily().init();
        getFundFamily().getList().setSelectionMode( ListSelectionModel.SINGLE_SELECTION);

        getFundFamily().addListener( this);
        
        getRowsPanel().add( Box.createVerticalGlue());
        
        super.buildLayout();
    }

    @Override
    public void onClear() {
        getFundFamily().clear();
    }
    
    @Override
    public void rebuild() {
        doLayout();
    }
    
    private final class FundFamilyFilter extends FilterField {
        private FundFamilyFilter( ColumnIdEnum key, boolean canBeEmpty) {
            super( key, canBeEmpty);
        }
    }
}
