package feature.spread;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.strategy.Strategy;
import jalrorio.strategy.StrategyFactory;

import jclient.OrderContext;

import jfix.PositionType2;

import elrelin.SecDef;

/**
 * The combo order of a strategy: its legs with their ratios on one exchange, for an account.
 * Confirming defines the combo contract and hands it to the strategy (StrategyFactory).
 */
public class ComboOrderDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final Strategy strategy;
	private final String exchange;
	private final SecDef[] legs;

	/**
	 * @param owner the window the dialog belongs to (null: none)
	 * @param title the dialog's title (null: the legs' symbols)
	 * @param modal whether the dialog blocks its owner while shown
	 * @param defaults the order defaults of the combo order (null: the account's)
	 * @param orderId the order the combo replaces, -1 for a new order
	 */
	public ComboOrderDialog(Strategy strategy, String exchange, SecDef[] legs, double[] ratios, String account,
			Window owner, String title, boolean modal, Object defaults, int orderId) {
		super(owner);
		this.strategy = strategy;
		this.exchange = exchange;
		this.legs = legs;
		setModal(modal);
		setTitle(title != null ? title : comboSymbol());
		JPanel rows = new JPanel(new GridLayout(0, 2, 8, 2));
		for (int i = 0; i < legs.length; i++) {
			rows.add(new JLabel(legs[i].getSymbol() + " " + legs[i].getType()));
			rows.add(new JLabel(String.valueOf(ratios[i])));
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirm();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(new JLabel(account + "  " + exchange), BorderLayout.NORTH);
		getContentPane().add(rows, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	private String comboSymbol() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < legs.length; i++) {
			if (i > 0)
				sb.append('/');
			sb.append(legs[i].getSymbol());
		}
		return sb.toString();
	}

	/** The combo contract of the legs on the exchange, in the first leg's currency. */
	void confirm() {
		OrderContext combo = new OrderContext(0, comboSymbol(), PositionType2.COMBO, exchange,
				legs.length > 0 ? legs[0].getCurrency() : "");
		dispose();
		StrategyFactory.INSTANCE.onComboDefined(strategy, combo);
	}
}
