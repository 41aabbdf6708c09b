package feature.configure;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyKeyEvent;

/**
 * Hotkeys bound in dialog windows (such as the settings window): each window has its router,
 * which maps a key event to its action.
 */
public class HotkeyRouter {

    private static final Map routers = new WeakHashMap();

    private final Map actions = new HashMap();
    private Component source;

    public HotkeyRouter() {
    }

    public static HotkeyRouter forWindow(Window window) {
        HotkeyRouter router = (HotkeyRouter) routers.get(window);
        if (router == null) {
            router = new HotkeyRouter();
            routers.put(window, router);
        }
        return router;
    }

    /** The component hotkey actions of this window see as their event source. */
    public static Component sourceOf(Window window) {
        HotkeyRouter router = forWindow(window);
        return router.source != null ? router.source : window;
    }

    public void setSource(Component source) {
        this.source = source;
    }

    public void register(HotkeyKeyEvent key, HotkeyAction action) {
        actions.put(key, action);
    }

    public HotkeyAction lookup(HotkeyKeyEvent key) {
        return (HotkeyAction) actions.get(key);
    }

    /**
     * Opens the hotkey dialog (list and template editors) of the manager over the source component
     * and makes the source the one their actions see.
     */
    public void show(Component source, pelbetec.HotkeyMgr mgr, jcolumn.Columns columns) {
        setSource(source);
        if (mgr == null || java.awt.GraphicsEnvironment.isHeadless()) {
            return;
        }
        pelbetec.HotkeyDialog.show(source, mgr);
    }

    public void dispose() {
        actions.clear();
        routers.values().remove(this);
    }
}
