package feature.yieldoptimizer.hotkeys;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigSections;

public class MaximizerHotkeyMgr extends HotkeyMgr {
    public MaximizerHotkeyMgr() {
        super(ConfigSections.MAXIMIZER_HOTKEYS);
        createDefaults(getHotkeyList());
    }

    /** A double click on a leg's price cell buys or sells that leg: the BuySellAction of the column. */
    @Override
    protected void createDefaults(pelbetec.ArHotkey hotkeys) {
        for (int id : new int[] { 711, 712, 716, 717, 719, 720 })
            hotkeys.add(new pelbetec.Hotkey(new pelbetec.HotkeyMouseEvent(java.awt.event.MouseEvent.BUTTON1, 2, 0,
                    Integer.valueOf(id), 0), new BuySellAction(id)));
    }
    
    /** The manager that holds and dispatches the window's hotkeys: this one. */
    public HotkeyMgr manager() {
        return this;
    }

    /**
     * Save and load do nothing, so MAXIMIZER_HOTKEYS is neither written nor read here.
     */
    @Override
	public void saveHotkeys() {}

    @Override
	public void loadHotkeys() {}

}
