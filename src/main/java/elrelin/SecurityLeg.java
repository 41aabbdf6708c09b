package elrelin;

/**
 * One leg of a combination: the security and its ratio.
 */
public class SecurityLeg {
	private final SecurityDef security;
	private final int ratio;

	public SecurityLeg(SecurityDef security, int ratio) {
		this.security = security;
		this.ratio = ratio;
	}

	public SecurityDef getSecurity() {
		return security;
	}

	public int getRatio() {
		return ratio;
	}

	/** The route of the leg's security (null without one). */
	public String getRoute() {
		return security == null ? null : security.getRoute();
	}
}
