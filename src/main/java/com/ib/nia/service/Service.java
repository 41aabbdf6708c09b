/*
 * Base for the service kinds, giving each instance a number from a shared counter and using that
 * number for identity, ordering and a string key. toKey writes the number, the service type and
 * any contract data that type carries, joined by @, and parse turns such a key back into a new
 * service of the matching class with the same number. Services sort by descriptor first and then
 * by number, while equals and hashCode look only at the number.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlClient;
import com.sun.org.apache.xerces.internal.impl.xpath.regex.ParseException;

import java.util.ArrayList;
import java.util.Collection;

public abstract class Service implements ControlClient, Comparable {
	/**
	 * Shared by all services and advanced once per construction, so the first service built after
	 * a reset gets 1.
	 */
	private static int sequenceCounter = 0;
	
	private boolean active = false;
	
	private static Object counterLock = new Object();
	private Integer sequenceId;
	
	public boolean isActive() {
		return active;
	}
	
	public boolean setActive(boolean b) {
		return (active = b);
	}

	public abstract ServiceType getServiceType();

	/**
	 * The lock keeps the increment and the read together, so two services built at once cannot end
	 * up with the same number.
	 */
	public Service() {
		synchronized (counterLock) {
			sequenceCounter++;
			sequenceId = new Integer(sequenceCounter);
		}
	}
	public ServiceDescriptor getServiceDescriptor() {
		return getServiceType().getServiceDescriptor();
	}
	public String getName() {
		return getServiceDescriptor().getName();
	}
	public String toString() {
		return getName() + getSequenceId();
	}
	public Integer getSequenceId() {
		return sequenceId;
	}
	/**
	 * After a reset, new services reuse numbers starting again from 1, so they can match ones
	 * created earlier.
	 */
	public static void resetSequence() {
		sequenceCounter = 0;
	}

	private void setSequenceId(Integer sid) {
		sequenceId = sid;
	}

	/*
	 * seq@SVCTYPE@CONTRACT@ADDITIONAL
	 */
	public String toKey () {
		// Example: a ContractService numbered 7 gives "7@MDLPRICING@" followed by its contract ID,
		// and a blocked ContractBlockService numbered 3 ends in "@block".
		StringBuilder strb = new StringBuilder();
		strb.append(sequenceId + "@" + getServiceType());
		// ID-list services get a trailing comma after every ID, for example "a,b,". String.split
		// drops the empty piece that follows it, so parse reads back just a and b.
		if (this instanceof IdCollectionListener) {
			strb.append("@");
			for (ContractID cid : (Collection<ContractID>) ((IdCollectionListener) this).getContractIds() ) {
				strb.append(cid + ",");
			}
		}
		switch(getServiceType()) {
		
			case BASKETPRICE:
				strb.append("@");
				for (ContractID cid : (Collection<ContractID>) ((BasketService) this).getContractIds()) {
					strb.append(cid + ",");
				}
				break;
			case CALCULATOR:
				strb.append("@").append(((SingleContractService) this).getContractId());
				break;
			case MAMDLPRICING:
				strb.append("@").append(((ContractBlockService) this).getContractId());
				if (((ContractBlockService) this).getBlock() != null) {
					strb.append("@block");
				}
				break;
			case MDLPRICING:
				strb.append("@").append(((ContractService) this).getContractId());
				break;
			default:
				break;
		}
		return strb.toString();
		}
		/**
		 * Any failure, such as a non-numeric first part, an unknown type name or a missing third
		 * part, is rethrown as a ParseException at offset 0. Types without a case return null.
		 */
		public static Service parse(String s) throws ParseException {
			Service result = null;
			String[] items = null;
			try {
				items = s.split("@");
				Integer sid = Integer.parseInt(items[0]);
				ServiceType stype = ServiceType.valueOf(items[1]);
				switch (stype) {
				case BASKETPRICE:
					result = new BasketService(parseContractIds(items[2]));
					break;
				case CALCULATOR:
					result = new SingleContractService(ContractID.valueOf(items[2]));
					break;
				case MAMDLPRICING:
					// a fourth part marks a blocked service
					if (items.length > 3) 
						result = new ContractBlockService(ContractID.valueOf(items[2]), new Object());
					else 
						result = new ContractBlockService (ContractID.valueOf(items[2]));
					break;
				case MDLPRICING:
					result = new ContractService(ContractID.valueOf(items[2]));
					break;
				case MDLNAV:
					result = new NavService();
					break;
				case IMPLIED_VOL:
					// An empty ID list produces a key ending in "@", and split then leaves just
					// two parts, so this takes the no-argument branch.
					if (items.length >= 3) 
						result = new ImpliedVolService(parseContractIds(items[2]));
					else 
						result = new ImpliedVolService();
					break;
				case VOLCURVES:
					if (items.length >= 3) 
						result = new CollectionService(parseContractIds(items[2]));
					else 
						result = new CollectionService();
					break;
				default:
					break;
				}
				// Replaces the number the constructor just took from the counter, so the rebuilt
				// service equals the one the key came from.
				if (result != null)
					result.setSequenceId(sid);
			} catch (Exception e) {
				throw new ParseException(s,0);
			}
			return result;
		}
		
		/**
		 * Each comma-separated piece goes through ContractID.valueOf, and a bad piece throws,
		 * which parse turns into a ParseException.
		 */
		private static Collection parseContractIds(String s) {
			String[] sids = s.split(",");
			Collection result = new ArrayList(sids.length);
			for (int idc = 0; idc < sids.length; idc++) {
				result.add(ContractID.valueOf(sids[idc]));
			}
			return result;
		}
		// Compare this service to another one. That's checked by Service descriptor first, then by sequenceId
		public int compareWith(Service other) {
			// Services of the same kind are ordered by creation number, and services of different
			// kinds defer to the descriptors' own comparison.
			boolean checked = getServiceDescriptor().equals(other.getServiceDescriptor());
			return checked ?  
					sequenceId.compareTo(other.sequenceId) :
					getServiceDescriptor().compareWith(other.getServiceDescriptor());
		}
		
		public boolean equals(Object obj) {
			// Two services with the same number count as equal even if their types differ, and
			// hashCode agrees with this.
			return obj == this || (obj instanceof Service ?
					((Service) obj).sequenceId.equals(sequenceId) : false);
		}
		public int compareTo(Object o) {
			return compareWith((Service) o);
		}

		public int hashCode() {
			return sequenceId.hashCode();
		}

		public static final ServiceDescriptor MDL_NAV = new ServiceDescriptor(
				"MDLNAV");

		public static final ServiceDescriptor IMPLIED_VOL_DESCRIPTOR = new ServiceDescriptor(
				"IMPLIED_VOL");

		public static final ServiceDescriptor MDL_PRICING = new ServiceDescriptor(
				"MDLPRICING");

		public static final ServiceDescriptor RISK_FEED_MDL_PRICING = new ServiceDescriptor(
				"RISKFEEDMDLPRICING");

		public static final ServiceDescriptor VOL_CURVES = new ServiceDescriptor(
				"VOLCURVES");

		public static final ServiceDescriptor CALCULATOR = new ServiceDescriptor(
				"CALCULATOR");

		public static final ServiceDescriptor CALC_PARM = new ServiceDescriptor(
				"CALCPARM");

		public static final ServiceDescriptor BASKET_PRICE = new ServiceDescriptor(
				"BASKETPRICE");

		public static final ServiceDescriptor MA_MDL_PRICING = new ServiceDescriptor(
				"MAMDLPRICING");

		public static final ServiceDescriptor AGG_PRICING = new ServiceDescriptor(
				"AGGPRICING");
}
