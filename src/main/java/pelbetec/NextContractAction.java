/*
 * Proposes rolling the selected contracts to a later expiry by passing this action to the
 * component's hotkey handler, which can read the month step and the roll mode, offset and
 * auto-transmit settings held here. saveSettings and loadSettings write these three settings to
 * the hotkeys file and read them back as text.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import pelbetec.selection.SelectionFilter;

/**
 * A hotkey that proposes to roll the selected contract to a later expiry (the given number of
 * months after its own).
 */
public class NextContractAction extends HotkeyAction {

	public static final NextContractAction NEXT_MONTH = new NextContractAction("Roll_to_next_month", 1);
	public static final NextContractAction NEXT_QUARTER = new NextContractAction("Roll_to_next_quarter", 3);

	/** The roll hotkeys, in menu order. */
	public static final NextContractAction[] ALL = { NEXT_MONTH, NEXT_QUARTER };

	private final int m_months;
	private int m_rollMode;
	private double m_offset;
	private boolean m_autoTransmit;

	public NextContractAction() {
		this("Roll_to_next_month", 1);
	}

	public NextContractAction(String key, int months) {
		super(key);
		m_months = months;
	}

	public int getMonths() {
		return m_months;
	}

	/** The expiry (yyyyMM or yyyyMMdd) the given number of months later, as yyyyMM; else as given. */
	public String getNextExpiry(String expiry) {
		// An expiry shorter than six characters, or one that is not numeric, is returned
		// unchanged.
		if (expiry == null || expiry.length() < 6) {
			return expiry;
		}
		try {
			int year = Integer.parseInt(expiry.substring(0, 4));
			// Months count from zero so the carry into the year works. With "202411" and 3 months,
			// month is 10+3=13, so the year becomes 2025 and the month 13%12+1=2, giving "202502".
			// Any day part is dropped.
			int month = Integer.parseInt(expiry.substring(4, 6)) - 1 + m_months;
			year += month / 12;
			month = month % 12 + 1;
			return year + (month < 10 ? "0" : "") + month;
		} catch (NumberFormatException e) {
			return expiry;
		}
	}

	public int getRollMode() {
		return m_rollMode;
	}

	public void setRollMode(int rollMode) {
		m_rollMode = rollMode;
	}

	public double getOffset() {
		return m_offset;
	}

	public void setOffset(double offset) {
		m_offset = offset;
	}

	public boolean isAutoTransmit() {
		return m_autoTransmit;
	}

	public void setAutoTransmit(boolean autoTransmit) {
		m_autoTransmit = autoTransmit;
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).rollToNextContract(this, selectionOf(c), SelectionFilter.CONTRACTS);
	}

	@Override
	public String saveSettings() {
		// A new action writes "rollMode=0;offset=0.0;autoTransmit=false".
		return "rollMode=" + m_rollMode + ";offset=" + m_offset + ";autoTransmit=" + m_autoTransmit;
	}

	@Override
	public void loadSettings(String settings) {
		String[] pairs = settings == null ? new String[0] : settings.split(";");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			// Pairs with no '=' or an empty key are skipped, and unknown keys are ignored. A bad
			// number throws NumberFormatException, which HotkeyMgr.parseLine catches, and the
			// hotkey is dropped.
			if (eq <= 0) {
				continue;
			}
			String key = pairs[i].substring(0, eq).trim();
			String value = pairs[i].substring(eq + 1).trim();
			if (key.equals("rollMode")) m_rollMode = Integer.parseInt(value);
			else if (key.equals("offset")) m_offset = Double.parseDouble(value);
			else if (key.equals("autoTransmit")) m_autoTransmit = Boolean.parseBoolean(value);
		}
	}
}
