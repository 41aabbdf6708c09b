package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import feature.messages.DialogTitle;
import jclient.FixOrder;
import jclient.TradingClient;
import jfix.OrderPreviewResult;
import jutils.Log;
import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

/**
 * The base of the order confirmation windows: a modal dialog with the order's content, a message
 * area above it and, below, a "remember my answer" box with the confirm and cancel buttons. The
 * answer (JOptionPane.YES_OPTION when confirmed) is left in dialogResult when the window closes.
 */
public abstract class BaseOrderConfirm extends JDialog {

	/** A remembered answer of a confirmation window: -1 until the user asks to remember one. */
	public static class Preference {
		private int value = -1;

		public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
		/** The remembered answer: JOptionPane.YES_OPTION (0) or NO_OPTION (1). */
		public int getKind() {
			return value;
		}
	}

	private static final Map<String, Preference> PREFERENCES = new HashMap<>();

	protected int dialogResult = JOptionPane.CLOSED_OPTION;

	private final DialogTitle title;
	private final FixOrder order;
	private final OrderPreviewResult previewResult;
	private final String key;
	private final JPanel messagePanel = new JPanel();
	private final JCheckBox rememberBox = new JCheckBox(new FieldTag("Remember_Answer").getText());
	private JButton confirmButton;
	private JButton cancelButton;
	private boolean processing;

	protected BaseOrderConfirm(JFrame parent, DialogTitle title, FixOrder order, OrderPreviewResult previewResult, String key) {
		super(parent, true);
		this.title = title;
		this.order = order;
		this.previewResult = previewResult;
		this.key = key;
	}

	protected BaseOrderConfirm(JDialog parent, DialogTitle title, FixOrder order, OrderPreviewResult previewResult, String key) {
		super(parent, true);
		this.title = title;
		this.order = order;
		this.previewResult = previewResult;
		this.key = key;
	}

	/** Builds the window: the content, the message area and the buttons. */
	protected void initialize() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
		JPanel content = buildContent();
		JPanel controls = buildControls();
		addSections(content, messagePanel, controls);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onClose();
			}
			@Override
			public void windowClosed(WindowEvent e) {
				onWindowClosed();
			}
		});
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent e) {
				onHide();
			}
		});
		ComponentFactory.registerCancelAction(this, e -> onClose());
	}

	protected abstract JPanel buildContent();

	/** The "remember" box, then the confirm and cancel buttons. */
	protected JPanel buildControls() {
		TaggedAction confirm = new ConfirmOrderAction(this, TagLabels.TRANSMIT);
		TaggedAction cancel = new TaggedAction(TagLabels.CANCEL) {
			@Override
			public void performAction(ActionEvent e) {
				onClose();
			}
		};
		confirmButton = confirm.createButton();
		cancelButton = cancel.createButton();
		JPanel controls = new JPanel();
		controls.setLayout(new BoxLayout(controls, BoxLayout.LINE_AXIS));
		controls.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		if (!isPreview())
			controls.add(rememberBox);
		controls.add(Box.createHorizontalGlue());
		controls.add(confirmButton);
		controls.add(ComponentFactory.createHorizontalGap());
		controls.add(cancelButton);
		getRootPane().setDefaultButton(confirmButton);
		return controls;
	}

	/** Message area on top, the content in the middle, the buttons below. */
	protected void addSections(JPanel container, JPanel header, JPanel footer) {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(header, BorderLayout.NORTH);
		getContentPane().add(container, BorderLayout.CENTER);
		getContentPane().add(footer, BorderLayout.SOUTH);
	}

	protected void addSection(JPanel container, JPanel section) {
		container.add(section);
	}

	protected void initTitle() {
		setTitle(title == null ? "" : title.getText());
	}

	protected void display() {
		pack();
		setVisible(true);
	}

	/** Closing the window answers "no". */
	protected void onClose() {
		dialogResult = JOptionPane.NO_OPTION;
		closeWindow();
	}

	protected void onWindowClosed() {
	}

	protected void onHide() {
	}

	protected void refreshOnEvent() {
		updateButtons();
	}

	/** The order can be confirmed unless a reply is awaited. */
	protected boolean isConfirmable() {
		return !processing;
	}

	public void updateButtons() {
		if (confirmButton != null)
			confirmButton.setEnabled(isConfirmable());
	}

	public Dimension getDefaultSize() {
		return getPreferredSize();
	}

	/** Records the answer: 1 (confirmed) is stored as JOptionPane.YES_OPTION. */
	public void setResult(int result) {
		dialogResult = result == 1 ? JOptionPane.YES_OPTION : result;
	}

	public int getResult() {
		return dialogResult;
	}

	public boolean isPreview() {
		return previewResult != null;
	}

	public JCheckBox getRememberBox() {
		return rememberBox;
	}

	/** The remembered answer of this kind of window. */
	public Preference getPreference() {
		synchronized (PREFERENCES) {
			return PREFERENCES.computeIfAbsent(key == null ? "" : key, k -> new Preference());
		}
	}

	public JButton getConfirmButton() {
		return confirmButton;
	}

	public JButton getTransmitButton() {
		return confirmButton;
	}

	public Preference getConfirmation() {
		return getPreference();
	}

	static JButton getPrimaryButton(BaseOrderConfirm dialog) {
		return dialog.confirmButton;
	}

	static JButton getAlternateButton(BaseOrderConfirm dialog) {
		return dialog.cancelButton;
	}

	static JCheckBox getConfirmCheckBox(BaseOrderConfirm dialog) {
		return dialog.rememberBox;
	}

	/** Shows the window again without changing its answer. */
	public void showHandler() {
		display();
	}

	public JPanel getMessagePanel() {
		return messagePanel;
	}

	static JPanel getMessageArea(BaseOrderConfirm dialog) {
		return dialog.messagePanel;
	}

	/** Shows a message above the content. */
	public void showMessage(String text) {
		messagePanel.removeAll();
		if (text != null)
			messagePanel.add(new javax.swing.JLabel(text));
		relayout();
	}

	public void addRow(JPanel panel, Component row) {
		panel.add(row);
		relayout();
	}

	/** Puts the new component where the old one is. */
	public void replaceComponent(Component old, Component replacement) {
		Container parent = old.getParent();
		if (parent == null)
			return;
		int index = parent.getComponentZOrder(old);
		parent.remove(old);
		parent.add(replacement, index);
		relayout();
	}

	public void relayout() {
		validate();
		repaint();
	}

	public void refreshLayout() {
		relayout();
	}

	public TradingClient getSession() {
		return TradingClient.getInstance();
	}

	public FixOrder getOrder() {
		return order;
	}

	/** The order whose account is previewed (the order itself). */
	public FixOrder getAccount() {
		return order;
	}

	public OrderPreviewResult getPreviewResult() {
		return previewResult;
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
		updateButtons();
	}

	/** A reply arrived: the window is refreshed and may be confirmed again. */
	public void onResponse() {
		processing = false;
		refreshOnEvent();
	}

	public void closeWindow() {
		Log.log("closing confirmation of " + (order == null ? "no order" : order.getDescription()));
		dispose();
	}
}
