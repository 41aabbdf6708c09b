/*
 * Hosts a ButtonTable and keeps its visibility and expansion in step with a TraderConfig and a
 * ButtonsMgr. The constructor builds the table, places the header controls either in the toggle's
 * title border or in a row above, and ends with updateVisibility. The updating flag is raised
 * during updateVisibility so that toggle listeners ignore the expansion changes it forces. One
 * observer is registered with the manager while the panel is displayable, and with the config
 * context through addConfigObserver. Static accessors let the listener classes in this package
 * reach the private state.
 */
package trader.common.buttons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import feature.selector.menu.MenuActionListener;

import jhelp.HelpActions;
import jhelp.HelpTopics;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionListener;

import ji18n.Language;

import jtoolbar.ActionToolbarButton;

import trader.action.PanelConfigAction;
import trader.common.ComponentFactory;
import trader.common.ComponentTitleBorder;
import trader.common.Icons;
import trader.common.tag.FieldTag;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabels;
import trader.common.traverse.Traversable;
import trader.common.traverse.TraversalSupport;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Shows a ButtonTable either inside a CollapsibleSection, whose title border carries
 * the header controls, or directly, with the header controls in a row above it.
 */
public class ButtonsPanel extends JPanel implements SelectionListener, MenuActionListener,
		Traversable {
	
	/**
	 * The same observer instance is used for both the manager and the config context, so removal
	 * must pass this exact object.
	 */
	private final Observer observer = new ButtonsObserver(this);
	protected final CollapsibleSection expandToggle;
	private final ButtonTable buttonTable;
	private final ButtonsMgr buttonsMgr;
	private final TraderConfig config;
	/**
	 * True only while updateVisibility runs; ToggleChangeListener and ToggleStateListener check it
	 * so they do not write forced expansion back into the config.
	 */
	private boolean updating;
	private TagCheckBox showCheckBox;
		
	public static final int MODE_PLAIN = 0;
	public static final int MODE_EXTENDED = 1;

	protected boolean isUpdating() {
		return updating;
	}

	public CollapsibleSection getExpandToggle() {
		return expandToggle;
	}

	protected TraderConfig getConfig() {
		return config;
	}

	protected ButtonTable getButtonTable() {
		return buttonTable;
	}

	protected void setUpdating(boolean updating) {
		this.updating = updating;
	}

	/**
	 * Constructor for ButtonsPanel.
	 * @param config
	 * @param mgr
	 */
	public ButtonsPanel(TraderConfig config, ButtonsMgr mgr) {
		this(config, mgr, MODE_PLAIN);
	}

	/**
	 * Constructor for ButtonsPanel.
	 * @param config
	 * @param mgr
	 * @param mode
	 */
	public ButtonsPanel(TraderConfig config, ButtonsMgr mgr, int mode) {
		this(config, mgr, mode, TagLabels.BUTTONS_TITLE);
	}

	/**
	 * Constructor for ButtonsPanel.
	 * @param config
	 * @param mgr
	 * @param mode
	 * @param title
	 */
	public ButtonsPanel(
		TraderConfig config, 
		ButtonsMgr mgr,
		int mode,
		FieldTag title) {
			this(config, mgr, mode, title, true);
	}
	
	/**
	 * Constructor for ButtonsPanel.
	 * @param config
	 * @param mgr
	 * @param mode
	 * @param title
	 * @param withToggle
	 */
	public ButtonsPanel(
		TraderConfig config, 
		ButtonsMgr mgr,
		int mode,
		FieldTag title,
		boolean withToggle) {
		super();
		this.config = config;
		this.buttonsMgr = mgr;
		// createButtonTable is overridable and is called from the constructor, so an override runs
		// before any subclass fields are initialised.
		buttonTable = createButtonTable(config, mgr, mode, title);
		setLayout(new BorderLayout());
		if(withToggle) {
			expandToggle =
				new CollapsibleSection(
							this,
							new FieldTag("Buttons"),
							"Show_Buttons",
							buttonTable);
			// The listener is added before updateVisibility, so it sees that call's expansion
			// change, but it skips it through the updating flag.
			expandToggle.addChangeListener(new ToggleChangeListener(this));
			add(expandToggle, BorderLayout.CENTER);
			expandToggle.setBorder(createTitleBorder(title));		
			expandToggle.setTitleAlignment(SwingConstants.LEFT);
			updateVisibility();
			// The header row below is built only when there is no toggle, because with a toggle
			// the title border already carries the controls.
			return;
		} else {
			add(buttonTable, BorderLayout.CENTER);
			expandToggle = null;
		}

		Component[] comps = createHeaderComponents(title);
		JPanel westPanel = new JPanel();

		westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.X_AXIS));
		westPanel.add(ComponentFactory.createLeadingStrut());
		// For example, with three controls MODE_PLAIN gives strut, spacer, check box, spacer,
		// config button, spacer, help button, while MODE_EXTENDED gives strut, check box, config
		// button, help button.
		for (int i = 0; i < comps.length; i++) {
			if (mode != MODE_EXTENDED) {
				westPanel.add(ComponentFactory.createSpacer());
			}
			westPanel.add(comps[i]);
		}
		add(westPanel, BorderLayout.NORTH);
		updateVisibility();
	}

	/**
	 * @param title
	 * @return Border
	 */
	protected ComponentTitleBorder createTitleBorder(FieldTag title) {
		// This builds a fresh set of header controls for the border, which also replaces
		// showCheckBox.
		ComponentTitleBorder gtb =
			ComponentTitleBorder.create(
				createHeaderComponents(title),
				true,
				false);
		gtb.setOffset(new Point(0, -3));
		return gtb;
	}

	/**
	 * Each call creates new controls and reassigns showCheckBox, so the field always refers to the
	 * check box from the latest call. The check box starts from the manager's checked state. A
	 * hide button is added only when the layout is customizable and buttons are closable; in every
	 * other case three controls are returned.
	 */
	protected Component[] createHeaderComponents(final FieldTag title) {
		
		// Create Actions for Plus and Help buttons
		final PanelConfigAction pa = config.createConfigAction(title.getId()); 
		pa.setText(Language.getString("Rapid_Config"));
		pa.setIcon(Icons.CONFIGURE_SMALLEST);
		ActionToolbarButton extendButton =
			HelpActions.forTopic(HelpTopics.BUTTONS.getId())
				.createComponent();
		ActionToolbarButton plusButton = pa.createComponent();
		
		showCheckBox = new TagCheckBox(TagLabels.SHOW_OPTION);
		showCheckBox.setBorder(new EmptyBorder(0, 0, 0, 10));
		showCheckBox.setOpaque(false);
		showCheckBox.setToolTipText(TagLabels.SHOW_OPTION_TOOLTIP.getText());
		showCheckBox.setSelected(buttonsMgr.isChecked());
		showCheckBox.addActionListener(new ToggleActionListener(this));
		Component[] comps = null;
		if(config.isLayoutCustomizable()) {			
			if(config.isButtonsClosable()) {
				HideButtonsAction ha = new HideButtonsAction(this, TagLabels.HIDE_BUTTONS, Icons.RED_CLOSE_UP_ALIAS_2);
				ActionToolbarButton hideButton = ha.createComponent();
				comps = new Component[] { showCheckBox, plusButton, extendButton, hideButton }; 
			} else {
				comps = new Component[] { showCheckBox, plusButton, extendButton}; 	
			}
		} else {
			comps = new Component[] { showCheckBox, plusButton, extendButton}; 
		}

		return comps;
	}

	protected List getButtons() {
		return buttonTable.getButtons();
	}
	/**
	 * Add a change listener
	 */
	protected void addExpandListener() {
		// A panel without a toggle has no expansion state to follow.
		if (expandToggle == null) {
			return;
		}
		// This listener copies user expansion changes into the config and fires a context change,
		// the same as the listener added in the constructor.
		expandToggle.addChangeListener(
			new ToggleStateListener(this));
	}

	protected ButtonTable createButtonTable(
		TraderConfig config,
		ButtonsMgr mgr,
		int mode,
		FieldTag title) {
		final ButtonTable buttonTable;
		// MODE_EXTENDED passes 1 to the table; every other mode value, including unknown ones,
		// passes 0.
		if (MODE_EXTENDED == mode) {
			buttonTable =
				new ButtonTable(config, mgr, 1, title);
		} else {
			buttonTable =
				new ButtonTable(config, mgr, 0, title);
		}
		return buttonTable;
	}

	public void updateVisibility() {
		// The flag is raised first so that the toggle listeners do not store the forced expansion
		// in the config; it is lowered only after onButtonsChanged has also run.
		updating = true;
		if (expandToggle != null) {
			// The section is expanded only when the config says expanded and the manager is
			// enabled. For example, config expanded with the manager disabled gives collapsed.
			expandToggle.setExpanded(
				config.isButtonsExpanded()
					? buttonsMgr.isEnabled() ? true : false
					: false);
		}
		setVisible(
			config.isButtonsVisible()
			? buttonsMgr.isEnabled() ? true : false
			: false);
		onButtonsChanged();
		updating = false;
	}

	/**
	 * @return boolean
	 */
	public boolean isExpanded() {
		// Without a toggle the table is always shown, so the panel reports itself as expanded.
		return expandToggle == null ? true : expandToggle.isExpanded();
	}

	/**
	 * The panel is hidden unless both config visibility and manager enabled are true, and a
	 * disabled manager ends the update here.
	 */
	protected void onButtonsChanged() {
		setVisible(
			config.isButtonsVisible()
				? buttonsMgr.isEnabled() ? true : false
				: false);
		if(!buttonsMgr.isEnabled()) return;
		if(buttonsMgr.isChecked()) {
			buttonsMgr.setChecked(buttonsMgr.isChecked(), false);
		}
		buttonTable.onButtonsChanged();
		if(expandToggle != null) {
			expandToggle.getHeader().updateUI();
			// The manager is enabled at this point, so the toggle follows the config state.
			expandToggle.setExpanded(config.isButtonsExpanded());
		} else {
			buttonTable.updateUI();
		}
	}

	/**
	 * Observing the manager is tied to being displayable: it starts in addNotify and stops in
	 * removeNotify, so a panel that is not displayed gets no manager updates.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		buttonsMgr.addObserver(observer);
	}
	
	@Override
	public void removeNotify() {
		super.removeNotify();
		buttonsMgr.removeObserver(observer);
	}

	/**
	 * Removing the manager observer here too covers a panel that is disposed while still
	 * displayable; the config observer is removed as well.
	 */
	public void dispose() {
		buttonTable.dispose();
		buttonsMgr.removeObserver(observer);
		removeConfigObserver();
		if(expandToggle != null) {			
			expandToggle.refresh();
		}
	}
	public void onPositionChanged() {
		buttonTable.onPositionChanged();
	}

	public void selectionChanged(Selection context) {
		buttonTable.selectionChanged(context);
	}

	public void handleAction(ActionEvent event) {
		buttonTable.handleAction(event);
	}

	public void handleSecondaryAction(ActionEvent event) {
		buttonTable.handleSecondaryAction(event);
	}
	
	public void addConfigObserver() {
		config.getContext().addObserver(observer);
	}
	
	public void removeConfigObserver() {
		config.getContext().removeObserver(observer);
	}	
	/**
	 * Only the show check box is registered for traversal, and it is the one from the latest
	 * createHeaderComponents call.
	 */
	public void setTraversalIndex(int in) {
		TraversalSupport.register(showCheckBox, in, null);
	}

	// Accessors used by the listener classes of this package
	static boolean isUpdatingOf(ButtonsPanel panel) {
		return panel.updating;
	}

	static TraderConfig configOf(ButtonsPanel panel) {
		return panel.config;
	}

	static TagCheckBox checkBoxOf(ButtonsPanel panel) {
		return panel.showCheckBox;
	}

	static ButtonsMgr mgrOf(ButtonsPanel panel) {
		return panel.buttonsMgr;
	}

	static ButtonTable tableOf(ButtonsPanel panel) {
		return panel.buttonTable;
	}
}
