package jtable.basic;

/**
 * State shared by the cell editors: whether the last edit already showed an error dialog (so the
 * editor does not show a second one).
 */
public final class EditorState {
	public static boolean s_errorShown;

	private EditorState() {
	}
}
