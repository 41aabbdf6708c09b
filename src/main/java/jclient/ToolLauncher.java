package jclient;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import jutils.Log;

import portfolio.SubmitHandler;
import trader.tab.TabPlacement;

/**
 * <h3>Description:</h3>
 * Opens the client's tool windows.  A tool is registered under a key with the factory that makes
 * its window; the menu item (or button) that opens it carries the key as its component name.
 * A tool's window is made on first use and shown again afterwards.
 */
public class ToolLauncher {
    /** The key of the portfolio tool. */
    public static final String PORTFOLIO = "Portfolio";

    private final Map factories = new HashMap();
    private final Map windows = new HashMap();
    private SubmitHandler portfolioHandler;
    private TabPlacement portfolioPlacement;

    public ToolLauncher() {
        register(PORTFOLIO, portfolio.PortfolioPanel::createWindow);
    }

    /** Registers the factory of a tool's window. */
    public synchronized void register(String key, Callable factory) {
        factories.put(key, factory);
    }

    private static String keyOf(Component source) {
        return source == null ? null : source.getName();
    }

    /** The tool's window, made on first use; null for an unknown tool or a failing factory. */
    private synchronized Window windowFor(String key) {
        if (key == null) {
            return null;
        }
        Window w = (Window) windows.get(key);
        if (w == null) {
            Callable factory = (Callable) factories.get(key);
            if (factory == null) {
                Log.warn("No tool registered for " + key);
                return null;
            }
            try {
                w = (Window) factory.call();
            } catch (Exception e) {
                Log.error("Cannot open tool " + key, e);
                return null;
            }
            windows.put(key, w);
        }
        return w;
    }

    /** Shows the tool named by the source component, placed next to the source's window. */
    public void open(Component source) {
        Window w = windowFor(keyOf(source));
        if (w == null) {
            return;
        }
        if (!w.isVisible()) {
            w.setLocationRelativeTo(source == null ? null : SwingUtilities.getWindowAncestor(source));
        }
        w.setVisible(true);
        w.toFront();
    }

    /** Redraws the tool named by the source component, if it is open. */
    public void refresh(Component source) {
        Window w;
        synchronized (this) {
            w = (Window) windows.get(keyOf(source));
        }
        if (w != null && w.isVisible()) {
            w.validate();
            w.repaint();
        }
    }

    /** Brings the tool named by the source component to the front, opening it when needed. */
    public void dispatch(Component source) {
        open(source);
    }

    /** Shows the portfolio tool; submitted orders go to {@code handler}. */
    public void showPortfolio(SubmitHandler handler, boolean activate, TabPlacement placement, Component source) {
        synchronized (this) {
            portfolioHandler = handler;
            portfolioPlacement = placement;
        }
        Window w = windowFor(PORTFOLIO);
        if (w == null) {
            return;
        }
        w.setVisible(true);
        if (activate) {
            w.toFront();
        }
    }

    public synchronized SubmitHandler getPortfolioHandler() {
        return portfolioHandler;
    }

    public synchronized TabPlacement getPortfolioPlacement() {
        return portfolioPlacement;
    }
}
