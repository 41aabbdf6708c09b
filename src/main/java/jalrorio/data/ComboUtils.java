package jalrorio.data;

import javax.swing.JFrame;

import jclient.ComboSecDefKey;
import jclient.OrderContext;
import jclient.ProxyHandle;
import jclient.RequestContext;
import jclient.ResponseProcessor;
import jclient.TableLocation;
import jclient.TradingClient;

import jalrorio.ComboStrategyModel;
import jalrorio.ComboLegDefinitionData.LegSimplifyAction;
import jalrorio.ComboLegDefinition;
import jalrorio.ComboOrder;
import jalrorio.proxy.ComboProxy;

import jfix.SecDefKey;

import elrelin.SecDefWindowCallback;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.data.DataCallback;

/**
 * utilities for opening/placing combo orders with symbol, currency, and
 * exchange parameters
 * 
 * 
 */
public class ComboUtils {
    /**
     * factory to use for standard interface
     */
    public static final ComboOrderFactory DEFAULT_FACTORY = new DefaultComboOrderFactory();

    /**
     * place combo order automatically
     * 
     * @param sym
     * @param ccy
     * @param exchange
     * @param ctx
     * @param callback
     */
    public static void placeCombo(String sym, String ccy, String exchange, RequestContext ctx, ComboProxy callback) {
        placeComboWith(sym, ccy, exchange, ctx, callback, DEFAULT_FACTORY);
    }

    /**
     * place combo order automatically with factory
     * 
     * @param sym
     * @param ccy
     * @param exchange
     * @param ctx
     * @param callback
     * @param factory
     * @return
     */
    public static ComboOrder placeComboWith(String sym, String ccy, String exchange, RequestContext ctx,
                    ComboProxy callback, ComboOrderFactory factory) {
        int mode = ComboManager.mode;
        // Key index is 0, the same index the cache shortcut uses.
        ComboSecDefKey key = new ComboSecDefKey(sym, exchange, ccy, 0);
        // The handle doubles as the response processor, so it must implement ResponseProcessor;
        // the key likewise must be a SecDefKey, or the casts throw ClassCastException.
        ProxyHandle handle = factory.createProxy(key, callback, frameHandler((JFrame) ctx));
        if (mode == 0) {
            // request for valid security loc
            if (!exchange.equals("SMART")) {
                TradingClient.getInstance().getSecDefProcessor().requestAsyncSecDef((SecDefKey) key,
                        (ResponseProcessor) handle);
            }
            else {
                TradingClient.getInstance().openSecDef(
                        TradingClient.getInstance().getSymbolIndex().findBySymbol(sym), null, "ComboUtils",
                        handle);
            }
        }
        else {
            TradingClient.getInstance().getSecDefProcessor().requestAsyncSecDef((SecDefKey) key,
                    (ResponseProcessor) handle);
        }
        if (GlobalFlags.flag) {
            mode++;
            ComboManager.mode = mode;
        }
        // Always returns null; the result arrives through the proxy callback.
        return null;
    }

    /**
     * open combo window automatically
     * 
     * @param sym
     * @param ccy
     * @param exchange
     * @param parent
     */
    public static void openCombo(String sym, String ccy, String exchange, TableLocation loc, JFrame parent) {
        openComboWith(sym, ccy, exchange, loc, parent, DEFAULT_FACTORY);
    }

    /**
     * open combo window with factory
     * 
     * @param sym
     * @param ccy
     * @param exchange
     * @param loc
     * @param parent
     * @param factory
     */
    public static void openComboWith(String sym, String ccy, String exchange, TableLocation loc, JFrame parent,
                    ComboOrderFactory factory) {
        int mode = ComboManager.mode;
        // first try to open combo window directly
        ComboStrategyModel model = TradingClient.getInstance().getComboCache().getByPartsDefault(sym, exchange, ccy);
        // A cached model that has a definition and is placeable is placed right away; otherwise
        // the secdef window opens.
        if ((mode != 0 || model != null && model.getDefinition() != null) && model.isPlaceable()) {
            ComboOrder combo = factory.createWindowCombo(model, loc, parent);
            combo.getPlacement().place(true, false);
            if (mode == 0) {
                return;
            }
        }
        TradingClient.getInstance().openSecDefWindow(loc, new ComboSecDefKey(sym, exchange, ccy, 0),
                frameHandler(parent), factory);
    }

    /**
     * @param parent
     * @return
     */
    private static SecDefWindowCallback frameHandler(JFrame parent) {
        // The handler only supplies the parent frame and ignores secdef results.
        return new FrameWindowHandler(parent);
    }

    /**
     * true if the order has legs whose quantity is not a whole number
     * 
     * @param order
     * @return
     */
    public static boolean isValidCombo(OrderContext order) {
        int mode = ComboManager.mode;
        boolean valid = order.hasLegs();
        if (mode == 0) {
            if (!valid) {
                return false;
            }
            // A tolerance of 1e-6 absorbs floating-point noise. For example, 2.9999999 counts as
            // whole and 2.5 does not, so an order with legs and quantity 2.5 returns true, and one
            // without legs returns false.
            valid = Log.approxEquals(order.getLegSet().getQuantity(), Math.round(order.getLegSet().getQuantity()), 1.0E-6d);
        }
        if (mode != 0) {
            return valid;
        }
        if (valid) {
            return false;
        }
        return true;
    }

    /**
     * @param order
     * @param callback
     */
    public static void simplifyCombo(OrderContext order, DataCallback callback) {
        int mode = ComboManager.mode;
        // Orders without legs, or with whole quantities, pass through to the callback unchanged.
        if (mode == 0 && !isValidCombo(order)) {
            // nothing to simplify, pass order on
            callback.onOrder(order);
            if (mode == 0) {
                return;
            }
        }
        ComboLegDefinition def = order.getLegSet().getLegDefinition();
        // The quantity is scaled by Log.scaleFactor and rounded before simplify, so a factor f
        // turns 2.5 into round(2.5·f).
        def.setQuantity(Math.round(def.getQuantity() * Log.scaleFactor(def.getQuantity())));
        def.setSimplifyAction(LegSimplifyAction.NONE);
        def.simplify(callback, false);
    }
}
