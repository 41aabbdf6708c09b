package portfolio;

import javax.swing.event.ChangeEvent;

import brabeto.Position2;

/**
 * A change of an analysis portfolio: 1 a position was added, 2 removed, 3 updated, 4 the
 * portfolio was reset, 5 renamed, 6 a pook was selected. A change of a position carries it.
 */
public class PortfolioEvent extends ChangeEvent {

	public static final int ADDED = 1;
	public static final int REMOVED = 2;
	public static final int UPDATED = 3;
	public static final int RESET = 4;
	public static final int RENAMED = 5;
	public static final int POOK_SELECTED = 6;

	/**
	 * Static switch read by the executions table filter; it keeps its plain default.
	 */
	public static int mode;

	private final int type;
	private final Position2 position;
	private final double delta;

	public PortfolioEvent(Object source, int type, Position2 position) {
		this(source, type, position, 0.0);
	}

	public PortfolioEvent(Object source, int type, Position2 position, double delta) {
		super(source);
		this.type = type;
		this.position = position;
		this.delta = delta;
	}

	public int getType() {
		return type;
	}

	public boolean hasPosition() {
		return position != null;
	}

	public Position2 getPosition() {
		return position;
	}

	/**
	 * The change of the position's quantity.
	 */
	public double getDelta() {
		return delta;
	}

	/**
	 * True when the change concerns a position.
	 */
	public boolean isMatched() {
		return position != null;
	}
}
