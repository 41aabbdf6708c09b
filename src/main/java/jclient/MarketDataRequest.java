package jclient;

import jccp.MarketDataType;
import jconnection.service.ServiceType;
import jfix.FixMessage;
import jutils.Log;
import torlerel.TorleRelTag;
import torlerel.TorleRelTags;

/**
 * I generate market data requests
 */
public class MarketDataRequest extends FixMessage {

    /** request deep data */
    public static final int DEEP_CODE = 0;

    /** request top data */
    public static final int TOP_CODE = 1;

    /** request top data from IB */
    public static final int IB_CODE = 2;

    /** request THI deep data */
    public static final int THI_DEEP_CODE = 3;

    /** request frozen top data */
    public static final int FROZEN_TOP_CODE = 4;

    /** request consolidated top data */
    public static final int CONSOLIDATED_TOP_CODE = 270;

    /** display name of a top request */
    private static final String TOP_LABEL = "Top";

    /** display name of a deep request */
    private static final String DEEP_LABEL = "Deep";

    /** display name of an IB request */
    private static final String IB_LABEL = "IB";

    /** display name of a THI deep request */
    private static final String THI_DEEP_LABEL = "THIDeep";

    /** display name of a consolidated top request */
    private static final String CONSOLIDATED_TOP_LABEL = "ConsolidatedTop";

    /** display name of a frozen top request */
    private static final String FROZEN_TOP_LABEL = "Frozen";

    /** Action to subscribe market data. */
    public final static char SUBSCRIBE_CHAR = '1';

    /** Action to desubscribe market data. */
    public final static char DESUBSCRIBE_CHAR = '2';

    /** Action to request a snapshot */
    public final static char SNAPSHOT_CHAR = '3';

    /** limit for the size of the records sent in one message */
    private final static int MAX_BUFFER_SIZE = 9999;

    public final static int SUBSCRIBE_ACTION = 1;

    public final static int DESUBSCRIBE_ACTION = 2;

    /** flag indicating whether the user wants to subscribe / desubscribe */
    private final char requestAction;

    /** all request sent in the same batch */
    private final RequestBatch requests;

    /** first record to send */
    private int sentCount = 0;

    /** @return whether the whole group of request has been sent as part of this */
    public boolean isComplete() {
        // True once sentCount reaches the batch size, so an empty batch counts as complete before
        // any message is encoded.
        return sentCount >= requests.size();
    }

    /**
     * @return a StringBuffer large enough for the complete request
     */
    @Override
    protected StringBuffer createBuffer() {
        // add 24 to allocate space for header
        return new StringBuffer(MAX_BUFFER_SIZE + 24);
    }

    /**
     * Constructor
     * @param requestActionChar either SUBSCRIBE_CHAR, DESUBSCRIBE_CHAR or SNAPSHOT_CHAR
     * @param requests records to subscribe to
     */
    public MarketDataRequest(char requestActionChar, RequestBatch requests) {
        // 'V' is the FIX MsgType of a market data request.
        super('V');
        this.requestAction = requestActionChar;
        this.requests = requests;
    }

    /** @return the market data type of the given request type */
    public static MarketDataType toMarketDataType(int requestType) {
        // Any code not listed falls through to TOP below, so unknown request types are treated as
        // top data.
        switch (requestType) {
        case TOP_CODE:
        case IB_CODE:
            return MarketDataType.TOP;
        case FROZEN_TOP_CODE:
            return MarketDataType.FROZEN_TOP;
        case CONSOLIDATED_TOP_CODE:
            return MarketDataType.CONSOLIDATED_TOP;
        case DEEP_CODE:
        case THI_DEEP_CODE:
            return MarketDataType.DEEP;
        }

        return MarketDataType.TOP;
    }

    /** Convert between the protocol request type and the market data service type. **/
    public static ServiceType toServiceType(int requestType) {
        // Goes through toMarketDataType, so unknown codes end up as ServiceType.TOP. DEFAULT is
        // reached only for a MarketDataType value missing from this switch.
        MarketDataType type = toMarketDataType(requestType);

        switch (type) {
        case TOP:
        case FROZEN_TOP:
        case CONSOLIDATED_TOP:
            return ServiceType.TOP;
        case DEEP:
            return ServiceType.DEEP;
        }

        return ServiceType.DEFAULT;
    }

    /**
     * @param contract - the contract we want to subscribe to
     * @param marketDataType - the requested type of market data
     * @return
     * - for a top request the corresponding FLAG (TOP_CODE, IB_CODE, FROZEN_TOP_CODE, CONSOLIDATED_TOP_CODE) for the RequestType tag;
     * - for a deep request the corresponding FLAG (DEEP_CODE, THI_DEEP_CODE) for the RequestType tag
     */
    public static int resolveRequestType(Contract2 contract, MarketDataType marketDataType) {

        // Base code from the data type; any type not listed maps to TOP_CODE.
        int result;
        switch (marketDataType) {
        case FROZEN_TOP:
            result = FROZEN_TOP_CODE;
            break;
        case CONSOLIDATED_TOP:
            result = CONSOLIDATED_TOP_CODE;
            break;
        case DEEP:
            result = DEEP_CODE;
            break;
        case TOP:
        default:
            result = TOP_CODE;
            break;
        }

        // Third-party contracts override only DEEP and TOP; frozen and consolidated codes are
        // kept. A null contract keeps the base code.
        if (contract != null && contract.isThirdParty()) {
            if (marketDataType == MarketDataType.DEEP) {
                result = THI_DEEP_CODE;
            } else if (marketDataType == MarketDataType.TOP) {
                result = IB_CODE;
            }
        }

        return result;
    }

    /** @return display name of the type of market request */
    public static String typeName(int requestType) {
        switch (requestType) {
        case TOP_CODE:
            return TOP_LABEL;
        case DEEP_CODE:
            return DEEP_LABEL;
        case IB_CODE:
            return IB_LABEL;
        case THI_DEEP_CODE:
            return THI_DEEP_LABEL;
        case FROZEN_TOP_CODE:
            return FROZEN_TOP_LABEL;
        case CONSOLIDATED_TOP_CODE:
            return CONSOLIDATED_TOP_LABEL;
        }

        // Codes outside the fixed set are looked up as generic tick tags, and give "Unknown" when
        // no tag matches.
        final TorleRelTag tag = TorleRelTags.getTag(requestType);
        return (tag == null ) ? "Unknown" : tag.getName();
    }

    /** @return display name of the action */
    private static String actionName(char requestAction) {
        if (requestAction == SUBSCRIBE_CHAR) {
            return "Subscribe";
        }
        if (requestAction == DESUBSCRIBE_CHAR) {
            return "Desubscribe";
        }
        if (requestAction == SNAPSHOT_CHAR) {
            return "Snapshot";
        }

        // Any other action character is shown as "unknown".
        return "unknown";
    }

    /** @return the friendly display name of this action */
    private String actionLabel() {
        return actionName(requestAction);
    }

    /** {@inheritDoc} */
    @Override
    public void encodeBody(StringBuffer buffer) {
        // FIX tag 263 (SubscriptionRequestType) carries the raw action character.
        appendTag(buffer, 263, requestAction);

        // the count tag is known only at the end but is appended before the content
        int addRecordPos = buffer.length() + 10;
        // Records are collected apart from the buffer so the final count can be written before
        // them.
        StringBuilder content = new StringBuilder(MAX_BUFFER_SIZE);

        // add as many record as fit in this message
        int count = 0;

        // Starts at sentCount, so repeated encodeBody calls send the batch in consecutive slices.
        for (int i = sentCount; i < requests.size(); i++) {
            RecordRequest record = (RecordRequest) requests.get(i);
            StringBuffer record_buffer = new StringBuffer();

            // Logs once per message, for the first record of the slice.
            if (i == sentCount) {
                Log.info("Sending market data " + actionLabel() + " " + typeName(record.getRequestType())
                        + " size=" + requests.size() + " start=" + sentCount + " " + record.getSymbol()
                        + "/" + record.getSecType() + "/" + record.getExchange() + "...");
            }

            // A record is encoded before the size check; one that does not fit is dropped here and
            // encoded again at the start of the next message.
            record.encode(record_buffer, requestAction);

            // Example: addRecordPos 40 with 9900 chars of content stops at a 60-char record,
            // because 40 + 9900 + 60 = 10000 >= 9999.
            if ((addRecordPos + content.length() + record_buffer.length()) >= MAX_BUFFER_SIZE) {
                break;
            }

            count++;
            content.append(record_buffer);
        }

        // FIX tag 146 (NoRelatedSym) gets the final count, followed by the records it covers.
        appendTag(buffer, 146, count);
        buffer.append(content);
        // Advances past only the records actually appended, so the next message resumes at the
        // first unsent one.
        sentCount += count;
    }
}
