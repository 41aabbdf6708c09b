/*
 * Converts extended attribute descriptors and their values to and from StringListCodec strings. A
 * descriptor is written as "EAD", a class name and a field name, found by scanning the static
 * fields of the listed classes. It is read back by reflection, so the same constant instance
 * returns. Values are written by their runtime type but read by the descriptor's declared value
 * type. The two sub-portfolio Map descriptors are checked first in both directions.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import calvarel.events.StringListCodec;

public class EADSerializer {

	/**
	 * Scanned in array order, and the first match returns, so a descriptor name found in two of
	 * these classes exports as the earlier class's field.
	 */
	private static String[] knownDescriptorClasses = new String[] {
		"jalvatra.api.ContractParameterDescriptors",
		"jalvatra.api.RiskMeasureDescriptors",
		"jalvatra.api.RiskPortfolioDescriptors",
		"jalvatra.api.RiskPositionDescriptors",
		"jalvatra.api.RiskScenarioDescriptors",
		"jalvatra.api.ScenarioRiskMeasureDescriptors",
	};
	
	public static String exportEAD(ExtendedAttributeDescriptor ead) {
		for(String className : knownDescriptorClasses) {
			try {
				Class c = Class.forName(className);
				Field[] fields = c.getDeclaredFields();
				for(Field field: fields) {
					try {
						// Passing null reads a static field; instance or private fields throw here
						// and are skipped by the catch below.
						Object o = field.get(null);
						if(o instanceof ExtendedAttributeDescriptor == false)
							continue;
						// Equality is by descriptor name only, so a separately built descriptor
						// with a constant's name still exports that constant's class and field.
						if(o != null && o.equals(ead))
							return StringListCodec.join(new String[]{
								"EAD",
								className,
								field.getName()
							});
					} catch (Exception e) {
						// do nothing
					}
				}
				
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static ExtendedAttributeDescriptor importEAD(String str) {
		if(str == null)
			return null;
		// Only the prefix is checked; element 1 is then taken as the class name and element 2 as
		// the public field name.
		if(str.startsWith("EAD") == false)
			return null;
		
		String[] data = StringListCodec.split(str);
		try {
			Class c = Class.forName(data[1]);
			// get(null) returns the static constant itself, and any reflection failure below is
			// printed and yields null.
			Field f = c.getField(data[2]);
			ExtendedAttributeDescriptor ead = (ExtendedAttributeDescriptor) f.get(null);
			return ead;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A null value becomes the single element "NULL". SUB_PORTFOLIO_VAR and
	 * SUB_PORTFOLIO_TPS_PRICES are checked before any runtime type, because their values are Maps.
	 * Any other value type without a branch is written as "NULL" too.
	 */
	public static String exportExtendedAttribute(ExtendedAttributeDescriptor ead, Object eaValue) {
		ArrayList<String> list = new ArrayList<String>();
		if(eaValue == null) {
			list.add("NULL");
			return StringListCodec.join(list);
		}
		// map of contract to value: written as its size followed by conid/value pairs
		if(ead.equals(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR)) {
			Map<ContractID, Double> sub = (Map<ContractID, Double>) eaValue;
			list.add(sub.size()+"");
				for(Map.Entry<ContractID, Double> entry : sub.entrySet()) {
					int conid = entry.getKey().getConid();
					list.add(conid+"");
					list.add(entry.getValue()+"");
				}
			return StringListCodec.join(list);
		}
		// map of contract to its price (a FormattedDouble or null): its size, then conid/price pairs
		if(ead.equals(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES)) {
			Map<ContractID, FormattedDouble> sub = (Map<ContractID, FormattedDouble>) eaValue;
			list.add(sub.size()+"");
			for(Map.Entry<ContractID, FormattedDouble> entry : sub.entrySet()) {
				list.add(entry.getKey().getConid()+"");
				// Each price is joined into its own string and stored as one element; {101:
				// FormattedDouble(1.5,"1.50")} gives "1", "101", then the joined pair
				// "1.5","1.50".
				list.add(exportExtendedAttribute(ScenarioRiskMeasureDescriptors.PRICE, entry.getValue()));
			}
			return StringListCodec.join(list);
		}
		if(eaValue instanceof String) {
			list.add((String) eaValue);
			return StringListCodec.join(list);
		}
		if(eaValue instanceof Double) {
			list.add(((Double) eaValue).doubleValue()+"");
			return StringListCodec.join(list);
		}
		if(eaValue instanceof FormattedDouble) {
			FormattedDouble fd = (FormattedDouble) eaValue;
			list.add(fd.getValue().doubleValue() + "");
			list.add(fd.getFormattedValue());
			return StringListCodec.join(list);
		}
		if(eaValue instanceof Character) {
			list.add(((Character) eaValue).charValue()+"");
			return StringListCodec.join(list);
		}
		if(eaValue instanceof BigDecimal) {
			BigDecimal bd = (BigDecimal) eaValue;
			// The BigDecimal is reduced to a double, so digits beyond double precision are lost.
			list.add(bd.doubleValue()+"");
			return StringListCodec.join(list);
		}
		if(eaValue instanceof IndustryGroup) {
			IndustryGroup ig = (IndustryGroup) eaValue;
			list.add(ig.getSector());
			list.add(ig.getGroup());
			list.add(ig.getSubgroup());
			return StringListCodec.join(list);
		}
		if(eaValue instanceof Calendar) {
			Calendar cal = (Calendar) eaValue;
			list.add(cal.getTimeInMillis()+"");
			return StringListCodec.join(list);
		}
		// a value of a type without a branch (a price set, a list) is written as NULL, as import
		// reads such types back
		list.add("NULL");
		return StringListCodec.join(list);
	}
	
	public static Object importExtendedAttribute(ExtendedAttributeDescriptor ead, String eaValue) {
		// The text "NULL" returns null whatever the descriptor's type, before any branch runs.
		if(eaValue == null || "NULL".equals(eaValue))
			return null;

		if(ead.equals(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR)) {
			String[] data = StringListCodec.split(eaValue);
			HashMap<ContractID, Double> myhashMap = new HashMap();
			// For a count of 2 the elements are [2, c1, v1, c2, v2]: i takes 0 and 2, reading
			// conids at 1 and 3 and values at 2 and 4.
			int count = Integer.parseInt(data[0]);
			for(int i = 0; i<count*2; i+=2) {
				ContractID cId = new ContractID(Integer.parseInt(data[i+1]));
				Double val = Double.parseDouble(data[i+2]);
				myhashMap.put(cId, val);
			}
			return myhashMap;
		}
		if(ead.equals(RiskPortfolioDescriptors.SUB_PORTFOLIO_TPS_PRICES)) {
			String[] data = StringListCodec.split(eaValue);
			HashMap<ContractID, Object> prices = new HashMap();
			// Each nested price element is decoded with the PRICE descriptor, so its result
			// follows that descriptor's declared value type.
			for(int i = 0; i < Integer.parseInt(data[0])*2; i+=2) {
				prices.put(new ContractID(Integer.parseInt(data[i+1])), importExtendedAttribute(ScenarioRiskMeasureDescriptors.PRICE, data[i+2]));
			}
			return prices;
		}

		// From here the branch follows the declared value type; Map, List, Integer and ContractID
		// types reach the final null.
		if(ead.getValueType().equals(String.class))
			return eaValue;
		// Double, Character, BigDecimal and Calendar parse the whole string without splitting,
		// while FormattedDouble and IndustryGroup split it into elements.
		if(ead.getValueType().equals(Double.class)) {
			return new Double(Double.parseDouble(eaValue));
		}
		if(ead.getValueType().equals(FormattedDouble.class)) {
			String[] data = StringListCodec.split(eaValue);
			double d = Double.parseDouble(data[0]);
			String str = data[1];
			return new FormattedDouble(d, str);
		}
		if(ead.getValueType().equals(Character.class)) {
			// Only the first character is kept; an empty string throws
			// StringIndexOutOfBoundsException.
			return new Character(eaValue.charAt(0));
		}
		if(ead.getValueType().equals(BigDecimal.class)) {
			double d = Double.parseDouble(eaValue);
			// new BigDecimal(double) keeps the double's exact binary value, so 0.1 comes back as
			// 0.1000000000000000055511151231257827021181583404541015625.
			return new BigDecimal(d);
		}
		if(ead.getValueType().equals(IndustryGroup.class)) {
			String[] data = StringListCodec.split(eaValue);
			String sector = data[0];
			String group = data[1];
			String subgroup = data[2];
				// The constructor turns null parts into empty strings.
				return new IndustryGroup(sector, group, subgroup);
		}
		if(ead.getValueType().equals(Calendar.class)) {
			Long l = Long.parseLong(eaValue);
			Calendar cal = Calendar.getInstance();
			// Only the instant is restored, in the default time zone of Calendar.getInstance.
			cal.setTimeInMillis(l);
			return cal;
		}
		return null;
	}
}
