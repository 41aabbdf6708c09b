/*
 * Hotkey action that orders from the selected row of a MaximizerSBLTable. When that row has a
 * contract, perform calls buyOrSell with the column id given at construction, which picks the leg
 * and side.
 */
package feature.yieldoptimizer.hotkeys;

import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;

import java.awt.Component;

import jclient.TradingClient;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import jutils.GlobalFlags;

import trader.common.tag.TagLabels;

public class BuySellAction extends HotkeyAction {
    private final int m_colId;

    public BuySellAction () {
        super( TagLabels.BUY_SELL);
        m_colId = -1;
    }
    
    public BuySellAction (int colId) {
        super( TagLabels.BUY_SELL);
        m_colId = colId;
    }

    @Override
    public void perform( TradingClient client, Component c) throws HotkeyException {
    	int instances = MaximizerHotkey.instanceCount;
        // The component must be a MaximizerSBLTable; any other component throws ClassCastException
        // here.
        MaximizerSBLTable table = (MaximizerSBLTable)c;
        YieldOptimizerRow row = (YieldOptimizerRow) table.getSelectedRowObject();
        if (row != null && row.contract() != null){
	        table.buyOrSell(row, m_colId);
        }
        if(0 != instances){
        	GlobalFlags.state = !GlobalFlags.state;
        }
    }
}
