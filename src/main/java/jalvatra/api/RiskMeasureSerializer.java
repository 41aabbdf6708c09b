/*
 * Turns a risk measure into one StringListCodec string and back. The string holds "RM", the value
 * and its formatted text, the attribute count, then per attribute a descriptor string and a value
 * string from EADSerializer. Import rebuilds a RiskMeasureImpl with the attributes in read order.
 */
package jalvatra.api;

import java.util.ArrayList;
import java.util.Map;

import calvarel.events.StringListCodec;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskMeasureSerializer {
	public static String exportRiskMeasure(RiskMeasureITF rm) {
		ArrayList<String> list = new ArrayList<String>();
		list.add("RM");
		FormattedDouble fd = rm.getValue();
		list.add(fd.getValue()+"");
		list.add(fd.getFormattedValue());
		Map<ExtendedAttributeDescriptor, Object> eas = rm.getExtendedAttributes();
		list.add(eas.size()+"");
		for(Map.Entry<ExtendedAttributeDescriptor, Object> entry : eas.entrySet()) {
			ExtendedAttributeDescriptor ead = entry.getKey();
			Object eaValue = entry.getValue();
			list.add(EADSerializer.exportEAD(ead));
			list.add(EADSerializer.exportExtendedAttribute(ead, eaValue));
		}
		return StringListCodec.join(list);
	}
	
	public static RiskMeasureITF importRiskMeasure(String str) {
		String[] data = StringListCodec.split(str);
		Double priceVal = Double.parseDouble(data[1]);
		String fd = data[2];
		FormattedDouble formattedVal = new FormattedDouble(priceVal, fd);
		
		// Attribute pairs start at element 4: with a size of 2 they fill elements 4 to 7,
		// descriptor first each time.
		int size = Integer.parseInt(data[3]);
		ExtendedAttributeDescriptor[] eads = new ExtendedAttributeDescriptor[size];
		Object[] values = new Object[size];
		int ndx = 4;
		for(int i=0; i<size; i++) {
			String eadStr = data[ndx++];
			ExtendedAttributeDescriptor ead = EADSerializer.importEAD(eadStr);
			eads[i] = ead;
			String eaValue = data[ndx++];
			// The descriptor decoded just above chooses how this value is parsed.
			values[i] = EADSerializer.importExtendedAttribute(ead, eaValue);
		}
		return new RiskMeasureImpl(formattedVal, eads, values); 
	}

	public static class RiskMeasureImpl extends ExtAttrSeqMapImplBase implements RiskMeasureITF {
		private final FormattedDouble val;
		
		public RiskMeasureImpl(FormattedDouble value, ExtendedAttributeDescriptor[] ead, Object[] values) {
			// The descriptor set is passed to the superclass before any value is set; values pair
			// with descriptors by index.
			super(new EADSeqSet(ead));
			val = value;
			int ndx=0;
			for(ExtendedAttributeDescriptor e: ead) {
				setExtAttrByEAD(e, values[ndx++]);
			}
		}
		
		public FormattedDouble getValue() {
			return val;
		}
	}
}
