package feature.details.common;

/**
 * A detail entry that shows one attribute of the order.
 */
public interface AttribHolder {
	Object getAttrib();
}
