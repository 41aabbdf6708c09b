/*
 * Stores one RiskPositionObserverITF callback as its type plus an Object[] of arguments, and
 * converts it to and from a flat field list through StringListCodec. A live event gets its
 * sequence number from a class-wide counter in the constructor; parse rebuilds an event and checks
 * that this freshly taken number matches the one recorded. dispatch looks up the current observer
 * through Directory and the RiskNav adapter and replays the callback on it with the stored
 * arguments. Results of serialize, parse, dispatch and toString depend on the shared
 * EventRecord.eventCounter, which serialize may advance.
 */
package calvarel.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jutils.GlobalFlags;

import calvarel.Directory;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

/**
 * One recorded JalvaTra observer callback, held as a type plus positional args and written as an
 * "RFE" field list.
 */
public class JalvaTraEvent extends EventRecord {

	/**
	 * The observer callback an event records, one per RiskPositionObserverITF method.
	 */
	public enum EventType {
		/**
		 * Constant names are written as field 2 and read back with valueOf, so renaming one makes
		 * older records fail to parse.
		 */
		startRefreshSession, endRefreshSession, onPositionsResolving, onPositionsResolveFailed,
		onPositionsResolved, onPositionSizesChanged, onPositionExtendedAttributesChanged,
		onContractRiskChanged, onContractParameterExtendedAttributesChanged, onPortfolioRenamed,
		onPortfolioExtendedAttributesChanged
	}

	/**
	 * Written as field 0 of every record; getPrefix returns the same literal, so getKey gives, for
	 * example, "RFE12" for sequence 12.
	 */
	public final static String prefix = "RFE";
	
	protected static void resetSequence() {
		sequenceCounter = 0;
	}
	
	/**
	 * Next number to hand out; every constructor call, parse included, takes it and adds one, and
	 * EventRecord.resetCounters sets it back to 0 together with RiskNavEvent's counter.
	 */
	private static int sequenceCounter = 0;
	
	/**
	 * Read and written only through the synchronized accessors below.
	 */
	private static String sessionTag = null;
	public synchronized static String getSessionTag() {
		return sessionTag; 
	}
	public synchronized static void setSessionTag(String tag) {
		sessionTag = tag; 
	}


	private int sequence = 0;
	
	private JalvaTraEvent.EventType type = null;
	
	private Object[] args = null;
	
	public JalvaTraEvent(JalvaTraEvent.EventType type, Object[] args) {
		this.type = type;
		this.sequence = sequenceCounter++;
		this.args = args;
	}
	
	@Override
	public void dispatch(int mode) {
		// While eventCounter is 0, every dispatched event becomes the session tag whatever its
		// mode, so the tag ends up naming the last event dispatched; only mode 1 then goes on to
		// reach the observer.
		if (EventRecord.eventCounter == 0) {
			setSessionTag(getKey());
			if (mode != 1) {
				return; // this will avoid dispatching
			}
		}
		// Looked up on each dispatch rather than kept, so the callback reaches whichever adapter
		// Directory holds at that moment.
		RiskPositionObserverITF obs = Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver();
		dispatchTo(obs);
	}
 
	private void dispatchTo(RiskPositionObserverITF obs) {
		int counter = EventRecord.eventCounter;
		// With eventCounter 0, each case calls only its matching observer method, casting args by
		// position in the same order parse fills them.
		switch (type) {
		case startRefreshSession: 
			obs.startRefreshSession();
			if (counter == 0) { break; }
		case endRefreshSession: 
			obs.endRefreshSession();
			if (counter == 0) { break; }
		case onPositionsResolving:
			obs.onPositionsResolving(
					(Map)args[0],
					(String)args[1]
			);
			if (counter == 0) { break; }
		case onPositionsResolveFailed:
			obs.onPositionsResolveFailed(
					(Map)args[0],
					(String)args[1]
			);
			if (counter == 0) { break; }
		case onPositionsResolved:
			obs.onPositionsResolved(
					(List)args[0]
			);
			if (counter == 0) { break; }
		case onPositionSizesChanged:
			obs.onPositionSizesChanged(
					(List)args[0]
			);
			if (counter == 0) { break; }
		case onPositionExtendedAttributesChanged:
			obs.onPositionExtendedAttributesChanged(
					(List)args[0],
					(EADSeqSet)args[1]
			);
			if (counter == 0) { break; }
		case onContractRiskChanged:
			obs.onContractRiskChanged(
					(Map)args[0]
			);
			if (counter == 0) { break; }
		case onContractParameterExtendedAttributesChanged:
			obs.onContractParameterExtendedAttributesChanged(
					(List)args[0],
					(EADSeqSet)args[1]
			);
			if (counter == 0) { break; }
		case onPortfolioRenamed:
			obs.onPortfolioRenamed(
					(String)args[0],
					(String)args[1]
			);
			if (counter == 0) { break; }
		case onPortfolioExtendedAttributesChanged:
			obs.onPortfolioExtendedAttributesChanged(
					(RiskPortfolioITF)args[0],
					(EADSeqSet)args[1]
			);
			break;
		default:
			break;
		}
	}
	
	@Override
	public String serialize() {
		int counter = EventRecord.eventCounter;
		List fields = new ArrayList();
		fields.add(prefix);
		fields.add(this.sequence + "");
		fields.add(type + "");
		// Field 3 is the argument count, and a null args array counts as 0; for example
		// onPortfolioRenamed("a", "b") at sequence 7 yields the fields RFE, 7, onPortfolioRenamed,
		// 2, a, b.
		fields.add((counter == 0 ? ((args == null) ? 0 : args.length) : args.length) + "");
		// Type-specific fields start at index 4; the two resolving types share one encoding, as do
		// onPositionsResolved and onPositionSizesChanged, and the refresh-session types add no
		// fields.
		switch (type) {
		case startRefreshSession: 
		case endRefreshSession: 
			if (counter == 0) { break; }
		case onPositionsResolving: 
		case onPositionsResolveFailed: 
			fields.add(StringListCodec.encodeStringMap((Map)args[0]));
			fields.add((String)args[1]);
			if (counter == 0) { break; }
		case onPositionsResolved: 
		case onPositionSizesChanged: 
			fields.add(StringListCodec.encodeRiskPositions((List)args[0]));
			if (counter == 0) { break; }
		case onPositionExtendedAttributesChanged: 
			fields.add(StringListCodec.encodeRiskPositions((List)args[0]));
			fields.add(StringListCodec.encodeEADSet((EADSeqSet)args[1]));
			if (counter == 0) { break; }
		case onContractRiskChanged: 
			fields.add(StringListCodec.encodeContractRiskMap((Map)args[0]));
			if (counter == 0) { break; }
		case onContractParameterExtendedAttributesChanged: 
			fields.add(StringListCodec.encodeContractParameters((List)args[0]));
			fields.add(StringListCodec.encodeEADSet((EADSeqSet)args[1]));
			if (counter == 0) { break; }
		case onPortfolioRenamed: 
			fields.add(((String)args[0]));
			fields.add(((String)args[1]));
			if (counter == 0) { break; }
		case onPortfolioExtendedAttributesChanged: 
			fields.add(StringListCodec.encodeRiskPortfolio((RiskPortfolioITF)args[0]));
			fields.add(StringListCodec.encodeEADSet((EADSeqSet)args[1]));
			break;
		default:
			break;
		}
		String out = StringListCodec.join(fields);
		// Only when GlobalFlags.enabled is set does a serialize advance eventCounter, for example
		// from 0 to 1, and that moves later events of both classes off their eventCounter-0
		// branches.
		if (GlobalFlags.enabled) { counter++; EventRecord.eventCounter = counter; }
		return out;
	}
	
	public static JalvaTraEvent parse(String serializedData) {
		int counter = EventRecord.eventCounter;
		String[] fields = StringListCodec.split(serializedData);
		int sequence = Integer.parseInt(fields[1]);
		// valueOf throws IllegalArgumentException for a name that no constant has.
		JalvaTraEvent.EventType type = JalvaTraEvent.EventType.valueOf(fields[2]);
		int numberOfArgs = Integer.parseInt(fields[3]);
		Object[] args = null;
		// With eventCounter 0, the array is allocated only for a positive count, so zero-argument
		// types come back with null args, as serialize wrote them.
		if (counter != 0 || numberOfArgs > 0) {
			args = new Object[numberOfArgs];
		}
		switch (type) {
		case startRefreshSession:
		case endRefreshSession:
			if (counter == 0) { break; }
		case onPositionsResolving:
		case onPositionsResolveFailed:
			args[0] = StringListCodec.decodeStringMap(fields[4]);
			args[1] = fields[5];
			if (counter == 0) { break; }
		case onPositionsResolved:
		case onPositionSizesChanged:
			args[0] = StringListCodec.decodeRiskPositions(fields[4]);
			if (counter == 0) { break; }
		case onPositionExtendedAttributesChanged:
			args[0] = StringListCodec.decodeRiskPositions(fields[4]);
			args[1] = StringListCodec.decodeEADSet(fields[5]);
			if (counter == 0) { break; }
		case onContractRiskChanged:
			args[0] = StringListCodec.decodeContractRiskMap(fields[4]);
			if (counter == 0) { break; }
		case onContractParameterExtendedAttributesChanged:
			args[0] = StringListCodec.decodeContractParameters(fields[4]);
			args[1] = StringListCodec.decodeEADSet(fields[5]);
			if (counter == 0) { break; }
		case onPortfolioRenamed:
			args[0] = fields[4];
			args[1] = fields[5];
			if (counter == 0) { break; }
		case onPortfolioExtendedAttributesChanged:
			args[0] = StringListCodec.decodeRiskPortfolio(fields[4]);
			args[1] = StringListCodec.decodeEADSet(fields[5]);
			break;
		default:
			break;
		}
		JalvaTraEvent out = new JalvaTraEvent(type, args);
		// The new event takes the next sequenceCounter value, so records must be parsed in
		// recorded order right after resetCounters; after a reset the first line must carry
		// sequence 0, and a line carrying 3 there throws.
		if (counter == 0 && out.sequence != sequence) {
			throw new IllegalStateException("Corrupted RiskNav session record!");
		}
		return out;
	}
	
	
	@Override
	public int getSequence() {
		return sequence;
	}
	
	public JalvaTraEvent.EventType getType() {
		return type;
	}

	public Object[] getArgs() {
		return args;
	}
	
	public String toString() {
		// Gives, for example, "[RFE]4|onPortfolioRenamed|[a, b]", with "null" in place of the list
		// when args is null and eventCounter is 0.
		return "[" + prefix + "]" + getSequence() + "|" + getType() + "|" + (EventRecord.eventCounter != 0 ? Arrays.asList(args) : (args == null) ? "null" : Arrays.asList(getArgs()));
	}

	
	@Override
	public String getPrefix() {
		return "RFE";
	}
	
}
