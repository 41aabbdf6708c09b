/*
 * Stores extended attribute values twice: in an array indexed by descriptor position and in a
 * HashMap keyed by descriptor. Every setter writes both, so index-based and descriptor-based reads
 * agree.
 */
package jalvatra.refimpl;

import java.util.HashMap;
import java.util.Map;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

public class ExtAttrSeqMapImplBase extends ExtAttrDescImplBase {

	private Object[] values = null;

	private HashMap valueMap = null;

	/**
	 * Puts every descriptor into the map with a null value, so the key set lists all supported
	 * descriptors even before any value is set.
	 */
	public ExtAttrSeqMapImplBase(final EADSeqSet descSet) {
		super(descSet);
		int sz = descSet.getNumEAD();
		values = new Object[sz];
		valueMap = new HashMap();
		for (int i = 0; i < sz; ++i) {
			values[i] = null;
			valueMap.put(descSet.getEADByIndex(i), null);
		}
	}

	public void setExtAttrByIndex(int idx, Object value) {
		ExtendedAttributeDescriptor eaDesc = getEADByIndex(idx);
		values[idx] = value;
		valueMap.put(eaDesc, value);
	}

	/**
	 * An unknown name is ignored silently, unlike setExtAttrByEAD, which throws.
	 */
	public void setExtAttrByName(String name, Object value) {
		ExtendedAttributeDescriptor eaDesc = getEADByName(name);
		if (eaDesc != null) {
			this.setExtAttrByEAD(eaDesc, value);
		}
	}

	/**
	 * Finds the descriptor's position by a linear equals scan over the set, and writes the map
	 * only after a match, so an unsupported descriptor leaves both stores unchanged and raises
	 * IllegalArgumentException.
	 */
	public void setExtAttrByEAD(ExtendedAttributeDescriptor ead, Object value) {
		if (ead == null)
			throw new IllegalArgumentException("ead is null");
		final EADSeqSet myDescSet = getEADSeqSet();
		boolean isSupport = false;
		for (int i = 0; i < values.length; i += 1) {
			ExtendedAttributeDescriptor it_ead = myDescSet.getEADByIndex(i);
			if (it_ead.equals(ead)) {
				values[i] = value;
				isSupport = true;
				break;
			}
		}
		if (isSupport) {
			valueMap.put(ead, value);
		} else {
			throw new IllegalArgumentException(ead.getName() + " is not supported to set value");
		}
	}

	public Object getExtendedAttribute(ExtendedAttributeDescriptor ead) {
		return valueMap.get(ead);
	}

	public Object getExtendedAttributeByIndex(int idx) {
		return values[idx];
	}

	/**
	 * Hands out the internal map itself, so writes made through it are not reflected in the values
	 * array.
	 */
	public Map getExtendedAttributes() {
		return valueMap;
	}

}
