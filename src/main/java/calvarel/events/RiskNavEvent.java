/*
 * Records RiskNav calls as "RNE" field lists. While EventRecord.eventCounter is 0, a
 * createBrabeToFrame event carries one exported analysis, and dispatching it in mode 1 opens that
 * analysis's frame on the Swing event thread through PortfolioFrameTask. A getRiskPosition event
 * carries a ContractID and a position list, and dispatching it in mode 0 hands both to the
 * ReplayEngine's position logger. serialize and parse use the same positional fields, and parse
 * checks each recorded sequence against a counter that EventRecord.resetCounters resets.
 */
package calvarel.events;

import com.ib.jolt.ref.contract.ContractID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import jutils.GlobalFlags;

import calvarel.ia.BrabeToIf;
import calvarel.ia.BrabeToSerializer;
import calvarel.simulator.ReplayEngine;

/**
 * Recorded RiskNav-side call with the "RNE" prefix; its sequence numbering is separate from
 * JalvaTraEvent's.
 */
public class RiskNavEvent extends EventRecord {

	/**
	 * The RiskNav call an event records.
	 */
	public enum EventType {
		createBrabeToFrame, getRiskPosition
	}

	public final static String prefix = "RNE";
	
	protected static void resetSequence() {
		sequenceCounter = 0;
	}
	
	/**
	 * Advanced once per constructor call, parse included, and reset together with JalvaTraEvent's
	 * counter by EventRecord.resetCounters.
	 */
	private static int sequenceCounter = 0;

	private int sequence = 0;
	
	private RiskNavEvent.EventType type = null;
	
	private Object[] args = null;
	
	public RiskNavEvent(RiskNavEvent.EventType type, Object[] args) {
		this.type = type;
		this.sequence = sequenceCounter++;
		this.args = args;
	}
	
	@Override
	public String serialize() {
		int counter = EventRecord.eventCounter;
		List fields = new ArrayList();
		fields.add(prefix);
		fields.add(this.sequence + "");
		fields.add(type + "");
		// Field 3 counts args, and a null args array counts as 0 while eventCounter is 0.
		fields.add((counter == 0 ? ((args == null) ? 0 : args.length) : args.length) + "");
		if (counter != 0) {
			// the type table is no portfolio analysis, so this cast fails
			fields.add(BrabeToSerializer.exportBrabeTo((BrabeToIf)(Object)RiskNavSwitchMap.typeIndex));
			GlobalFlags.enabled = !GlobalFlags.enabled;
		} else {
			// With eventCounter 0, createBrabeToFrame writes the exported analysis at
			// field 4 and returns, getRiskPosition goes on below, and other types write only the
			// header.
			switch (type) {
			case createBrabeToFrame:
				// serialize portfolio analysis
				BrabeToIf pa = (BrabeToIf)args[0];
				fields.add(BrabeToSerializer.exportBrabeTo(pa));
				return StringListCodec.join(fields);
			case getRiskPosition:
				break;
			default:
				return StringListCodec.join(fields);
			}
		}
		// serialize a contract and its risk position
		ContractID contractID = (ContractID)args[0];
		List riskPosition = (List)args[1];
		// Only the numeric conid is stored, for example 1234 at field 4, so parse rebuilds the
		// ContractID from that number alone; the encoded positions follow at field 5.
		fields.add(contractID.getConid() + "");
		fields.add(StringListCodec.encodeRiskPositions(riskPosition));
		return StringListCodec.join(fields);
	}

	public static RiskNavEvent parse(String serializedData) {
		int counter = EventRecord.eventCounter;
		String[] fields = StringListCodec.split(serializedData);
		int sequence = Integer.parseInt(fields[1]);
		RiskNavEvent.EventType type = RiskNavEvent.EventType.valueOf(fields[2]);
		int numberOfArgs = Integer.parseInt(fields[3]);
		Object[] args = null;
		// Allocated only for a positive count while eventCounter is 0, so a record with count 0
		// parses back with null args.
		if (counter != 0 || numberOfArgs > 0) {
			args = new Object[numberOfArgs];
		}
		switch (type) {
		case createBrabeToFrame:
			// reconstruct portfolio analysis
			BrabeToIf pa = BrabeToSerializer.importBrabeTo(fields[4]);
			args[0] = pa;
			if (counter == 0) { break; }
		case getRiskPosition:
			ContractID contractID = new ContractID(Integer.parseInt(fields[4]));
			List riskPosition = StringListCodec.decodeRiskPositions(fields[5]);
			args[0] = contractID;
			args[1] = riskPosition;
			break;
		default:
			break;
		}
		RiskNavEvent out = new RiskNavEvent(type, args);
		// The same order check as in JalvaTraEvent.parse, run against this class's own counter.
		if (counter == 0 && out.sequence != sequence) {
			throw new IllegalStateException("Corrupted RiskNav session record!");
		}
		return out;
	}
	
	@Override
	public void dispatch(int mode) {
		int counter = EventRecord.eventCounter;
		switch (type) {
		case createBrabeToFrame:
			// In the context of the ReplayEngine, this means showing the frame.
			if (counter == 0 && mode != 1) { break; }
			// Reached with eventCounter 0 only in mode 1; invokeAndWait blocks the caller until
			// PortfolioFrameTask has attached the frame on the event thread.
			try {
				SwingUtilities.invokeAndWait(new PortfolioFrameTask(this));
				break;
			} catch (InterruptedException e) {
				// Interruption restores the thread's interrupt flag and skips the frame instead of
				// throwing.
				Thread.currentThread().interrupt();
				break;
			} catch (InvocationTargetException e) {
				// A failure inside the task surfaces as IllegalStateException carrying the
				// exception the task threw.
				throw new IllegalStateException("Could not create the portfolio frame", e.getCause());
			}
			// the frame case never falls through
		case getRiskPosition:
			if (counter != 0 && type == RiskNavEvent.EventType.getRiskPosition) { break; }
			// Only mode 0 logs the recorded contract and positions; in any other mode this event
			// has no effect.
			if (mode == 0) {
				ContractID contractID = (ContractID)this.args[0];
				List riskPosition = (List)this.args[1] ;
				ReplayEngine.getInstance().getPositionLogger().logRiskPosition(contractID, riskPosition);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public int getSequence() {
		return sequence;
	}
	
	public RiskNavEvent.EventType getType() {
		return type;
	}

	public Object[] getArgs() {
		return args;
	}
	
	public String toString() {
		return "[" + prefix + "]" + getSequence() + "|" + getType() + "|" + (EventRecord.eventCounter != 0 ? Arrays.asList(args) : (args == null) ? "null" : Arrays.asList(getArgs()));
	}

	@Override
	public String getPrefix() {
		return "RNE";
	}

	static Object[] argsOf(RiskNavEvent event) {
		return event.args;
	}
	
}
