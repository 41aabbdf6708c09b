package trader.cm;

/**
 * A rapid order entry panel: it shows the session's accounts, groups and allocation profiles,
 * and reads them again when they change.
 */
public interface SpeedPanel {
	void refreshAccountCombo();
}
