package feature.yieldoptimizer.hotkeys;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigSections;

public class MaximizerHotkeyMgr extends HotkeyMgr {
    public MaximizerHotkeyMgr() {
        super(ConfigSections.MAXIMIZER_HOTKEYS);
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
