package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;
import jclient.TradingClient;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import jutils.TextOutput;

/**
 * Base for simulation actions. The dialog sets params and output just before each run, so both are
 * null until the first run.
 */
public abstract class PrivateHotkeyAction extends HotkeyAction {

    private transient TextOutput output;
    private transient String params;
    public static boolean debugMode;

    // Action description for simulate dialog
    private final String m_description;

    /**
     * The hotkey name becomes the description shown in the action table, and the superclass gets
     * null.
     */
    public PrivateHotkeyAction(String hotkeyName) {
        super((String) null);
        m_description = hotkeyName;
    }

    @Override
    public String getDescription() {
        return m_description;

    }

    protected TextOutput getOutput() {
        return output;
    }

    protected String getParams() {
        return params;
    }

    public void setOutput(TextOutput o) {
        this.output = o;
    }

    public void setParams(String p) {
        this.params = p;
    }

    /** The running session (the simulation actions were inner classes of SimulationMgr). */
    protected static TradingClient getSession() {
        return SimulationMgr.getSession();
    }

    /** Simulation actions run on the App that the session is. */
    @Override
    public void perform(TradingClient client, Component c) throws HotkeyException {
        perform((App) client, c);
    }

    public void perform(App app, Component c) throws HotkeyException {
    }

}
