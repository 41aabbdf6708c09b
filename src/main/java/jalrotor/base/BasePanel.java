/*
 * Base for account tabs. It holds the content provider, the TabPanel registered with the panel
 * manager, and the BaseTable inside it. Subclasses set table and panel in their constructors
 * before calling addResizeListener, bindTabListener and layoutComponents. Incoming data goes
 * through handleUpdate and refresh to the table's data model. detach and attach remove and re-add
 * the tab and pass the call on to the table. Static helpers build row keys, wrap a table with its
 * header and test whether a mouse event comes from an active window. findRow turns a row key into
 * a view location.
 */
package jalrotor.base;

import feature.ui.ContentPanel;

import jalrotor.AccountParameter;
import jalrotor.Account;
import jalrotor.DetachedAccountFrame;
import jalrotor.portfolio.PortfolioType;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jhelp.HelpIndex;

import belvalio.IContentProvider;

import jtable.expandable.ExpandableModel;
import jtable.expandable.RowMapping;

import veldaren.TableRowLocation;
import obtator.veldaren.plaf.GridBagPanelBuilder;

import jutils.Log;

import trader.common.ButtonBarBorder;
import trader.common.buttons.ExpandButton;

public class BasePanel {
    /**
     * Adds a 3-pixel gap at the top only.
     */
    protected static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(3, 0, 0, 0);
    protected final IContentProvider provider;
    protected TabPanel panel;
    protected BaseTable table;

	public BaseTable getTable() {
		return table;
	}

	public TabPanel getPanel() {
		return panel;
	}
    
    public IContentProvider getProvider() {
		return provider;
	}

	protected JScrollPane scrollPane;

    public BasePanel (IContentProvider provider) {
        this.provider = provider;
    }

    /**
     * table must be assigned first; unlike detach and attach, neither refresh nor handleUpdate
     * checks it for null.
     */
    public void refresh() {
        table.getDataModel().reload();
	}

    public void handleUpdate(AccountParameter parameter) {
        table.getDataModel().applyParameter(parameter);
	}

    protected void layoutComponents(Component[] buttons) {
        // Only the last button is checked. If it is an ExpandButton it is also placed in the tab
        // header, while still appearing in the button bar below.
        if (buttons.length > 0 && (buttons[buttons.length - 1] instanceof ExpandButton)) {
            ExpandButton b = (ExpandButton) buttons[buttons.length - 1];
            ContentPanel.addHeaderButton(panel, b, true);
        }

        boolean existsButtons = true;
        ButtonBarBorder p = ButtonBarBorder.create(buttons,
                existsButtons, false);
        p.setOffset(Styles.OFFSET);
        p.build();
        panel.setBorder(p);

        panel.setSpacing(6);
    }

    /**
     * The tab is removed before the table detaches. attach runs in the reverse order, attaching
     * the table before re-adding the tab.
     */
    public void detach() {
        provider.getPanelManager().removePanel( panel);
        if (table != null) {
            table.detach();
		}
    }

    public void attach() {
        if (table != null) {
            table.attach();
		}
        provider.getPanelManager().addPanel( panel);
    }

    protected static Component loadHelpView(String anchor) {
        return HelpIndex.forTopic(anchor).getComponent();
	}

    public static boolean isFromActiveWindow(MouseEvent e) {
        Component c = e.getComponent();
        // Only a DetachedAccountFrame window that is not the active view returns false. A missing
        // component or any other window counts as active.
        Window owner = c == null ? null : SwingUtilities.getWindowAncestor(c);
        if (owner instanceof DetachedAccountFrame) {
            boolean activeWindow = ((DetachedAccountFrame) owner).isActiveView();
            if (!activeWindow) {
				return false;
			}
        }
        return true;
    }

    /**
     * The header and the table go on separate rows with zero insets, and the resulting panel takes
     * the 3-pixel top border.
     */
    public JComponent wrapTable(JTable table) {
        GridBagPanelBuilder p = new GridBagPanelBuilder(
                new GridBagConstraints[]{new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0),
                        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0)});
        p.add(table.getTableHeader());
        p.nextRow();
        p.add(table);
        p.finish();
        p.setBorder(EMPTY_BORDER);
        return p.getPanel();
	}

    protected void addResizeListener(JTable table) {
        // Only a BaseTable gets a resize listener; any other JTable is skipped without notice.
        if (table instanceof BaseTable) {
            table.addComponentListener(new ResizeListener(this, table));
        }
    }

    public static void addModelListener(JTable table) {
        table.getModel().addTableModelListener(new ModelListener(table));
    }

    protected void bindTabListener(BaseTable table, ContentPanel tab) {
        tab.addChangeListener(new TabChangeListener(this, tab, table));
    }

    public void setTableFont(Font f) {
        if (table == null) return;

        table.setFont(f);
        // Row height is the font size plus 4, so a 12-point font gives 16-pixel rows.
        table.setRowHeight(f.getSize() + 4);
    }

    /**
     * The name and account id are joined with no separator. The portfolio variant also puts the
     * portfolio's key prefix in front.
     */
    public static String buildKey(String name, Account account) {
        return name + account.getId();
	}

	public static String buildPortfolioKey(String name, Account account, PortfolioType portfolio) {
		return portfolio.getKeyPrefix() + name +  account.getId();
	}

    /**
     * Walks the source model's rows while counting each row's view index. Every row counts when
     * groups are expanded; otherwise only visible rows count. It returns a location for the first
     * row whose name matches rowKey, or null if nothing matches or there is no table. For example,
     * with groups collapsed and rows 0 visible, 1 hidden, 2 visible, a match on row 2 yields view
     * index 1. The casts assume the table model is an ExpandableModel over a BaseTableModel.
     */
    public TableRowLocation findRow(String rowKey) {
        if (table == null) return null;
        ExpandableModel m = (ExpandableModel) table.getModel();
        BaseTableModel dataModel = (BaseTableModel) m.getSourceModel();
        RowMapping modelMapping = m.getRowMapping();

        int index = 0;
        boolean expandGroup = modelMapping.isExpanded();
        for(int i = 0; i < dataModel.getRowCount(); i++) {
            if (Log.matches(rowKey, dataModel.getRowName( i))) {
                if(expandGroup) {
                    TableRowLocation p = TableRowLocation.create( table, index);
                    p.setExpanded( expandGroup);
                    return p;
                }
                // a hidden row is shown by expanding all groups, so its model index is its view index
                if (!modelMapping.isVisible(i)) {
                    modelMapping.setExpanded(true);
                    index = i;
                }
                TableRowLocation p = TableRowLocation.create( table, index);
                p.setExpanded( expandGroup);
                return p;
            }

            if (expandGroup) {
                index++;
            } else if (modelMapping.isVisible(i)) {
                index++;
            }
		}
        return null;
    }
}
