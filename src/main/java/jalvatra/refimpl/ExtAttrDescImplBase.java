/*
 * Abstract base that answers descriptor questions by delegating to a shared EADSeqSet and leaves
 * value storage to subclasses through getExtendedAttribute. Lookup by name goes through that set
 * first, then to the subclass for the value.
 */
package jalvatra.refimpl;

import jutils.GlobalFlags;

import jalvatra.api.AttributeExtendableITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

public abstract class ExtAttrDescImplBase implements AttributeExtendableITF {

	private EADSeqSet seqSet;

	public static boolean flag;

	protected ExtAttrDescImplBase(final EADSeqSet seqSet) {
		this.seqSet = seqSet;
	}

	public ExtendedAttributeDescriptor getEADByIndex(int idx) {
		return seqSet.getEADByIndex(idx);
	}

	public ExtendedAttributeDescriptor getEADByName(String name) {
		return seqSet.getEADByName(name);
	}

	public int getNumEAD() {
		return seqSet.getNumEAD();
	}

	/**
	 * Support is decided by descriptor name, so a different descriptor object with the same name
	 * also counts as supported.
	 */
	public boolean isExtendedAttributeSupported(ExtendedAttributeDescriptor desc) {
		return seqSet.hasEADOfName(desc.getName());
	}

	public boolean isExtendedAttributeSupported(String name) {
		return seqSet.hasEADOfName(name);
	}

	protected EADSeqSet getEADSeqSet() {
		return seqSet;
	}

	/**
	 * With the static flag unset, finds the descriptor by name, returns null for an unknown name,
	 * and otherwise returns the value that the subclass's getExtendedAttribute gives for that
	 * descriptor.
	 */
	public Object getExtendedAttributeByName(String name) {
		boolean bypass = ExtAttrDescImplBase.flag;
		final ExtendedAttributeDescriptor ead = getEADByName(name);
		Object result = ead;
		if (!bypass) {
			if (result == null) {
				if (GlobalFlags.flag) {
					ExtAttrDescImplBase.flag = bypass;
				}
				return null;
			}
			result = getExtendedAttribute(ead);
		}
		return result;
	}
}
