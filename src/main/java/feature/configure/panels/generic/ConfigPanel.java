package feature.configure.panels.generic;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.configure.ConfigureException;
import jclient.TradingClient;

/**
 * A settings page: a vertical stack of sections and bound settings. The page last shown is the
 * "current" one; the bindings read and write its state through current().
 */
public class ConfigPanel extends ConfigNode {

    private static ConfigPanel currentPanel;

    private final List settings = new ArrayList();
    private final List sections = new ArrayList();

    /** Enabled state of the indicator option, switched by the indicator toggle. */
    public final JComponent indicatorHolder = new javax.swing.JPanel();

    private boolean optionEnabled;
    private boolean flagCheck;
    private boolean flagEnabled;
    private boolean useSetting;
    private boolean indicator;
    private boolean toggleSetting;
    private boolean onTop;
    private boolean styleFlag;
    private int rangeValue;
    private int scaleRange;
    private boolean loaded;

    public ConfigPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        if (currentPanel == null) {
            currentPanel = this;
        }
    }

    /** The page shown last, or a blank page when none was shown yet. */
    public static ConfigPanel current() {
        if (currentPanel == null) {
            currentPanel = new ConfigPanel();
        }
        return currentPanel;
    }

    public static void setCurrent(ConfigPanel panel) {
        currentPanel = panel;
    }

    public static TradingClient getClient() {
        return TradingClient.getInstance();
    }

    public TradingClient getApp() {
        return getClient();
    }

    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** Adds a bound setting row (its label and editor) to the page. */
    public void addSetting(ConfigSetting setting) {
        settings.add(setting);
        add(setting.getRow());
    }

    /** Adds a nested group of settings (an option list) to the page. */
    public void addSetting(ConfigPanel panel) {
        addSection(panel);
    }

    /** Adds a nested page whose values load and save with this one. */
    public void addSection(ConfigNode section) {
        sections.add(section);
        add(section);
    }

    public void addComponent(Component component, int weight) {
        add(component);
    }

    public List getSettingRows() {
        return settings;
    }

    public List getSections() {
        return sections;
    }

    /** The pages nested in this one (however they were added), without their own nested pages. */
    protected List childNodes() {
        List found = new ArrayList();
        collect(this, found);
        return found;
    }

    private static void collect(java.awt.Container container, List found) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof ConfigNode) {
                found.add(children[i]);
            } else if (children[i] instanceof java.awt.Container) {
                collect((java.awt.Container) children[i], found);
            }
        }
    }

    /** Called by load: subclasses read their model here. */
    protected void loadData() {
    }

    /** Called by apply (confirmed) and revert (not confirmed): subclasses write their model here. */
    protected void saveData(boolean confirmed) {
    }

    /** The page becomes visible: it becomes current and loads its values. */
    protected void onShow() {
        currentPanel = this;
        load();
    }

    /** The page is left: the edits are applied unless the user cancelled. */
    protected void onHide(boolean userCancelled) throws ConfigureException {
        if (userCancelled) {
            revert();
        } else {
            apply(false);
        }
    }

    @Override
    public void load() {
        super.load();
        loaded = true;
        ConfigPanel previous = currentPanel;
        currentPanel = this;
        try {
            loadData();
            for (Object s : settings) {
                ((ConfigSetting) s).load();
            }
            for (Object s : childNodes()) {
                ((ConfigNode) s).load();
            }
        } finally {
            if (previous != null && previous != this && !isShowing()) {
                currentPanel = previous;
            }
        }
    }

    @Override
    public void apply(boolean apply) {
        if (!loaded) {
            load();
        }
        ConfigPanel previous = currentPanel;
        currentPanel = this;
        try {
            for (Object s : settings) {
                ((ConfigSetting) s).apply();
            }
            for (Object s : childNodes()) {
                ((ConfigNode) s).apply(apply);
            }
            saveData(true);
        } finally {
            if (previous != null && previous != this && !isShowing()) {
                currentPanel = previous;
            }
        }
    }

    @Override
    public void revert() {
        ConfigPanel previous = currentPanel;
        currentPanel = this;
        try {
            saveData(false);
            for (Object s : childNodes()) {
                ((ConfigNode) s).revert();
            }
            currentPanel = this;
            loadData();
            for (Object s : settings) {
                ((ConfigSetting) s).load();
            }
        } finally {
            if (previous != null && previous != this && !isShowing()) {
                currentPanel = previous;
            }
        }
    }

    @Override
    public void refresh() {
        for (Object s : childNodes()) {
            ((ConfigNode) s).refresh();
        }
        super.refresh();
    }

    /** The client's settings store (order entry allowed, stored values). */
    public jclient.ClientSettings getSettingsStore() {
        return getClient().getSettingsStore();
    }

    /** The selector rules: which feature groups may be used. */
    public feature.selector.SelectorController getSelectorRules() {
        return getClient().getSelectorController();
    }

    public boolean isApiEnabled() {
        belvalio.ApiSettings api = getClient() == null ? null : getClient().getSettings().getApiSettings();
        return api != null && api.isEnabled();
    }

    public boolean isApiOptional() {
        return getClient() == null || !getClient().isApiOnly();
    }

    public boolean hasRiskCache() {
        return getClient() != null && getClient().getSettings().getAnalyticsSettings() != null;
    }

    public boolean hasTickerHeader() {
        return true;
    }

    public boolean hasFooter() {
        return true;
    }

    public boolean isOptionEnabled() { return optionEnabled; }
    public void setOptionEnabled(boolean v) { optionEnabled = v; }
    public boolean isFlagCheck() { return flagCheck; }
    public void setFlagCheck(boolean v) { flagCheck = v; }
    public boolean isFlagEnabled() { return flagEnabled; }
    public void setFlagEnabled(boolean v) { flagEnabled = v; }
    public boolean isUseSetting() { return useSetting; }
    public void setUseSetting(boolean v) { useSetting = v; }
    public boolean isIndicator() { return indicator; }
    public void setIndicator(boolean v) { indicator = v; }
    public boolean isToggleSetting() { return toggleSetting; }
    public void setToggleSetting(boolean v) { toggleSetting = v; }
    public boolean isOnTop() { return onTop; }
    public void setOnTop(boolean v) { onTop = v; }
    public boolean isStyleFlag() { return styleFlag; }
    public void setStyleFlag(boolean v) { styleFlag = v; }
    public int getRangeValue() { return rangeValue; }
    public void setRangeValue(int v) { rangeValue = v; }
    public int getScaleRange() { return scaleRange; }
    public void setScaleRange(int v) { scaleRange = v; }
}
