package elrelin;

import jfix.PositionType2;

/**
 * A security as the order panels use it: the definition plus its clearing group, the time in force
 * it suggests and its route.
 */
public class SecurityDef extends SecurityDefinition {
	private int groupNumber;
	private String candidateTif;
	private String route;

	public int getGroupNumber() { return groupNumber; }
	public void setGroupNumber(int groupNumber) { this.groupNumber = groupNumber; }
	public String getCandidateTif() { return candidateTif; }
	public void setCandidateTif(String candidateTif) { this.candidateTif = candidateTif; }
	public PositionType2 getPositionType() { return getType(); }
	public String getRoute() { return route; }
	public void setRoute(String route) { this.route = route; }
}
