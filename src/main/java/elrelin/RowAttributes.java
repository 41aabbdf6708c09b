package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-text attributes of a contract row: a text, a list of flags that can be added,
 * replaced, removed, reset and restored.
 */
public class RowAttributes {
	private String text = "";
	private final List<String> flags = new ArrayList<String>();
	private final List<String> saved = new ArrayList<String>();

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public List<String> getFlags() {
		return flags;
	}

	/** Adds a flag once. */
	public void addFlag(String flag) {
		if (flag != null && !flags.contains(flag)) {
			flags.add(flag);
		}
	}

	/** Replaces all flags with the one given. */
	public void replace(String flag) {
		flags.clear();
		addFlag(flag);
	}

	public void remove(String flag) {
		flags.remove(flag);
	}

	/** Saves the flags and clears them, keeping only the one given. */
	public void reset(String flag) {
		saved.clear();
		saved.addAll(flags);
		replace(flag);
	}

	/** Puts back the flags saved by reset, after the one given. */
	public void restore(String flag) {
		for (String s : saved) {
			addFlag(s);
		}
		saved.clear();
		addFlag(flag);
	}
}
