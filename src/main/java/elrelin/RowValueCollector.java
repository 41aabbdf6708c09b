package elrelin;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects per-row values (primary and secondary text, keyed by row index) while commands are
 * applied to the rows of a result.
 */
public class RowValueCollector {
	private final Map<Integer, String> primary = new HashMap<Integer, String>();
	private final Map<Integer, String> secondary = new HashMap<Integer, String>();

	static Map<Integer, String> getPrimaryMap(RowValueCollector owner) {
		return owner.primary;
	}

	static Map<Integer, String> getSecondaryMap(RowValueCollector owner) {
		return owner.secondary;
	}

	public String getPrimary(int index) {
		return primary.get(index);
	}

	public String getSecondary(int index) {
		return secondary.get(index);
	}

	/** Command setting the row's text. */
	public RowCommand text(String text) {
		return new TextCommand(this, text);
	}

	/** Command storing the text under the row's index. */
	public RowCommand primaryText(String text) {
		return new MapPutCommand(this, text);
	}

	public RowCommand secondaryText(String text) {
		return new SecondaryMapPut(this, text);
	}

	public RowCommand value(int value) {
		return new IntCommand(this, value);
	}

	public RowCommand settlement(char code) {
		return new SettlementCommand(this, code);
	}

	public RowCommand flag(String flag) {
		return new AddFlagCommand(this, flag);
	}

	public RowCommand replaceFlags(String flag) {
		return new ReplaceCommand(this, flag);
	}

	public RowCommand removeFlag(String flag) {
		return new RemoveCommand(this, flag);
	}

	public RowCommand resetFlags(String flag) {
		return new ResetCommand(this, flag);
	}

	public RowCommand send(String message) {
		return new SendCommand(this, message);
	}

	public void clear() {
		primary.clear();
		secondary.clear();
	}
}
