package jfix;

/** Security definition request (type 'c') for a slice of conid/exchange pairs. */
public class PairSecDefRequest extends FixMessage {
    private final String requestId;

    public PairSecDefRequest(ArConidExchangePair pairs, int from, int to, String mainRequestId, boolean split) {
        super('c');
        this.requestId = split ? RequestIds.next(mainRequestId) : mainRequestId;
        set(320, requestId);
        int end = Math.min(to, pairs.size());
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < end; i++) {
            ConidExchangePair p = pairs.get(i);
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(p.getConid()).append('@').append(p.getExchange());
            if (p instanceof jalrorio.ConidExchangeComboKey) {
                // a combo is defined by its legs (combo key) and underlying symbol
                set(6561, ((jalrorio.ConidExchangeComboKey) p).getComboKeyStr());
                set(55, ((jalrorio.ConidExchangeComboKey) p).getUnder());
            }
        }
        set(146, Math.max(0, end - from));
        set(6008, sb.toString());
    }

    public String getRequestId() {
        return requestId;
    }
}
