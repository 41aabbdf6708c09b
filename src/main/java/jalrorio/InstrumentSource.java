package jalrorio;

import java.util.HashMap;
import java.util.Map;

import jfix.PositionType2;

/**
 * The instruments a combo setup offers, one list per kind (underlyings, hedge instruments). The
 * inactive lists are shared; the active ones belong to the setup.
 */
public class InstrumentSource {
    private final Map<PositionType2, InstrumentList> lists = new HashMap<PositionType2, InstrumentList>();
    private final Map<PositionType2, InstrumentList> activeLists = new HashMap<PositionType2, InstrumentList>();

    /** The list of that kind, created empty when there is none yet. */
    public synchronized InstrumentList getInstruments(PositionType2 type, boolean active) {
        Map<PositionType2, InstrumentList> m = active ? activeLists : lists;
        InstrumentList list = m.get(type);
        if (list == null) {
            list = new InstrumentList(type);
            m.put(type, list);
        }
        return list;
    }
}
