/*
 * Draws one theoretical price set's scan as an XY line of contract price over underlying price,
 * with a vertical marker at the underlying price. setData reads the stored underlying price, so
 * setUnderlyingPrice must come first for the marker to match. A y range fixed by setYRange is
 * applied again on each setData until reset clears it. The Reset button in the control panel
 * resets this chart and the charts linked to it.
 */
package ia.gui.var;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Line chart of a theoretical price set: the set's price scan (contract price over underlying
 * price), with a marker at the current underlying price. Linked charts share the control panel's
 * reset.
 */
public class PriceChart extends JPanel {

	private final XYSeriesCollection dataset = new XYSeriesCollection();
	private final JFreeChart chart;
	private final List linked = new ArrayList();
	private final JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	/**
	 * Double.MAX_VALUE stands for an unknown price; setData draws no marker while it is set, nor
	 * for NaN.
	 */
	private double underlyingPrice = Double.MAX_VALUE;
	/**
	 * Both null means the range axis scales itself; setYRange sets both together and reset clears
	 * both.
	 */
	private Double yMin = null;
	private Double yMax = null;

	public PriceChart() {
		super(new BorderLayout());
		chart = ChartFactory.createXYLineChart(null, "Underlying Price", "Contract Price", dataset,
				PlotOrientation.VERTICAL, false, true, false);
		ChartPanel panel = new ChartPanel(chart);
		panel.setPreferredSize(new Dimension(400, 200));
		add(panel, BorderLayout.CENTER);
		JButton resetButton = new JButton("Reset");
		resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reset();
				// Linked charts get reset() directly, not the button action, so their own links
				// are not followed; linking is one-way.
				for (Iterator it = linked.iterator(); it.hasNext();) {
					((PriceChart) it.next()).reset();
				}
			}
		});
		controlPanel.add(resetButton);
	}

	public JComponent getControlPanel() {
		return controlPanel;
	}

	/**
	 * The linked chart is reset with this one.
	 */
	public void link(PriceChart other) {
		// Skips itself and duplicates, so one click resets each chart only once.
		if (other != this && !linked.contains(other)) {
			linked.add(other);
		}
	}

	public void setUnderlyingPrice(double price) {
		this.underlyingPrice = price;
	}

	/**
	 * Draws the set's scan; an empty set clears the chart.
	 */
	public void setData(TheoreticalPriceSet tps) {
		setData(tps, null, null, null);
	}

	public void setData(TheoreticalPriceSet tps, String xLabel, String yLabel, Object priceFormat) {
		// Clears the old series and marker first, so a null set or an empty scan leaves a blank
		// chart.
		dataset.removeAllSeries();
		XYPlot plot = chart.getXYPlot();
		plot.clearDomainMarkers();
		if (xLabel != null) {
			plot.getDomainAxis().setLabel(xLabel);
		}
		if (yLabel != null) {
			plot.getRangeAxis().setLabel(yLabel);
		}
		PriceScanIf scan = tps == null ? null : tps.getPriceScan();
		if (scan != null && scan.size() > 0) {
			XYSeries series = new XYSeries(String.valueOf(tps.getConid()));
			for (int i = 0; i < scan.size(); i++) {
				// Point i of the scan gives the x value (underlying price) and y value (contract
				// price).
				series.add(scan.get_2(i).getX(), scan.get_2(i).getY());
			}
			dataset.addSeries(series);
			// The marker is drawn only when there is a series to mark.
			if (underlyingPrice != Double.MAX_VALUE && !Double.isNaN(underlyingPrice)) {
				plot.addDomainMarker(new ValueMarker(underlyingPrice));
			}
		}
		// Keeps a range from setYRange in force over the new data; without one the axes are left
		// as they are.
		applyRange();
		repaint();
	}

	/**
	 * Fixes the y range (both charts of a panel use the same one).
	 */
	public void setYRange(double min, double max) {
		// Ignores empty or inverted ranges: setYRange(5, 5) changes nothing.
		if (max > min) {
			yMin = Double.valueOf(min);
			yMax = Double.valueOf(max);
			applyRange();
		}
	}

	/**
	 * Back to the automatic range.
	 */
	public void reset() {
		yMin = null;
		yMax = null;
		// Turns automatic scaling back on; zooming in the chart panel can fix the x axis, so it is
		// restored too.
		chart.getXYPlot().getRangeAxis().setAutoRange(true);
		chart.getXYPlot().getDomainAxis().setAutoRange(true);
	}

	private void applyRange() {
		if (yMin != null && yMax != null) {
			chart.getXYPlot().getRangeAxis().setRange(yMin.doubleValue(), yMax.doubleValue());
		}
	}
}
