package pelbetec.selection;

/**
 * A component whose selected rows hotkeys and menus act on.
 */
public interface SelectionSource extends SelectionProvider {

	/**
	 * The selected rows that pass the filter (all of them for a null filter). A source overrides
	 * this or the SelectionContext form.
	 */
	default AccountInfo[] getSelections(SelectionFilter filter) {
		SelectionItem[] items = getSelections(SelectionContext.DEFAULT);
		return Selections.filter(Selections.toAccountInfos(items), filter);
	}

	/** The selected rows for the given context. */
	default SelectionItem[] getSelections(SelectionContext context) {
		return new AccountInfo[0];
	}

	/** The selected rows of this source. */
	@Override
	default Selection getSelection() {
		return new Selection(this, getSelections((SelectionFilter) null), -1, -1);
	}

	/** The kind of selection this source offers. */
	default SelectionModel getKind() {
		return SelectionModel.DEFAULT;
	}
}
