package trader.common.buttons;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ib.nia.omed.util.WrappingFlowLayout;

import pelbetec.selection.Selection;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsController;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;

/**
 * The strip of configured buttons: one ConfigurableButtonAction and one button per configured
 * button of the manager, enabled and relabelled from the latest selection.
 */
public class ButtonTable extends JPanel {

	private final TraderConfig config;
	private final ButtonsMgr mgr;
	private final int mode;
	private final FieldTag title;
	private final ButtonList actions = new ButtonList(this);
	private final List buttons = new ArrayList();
	private final ButtonStateUpdater updater = new ButtonStateUpdater(this);
	private final InsertActions insertActions = new InsertActions(this);
	private Selection selection;

	/**
	 * @param config
	 * @param mgr
	 * @param mode 1 for the extended layout, 0 for the plain one
	 * @param title
	 */
	public ButtonTable(TraderConfig config, ButtonsMgr mgr, int mode, FieldTag title) {
		super(new WrappingFlowLayout(mode == 1 ? FlowLayout.LEFT : FlowLayout.CENTER, 2, 2));
		this.config = config;
		this.mgr = mgr;
		this.mode = mode;
		this.title = title;
		onButtonsChanged();
		// the wrapped rows' height follows the width the strip was given: laid out again on a resize
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				if (getHeight() != getPreferredSize().height) {
					revalidate();
				}
			}
		});
	}

	public List getButtons() {
		return buttons;
	}

	/** Rebuilds the actions and buttons from the manager's configured buttons. */
	public void onButtonsChanged() {
		removeAll();
		buttons.clear();
		actions.setButtons(mgr.getButtons());
		for (int i = 0; i < actions.size(); i++) {
			JButton button = ((ConfigurableButtonAction) actions.get(i)).createButton();
			buttons.add(button);
			add(button);
		}
		ButtonStateUpdater.resetButtonsOf(updater);
		if (selection != null) {
			SwingUtilities.invokeLater(new DeferredRunnable(this, true));
		}
		revalidate();
		repaint();
	}

	/** Positions changed: the button states are applied again to the current selection. */
	public void onPositionChanged() {
		SwingUtilities.invokeLater(new DeferredRunnable(this, true));
	}

	public void selectionChanged(Selection context) {
		this.selection = context;
		updater.setSelection(context);
		SwingUtilities.invokeLater(updater);
	}

	/** Runs the action of the button that fired the event. */
	public void handleAction(ActionEvent event) {
		Action action = actionOf(event);
		if (action != null && action.isEnabled()) {
			action.actionPerformed(event);
		}
	}

	/** The secondary action of a button runs its action too. */
	public void handleSecondaryAction(ActionEvent event) {
		handleAction(event);
	}

	private Action actionOf(ActionEvent event) {
		if (event.getSource() instanceof JButton && buttons.contains(event.getSource())) {
			return ((JButton) event.getSource()).getAction();
		}
		return null;
	}

	public void dispose() {
		actions.clearButtons();
		buttons.clear();
		removeAll();
	}

	static List actionsOf(ButtonTable table) {
		return table.actions;
	}

	static List buttonsOf(ButtonTable table) {
		return table.buttons;
	}

	static void updateButtonsOf(ButtonTable table) {
		if (table.selection != null) {
			table.updater.setSelection(table.selection);
			SwingUtilities.invokeLater(table.updater);
		}
	}

	static Selection selectionOf(ButtonTable table) {
		return table.selection;
	}

	static ButtonStateUpdater updaterOf(ButtonTable table) {
		return table.updater;
	}

	static TraderConfig configOf(ButtonTable table) {
		return table.config;
	}

	static InsertActions insertActionsOf(ButtonTable table) {
		return table.insertActions;
	}

	static FieldTag contextOf(ButtonTable table) {
		return table.title;
	}

	/**
	 * Builds the menu item that adds a new button to the strip through the button editor.
	 */
	static class InsertActions {
		final ButtonTable table;

		InsertActions(ButtonTable table) {
			this.table = table;
		}

		JMenuItem createAddItem(String id) {
			return new AddButtonAction(table, id).createMenuItem();
		}
	}

	/**
	 * Opens the button editor on a new button of the panel id; OK adds it to the config.
	 */
	static class AddButtonAction extends TaggedAction {
		final ButtonTable table;
		final String id;

		AddButtonAction(ButtonTable table, String id) {
			super(new FieldTag("Add_Button"));
			this.table = table;
			this.id = id;
		}

		@Override
		public void performAction(ActionEvent event) {
			JFrame parent = (JFrame) SwingUtilities.windowForComponent(table);
			ConfigurableButton button = new ConfigurableButton((Action) null, id);
			ButtonsController controller =
				new ButtonsController(table.config, parent, button, table.config.getButtonsModel(), 1);
			if (controller.showDialog() == JOptionPane.OK_OPTION) {
				table.config.getButtons().add(button);
				table.config.fireButtonsChanged();
			}
		}
	}
}
