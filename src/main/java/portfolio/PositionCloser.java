package portfolio;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jclient.ClosePosition;
import jclient.OrderContext;
import jexec.PositionQuantities;
import ji18n.Language;

/**
 * Closes the positions an account holds in a set of contracts: it lists the contracts with a
 * position, asks the user once and hands each of them to the callback.
 */
public class PositionCloser {
	/** Closes the position of one contract. */
	public interface Callback {
		void close(OrderContext context, ClosePosition position);
	}

	private final JFrame owner;
	private final OrderContext[] contracts;
	private final Callback callback;

	public PositionCloser(JFrame owner, OrderContext[] contracts, Callback callback) {
		this.owner = owner;
		this.contracts = contracts;
		this.callback = callback;
	}

	/** The contracts in which the account holds a position (lending positions included). */
	public List<OrderContext> getPositions(String account) {
		List<OrderContext> held = new ArrayList<OrderContext>();
		for (int i = 0; i < contracts.length; i++) {
			OrderContext c = contracts[i];
			if (c != null && (c.isSlb() || new PositionQuantities(account, c).isOpen()))
				held.add(c);
		}
		return held;
	}

	/**
	 * Lists the account's positions in the contracts and, once the user agrees (when asked), closes
	 * them through the callback.
	 */
	public void show(String account, boolean ask) {
		List<OrderContext> held = getPositions(account);
		if (held.isEmpty()) {
			if (!GraphicsEnvironment.isHeadless())
				JOptionPane.showMessageDialog(owner, Language.translate("No_positions_to_close"));
			return;
		}
		if (ask && !GraphicsEnvironment.isHeadless()) {
			StringBuilder sb = new StringBuilder(Language.translate("Close_positions")).append(" (").append(account).append("):");
			for (OrderContext c : held)
				sb.append('\n').append(c.getSymbol()).append("  ").append(new PositionQuantities(account, c).getSize());
			if (JOptionPane.showConfirmDialog(owner, sb.toString(), Language.translate("Close_positions"),
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
				return;
		}
		ClosePosition kind = held.size() == 1 ? ClosePosition.CLOSE_SINGLE_POSITION : ClosePosition.CLOSE_MULTI_POSITIONS;
		for (OrderContext c : held)
			callback.close(c, kind);
	}
}
