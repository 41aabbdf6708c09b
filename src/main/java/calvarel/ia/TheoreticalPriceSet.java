/*
 * Holds a theoretical price curve for one contract: a main PriceScan of (x, y) points, usually
 * kept in descending x order, plus an optional array of three extension scans, along with contract
 * ids, a multiplier, a domain type and an implied volatility. Each transform applies the same step
 * to the main scan and, only when both hasExt and extReadyFlag are set, to every extension scan,
 * so those two flags gate every loop over the extension array. In-place operations such as scale,
 * truncate, percentize, setPriceChange and markToMarket change the Point2D objects held in the
 * scans. getStackedTPS, interpolatePriceScan and getTpsWithUndPriceChange first call clone(),
 * which copies each point, and work on the copy. Problems found here are reported through the IA
 * adapter from Directory instead of being thrown, and equals and hashCode rely on the contract id
 * alone.
 */
package calvarel.ia;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.geom.Point2D;
import java.util.Iterator;

import calvarel.Directory;

//////////////////////////////////////////////////
//
// This class carries multiplier. initialized to 1.
//
//

public class TheoreticalPriceSet implements TheoreticalPriceSetIf {

	/**
	 * Starts as INVALID_CONID; equals and hashCode use only this field, so two sets for the same
	 * contract compare equal whatever their points.
	 */
	private ContractID conId = ContractID.INVALID_CONID;

	/**
	 * Copied by clone and resetUnderPrice and reset to 1 by clear; no method in this class applies
	 * it to the y values.
	 */
	private double multiplier = 1.0d;

	// holding the underlying Conid. If undConid <> conid,
	// this field is used as marker of derivative.
	private ContractID underlyingConId = ContractID.INVALID_CONID;

	// true if ext pricescans are expected
	private boolean hasExt = false;
	// true once the ext pricescans are filled
	private boolean extReadyFlag = false;

	/**
	 * Starts as an empty scan; getPriceScanImpl and priceScan(...) hand out or install the same
	 * instance, so outside changes to it show up here.
	 */
	protected PriceScan mainPriceScan = new PriceScan();
	/**
	 * Stays null until addExtPscan, the copy constructor or clone fill it; code that loops over it
	 * checks hasExt and extReadyFlag first.
	 */
	protected PriceScan[] extPriceScans;
	/**
	 * addExtPscan rejects arrays of any other length, and clone and toString loop exactly this
	 * many times.
	 */
	public static final int EXT_SCAN_COUNT = 3;
	
	private UnderDomainType underDomainType;
	/**
	 * Double.MAX_VALUE marks "not set"; hasImpliedVol treats it, negatives and NaN as absent.
	 */
	private double impliedVolatility = Double.MAX_VALUE;

	/**
	 * Derived from underDomainType in the constructor; getStackedTPS overwrites both fields
	 * together so they stay consistent.
	 */
	private boolean domainInPercentage;


	public UnderDomainType undDomainType() {
		return underDomainType;
	}
	
	public boolean isDomainInPercentage() {
		return domainInPercentage;
	}

	public double impliedVol() {
		return impliedVolatility;
	}
	
	/**
	 * The negated test also catches NaN, because NaN >= 0 is false. For example, 0.25 and 0.0 give
	 * true, while -0.1, NaN and MAX_VALUE give false.
	 */
	public boolean hasImpliedVol() {
		if (!(impliedVolatility >= 0d)
				|| Double.compare(impliedVolatility, Double.MAX_VALUE) == 0) {
			return false;
		}
		return true;
	}
	
	public void impliedVol(double iv) {
		impliedVolatility = iv;
	}
	
	/**
	 * Stores the reference as given, without copying, so later changes by the caller affect this
	 * set.
	 */
	public void priceScan(PriceScan pscan) {
		mainPriceScan = pscan;
	}
	
	public void conid(ContractID conid) {
		conId = conid;
	}
	
	public void underlyingConid(ContractID undConid) {
		underlyingConId = undConid;
	}
	
	/**
	 * The result has an empty main scan, so isValid() is false; only the conid is carried over.
	 */
	public static TheoreticalPriceSet INVALID_TPS(ContractID invalidConid) {
		TheoreticalPriceSet tps = new TheoreticalPriceSet();
		tps.conid(invalidConid);
		return tps;
	}
	
	public TheoreticalPriceSet() {
		this(UnderDomainType.AbsolutePrice);
	}

	public TheoreticalPriceSet(UnderDomainType undDomainType) {
		underDomainType = undDomainType;
		// The domain type is fixed here; there is no setter, so this flag is computed once.
		domainInPercentage = underDomainType == UnderDomainType.PercentageChange;
	}

	/**
	 * Makes a deep copy through the interface. Extension scans are copied only when the source
	 * reports both flags, so a source that expects but has not yet filled them gives a copy with
	 * hasExt true and a null array.
	 */
	public TheoreticalPriceSet(TheoreticalPriceSetIf tps) {
		hasExt = tps.hasExtPscan();
		extReadyFlag = tps.extReady();
		underDomainType = tps.undDomainType();
		conId = tps.getConid();
		domainInPercentage = tps.isDomainInPercentage();
		underlyingConId = tps.getUnderlyingConid();

		// clone price points.
		for (int i = 0; i < tps.getPriceScan().size(); i++) {
			// Each point is cloned so that in-place operations on the copy, such as scale or
			// truncate, leave the source's points untouched.
			mainPriceScan.add((Point2D.Double)tps.getPriceScan().get_2(i).clone());
		}

		// clone ext PriceScans.
		if (tps.hasExtPscan() && tps.extReady()) {
			extPriceScans = new PriceScan[EXT_SCAN_COUNT];
			for (int row = 0; row < extPriceScans.length; row++) {
				extPriceScans[row] = new PriceScan();
				for (int col = 0; col < tps.getExtPriceScan()[row].size(); col++) {
					extPriceScans[row].add((Point2D.Double)tps.getExtPriceScan()[row].get_2(col).clone());
				}
			}
		}
	}

	/**
	 * A null array or one whose length is not EXT_SCAN_COUNT is reported and leaves every field
	 * unchanged. Otherwise the array is kept by reference, and the scans are marked both expected
	 * and ready.
	 */
	public void addExtPscan(final PriceScan[] extPSCANS) {
		if (extPSCANS == null) {
			Directory.getInstance().getIaAdapter().errMessage("Add unexpected ext pricescan.");
			return;
		}
		if (extPSCANS.length != EXT_SCAN_COUNT) {
			Directory.getInstance().getIaAdapter().errMessage("Add unexpected ext pricescan.");
			return;
		}
		extPriceScans = extPSCANS;
		hasExt = true;
		extReadyFlag = true;
	}

	public ContractID getConid() {
		return conId;
	}
	
	public void setConid(int id) {
		conId = new ContractID(id);
	}
	
	public ContractID getUnderlyingConid() {
		return underlyingConId;
	}
	
	public void setUnderlyingConid(int id) {
		underlyingConId = new ContractID(id);
	}
	
	/**
	 * clear() sets the id to 0, so a cleared set reports false here.
	 */
	public boolean hasValidUndConid() {
		return underlyingConId.getConid() > 0;
	}

	/**
	 * Objects.equals treats the same reference as equal, so a fresh set, whose two ids both point
	 * to INVALID_CONID, is not a derivative.
	 */
	public boolean isDerivativeTPS() {
		return !java.util.Objects.equals(underlyingConId, conId);
	}
	
	public PriceScanIf getPriceScan() {
		return mainPriceScan;
	}
	
	public PriceScanIf[] getExtPriceScan() {
		return extPriceScans;
	}
	
	public PriceScan getPriceScanImpl() {
		return mainPriceScan;
	}

	public PriceScan[] getExtPriceScanImpl() {
		return extPriceScans;
	}

	/**
	 * Returns null when the scans are not filled or when which is too large. A negative index is
	 * not checked and throws ArrayIndexOutOfBoundsException.
	 */
	public PriceScan getExtPriceScan(int which) {
		if (extPriceScans == null) {
			return null;
		}
		if (extPriceScans.length <= which) {
			return null;
		}
		return extPriceScans[which];

	}


	// returns true if no valid points or uninitialized
	public boolean isEmpty() {
		// The field can be null only if priceScan(null) was called.
		if (mainPriceScan == null) {
			return true;
		}
		return mainPriceScan.isEmpty();
	}


	// Indicates if ext pricescans are supposed to exist.
	public boolean hasExtPscan() {
		return hasExt;
	}

	public void hasExtPscan(boolean b) {
		hasExt = b;
	}


	/**
	 * Ids become 0 rather than INVALID_CONID. The domain type, implied volatility and both flags
	 * are kept, and filled extension scans are emptied in place, keeping the array.
	 */
	public void clear() {
		conId = new ContractID(0);
		underlyingConId = new ContractID(0);
		multiplier = 1.0d;
		mainPriceScan.clear();

		if (hasExt && extReadyFlag) {
			for (int which = 0; which < extPriceScans.length; which++) {
				extPriceScans[which].clear();
			}
		}
	}

	// Derives this tps on top of basetps.  Returns INVALID_TPS if either is invalid.
	// The underlying conid of the result is taken from basetps.
	public TheoreticalPriceSet getStackedTPS(TheoreticalPriceSet basetps, int undPrice) {

		// isValid only checks that the main scan has points. An invalid side yields an empty set
		// carrying this conid.
		if (!isValid()) {
			return INVALID_TPS(conId);
		}
		if (!basetps.isValid()) {
			return INVALID_TPS(conId);
		}
		
		// Precondition: the base must be this set's underlying. The check runs only when
		// assertions are enabled.
		assert java.util.Objects.equals(basetps.conId, underlyingConId);
		TheoreticalPriceSet returnVal = (TheoreticalPriceSet)clone();
		// Use the underlying domain of the base.
		returnVal.underDomainType = basetps.underDomainType;
		returnVal.domainInPercentage = basetps.domainInPercentage;
		// The base's main scan derives from this scan at undPrice to give the stacked curve; the
		// clone's copied points are replaced.
		returnVal.mainPriceScan = basetps.mainPriceScan.derive(mainPriceScan, undPrice);
		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				// NOTE: basetps.mainPriceScan is used here.
				PriceScan scan = basetps.mainPriceScan.derive(extPriceScans[i], undPrice);
				// The clone already built a fresh extension array under the same flag test, so
				// writing into it does not touch this set's array.
				returnVal.extPriceScans[i] = scan;
			}
		}

		// Taking the base's underlying lets stacked sets chain: a set stacked on a stacked base
		// points at the deepest underlying.
		returnVal.underlyingConId = basetps.underlyingConId;
		return returnVal;
	}
	
	// cloned and built on scale down
	public TheoreticalPriceSet interpolatePriceScan(int resolution) {
		if (!isValid()) {
			return INVALID_TPS(conId);
		}
		
		// The clone carries ids, flags and copies of every point; the scans are then swapped for
		// interpolated versions, so this set is unchanged.
		TheoreticalPriceSet returnVal = (TheoreticalPriceSet) this.clone();
		
		returnVal.mainPriceScan = mainPriceScan.interpolatePriceScan(resolution);
		
		if (hasExt) {
			if (extReady()) {
				for (int i = 0; i < extPriceScans.length; i++) {
					returnVal.extPriceScans[i] = extPriceScans[i].interpolatePriceScan(resolution);
				}
			}
		}
		return returnVal;
	}
	
	/**
	 * Accumulates orig into this set by summing y values point by point. The branches settle the
	 * extension scans from the four flags. If both are filled, the extension scans are summed in
	 * pairs. If either side is expected but not ready, this set is only marked expected and not
	 * ready. If only this side has filled scans, orig's main scan is added into each of them. If
	 * only orig has them, copies are made and receive this set's main scan. If neither has them,
	 * both flags are cleared.
	 */
	public void add(TheoreticalPriceSet orig) {
		if (hasExt && extReadyFlag && orig.hasExt && orig.extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				add(extPriceScans[i], orig.extPriceScans[i]);
			}
		} else if ((hasExt && !extReadyFlag) || (orig.hasExt && !orig.extReadyFlag)) {
			// ext scans are expected but not ready yet.
			this.hasExt = true;
			extReadyFlag = false;
		} else if (hasExt && extReadyFlag && !orig.hasExt) {
			for (int which=0; which < extPriceScans.length; which++) {
				// orig has no extension scans, so its main scan stands in for each of them.
				add(extPriceScans[which], orig.mainPriceScan);
			}
		} else if (!hasExt && orig.hasExt && orig.extReadyFlag) {
				PriceScan[] copy = new PriceScan[EXT_SCAN_COUNT];

				for (int which = 0; which < copy.length; which++) {
					copy[which] = new PriceScan();
					for (int point = 0; point < orig.extPriceScans[which].size(); point++) {
						copy[which].add((Point2D.Double)((Point2D.Double)orig.extPriceScans[which].get(point)).clone());
					}
					// This runs before the main scans are summed, so each copy gets this set's
					// main scan as it was before this call. An empty main scan is skipped because
					// the private add rejects an empty source.
					if (mainPriceScan.size() != 0) {
						add(copy[which], mainPriceScan);
					}
				}
				// addExtPscan sets both flags and keeps the copies by reference.
				addExtPscan(copy);
		} else if (!hasExt && !orig.hasExt) {
			// just clear ext_scans.
			this.hasExt = false;
			extReadyFlag = false;
		} else {

			Directory.getInstance().getIaAdapter().errMessage("Abnormal Pricescan status" + hasExt + " " +
															  extReadyFlag + " " +
															  orig.hasExt + " " +
															  orig.extReadyFlag);

		}

		// The main scans are always summed, after the extension scans, whatever branch was taken,
		// including the error branch.
		add(mainPriceScan, orig.mainPriceScan);
	}



	/**
	 * Sums origScan into scan in place. An empty source, or a size mismatch with a non-empty
	 * target, is reported and leaves scan unchanged. An empty target is filled with clones of the
	 * source points, so the first add acts as a copy. For example, [(10,2),(9,1)] plus
	 * [(10,3),(9,4)] gives [(10,5),(9,5)]; x is taken from origScan at each index.
	 */
	private void add(PriceScan scan, PriceScan origScan) {
		if (origScan.size() == 0) {
			Directory.getInstance().getIaAdapter().errMessage("Pricescan cannot be added");
			return;
		}
		if (scan.size() != 0 && origScan.size() != scan.size()) {
			Directory.getInstance().getIaAdapter().errMessage("Pricescan cannot be added");
			return;
		}
		if (scan.size() == 0) {
			for (int i = 0; i < origScan.size(); i++) {
				scan.add((Point2D.Double)((Point2D.Double)origScan.get(i)).clone());
			}
			return;
		}

		for (int i = 0; i < origScan.size(); i++) {
			Point2D.Double p = (Point2D.Double)origScan.get(i);
			Point2D.Double mulP;
			mulP = (Point2D.Double)scan.get(i);
			mulP.y = mulP.y + p.y;
			mulP.x = p.x;
		}
	}

	public void extReady(boolean b) {
		extReadyFlag = b;
	}

	public boolean extReady() {
		return extReadyFlag;
	}

	// From the (xmin,xmax), truncate along x values.  Assumes the x values are sorted descending.
	public void truncate(double xmin, double xmax) {
		// The range test in the private truncate reads the main scan's end points. Cutting the
		// main scan last means every extension scan is tested against its uncut range.
		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				truncate(xmin,xmax, extPriceScans[i]);
			}
		}
		truncate(xmin, xmax, mainPriceScan);
	}

	/**
	 * The early-out compares against getMinX/getMaxX of the main scan, not of the scan passed in.
	 * An empty main scan returns -MAX/MAX, so the test never clears anything.
	 */
	private void truncate(double xmin, double xmax, PriceScan scan) {

		// if invalid range, empty the scan.
		if (xmin > getMaxX() || xmax < getMinX()) {
			scan.clear();
			return;
		}
		// truncate head (points above xmax).
		int inRangePoint = -1;
		for (int i = 0; i < scan.size() - 1; i++) {
			Point2D.Double thattPoint = (Point2D.Double)scan.get(i);
			Point2D.Double nextPoint = (Point2D.Double)scan.get(i+1);
			// Finds the first pair that straddles xmax. If the first point is already below xmax,
			// no pair matches and the head is left as is.
			if (thattPoint.x >= xmax && nextPoint.x < xmax) {
				inRangePoint = i;
				break;
			}
		}

		// Move the crossing point onto xmax and remove the points before it.
		if (inRangePoint != -1) {
			Point2D.Double thattPoint = (Point2D.Double)scan.get(inRangePoint);
			Point2D.Double nextPoint = (Point2D.Double)scan.get(inRangePoint+1);
			double xrange = nextPoint.x - thattPoint.x;
			double yrange = nextPoint.y - thattPoint.y;
			double ratio = yrange / xrange;
			
			double xsupp = xmax - thattPoint.x;
			// Linear interpolation onto xmax. For example, with (12,6) and (10,5) and xmax 11:
			// ratio = (5-6)/(10-12) = 0.5, xsupp = -1, so the point becomes (11,5.5).
			thattPoint.y = thattPoint.y + ratio * xsupp;
			thattPoint.x = xmax;

			scan.removeRange(0, inRangePoint);
		}
		// truncate end (points below xmin).
		int outBoundStartIndex = -1;
		// The search runs from the end on the already head-trimmed scan, looking for the last pair
		// that straddles xmin.
		for (int i = scan.size()-1; i > 0; i--) {
			Point2D.Double thattPoint = (Point2D.Double)scan.get(i);
			Point2D.Double nextPoint = (Point2D.Double)scan.get(i-1);
			if (thattPoint.x <= xmin && nextPoint.x > xmin) {
				outBoundStartIndex = i;
				break;
			}
		}
		// If any point satisfies, move it onto xmin and remove after.
		if (outBoundStartIndex == -1) {
			return;
		}
			
		Point2D.Double thattPoint = (Point2D.Double)scan.get(outBoundStartIndex);
		Point2D.Double nextPoint = (Point2D.Double)scan.get(outBoundStartIndex-1);
		double xrange = nextPoint.x - thattPoint.x;
		double yrange = nextPoint.y - thattPoint.y;
			
		double ratio = yrange / xrange;
			
		double xsupp = xmin - thattPoint.x;
		// The same interpolation onto xmin. For example, with (8,4) and (6,3) and xmin 7: ratio =
		// 0.5, xsupp = 1, so the point becomes (7,3.5) and the points after it are removed.
		thattPoint.y = thattPoint.y + ratio * xsupp;
		thattPoint.x = xmin;
			
		scan.removeRange(outBoundStartIndex + 1, scan.size());
	}

	// get minimum x value (the last point).
	public double getMinX() {
		// Reads the last point, which is the smallest x only if the scan is in descending order.
		if (mainPriceScan.isEmpty()) {
			return -Double.MAX_VALUE;
		}
		int lastIndex = mainPriceScan.size()-1;
		Point2D.Double basePoint = (Point2D.Double)mainPriceScan.get(lastIndex);
		return basePoint.getX();
	}

	// get maximum x value (the first point).
	public double getMaxX() {
		if (mainPriceScan.isEmpty()) {
			return Double.MAX_VALUE;
		}
		Point2D.Double basePoint = (Point2D.Double)mainPriceScan.get(0);
		return basePoint.getX();
	}

	// get maximum y value.
	public double getMaxY() {
		// Starts at 0, so an empty scan or one with only negative y values returns 0 rather than
		// the true maximum.
		double max = 0d;
		for (int i = 0; i < mainPriceScan.size(); i++) {
			Point2D.Double p = (Point2D.Double)mainPriceScan.get(i);
			if (p.y > max) {
				max = p.y;
			}
		}
		return max;
	}

	// get maximum y value for external data.
	public double getMaxY_ext(PriceScan scan) {
		// Same scan as getMaxY but over the given scan; it also returns 0 when empty or all
		// negative.
		double max = 0d;
		for (int i = 0; i < scan.size(); i++) {
			Point2D point = (Point2D.Double)scan.get(i);
			if (point.getY() > max) {
				max = point.getY();
			}
		}
		return max;
	}
	

	// scale multiply y values
	public void scale(double y) {
		scale(y, mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				scale(y, extPriceScans[i]);
			}
		}
	}

	private void scale(double y, PriceScan scan) {
		for (int i = 0; i < scan.size(); i++) {
			((Point2D.Double)scan.get(i)).y *= y;
		}
	}
	

	public double getMultiplier() {
		return multiplier;
	}
	
	public void setMultiplier(double mult) {
		multiplier = mult;
	}

	public void percentize(double baseX) {
		percentize(baseX, mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				percentize(baseX, extPriceScans[i]);
			}
		}
	}

	/**
	 * Maps x to a percent change from baseX: x becomes 100*(x-baseX)/baseX. For example, with
	 * baseX 50, x 55 becomes 10. baseX 0 yields infinities or NaN.
	 */
	private void percentize(double baseX, PriceScan scan) {
		for (int i = 0; i < scan.size(); i++) {
			Point2D.Double point = (Point2D.Double)scan.get(i);
			point.x = point.getX() - baseX;
			point.x = point.x / baseX;
			point.x = 100 * point.x;
		}
	}

	private void setAbsChange(double absUnderChange, PriceScan scan) {
		for (int i = 0; i < scan.size(); i++) {
			Point2D.Double point = (Point2D.Double)scan.get(i);
			// Shifts every x down by absUnderChange; for example, a change of 5 moves x 100 to 95.
			point.x = point.getX() - absUnderChange;
		}
	}

	public void unPercentize(double baseX) {
		unPercentize(baseX, mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				unPercentize(baseX, extPriceScans[i]);
			}
		}
	}

	/**
	 * Returns null for a percentage-domain set, since an absolute shift has no meaning there.
	 * Otherwise only the clone is shifted, and this set is unchanged.
	 */
	public TheoreticalPriceSet getTpsWithUndPriceChange(double absUnderChange) {

		if (isDomainInPercentage()) {
			return null;
		}
		TheoreticalPriceSet newTPS = (TheoreticalPriceSet)clone();
		setAbsChange(absUnderChange, newTPS.mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				setAbsChange(absUnderChange, newTPS.extPriceScans[i]);
			}
		}
		return newTPS;
	}
	



	private void unPercentize(double baseX, PriceScan scan) {
		for (int i = 0; i < scan.size(); i++) {
			Point2D.Double point = (Point2D.Double)scan.get(i);
			// Inverse of percentize: with baseX 50, x 10 maps back to 50*(1+0.1) = 55.
			point.x = baseX * (1 + point.x * 0.01);
		}
	}
	
	
	// sets price change.  This zeros y value at x==0 
	public void setPriceChange() {
		setPriceChange(mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				setPriceChange(extPriceScans[i]);
			}
		}
	}

	/**
	 * baseX is always 0 here. baseY is the y of a point at exactly x == 0, or is interpolated
	 * between a pair straddling 0. With (2,10) then (-2,6): ratio 1, xsupp -2, so baseY = 8 and
	 * every y drops by 8. If no point is at or crosses 0, baseY stays 0 and nothing changes.
	 */
	private void setPriceChange(PriceScan scan) {
		double baseY = 0d;
		Point2D.Double prevPoint = null;
		double baseX = 0d;
		for (int i = 0; i < scan.size(); i++) {
			Point2D.Double curPoint = (Point2D.Double)scan.get(i);
			// if Change is zero, use return price.
			if (curPoint.x == 0d) {
				baseY = curPoint.y;
				prevPoint = curPoint;
			} else {
				if (prevPoint != null && prevPoint.x > baseX) {
					if (curPoint.x < baseX) {
						// ratio between
						double xrange = curPoint.x - prevPoint.x;
						double yrange = curPoint.y - prevPoint.y;
						
						double ratio = yrange / xrange;
						
						double xsupp = baseX - prevPoint.x;
						baseY = prevPoint.y + ratio * xsupp;
					}
				}
				prevPoint = curPoint;
			}
		}

		for (int i = 0; i < scan.size(); i++) {
			((Point2D.Double)scan.get(i)).y -= baseY;
		}
	}

	// sets change from the base price (zero Y point)
	public void setPriceChange(double basePrice) {
		setPriceChange(basePrice, mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				setPriceChange(basePrice, extPriceScans[i]);
			}
		}
	}

	private void setPriceChange(double basePrice, PriceScan scan) {
		double baseY = 0d;
		Point2D.Double prevPoint = null;
		for (int i = 0; i < scan.size(); i++) {
			Point2D.Double curPoint = (Point2D.Double)scan.get(i);
			// if Change is zero, use return price.
			if (curPoint.x == basePrice) {
				baseY = curPoint.y;
				prevPoint = curPoint;
			} else {
				if (prevPoint != null && prevPoint.x > basePrice) {
					if (curPoint.x < basePrice) {
						// ratio between
						double xrange = curPoint.x - prevPoint.x;
						double yrange = curPoint.y - prevPoint.y;
						
						double ratio = yrange / xrange;
						
						baseY = prevPoint.y + ratio * (basePrice - prevPoint.x);
					}
				}
				prevPoint = curPoint;
			}
		}

		for (int i = 0; i < scan.size(); i++) {
			((Point2D.Double)scan.get(i)).y -= baseY;
		}
	}


	public double getUnderlyingMidPrice() {
		if (mainPriceScan.size() == 0) {
			return Double.MAX_VALUE;
		}
		// Takes index size/2, so a 21-point scan uses index 10; for an even size it is the upper
		// of the two middle points.
		return ((Point2D.Double)mainPriceScan.get(mainPriceScan.size() / 2)).x;
	}


	public double getDervMidPrice() {
		if (mainPriceScan.size() == 0) {
			return Double.MAX_VALUE;
		}
		return ((Point2D.Double)mainPriceScan.get(mainPriceScan.size() / 2)).y;
	}
	
	// Clears and fills the scans with zero points.
	public void initAsTotal() {
		clear();
		initAsTotal(mainPriceScan);

		if (hasExt && extReadyFlag) {
			for (int i = 0; i < extPriceScans.length; i++) {
				initAsTotal(extPriceScans[i]);
			}
		}
	}

	private void initAsTotal(PriceScan scan) {
		scan.clear();
		// The counter only sets the number of points (10 down to -10 is 21); every point is (0,0).
		for (int i = 10; i >= -10; i--) {
			scan.addPricePoint(0d, 0d);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TheoreticalPriceSet)) {
			return false;
		}
		TheoreticalPriceSet tps = (TheoreticalPriceSet)o;
		return java.util.Objects.equals(tps.conId, conId);
	}

	@Override
	public int hashCode() {
		// Returns the numeric id, consistent with equals, which also looks only at conId.
		return conId.getConid();
	}

	/**
	 * The result has the same ids, multiplier and domain but no extension scans. The shift moves
	 * the middle point onto newUndPrice, and each y is re-evaluated on this scan at the shifted x.
	 * For example, with the middle at 100 and a new price of 105, the point at 90 becomes (95,
	 * eval0(95)).
	 */
	public TheoreticalPriceSet resetUnderPrice(double newUndPrice) {

		TheoreticalPriceSet result = new TheoreticalPriceSet();
		result.conId = conId;
		result.underlyingConId = underlyingConId;
		result.multiplier = multiplier;
		result.underDomainType = underDomainType;
		result.domainInPercentage = domainInPercentage;

		double shiftMount = newUndPrice 
			- mainPriceScan.getPoint(mainPriceScan.size()/2).getX();

		for (int i=0; i < mainPriceScan.size(); i++) {
			double x = mainPriceScan.getPoint(i).getX()
				+ shiftMount;
			double y = mainPriceScan.eval0(x);
			result.mainPriceScan.addPricePoint(x, y);
		}
		return result;
	}

	@Override
	public Object clone() {
		// pick up the immutables.
		TheoreticalPriceSet cloned = new TheoreticalPriceSet();
		cloned.conId = conId;
		cloned.underlyingConId = underlyingConId;
		cloned.multiplier = multiplier;
		cloned.underDomainType = underDomainType;
		cloned.domainInPercentage = domainInPercentage;

		cloned.mainPriceScan = new PriceScan();
		cloned.hasExt = hasExt;
		cloned.extReadyFlag = extReadyFlag;

		// clone price points.
		for (int i = 0; i < mainPriceScan.size(); i++) {
			cloned.mainPriceScan.add((Point2D.Double)((Point2D.Double)mainPriceScan.get(i)).clone());
		}

		// clone ext PriceScans.
		if (hasExt && extReadyFlag) {
			cloned.extPriceScans = new PriceScan[EXT_SCAN_COUNT];
			for (int row = 0; row < EXT_SCAN_COUNT; row++) {
				cloned.extPriceScans[row] = new PriceScan();
				for (int col = 0; col < extPriceScans[row].size(); col++) {
					cloned.extPriceScans[row].add((Point2D.Double)((Point2D.Double)extPriceScans[row].get(col)).clone());
				}
			}
		}
		return cloned;
	}

	public TheoreticalPriceSet createVirtualPS (final double underlyingPrice,
												final double monthVolatility,
												final int dayDuration) {
		
		TheoreticalPriceSet virtualTps =
			new TheoreticalPriceSet(underDomainType);

		virtualTps.hasExt = hasExt;
		virtualTps.extReadyFlag = extReadyFlag;
		PriceScan mainPriceScan = getPriceScanImpl();
		PriceScan virtualPriceScan = virtualTps.getPriceScanImpl();
		
		// By position, monthVolatility becomes setNewPS's upper bound, underlyingPrice its lower
		// bound, and dayDuration its step count.
		setNewPS(mainPriceScan, monthVolatility, underlyingPrice, dayDuration, virtualPriceScan);

		PriceScan[] extPScans = null;
		if (hasExt) {
			if (extReadyFlag) {
				extPScans = new PriceScan[EXT_SCAN_COUNT];
				for (int i = 0; i < extPScans.length; i++) {
					extPScans[i] = new PriceScan();
					setNewPS(extPriceScans[i],
						monthVolatility, underlyingPrice, dayDuration, extPScans[i]);
				}
				// addExtPscan sets both flags on the new set again. If extensions were expected
				// but not ready, the copied flags remain with a null array.
				virtualTps.addExtPscan(extPScans);
			} 
		}
		return virtualTps;
	}

	// Subtracts priceDiff from every y value.
	public void markToMarket(final double priceDiff) {

		markToMarketPrice(mainPriceScan, priceDiff);
		if (hasExt) {
			if (extReadyFlag) {
				for (int i = 0; i < extPriceScans.length; i++) {
					markToMarketPrice(extPriceScans[i], priceDiff);
				}
			}
		}
	}

	/**
	 * Fills addingPS with points between underlyingLower and underlyingUpper,
	 * evaluated on originalPriceScan.  Nothing is added if underlyingLower > 0 > underlyingUpper.
	 */
	private void setNewPS(PriceScan originalPriceScan, final double underlyingUpper,
						  final double underlyingLower, final int numberOfSteps, PriceScan addingPS) {

		// Two-sided grid around 0 with one spacing. For example, upper 3, lower -1 and 9 steps
		// give an upper count of floor(0.75*9) = 6, a spacing of 0.5, and a lower count of 9-6-1 =
		// 2. That places points at 3.0 down to 0.5, then 0, -0.5 and -1.0, for 9 points in all.
		if (underlyingLower < 0 && underlyingUpper > 0) {
			int zeroBaseUpperCount = (int)(underlyingUpper / (underlyingUpper - underlyingLower) * numberOfSteps);
			double upperDiff = underlyingUpper / zeroBaseUpperCount;
			int zeroBaseLowerCount = numberOfSteps - zeroBaseUpperCount - 1;
			double lowerDiff;
			// With a count of 0, the division above gave Infinity, which would otherwise win the
			// max below.
			if (zeroBaseUpperCount == 0) {
				upperDiff = 0d;
			}
			if (zeroBaseLowerCount == 0) {
				lowerDiff = 0d;
			} else {
				lowerDiff = -underlyingLower / zeroBaseLowerCount;
			}
			// The larger spacing is used on both sides, so the grid is uniform, and the side with
			// the smaller spacing may run past its bound.
			double uDifference = Math.max(upperDiff, lowerDiff);

			for (int i = zeroBaseUpperCount; i > 0; i--) {
				double x = uDifference * i;
				double y = originalPriceScan.eval0(x);
				addingPS.addPricePoint(x, y);
			}
			for (int i = 0; i <= zeroBaseLowerCount; i++) {
				double x = -uDifference * i;
				double y = originalPriceScan.eval0(x);
				addingPS.addPricePoint(x, y);
			}
			return;
		} else if (underlyingLower >= 0d && underlyingUpper >= 0d
				   || underlyingLower <= 0d && underlyingUpper <= 0d) {
			// one sided volatility.
			int ostp = 0;
			int steps = 0;
			double udif = 0d;
			double ldif = 0d;
			// Both bounds are non-negative: the points go downward from upper, a point at x = 0 is
			// always added between the two loops, and no negative points are added. When both
			// bounds are non-positive, only the 0 point and the downward points are added.
			if (underlyingLower >= 0d && underlyingUpper >= 0d) {
				udif = (underlyingUpper - underlyingLower) / (numberOfSteps - 1);
				steps = numberOfSteps - 1;
			} else {
				ostp = numberOfSteps - 1;
				ldif = (underlyingUpper - underlyingLower) / (numberOfSteps - 1);
			}
			
			for (int i = steps; i > 0; i--) {
				double x = udif * i + underlyingLower;
				double y = originalPriceScan.eval0(x);
				addingPS.addPricePoint(x, y);
			}
			
			addingPS.addPricePoint(0d, originalPriceScan.eval0(0d));

			for (int i = 1; i <= ostp; i++) {
				double x = -ldif * i + underlyingUpper;
				double y = originalPriceScan.eval0(x);
				addingPS.addPricePoint(x, y);
			}
		} 
	}
	
	/**
	 * Puts the points of each scan in descending x order.
	 */
	public void correctUnderlyingOrder() {
		correctUnderlyingOrder(mainPriceScan);
		if (hasExt) {
			if (extReadyFlag) {
				for (int i = 0; i < extPriceScans.length; i++) {
					correctUnderlyingOrder(extPriceScans[i]);
				}
			}
		}
	}
	
	/**
	 * <p>Mark the scan to market: subtracts basePrice from every y value.</p> 
	 */
	private void markToMarketPrice(PriceScan scan, 
			final double basePrice) {
		Iterator iteratedPriceScan = scan.iterator();
		while (iteratedPriceScan.hasNext()) {
			Point2D originalPriceScanElement = (Point2D) iteratedPriceScan.next();
			originalPriceScanElement.setLocation(originalPriceScanElement.getX(),
					 originalPriceScanElement.getY() - basePrice);
		}
	}

	public void correctUnderlyingOrder(PriceScan scan) {
		// An empty or one-point scan has no order to fix.
		if (scan.size() <= 1) {
			return;
		}
		Point2D.Double min = (Point2D.Double)scan.get(0);
		Point2D.Double max = (Point2D.Double)scan.get(scan.size()-1);

		// Only the end points are compared, so a scan out of order in the middle is not sorted;
		// reversing reuses the same point objects.
		if (min.x < max.x) {
			Object[] points = scan.toArray();
			scan.clear();
			for (int i=points.length-1; i>=0; i--) {
				scan.add((Point2D.Double)points[i]);
			}
		}
	}


	@Override
	public String toString() {
		int capacity = mainPriceScan.size();
		// Reserves about 32 characters per main-scan point; extension points only grow the buffer.
		StringBuffer buff = new StringBuffer(capacity * 32);
		buff.append("conid: ").append(conId)
			.append(", undConid: ").append(underlyingConId)
			.append(", mult: ").append(multiplier)
			.append("\n");
		buff.append("[");
		for (int i = 0; i < mainPriceScan.size(); i++) {
			Point2D point = mainPriceScan.getPoint(i);
			buff.append("(")
				.append(Directory.getInstance().getIaAdapter().sFormat(point.getX()))
				.append(",")
				.append(Directory.getInstance().getIaAdapter().sFormat(point.getY()))
				.append(") ");
		}
		buff.append("]");

		if (hasExt && extReadyFlag) {
			buff.append("{EXT");
			for (int i=0; i<EXT_SCAN_COUNT; i++) {
				buff.append("[");
				for (int j=0; j<extPriceScans[i].size(); j++) {
					Point2D point = extPriceScans[i].getPoint(j);
					buff.append("(")
						.append(Directory.getInstance().getIaAdapter().sFormat(point.getX()))
						.append(",")
						.append(Directory.getInstance().getIaAdapter().sFormat(point.getY()))
						.append(") ");
				}
				buff.append("]");
			}
			buff.append("}");
		} else {
			buff.append("{No EXT}");
		}
		return buff.toString();
	}

	/**
	 * Validity means only that the main scan is non-null and has points; ids and flags are not
	 * checked.
	 */
	public boolean isValid() {
		return !isEmpty();
	}
}
