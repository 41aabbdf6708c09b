package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legs of a combo contract.
 */
public class ComboLegs implements Iterable<ComboLeg> {

	private final List legs;

	public ComboLegs(List legs) {
		this.legs = new ArrayList(legs);
	}

	private double quantity = 1;
	private elrelin.SecDef secDef;

	/** The legs of a combo order with the order's quantity and the combo's definition. */
	public ComboLegs(List legs, double quantity, elrelin.SecDef secDef) {
		this(legs);
		this.quantity = quantity;
		this.secDef = secDef;
	}

	public double getQuantity() {
		return quantity;
	}

	/** The leg definition of these legs and quantity, which the combo is simplified from. */
	public ComboLegDefinition getLegDefinition() {
		return new ComboLegDefinition(secDef, new ArrayList<ComboLeg>(legs), quantity);
	}

	public int size() {
		return legs.size();
	}

	public int legCount() {
		return legs.size();
	}

	public ComboLeg getLeg(int i) {
		return (ComboLeg) legs.get(i);
	}

	public ComboLeg leg(int i) {
		return getLeg(i);
	}

	public ComboLeg get(int i) {
		return getLeg(i);
	}

	public java.util.Iterator<ComboLeg> iterator() {
		return asList().iterator();
	}

	public List asList() {
		return Collections.unmodifiableList(legs);
	}

	/**
	 * True when every leg is an option in US dollars.
	 */
	public boolean isUsOption() {
		if (legs.isEmpty()) {
			return false;
		}
		for (int i = 0; i < legs.size(); i++) {
			ComboLeg leg = getLeg(i);
			if (!"OPT".equals(leg.getSecType()) || !"USD".equals(leg.getCurrency())) {
				return false;
			}
		}
		return true;
	}
}
