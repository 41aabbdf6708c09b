/*
 * A radio-button menu item that switches a table column to one display type. It shows itself only
 * for the column classes listed in supportedColumns, and only when a selection is possible.
 * updateColumn stores the clicked column, sets the item's visibility, and marks the item selected
 * when the client's current display type equals this item's. The package-level static getters
 * expose the stored column, display type and client to the ColumnDisplayListener added in the
 * constructor.
 */
package jclient.popup;

import feature.yieldoptimizer.columns.EFPBuyColumn;
import feature.yieldoptimizer.columns.EFPSellColumn;
import feature.yieldoptimizer.columns.NextEFPBuyColumn;
import feature.yieldoptimizer.columns.NextEFPSellColumn;

import javax.swing.JRadioButtonMenuItem;

import jclient.TradingClient;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.DividendsColumn;
import jcolumn.HighColumn;
import jcolumn.LastPriceColumn;
import jcolumn.LowColumn;

import pelbetec.selection.SelectionModel;

import belvalio.DisplayType;

import veldaren.menu.MenuTextKeys;
import veldaren.menu.TextKeyProvider;

import trader.common.tag.FieldTag;

public class ColumnDisplayItem extends JRadioButtonMenuItem implements TextKeyProvider {
    /**
     * Matched by exact runtime class in isSupportedColumn, so subclasses of these columns do not
     * count as supported.
     */
    private static final Class[] supportedColumns = {
        AskPriceColumn.class, 
        BidPriceColumn.class, 
        HighColumn.class,
        LastPriceColumn.class, 
        LowColumn.class, 
        DividendsColumn.class, 
        EFPBuyColumn.class,
        EFPSellColumn.class, 
        NextEFPBuyColumn.class, 
        NextEFPSellColumn.class };
    
    private Column column;
    private TradingClient settings;
    private DisplayType displayType;
    private final SelectionModel selection;
    private final String menuKey;

    public String getTextKey() { return menuKey; }

    public ColumnDisplayItem(FieldTag tag, TradingClient settings, DisplayType displayTYpe, SelectionModel selection) {
        super(tag.getText());
        // Text key derived from the tag's display text; getTextKey returns it.
        this.menuKey = MenuTextKeys.toKey(getText());
        this.settings = settings;
        this.displayType = displayTYpe;
        this.selection = selection;
        this.addActionListener(new ColumnDisplayListener(this));
    }

    
    public void updateColumn(Column column) {
        this.column = column;
        // Hidden for a null or unsupported column or when the selection model is NONE; the
        // selected state is only refreshed while the item is visible.
        boolean doEnable = selection != SelectionModel.NONE && isSupportedColumn(this.column);
        setVisible(doEnable);
        if (doEnable) {
            setSelected(settings.getDisplaySettings().getDisplayType() == displayType);
        }
    
    }

    private static boolean isSupportedColumn(Column column) {
        if (column == null) {
            return false;
        } else {
            for(int i = 0; i < supportedColumns.length; ++i) {
                // Class.equals compares runtime classes, so a subclass of LastPriceColumn, for
                // example, falls through the loop and returns false.
                if (supportedColumns[i].equals(column.getClass())) {
                    return true;
                }
            }
    
            return false;
        }
    }

    /**
     * Static accessors read the given item's fields for the listener classes in this package.
     */
    static Column getColumn(ColumnDisplayItem columnDisplayItem) {
        return columnDisplayItem.column;
    }

    static DisplayType getDisplayType(ColumnDisplayItem columnDisplayItem) {
        return columnDisplayItem.displayType;
    }

    static TradingClient getSettings(ColumnDisplayItem columnDisplayItem) {
        return columnDisplayItem.settings;
    }
}
