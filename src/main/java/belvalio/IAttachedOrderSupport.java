package belvalio;

/** An order preset's attached (child) order: its type and whether the order can carry it. */
public interface IAttachedOrderSupport {

	String getOrderType();

	boolean isAvailable();

	boolean isSupported();
}
