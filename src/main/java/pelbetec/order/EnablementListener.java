package pelbetec.order;

/**
 * Told which groups of an order form's fields are enabled.
 */
public interface EnablementListener {

	void setSelectorEnabled(boolean enable);

	void setPrimaryEnabled(boolean enable);

	void setSecondaryEnabled(boolean enable);

	void setAdvancedEnabled(boolean enable);
}
