package jalvatra.api;

/**
 * Groups of securities classified by sector, group and subgroup.
 * <br><br>
 *
 * Fields may be set to <tt>null</tt>, indicating any value matches.
 */
public class IndustryGroup {
	/**
	 * The only instance built with null fields, meaning every field matches anything. The public
	 * constructors never produce nulls, but the setters can.
	 */
	public static final IndustryGroup ALL_INDUSTRIES = new IndustryGroup(true);
	
	/**
	 * A blank "" is a real value, distinct from null ("any"), and equals tells them apart.
	 */
	private String sector = "";
	private String group = "";
	private String subgroup = "";
	
	/**
	 * Constructor used to construct the ALL_INDUSTRIES object
	 */
	private IndustryGroup(boolean allInd) {
		if (allInd) {
			sector = null;
			group = null;
			subgroup = null;
		}
	}
	
	/**
	 * Constructs a blank IndustryGroup object
	 */
	public IndustryGroup() {
		
	}
	
	/**
	 * Constructs an IndustryGroup object with the specified attributes.
	 * Null arguments leave the corresponding field blank.
	 * 
	 * @param sector the sector
	 * @param group group should be a group within the sector
	 * @param subgroup subgroup should be a subgroup within the group
	 */
	public IndustryGroup(String sector, String group, String subgroup) {
		// Null arguments leave fields blank, so "any" cannot be set through this constructor.
		if (sector!=null)
			this.sector = sector;
		if (group!=null)
			this.group = group;
		if (subgroup!=null)
			this.subgroup = subgroup;
	}
	
	public boolean isAnySector() {
		return sector==null;
	}
	
	public boolean isAnyGroup() {
		return group==null;
	}
	
	public boolean isAnySubgroup() {
		return subgroup==null;
	}
	
	public String getGroup() {
		return group;
	}
	
	public String getSector() {
		return sector;
	}
	
	public String getSubgroup() {
		return subgroup;
	}
	
	public void setSector(String newS) {
		this.sector = newS;
	}
	
	public void setGroup(String newG) {
		this.group = newG;
	}
	
	public void setSubgroup(String newS) {
		this.subgroup = newS;
	}
	
	/**
	 * Gets the string representation of the IndustryGroup.
	 * This is in the format of "sector | group | subgroup".
	 * 
	 * @return String representation of the IndustryGroup object
	 */
	public String toString() {
		// A null sector prints as "All Industries", whatever group and subgroup hold.
		if (sector==null)
			return "All Industries";
		
		// Example: sector "Tech", group null, subgroup "X" gives "Tech | * | X".
		return sector + " | " + (group!=null? group : "*") + " | " +
			(subgroup!=null? subgroup : "*");
	}
	
	public boolean equals(Object obj) {
		
		
		if (obj==null)
			return false;
		
		if (!(obj instanceof IndustryGroup))
			return false;
		
		IndustryGroup other = (IndustryGroup) obj;
		
		return equals(this.sector, other.sector)
			&& equals(this.group, other.group)
			&& equals(this.subgroup, other.subgroup);
	}
	
	/**
	 * Equal fields give equal toString text, so this stays consistent with equals. The setters
	 * change the hash, so mutate instances only when they are outside hashed collections.
	 */
	public int hashCode() {
		return this.toString().hashCode();
	}
	
	/**
	 * Two nulls are equal. A null and a non-null are not.
	 */
	private static boolean equals(String s1, String s2) {
		if (s1==null || s2==null)
			return s1==null && s2==null;
		else
			return s1.equals(s2);
	}
}
