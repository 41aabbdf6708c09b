package trader.common.traverse;

/**
 * Where an attached popup menu opens: at the mouse (DEFAULT) or under the component (BELOW).
 */
public enum PopupPosition {
	DEFAULT,
	BELOW
}
