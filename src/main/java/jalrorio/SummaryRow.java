package jalrorio;

/**
 * The summary row of a combo table; it may be selected like the leg rows.
 */
public class SummaryRow {

	private boolean selected = false;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
