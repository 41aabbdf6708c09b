/*
 * Holds one entry of the indicator catalogue and answers the ChartOverlay questions from its own
 * fields. The class name serves as the algorithm class, and the name serves as both tag keys. The
 * entry declares no inputs or outputs and no y-axis name, range or increment. copy returns a clone
 * of the entry.
 */
package solleza.indicator;

import java.io.Serializable;

import com.ib.support.indicator.ChartOverlay;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.Range2;

/**
 * An entry of the indicator catalogue: the indicator's class name, its name, description,
 * abbreviation and chart type (overlay on the price plot or own plot), and whether it is kept
 * in the settings.
 */
public class IndicatorDescriptor extends ChartOverlay implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String m_name;
	private String m_className;
	private String m_description;
	private String m_abbreviation;
	private int m_chartType;
	private boolean m_persistent;

	/** For reading from the settings file. */
	protected IndicatorDescriptor() {
	}

	public IndicatorDescriptor(String name, String className, String description, String abbreviation, int chartType, boolean persistent) {
		m_name = name;
		m_className = className;
		m_description = description;
		m_abbreviation = abbreviation;
		m_chartType = chartType;
		m_persistent = persistent;
	}

	public String getName() {
		return m_name;
	}

	public String getClassName() {
		return m_className;
	}

	public String getDescription() {
		return m_description;
	}

	public String getAbbreviation() {
		return m_abbreviation;
	}

	public int getChartType() {
		return m_chartType;
	}

	public boolean isPersistent() {
		return m_persistent;
	}

	/**
	 * Returns the same field as getClassName, and Indicator chooses its computation by matching
	 * that text.
	 */
	public String getAlgorithmClass() {
		return m_className;
	}

	/**
	 * Both tag keys are the name, so two entries with the same name share both keys.
	 */
	public String getTagKey() {
		return m_name;
	}

	public String getFeatureTagKey() {
		return m_name;
	}

	/**
	 * Each call returns a new empty array, never null, so callers can loop over it without a
	 * check.
	 */
	public InputDescriptor[] getInputDescriptors() {
		return new InputDescriptor[0];
	}

	public OutputDescriptor[] getOutputDescriptors() {
		return new OutputDescriptor[0];
	}

	public String getYAxisName() {
		return null;
	}

	public Range2 getYAxisRange() {
		return null;
	}

	public double getYAxisIncrement() {
		return 0.0;
	}

	/**
	 * The checked clone exception is rethrown unchecked, so callers of copy need no try block.
	 */
	public IndicatorDescriptor copy() {
		try {
			return (IndicatorDescriptor) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return m_name;
	}
}
