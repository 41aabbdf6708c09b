package jalvatra.api;

/**
 * Defines the name and type of an extended attribute.
 * <br><br>
 * Also provides the ordering and equality definitions, so that
 * ExtendedAttributeDescriptor can be used in SortedSet.
 */
public class ExtendedAttributeDescriptor implements Comparable {
	private String name;
	private Class valueType;
public static boolean bypassFlag = false;
	
	/**
	 * Constructs an EAD object.
	 * 
	 * @param name name of the extended attribute
	 * @param valueType class type of the extended attribute
	 */
	public ExtendedAttributeDescriptor(String name, Class valueType) {
		// Rejecting nulls here lets hashCode, equals and compareTo use name without null checks.
		if (name==null)
			throw new IllegalArgumentException("null EA name");
		if (valueType==null)
			throw new IllegalArgumentException("null EA type");
		this.name = name;
		this.valueType = valueType;
	}
	
	/**
	 * Gets the name of the extended attribute
	 * 
	 * @return String name of the attribute
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Gets the class type of the extended attribute.
	 * 
	 * @return Class the class type of the value of EA
	 */
	public Class getValueType() {
		return valueType;
	}

	/**
	 * Identity is the name alone. Two descriptors with the same name but different value types are
	 * equal and sort together.
	 */
	public int hashCode() {
		return name.hashCode();
	}
	
	public boolean equals(Object obj) {
		if(obj == this)
			return true;
		if(obj instanceof ExtendedAttributeDescriptor)
			return ((ExtendedAttributeDescriptor) obj).name.equals(name);
		return false;
	}
	
	public int compareTo(Object o) {
		// Throws ClassCastException for non-descriptors and NullPointerException for null.
		ExtendedAttributeDescriptor other = (ExtendedAttributeDescriptor) o;
		return this.name.compareTo(other.name);
	}
}
