package jalvatra.api;

import java.util.Map;

/**
 * An object that carries extended attributes, each named by an {@link ExtendedAttributeDescriptor}.
 */
public interface AttributeExtendableITF {

	/**
	 * Returns the value of the given attribute, or null if it is not set.
	 */
	public Object getExtendedAttribute(ExtendedAttributeDescriptor ead);

	/**
	 * Returns the value of the attribute with the given name, or null if there is none.
	 */
	public Object getExtendedAttributeByName(String name);

	/**
	 * Returns every supported attribute mapped to its value.
	 */
	public Map getExtendedAttributes();

	public boolean isExtendedAttributeSupported(ExtendedAttributeDescriptor desc);

	/**
	 * The number of supported attributes, and each one's descriptor by index and by name.
	 */
	public int getNumEAD();

	public ExtendedAttributeDescriptor getEADByIndex(int idx);

	public ExtendedAttributeDescriptor getEADByName(String name);
}
