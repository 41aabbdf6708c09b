package trader.common;

/**
 * How a wizard window looks.
 */
public enum WizardStyle {
	DEFAULT
}
