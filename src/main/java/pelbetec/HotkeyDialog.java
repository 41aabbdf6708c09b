/*
 * Lets the user edit one manager's hotkeys in a modeless dialog. The list on the left holds the
 * manager's own Hotkey objects, and picking one calls select, which loads its action into one of
 * three cards: an empty panel, the order template with its auto stop, or the shared
 * reverse-position panel. Save writes the shown card back into that same action and has the
 * manager store all its hotkeys, so an edit reaches an action only after select has loaded it.
 */
package pelbetec;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jutils.Log;
import pelbetec.order.AutoStopPanel;
import pelbetec.order.OrderEntryPanel;
import pelbetec.order.OrderSettings;
import pelbetec.order.ReversePositionPanel;

/**
 * The hotkey configuration dialog: the hotkeys of a manager, and for an order hotkey its order
 * template (OrderEntryPanel) with its auto stop below it, as ReversePositionPanel holds one, or for
 * a reverse-position hotkey its percent (ReversePositionPanel).
 * Save writes the edited template into the hotkey and the hotkeys to the settings.
 */
public class HotkeyDialog extends JDialog {

	/**
	 * Card names given both to m_editors.add and to m_cards.show; CardLayout ignores a name it
	 * does not know, so a mismatch leaves the previous editor showing.
	 */
	private static final String EMPTY = "empty";
	private static final String ORDER = "order";
	private static final String REVERSE = "reverse";

	private final HotkeyMgr m_mgr;
	private final DefaultListModel m_model = new DefaultListModel();
	private final JList m_list = new JList(m_model);
	private final CardLayout m_cards = new CardLayout();
	private final JPanel m_editors = new JPanel(m_cards);
	private final OrderEntryPanel m_orderPanel = new OrderEntryPanel();
	private final AutoStopPanel m_orderStop = new AutoStopPanel();
	/**
	 * The hotkey whose editor is shown; it is null until a row is picked, and save then writes no
	 * editor and only stores the hotkeys.
	 */
	private Hotkey m_current;

	public HotkeyDialog(Window owner, HotkeyMgr mgr) {
		super(owner, "Hotkeys", ModalityType.MODELESS);
		m_mgr = mgr;
		// The model is filled once here, so hotkeys the manager gains or loses after the dialog
		// opens are not listed.
		ArHotkey hotkeys = mgr.getHotkeyList();
		for (int i = 0; i < hotkeys.size(); i++) {
			m_model.addElement(hotkeys.get(i));
		}
		m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events of a selection change so the editor loads once for
				// each change.
				if (!e.getValueIsAdjusting()) {
					select((Hotkey) m_list.getSelectedValue());
				}
			}
		});
		m_editors.add(new JPanel(), EMPTY);
		JPanel order = new JPanel(new BorderLayout());
		order.add(m_orderPanel, BorderLayout.NORTH);
		order.add(m_orderStop, BorderLayout.CENTER);
		m_editors.add(order, ORDER);
		// The reverse-position panel is a single shared instance; Swing gives a component only one
		// parent, so adding it here takes it from any other container.
		m_editors.add(ReversePositionPanel.INSTANCE, REVERSE);

		JButton save = new JButton("Save");
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		buttons.add(close);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(m_list), BorderLayout.WEST);
		getContentPane().add(m_editors, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Opens the dialog for the hotkeys of the manager, over the component's window. */
	public static HotkeyDialog show(Component parent, HotkeyMgr mgr) {
		// A Window parent is used as it is, any other component through its window ancestor; with
		// no parent the dialog has no owner and is centred on the screen.
		Window owner = parent == null ? null : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
		HotkeyDialog dialog = new HotkeyDialog(owner, mgr);
		dialog.setVisible(true);
		return dialog;
	}

	public HotkeyMgr getHotkeyMgr() {
		return m_mgr;
	}

	/** Shows the editor of the hotkey's action. */
	void select(Hotkey hotkey) {
		m_current = hotkey;
		HotkeyAction action = hotkey == null ? null : hotkey.getAction();
		if (action instanceof CreateOrderAction) {
			m_orderPanel.loadOrder((CreateOrderAction) action, OrderSettings.DEFAULT);
			m_orderStop.load(action, m_list.getSelectedIndex());
			m_cards.show(m_editors, ORDER);
		} else if (action instanceof ReversePositionAction) {
			ReversePositionPanel.INSTANCE.loadPosition(m_list.getSelectedIndex(), (ReversePositionAction) action);
			m_cards.show(m_editors, REVERSE);
		} else {
			m_cards.show(m_editors, EMPTY);
		}
		pack();
	}

	/** Writes the editor into the selected hotkey's action and saves the hotkeys. */
	public boolean save() {
		HotkeyAction action = m_current == null ? null : m_current.getAction();
		try {
			if (action instanceof CreateOrderAction) {
				m_orderPanel.saveOrder((CreateOrderAction) action);
				m_orderStop.save(action);
			} else if (action instanceof ReversePositionAction) {
				// When the panel rejects the entered quantity, save returns false before the
				// hotkeys are stored.
				if (!ReversePositionPanel.INSTANCE.applyQuantity()) {
					return false;
				}
			}
		} catch (Exception e) {
			// A failure while writing an editor is only logged, and false tells the caller that
			// nothing was stored.
			Log.warn("Hotkey not saved: " + e.getMessage());
			return false;
		}
		// Stores every hotkey of the manager, also when no hotkey is selected or the selected one
		// has no editor.
		m_mgr.saveHotkeys();
		m_list.repaint();
		return true;
	}
}
