package jalrorio;

import java.util.ArrayList;
import java.util.List;

/**
 * The editable legs of a combo order. The ratios given at creation are kept, so an edit that
 * changes them is seen as a change of the combo's structure; normalize then divides the ratios by
 * their greatest common divisor.
 */
public class ComboLegList implements Iterable<ComboLeg> {

	private final List legs = new ArrayList();
	private final double[] originalRatios;

	public ComboLegList(List legs) {
		this.legs.addAll(legs);
		originalRatios = new double[legs.size()];
		for (int i = 0; i < originalRatios.length; i++) {
			originalRatios[i] = get(i).getRatio();
		}
	}

	public int size() {
		return legs.size();
	}

	public ComboLeg get(int i) {
		return (ComboLeg) legs.get(i);
	}

	public java.util.Iterator<ComboLeg> iterator() {
		return java.util.Collections.unmodifiableList((List<ComboLeg>) legs).iterator();
	}

	public boolean isStructureChanged() {
		if (legs.size() != originalRatios.length) {
			return true;
		}
		for (int i = 0; i < originalRatios.length; i++) {
			if (get(i).getRatio() != originalRatios[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Divides the (whole) ratios by their greatest common divisor: 2, 4 become 1, 2.
	 */
	public void normalize() {
		long gcd = 0;
		for (int i = 0; i < legs.size(); i++) {
			gcd = gcd(gcd, Math.abs(Math.round(get(i).getRatio())));
		}
		if (gcd > 1) {
			for (int i = 0; i < legs.size(); i++) {
				get(i).setRatio(Math.round(get(i).getRatio()) / gcd);
			}
		}
	}

	private static long gcd(long a, long b) {
		while (b != 0) {
			long t = a % b;
			a = b;
			b = t;
		}
		return a;
	}
}
