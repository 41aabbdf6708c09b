/*
 * Wizard page showing comparable bonds in a multi-select table whose column layout is loaded from
 * a profile on construction and saved by release. The constructor preselects rows whose first
 * column equals one of the given strings. getSelectedItems maps the selected rows to items of the
 * model's source list.
 */
package trader.order.confirm.muni;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.ListSelectionModel;

import feature.wizard.WizardListener;
import feature.wizard.WizardPage;
import feature.wizard.WizardStep;

import veldaren.ProfilableTable;

import jutils.Log;

import trader.common.tag.TagLabels;

public class ComparableYieldsWizardPage extends WizardPage {

    private final ProfilableTable table;

    public ComparableYieldsWizardPage(MuniOrderConfirm owner, ComparableBondsTableModel model, ArrayList selects) {
        super(TagLabels.COMPARABLE_YIELDS.text());
        boolean guard = MuniOrderConfirm.guardFlag;
        table = new ColumnWidthTable(this, owner, "Comparable Yields Table", model, null); 
        // Restores the saved column layout before the table is placed on the page.
        table.loadProfile();
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.PAGE_AXIS));
        getContentPanel().add(new BorderedScrollPane(table));
        // Preselect and scroll to the first row matching each given value
        if(guard || selects != null) {
            // With guardFlag clear, this block runs only when selects is non-null.
            Iterator selectsIt = selects.iterator();
            label0: do
                if(!guard) {
                    do {
                        if(!selectsIt.hasNext())
                            break label0;
                        // Elements are cast to String, so any other element type throws
                        // ClassCastException.
                        String select = (String)selectsIt.next();
                        int x = 0;
                        while(guard || x < model.getRowCount()) 
                            if(!guard) {
                                // Compares against column 0 of each model row. The search stops at
                                // the first match, so later rows with the same value stay
                                // unselected.
                                if(Log.equal(select, model.getValueAt(x, 0))) {
                                    table.getSelectionModel().addSelectionInterval(x, x);
                                    // The scroll target lies at row index times row height; for
                                    // example, row 3 with a row height of 16 gives Rectangle(0,
                                    // 48, 10, 16).
                                    table.scrollRectToVisible(new Rectangle(0, x * table.getRowHeight(), 10 , table.getRowHeight()));
                                    if(!guard)
                                        break;
                                }
                                x++;
                                if(!guard)
                                    continue;
                            }
                        if(guard)
                            return;
                    } while(!guard);
                    break;
                }
            while(guard) ;
        }
    }

    public void onStepChanged(WizardStep step) {
        updateStep(step);
    }

    /** The bonds chosen on this page (null when none is). */
    public ArrayList getSelections() {
        return getSelectedItems();
    }

    public void setWizardListener(WizardListener listener) {
        registerListener(listener);
    }

    /** Keeps the table's column layout for the next time the page is shown. */
    public void release() {
        table.saveProfile();
    }

    public ArrayList getSelectedItems() {
        boolean guard = MuniOrderConfirm.guardFlag;
        // getSelectedRows returns the selected indices in increasing order.
        int selected[] = table.getSelectedRows();
        if(guard || selected != null) {
            ArrayList result = null;
            // An empty selection leaves result null, so callers get null rather than an empty
            // list.
            if(guard || selected.length > 0) {
                result = new ArrayList();
                int rows[] = selected;
                int i = rows.length;
                int k = 0;
                do {
                    if(k >= i)
                        break;
                    int aiSelected = rows[k];
                    if(guard)
                        return result;
                    // Each selected row index goes straight to getSource().getItem, so items come
                    // back in ascending row order.
                    result.add(((ComparableBondsTableModel)table.getModel()).getSource().getItem(aiSelected));
                    k++;
                } while(!guard);
            }
            return result;
        } else {
            return null;
        }
    }
}
