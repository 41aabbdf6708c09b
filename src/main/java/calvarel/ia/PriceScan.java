/*
 * Holds price points (x is the price, y the value) in insertion order and evaluates them as a
 * piecewise linear function. eval0 finds the two points around a price and interpolates between
 * them, or extrapolates from the pair at either end. interpolatePriceScan resamples the scan to
 * evenly spaced prices through eval0. derive chains two scans by feeding each y value into a
 * second scan as its price.
 */
package calvarel.ia;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

public class PriceScan extends ArrayList implements PriceScanIf {

	public Point2D getPoint(int i) {
		return (Point2D)this.get(i);
	}
	
	public double eval0(double price) {
		return eval0(this, price);
	}
	
	public static final int ORDER = 3;

	/**
	 * Builds a new scan with one point per input price, taking each y from eval0.
	 */
	public PriceScan eval0(double[] results) {
		PriceScan result = new PriceScan();
		for (int i = 0; i < results.length; i++) {
			double x = results[i];
			double y = eval0(x);
			result.addPricePoint(x, y);
		}
		return result;
	}
	
	/**
	 * Returns this unchanged when it already has steps points. Otherwise it builds steps points
	 * spaced evenly from the first point's x to the last point's x, so x 0 and 10 with steps 3
	 * give 0, 5 and 10. steps must be above 1 for the spacing to be finite.
	 */
	public PriceScan interpolatePriceScan(int steps) {
		assert this.size() > 0;
		PriceScan interpolated = this;
		if (interpolated.size() != steps){
			interpolated = new PriceScan();
			double left = this.getPoint(0).getX();
			double right = this.getPoint(this.size() - 1).getX();
			double stepping = (right - left) / (steps - 1);
			for (int idx = 0; idx < steps; idx++){
				double txpx = left + idx * stepping;
				double txpy = this.eval0(txpx);
				interpolated.addPricePoint(txpx, txpy);
			}
		}
		return interpolated;
	}

	public PriceScan derive(PriceScan varianceScan, int numPtsForDetection) {
		PriceScan interpolatedPriceScanIf = this.interpolatePriceScan(numPtsForDetection);
		return interpolatedPriceScanIf.derive(varianceScan);
	}

	/**
	 * For each point (x, y) this adds (x, varianceScan at y), so the result maps a price straight
	 * to a variance.
	 */
	public PriceScan derive(PriceScan varianceScan) {
		PriceScan outcomes = new PriceScan();
		Iterator i = this.iterator();
		while(i.hasNext()) {
			Point2D pt = (Point2D.Double)i.next();		
			double variance = varianceScan.eval0(pt.getY());
			outcomes.addPricePoint(pt.getX(), variance);				
		}
		return outcomes;
	}

	public void addPricePoint(double price, double value) {
		this.add(new Point2D.Double(price, value));
	}
	
	public static double eval0(PriceScanIf priceScan, double price) {
		
		// A scan with no points evaluates to 0, and one with a single point evaluates to that
		// point's y.
		int sz = priceScan.size();
		
		// handle special cases
		if (sz == 0)
			return 0;
		if (sz == 1)
			return priceScan.get_2(0).getY();
		
		int elem0 = -1;
		// Walks down from the last index and stops at the first point whose x is above the price;
		// an exact x match returns that point's y. When x falls as the index rises, elem0 and
		// elem0+1 bracket the price. If elem0 is the top index, or -1 because the price is not
		// below any x, a line through the two end points on that side is used.
		for (int k = sz-1 ; k >= 0; k--) { 
			Point2D p = (Point2D)priceScan.get_2(k);
			double val = p.getX();
			if (price == val) return p.getY(); // catch boundary conditions
			if (price < val) {
				elem0 = k;
				break;
			}
		}
		
		// attempt next-best linear fit from top
		if (elem0 == sz-1)
			return eval1(priceScan, price, sz-1, sz-2);
		
		// case 2 - attempt next best linear fit from bottom
		if (elem0 == -1)
			return eval1(priceScan, price, 0, 1);
		
		// linear fit between the neighbouring points
		return eval1(priceScan, price, elem0, elem0+1);
	}
	
	/**
	 * Evaluates the straight line through points k1 and k2 at price; py holds x and px holds y.
	 * For (3, 30) and (2, 20) at 2.5 the slope is 10 and the result is 25.
	 */
	private static double eval1(PriceScanIf priceScan, double price, int k1, int k2) {
		Point2D p0 = (Point2D)priceScan.get_2(k1);
		Point2D p1 = (Point2D)priceScan.get_2(k2);
		
		double py0 = p0.getX();
		double px0 = p0.getY();
		double py1 = p1.getX();
		double px1 = p1.getY();
		
		double c = ((px1-px0)/(py1-py0));
		return px0 + c * (price - py0);
	}

	/**
	 * Casts to Point2D.Double, which holds for points added through addPricePoint.
	 */
	public Point2D.Double get_2(int countCashFlows) {
		return (Point2D.Double)super.get(countCashFlows);
	}
	
	/**
	 * Makes ArrayList's protected removeRange public.
	 */
	public void removeRange(int a, int b) {
		super.removeRange(a, b);
	}
}
