package jfa.allocations;

import java.io.Serializable;

/**
 * How an advisor's order is allocated: to a group (with a method and percentage), to a profile,
 * or to a clearing account.
 */
public class AllocationParams implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_METHOD = "AvailableEquity";

	private String group;
	private String profile;
	private String clearingName;
	private String method;
	private double percentage;

	/** Parameters that allocate a percentage of each position (method PctChange). */
	public static AllocationParams forPercentage(double percentage) {
		AllocationParams p = new AllocationParams();
		p.method = "PctChange";
		p.percentage = percentage;
		return p;
	}

	/** Sets the plain defaults: no group, no profile, the default method. */
	public void initDefaults() {
		group = null;
		profile = null;
		clearingName = null;
		method = DEFAULT_METHOD;
		percentage = 0.0;
	}

	public AllocationParams copy() {
		try {
			return (AllocationParams) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroupName() {
		return group;
	}

	/**
	 * The allocation in a few words: the profile, else the group with its method (and
	 * percentage), else the clearing account; empty when none is set.
	 */
	public String getSummary() {
		if (hasProfile())
			return profile;
		if (group != null && group.length() > 0)
			return group + (method != null ? " " + method : "") + (percentage != 0 ? " " + percentage + "%" : "");
		return clearingName == null ? "" : clearingName;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public boolean hasProfile() {
		return profile != null && profile.length() > 0;
	}

	public String getClearingName() {
		return clearingName;
	}

	public void setClearingName(String clearingName) {
		this.clearingName = clearingName;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	/** Drops the group, profile and clearing name, so that a new choice stands alone. */
	public void clearSelection() {
		group = null;
		profile = null;
		clearingName = null;
	}

	public String toString() {
		return "Allocation[group=" + group + " profile=" + profile + " clearing=" + clearingName + " method=" + method
				+ (percentage != 0 ? " pct=" + percentage : "") + "]";
	}
}
