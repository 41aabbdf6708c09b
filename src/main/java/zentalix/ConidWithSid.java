/*
 * Pairs a contract with a scenario sid as one immutable key. Equals and hashCode compare both
 * fields and treat null as equal to null, so pairs can serve as map or set keys.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A contract under a scenario sid: the key of a request and of its answer.
 */
public class ConidWithSid {

	private final ContractID conid;
	private final String sid;

	public ConidWithSid(ContractID conid, String sid) {
		this.conid = conid;
		this.sid = sid;
	}

	public ContractID getConId() {
		return conid;
	}

	public String getSid() {
		return sid;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ConidWithSid)) {
			return false;
		}
		ConidWithSid other = (ConidWithSid) o;
		return (conid == null ? other.conid == null : conid.equals(other.conid))
				&& (sid == null ? other.sid == null : sid.equals(other.sid));
	}

	/**
	 * A null field counts as 0, so a null conid with sid "A" hashes to "A".hashCode().
	 */
	public int hashCode() {
		return (conid == null ? 0 : conid.hashCode()) * 31 + (sid == null ? 0 : sid.hashCode());
	}

	public String toString() {
		return conid + "@" + sid;
	}
}
