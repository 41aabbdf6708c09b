/*
 * Describes an indicator built from an existing ChartOverlay under a new name. The superclass
 * receives the name plus the source's class name, description, abbreviation and chart type. This
 * class stores the source's feature tag key, input and output descriptors, y-axis name, range and
 * increment, and algorithm class, and its getters return those stored values. getTagKey and
 * getFeatureTagKey both return the feature tag key field.
 */
package solleza.indicator;

import com.ib.support.indicator.ChartOverlay;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.Range2;

import jutils.GlobalFlags;

public class CustomIndicatorDescriptor extends IndicatorDescriptor {
	
	private String m_algorithmClass;		//algorithm class name
	private String m_featureTagKey;			//feature tag key
	private InputDescriptor[] m_inputDescriptors;		//input descriptor list
	private OutputDescriptor[] m_outputDescriptors;		//output descriptor list
	private String m_yAxisName;				//y-axis name
	private Range2 m_yAxisRange;			//y-axis value range
	private double m_yAxisIncrement;		//y-axis increment

	@Override
	public String getAlgorithmClass() {
		return this.m_algorithmClass;
	}
	
	@Override
	public String getTagKey() {
		return this.m_featureTagKey;
	}
	
	@Override
	public InputDescriptor[] getInputDescriptors() {
		return this.m_inputDescriptors;
	}
	
	@Override
	public OutputDescriptor[] getOutputDescriptors() {
		return this.m_outputDescriptors;
	}
	
	@Override
	public String getYAxisName() {
		return this.m_yAxisName;
	}
	
	@Override
	public Range2 getYAxisRange() {
		return this.m_yAxisRange;

	}
	
	@Override
	public double getYAxisIncrement() {
		return this.m_yAxisIncrement;
	}
	
	@Override
	public String getFeatureTagKey() {
		return this.m_featureTagKey;
	}

	private CustomIndicatorDescriptor() {}

	/**
	 * This constructor is used to create a new custom descriptor
	 * from a builtin indicator.
	 */
	public CustomIndicatorDescriptor(String name,ChartOverlay sd) {
		super(name,sd.getClassName(),sd.getDescription(),sd.getAbbreviation(),sd.getChartType(),false);
		// The flag is read before the fields are assigned.
		boolean flag = IndicatorFlags.flag;
		this.m_featureTagKey=sd.getFeatureTagKey();
		this.m_inputDescriptors=sd.getInputDescriptors();
		this.m_outputDescriptors=sd.getOutputDescriptors();
		this.m_yAxisName=sd.getYAxisName();
		this.m_yAxisRange=sd.getYAxisRange();
		this.m_yAxisIncrement=sd.getYAxisIncrement();
		this.m_algorithmClass=sd.getAlgorithmClass();
		// With GlobalFlags.toggle set, building a descriptor stores the inverse of the flag value
		// read earlier into the shared IndicatorFlags.flag. That switches every flag-dependent
		// path in ArIndicatorDescriptor.
		if (GlobalFlags.toggle) {
			IndicatorFlags.flag = !flag;
		}
	}

	
	
}
