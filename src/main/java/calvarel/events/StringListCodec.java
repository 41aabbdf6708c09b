/*
 * Turns lists of strings into one string and back, and builds on that to pack risk maps,
 * positions, portfolios, attribute descriptor sets and contract parameters. join escapes each
 * element and puts a 0x01 separator between elements. split cuts on that separator and undoes the
 * escaping, so one element may itself be a joined string. Every encoder writes its values into a
 * list through the jalvatra serializers, most starting with the element count, and the matching
 * decoder reads that same layout back, so an encoder and its decoder must change together.
 */
package calvarel.events;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractParameterSerializer;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.ContractRiskSerializer;
import jalvatra.api.EADSeqSet;
import jalvatra.api.EADSerializer;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPortfolioSerializer;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionSerializer;

public class StringListCodec {

	/**
	 * A single 0x01 character separates elements. A 0x01 inside a value is written as 0x02 0x03
	 * and a literal 0x02 as 0x02 0x04, so 0x02 always begins an escape pair.
	 */
	private static final String separator 		= new String(new char[] { 0x01 });
	private static final String escapedSeparator = new String(new char[] { 0x02, 0x03 });
	private static final String escape 			= new String(new char[] { 0x02 });
	private static final String escapedEscape 	= new String(new char[] { 0x02, 0x04 });
	
	/**
	 * Escapes each element and appends it with a separator, then trims the last separator off, so
	 * ["a", null] gives a, 0x01, NULL. Expects at least one element: with none, the new length
	 * would be -1 and setLength throws.
	 */
	public static String join(String[] args) {
		StringBuilder sb = new StringBuilder();
		for (String elem : args) {
			sb.append(escapeValue(elem)).append(StringListCodec.separator);
		}
		sb.setLength(sb.length() - StringListCodec.separator.length());
		return sb.toString();
	}

	/**
	 * Same as the array form but takes a list; the encoders below call this one.
	 */
	public static String join(List<String> args) {
		StringBuilder sb = new StringBuilder();
		for (String elem : args) {
			sb.append(escapeValue(elem)).append(StringListCodec.separator);
		}
		sb.setLength(sb.length() - StringListCodec.separator.length());
		return sb.toString();
	}
	
	public static String[] split (String str){ 
		if (str == null) return null;
		// The limit -1 keeps trailing empty strings, so empty last elements survive the round
		// trip. The separator has no regex meaning, so it is matched literally.
		String[] ret = str.split(separator, -1);
		int i = 0;
		// Unescapes in place, reusing the array that split returned.
		for (String elem : ret) { 
			ret[i++] = unescapeValue(elem);
		}; 
		return ret;
	}
	
	// private
	
	private static String escapeValue(String value) {
		// null is written as the text NULL, and unescapeValue turns that text back into null.
		if (value == null)
			return "NULL";
		// Escape characters are doubled first, so the 0x02 that the next step adds for separators
		// is not escaped again.
		return value.replaceAll(escape, escapedEscape).replaceAll(separator, escapedSeparator);
	}
	private static String unescapeValue(String value) {
		if ("NULL".equals(value))
			return null;
		// Reverses escapeValue in the opposite order. A value 0x02 0x03 was written as 0x02 0x04
		// 0x03, which holds no 0x02 0x03 pair, so only the second replace applies and it restores
		// the original.
		return value.replaceAll(escapedSeparator, separator).replaceAll(escapedEscape, escape);
	}
	
	/**
	 * Layout is the count, then a conid and an exported risk for each entry; two entries give
	 * ["2", id1, risk1, id2, risk2]. Entries follow the map's iteration order.
	 */
	public static String encodeContractRiskMap(Map<ContractID, ContractRiskITF> map) { 
		ArrayList<String> list = new ArrayList<String>();
		list.add(map.size() + "");
		for (Map.Entry<ContractID,ContractRiskITF> entry : map.entrySet()) { 
			ContractID id = entry.getKey();
			ContractRiskITF risk = entry.getValue();
			list.add(id.getConid()+"");
			list.add(ContractRiskSerializer.exportContractRisk(risk));
		}
		return StringListCodec.join(list);
	}

	/**
	 * Uses the same count-then-pairs layout as the risk map, with the raw string as the value; a
	 * null value comes back as null through the NULL marker.
	 */
	public static String encodeStringMap(Map<ContractID,String> map) { 
		ArrayList<String> list = new ArrayList<String>();
		list.add(map.size() + "");
		for (Map.Entry<ContractID,String> entry : map.entrySet()) { 
			ContractID id = entry.getKey();
			String risk = entry.getValue();
			list.add(id.getConid()+"");
			list.add(risk);
		}
		return StringListCodec.join(list);
	}
		
	/**
	 * The count is followed by one exported string per position, in list order.
	 */
	public static String encodeRiskPositions(List<RiskPositionITF> positions) { 
		ArrayList<String> list = new ArrayList<String>();
		list.add(positions.size() + "");
		for (RiskPositionITF pos : positions) { 
			list.add(RiskPositionSerializer.exportRiskPosition(pos));
		}
		return StringListCodec.join(list);
	}

	/**
	 * Writes a single element with no count; decodeRiskPortfolio reads only index 0.
	 */
	public static String encodeRiskPortfolio(RiskPortfolioITF pf) { 
		ArrayList<String> list = new ArrayList<String>();
		list.add(RiskPortfolioSerializer.exportRiskPortfolio(pf));
		return StringListCodec.join(list);
	}

	/**
	 * Takes the count from getNumEAD, then exports each descriptor by its index.
	 */
	public static String encodeEADSet(EADSeqSet set) { 
		ArrayList<String> list = new ArrayList<String>();
		list.add(set.getNumEAD() + "");
		for (int i = 0, ie = set.getNumEAD(); i < ie; ++i) { 
			ExtendedAttributeDescriptor ead = set.getEADByIndex(i);
			list.add(EADSerializer.exportEAD(ead));
		}
		return StringListCodec.join(list);
	}

	public static String encodeContractParameters(List<ContractParameterITF> params) { 
		ArrayList<String> list = new ArrayList<String>();
		list.add(params.size() + "");
		for (ContractParameterITF param : params) { 
			list.add(ContractParameterSerializer.exportContractParameter(param));
		}
		return StringListCodec.join(list);
	}
	
	// decode...
	
	public static Map<ContractID, ContractRiskITF> decodeContractRiskMap(String str) {
		// Decoders expect a non-null string, since split returns null for null. vals[0] is the
		// entry count and offs moves through the pairs from index 1 in steps of 2, so entry i
		// reads its conid from vals[1+2i] and its risk from vals[2+2i].
		String[] vals = StringListCodec.split(str);
		Map<ContractID, ContractRiskITF> map = new HashMap<ContractID, ContractRiskITF>();
		Integer size = Integer.parseInt(vals[0]);
		for (int i = 0, offs = 1; i < size; ++i, offs += 2) { 
			ContractID id = new ContractID(Integer.parseInt(vals[offs + 0]));
			ContractRiskITF risk = ContractRiskSerializer.importContractRisk(vals[offs + 1]);
			// Keys are new ContractID objects built from the conid; lookups with other instances
			// depend on how ContractID defines equals and hashCode.
			map.put(id, risk);
		}
		return map;
	}
	
	public static Map<ContractID, String> decodeStringMap(String str) {
		String[] vals = StringListCodec.split(str);
		Map<ContractID, String> map = new HashMap< ContractID, String>();
		Integer size = Integer.parseInt(vals[0]);
		for (int i = 0, offs = 1; i < size; ++i, offs += 2) { 
			ContractID id = new ContractID(Integer.parseInt(vals[offs + 0]));
			String risk = vals[offs + 1];
			map.put(id, risk);
		}
		return map;
	}
	
	public static List<RiskPositionITF> decodeRiskPositions(String str) {
		String[] vals = StringListCodec.split(str);
		List<RiskPositionITF> list = new ArrayList<RiskPositionITF>();
		// Entries sit at indexes 1 through size; anything after them is ignored.
		int size = Integer.parseInt(vals[0]);
		for (int i = 1, ie = size + 1; i < ie; ++i) { 
			list.add(RiskPositionSerializer.importRiskPosition(vals[i]));
		}
		return list;
	}

	public static RiskPortfolioITF decodeRiskPortfolio(String str) {
		String[] vals = StringListCodec.split(str);
		return RiskPortfolioSerializer.importRiskPortfolio(vals[0]);
	}

	public static EADSeqSet decodeEADSet(String str) {
		String[] vals = StringListCodec.split(str);
		List<ExtendedAttributeDescriptor> list = new ArrayList<ExtendedAttributeDescriptor>();
		int size = Integer.parseInt(vals[0]);
		for (int i = 1, ie = size + 1; i < ie; ++i) { 
			list.add(EADSerializer.importEAD(vals[i]));
		}
		// Converts the decoded list into the array that the EADSeqSet constructor takes.
		ExtendedAttributeDescriptor[] eads = list.toArray(new ExtendedAttributeDescriptor[size]);
		return new EADSeqSet(eads);
	}

	public static List<ContractParameterITF> decodeContractParameters(String str) {
		String[] vals = StringListCodec.split(str);
		List<ContractParameterITF> list = new ArrayList<ContractParameterITF>();
		int size = Integer.parseInt(vals[0]);
		for (int i = 1, ie = size + 1; i < ie; ++i) { 
			list.add(ContractParameterSerializer.importContractParameter(vals[i]));
		}
		return list;
	}
}
