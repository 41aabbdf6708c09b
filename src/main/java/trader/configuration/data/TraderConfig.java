package trader.configuration.data;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.JPanel;

import jclient.TradingClient;

import jcolumn.Columns;

import jexec.ExecTableColumnCollection.WinType;

import pelbetec.HotkeyMgr;

import trader.action.PanelConfigAction;
import trader.common.tag.TagLabels;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ButtonsModel;
import trader.configuration.data.button.ConfigurableButton;

/**
 * The settings of one kind of window: its identity, title and status bars, the button strip, the
 * hotkeys and the pages of its settings tree. Subclasses give the columns and the default buttons.
 */
public class TraderConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Observers of the settings; fireChanged tells them of a change. */
	public static class ChangeSupport extends Observable implements Serializable {
		private static final long serialVersionUID = 1L;

		public void removeObserver(java.util.Observer o) {
			deleteObserver(o);
		}

		public void fireChanged() {
			setChanged();
			notifyObservers();
		}
	}

	private final ConfigIdentity identity;
	private final ChangeSupport changeSupport = new ChangeSupport();
	private boolean showTitleBar;
	private boolean showStatusBar = true;
	private boolean buttonsVisible = true;
	private boolean buttonsExpanded = true;
	private boolean selectionEnabled = true;
	private int configVersion;
	private transient TradingClient client;
	private transient HotkeyMgr hotkeyMgr;
	private transient ButtonsMgr buttonsMgr;
	private transient ButtonsModel buttonsModel;
	private transient Component hotkeyTarget;
	private transient ConfigSection configNode;
	private transient List<ConfigPage> configNodes;

	public TraderConfig(ConfigType type, WinType winType) {
		identity = new ConfigIdentity(type, winType);
	}

	public ConfigIdentity getIdentity() {
		return identity;
	}

	/** Binds the settings to the running client and builds the settings pages. */
	public void initialize(TradingClient tc) {
		this.client = tc;
		buildConfigNodes();
	}

	public TradingClient getClient() {
		return client;
	}

	public String getTitle() {
		return identity.toString();
	}

	public void setShowTitleBar(boolean showTitleBar) {
		this.showTitleBar = showTitleBar;
	}

	public boolean isShowTitleBar() {
		return showTitleBar;
	}

	public void setShowStatusBar(boolean showStatusBar) {
		this.showStatusBar = showStatusBar;
	}

	public boolean isShowStatusBar() {
		return showStatusBar;
	}

	public int getConfigVersion() {
		return configVersion;
	}

	public boolean isTradingWindow() {
		return false;
	}

	public boolean isAllowed() {
		return true;
	}

	public boolean isSelectionEnabled() {
		return selectionEnabled;
	}

	public void setSelectionEnabled(boolean selectionEnabled) {
		this.selectionEnabled = selectionEnabled;
	}

	public Columns getColumns() {
		return null;
	}

	// ---- change notification

	public ChangeSupport getChangeSupport() {
		return changeSupport;
	}

	public ChangeSupport getContext() {
		return changeSupport;
	}

	// ---- hotkeys

	protected HotkeyMgr createHotkeyMgr() {
		return new HotkeyMgr(identity);
	}

	public HotkeyMgr getHotkeyMgr() {
		if (hotkeyMgr == null) {
			hotkeyMgr = createHotkeyMgr();
		}
		return hotkeyMgr;
	}

	/** The component the window's hotkeys are bound to. */
	public Component getHotkeyTarget() {
		if (hotkeyTarget == null) {
			hotkeyTarget = new JPanel();
		}
		return hotkeyTarget;
	}

	// ---- settings pages

	/** Starts a fresh settings section for this window; subclasses add their pages after this. */
	public void buildConfigNodes() {
		configNode = new ConfigSection(TagLabels.BUTTONS_TITLE);
		configNodes = new ArrayList<ConfigPage>();
	}

	public ConfigSection getConfigNode() {
		return configNode;
	}

	public void addConfigNode(ConfigPage page) {
		configNodes.add(page);
		configNode.addPage(page);
	}

	// ---- button strip

	/** A page's buttons: Buy and Sell (a window's settings give their own). */
	protected ButtonsMgr createButtonsMgr() {
		ButtonsMgr mgr = new ButtonsMgr();
		mgr.getButtons().add(createBuyButton());
		mgr.getButtons().add(createSellButton());
		return mgr;
	}

	public ButtonsMgr getButtonsMgr() {
		if (buttonsMgr == null) {
			buttonsMgr = createButtonsMgr();
		}
		return buttonsMgr;
	}

	public ArButton getButtons() {
		return getButtonsMgr().getButtons();
	}

	/** The buttons the window offers (those its strip starts with), whose actions a button may run. */
	public ArButton getOfferedButtons() {
		return createButtonsMgr().getButtons();
	}

	public ButtonsModel getButtonsModel() {
		if (buttonsModel == null) {
			buttonsModel = new ButtonsModel(getButtons());
		}
		return buttonsModel;
	}

	/** Tells the button strips and the settings observers that the buttons changed. */
	public void fireButtonsChanged() {
		getButtonsMgr().changed();
		changeSupport.fireChanged();
	}

	protected ConfigurableButton createBuyButton() {
		return new ConfigurableButton(hotkey(new pelbetec.BuyAction()), TagLabels.BUY.getText());
	}

	protected ConfigurableButton createSellButton() {
		return new ConfigurableButton(hotkey(new pelbetec.SellAction()), TagLabels.SELL.getText());
	}

	protected ConfigurableButton createCancelButton() {
		return new ConfigurableButton(hotkey(pelbetec.CancelAction.INSTANCE), TagLabels.CANCEL.getText());
	}

	protected ConfigurableButton createTransmitButton() {
		return new ConfigurableButton(hotkey(pelbetec.TransmitAction.INSTANCE), TagLabels.TRANSMIT.getText());
	}

	/** A button's action: the hotkey action run on the window the button is in. */
	private static javax.swing.Action hotkey(final pelbetec.HotkeyAction action) {
		return new javax.swing.AbstractAction(action.getText()) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				pelbetec.HotkeyMatcher.perform(action, e.getSource() instanceof Component ? (Component) e.getSource() : null);
			}
		};
	}

	/** The action that opens the settings of the panel with the given key. */
	public PanelConfigAction createConfigAction(String panelKey) {
		return new PanelConfigAction(panelKey);
	}

	public boolean isLayoutCustomizable() {
		return true;
	}

	public boolean isButtonsClosable() {
		return true;
	}

	public boolean isButtonsVisible() {
		return buttonsVisible;
	}

	public void setButtonsVisible(boolean buttonsVisible) {
		this.buttonsVisible = buttonsVisible;
	}

	public boolean isButtonsExpanded() {
		return buttonsExpanded;
	}

	public void setButtonsExpanded(boolean buttonsExpanded) {
		this.buttonsExpanded = buttonsExpanded;
	}
}
