package pelbetec.order;

/**
 * The fields of an attached-stop editor that each AutoStopType switches on or off.
 */
public interface AutoStopFields {

	void setStopEnabled(boolean enabled);

	void setLimitEnabled(boolean enabled);

	void setTrailingEnabled(boolean enabled);

	void setAdjustEnabled(boolean enabled);
}
