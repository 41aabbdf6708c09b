package trader.common.hotkey;

/**
 * What became of an order handed to transmit: sent, allowed to be sent, waiting for the user to
 * confirm its alerts, or refused.
 */
public enum TransmitStatus {
	TRANSMITTED,
	TRANSMIT_ALLOWED,
	NEEDS_ALERT_CONFIRMATION,
	FAILED_TO_TRANSMIT
}
