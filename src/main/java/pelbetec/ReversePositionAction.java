package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import pelbetec.order.PositionType;
import pelbetec.selection.AccountInfo;

/**
 * A hotkey that reverses the selected positions: an order for the position's size plus the given
 * percent of it on the other side (100 reverses the whole position). The percent is edited in
 * ReversePositionPanel and saved with the hotkey.
 */
public class ReversePositionAction extends HotkeyAction {

	private int m_percent = 100;
	private PositionType m_positionType = PositionType.NONE;
	private boolean m_confirm = true;

	public ReversePositionAction() {
		super("Reverse_Position");
	}

	public int getPercent() {
		return m_percent;
	}

	public void setPercent(int percent) {
		m_percent = percent;
	}

	public int getPercentage() {
		return m_percent;
	}

	public PositionType getPositionType() {
		return m_positionType;
	}

	public void setPositionType(PositionType type) {
		m_positionType = type == null ? PositionType.NONE : type;
	}

	public boolean needsConfirmation() {
		return m_confirm;
	}

	public void setConfirmation(boolean confirm) {
		m_confirm = confirm;
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// an empty selection goes to the handler too, which gives its error
		AccountInfo[] selection = pelbetec.selection.SelectionUtil.selectedRows(c, pelbetec.selection.SelectionFilter.CONTRACTS);
		HotkeyHandlers.of(c).reversePositions(this, selection);
	}

	@Override
	public String saveSettings() {
		return "percent=" + m_percent + ";type=" + m_positionType.name() + ";confirm=" + m_confirm + ";stop=" + isStopEnabled();
	}

	@Override
	public void loadSettings(String settings) {
		String[] pairs = settings == null ? new String[0] : settings.split(";");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String key = pairs[i].substring(0, eq).trim();
			String value = pairs[i].substring(eq + 1).trim();
			if (key.equals("percent")) m_percent = Integer.parseInt(value);
			else if (key.equals("type")) m_positionType = PositionType.valueOf(value);
			else if (key.equals("confirm")) m_confirm = Boolean.parseBoolean(value);
			else if (key.equals("stop")) setStopEnabled(Boolean.parseBoolean(value));
		}
	}
}
