package torlerel;

import java.io.ByteArrayOutputStream;

import jclient.App;
import jclient.Contract2;
import jclient.MarketDataSink;
import jclient.OrderContext;
import jclient.TickData;
import jclient.TickModel;

import jconnection.Inflator;

import jfix.PositionType2;

/**
 * Base for tags that decode generic tick payloads into a TickModel. Each tag has a code, a name
 * and a maximum age, and parse returns NO_RESULT when it has nothing to report.
 */
public abstract class TorleRelTag {
        private final int code, maxAge;
	private final String name;
	private static final int HEADER_SIZE = 8;
	
	// tag numbers
	public static final int AUCTION_TAG = 225;
	
        public static final int TAG_256 = 256;
        public static final int TAG_162 = 162;

	public static final int TAG_165 = 165;
	public static final int TAG_101 = 101;
	public static final int TAG_233 = 233;
	public static final int TAG_236 = 236;
	public static final int TAG_247 = 247;
	public static final int TAG_105 = 105;
	public static final int TAG_107 = 107;
	public static final int TAG_104 = 104;

	public static final int OPTION_IMPLIED_VOLATILITY_TAG = 106;
	public static final int OPTION_VOLUME_TAG = 100;
	public static final int TAG_232 = 232;

	public static final int TAG_221 = 221;
	public static final int TAG_166 = 166;
	public static final int TAG_370 = 370;
	public static final int TAG_384 = 384;
	public static final int TAG_377 = 377;
	public static final int TAG_258 = 258;
	public static final int TAG_266 = 266;
	public static final int TAG_230 = 230;

	public static final int TAG_291 = 291;
	public static final int BETA_TAG = 393;
	public static final int WIDE_NEWS_TAG = 292;
	public static final int TAG_376 = 376;

	public static final int BOND_ANALYTIC_TAG = 125; // bond analytic data
	public static final int TAG_381 = 381;
	public static final int COMPANY_EVENTS_TAG = 386;
	public final static int VALUE_10000 = 10000;
	
	protected static final int NO_RESULT = -1;

	/**
	 * Decodes a tick into the tick model. The tags decode into one of three views of the same
	 * sink (TickModel, MarketDataSink, TickData) and override the matching parse; the others
	 * report NO_RESULT.
	 */
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		return NO_RESULT;
	}

	public int parse(int field, byte[] data, MarketDataSink sink, int contractId) {
		return NO_RESULT;
	}

	public int parse(int field, byte[] data, TickData tick, int contractId) {
		return NO_RESULT;
	}

	/**
	 * Decodes a tick into the sink through every parse whose view the sink has. Returns the last
	 * result other than NO_RESULT, or NO_RESULT.
	 */
	public int decode(int field, byte[] data, Object sink, int contractId) {
		int result = NO_RESULT;
		if (sink instanceof MarketDataSink) {
			int r = parse(field, data, (MarketDataSink) sink, contractId);
			result = r != NO_RESULT ? r : result;
		}
		if (sink instanceof TickModel) {
			int r = parse(field, data, (TickModel) sink, contractId);
			result = r != NO_RESULT ? r : result;
		}
		if (sink instanceof TickData) {
			int r = parse(field, data, (TickData) sink, contractId);
			result = r != NO_RESULT ? r : result;
		}
		return result;
	}

	/**
	 * Returns whether the tag can be subscribed for the given contract. Tags override this or the
	 * OrderContext form; each form hands over to the other, so a tag must override one of them.
	 */
	public boolean accepts(Contract2 instr, OverrideValidityCheck overrideValidityCheck) {
		return instr instanceof OrderContext && accepts((OrderContext) instr, overrideValidityCheck);
	}

	public boolean accepts(OrderContext ec, OverrideValidityCheck overrideValidityCheck) {
		return accepts((Contract2) ec, overrideValidityCheck);
	}

	public boolean isAvailable(PositionType2 fieldType) {
		return true;
	}
	
	public final String getName() {
		return name;
	}

	public final int getMaxAge() {
		return maxAge;
	}

	/** by default no contract is restricted */
	public boolean isRestricted(Contract2 c) {
		return false;
	}

    protected App getSession() {
    	return App.getInstance();
    }
      
    public TorleRelTag(int code, String name) {
        // Without an explicit maximum age, the largest int value is used.
        this(code, Integer.MAX_VALUE, name);
    }

    public TorleRelTag(int code, int maxAge, String name) {
       this.code = code;
       this.name = name;
       this.maxAge = maxAge;
    }

    private int overrideCode;
    
    public final int getCode() {
        // The override applies only when it is non-zero and an App instance with enabled settings
        // exists. Otherwise the constructor code is returned, so 0 means no override.
        if (overrideCode == 0 || App.getInstance() == null || App.getInstance().getSettings() == null 
                || !App.getInstance().getSettings().isEnabled())
            return code;
        return overrideCode;
    }
    /** Makes id a shortcut code of this tag (see setOverrideCode) and returns the tag. */
    public TorleRelTag getTag(int id) {
        setOverrideCode(id);
        return this;
    }

    public void setOverrideCode(int code) {
        this.overrideCode = code;
        // The tag is also registered in TorleRelTags under the new code.
        TorleRelTags.registerAs(code, this);
    }

    public String getDisplayValue(Contract2 c) {
    	return c.getExchange();
    }
    
    public int getLength(Contract2 c) {
    	return c.getContractId();
    }
    
    public PositionType2 getFieldType(Contract2 c) {
    	return c.getType();
    }
    
    public jalrorio.FieldFormat getFormat(Contract2 c) {
    	return c.getFormat();
    }

    /*
     * The request fields for an order context; tags that need the context override these, the
     * others keep the Contract2 forms.
     */
    public String getDisplayValue(OrderContext ec) {
    	return getDisplayValue((Contract2) ec);
    }

    public int getLength(OrderContext ec) {
    	return getLength((Contract2) ec);
    }

    public PositionType2 getFieldType(OrderContext ec) {
    	return getFieldType((Contract2) ec);
    }

    public Object getFormat(OrderContext ec) {
    	return getFormat((Contract2) ec);
    }

    public boolean isRestricted(OrderContext ec) {
    	return isRestricted((Contract2) ec);
    }

	public TorleRelSubscription createSubscription(TorleRelSubscriber c) {
		return createSubscription((TickSubscriptionTarget) c);
	}

	/** The subscription of this tag for a contract; tags with their own kind override this. */
	public TorleRelSubscription createSubscription(TickSubscriptionTarget c) {
		return new TorleRelSubscription(c, this);
	}

	public static boolean strictMode = false;
	
	
	/** inflates the data after the header and returns it as trimmed text */
	static String inflate(byte[] data) throws Exception {
        // A payload of at most the 8-byte header gives "" unless strictMode is set. In strict mode
        // a payload shorter than 8 bytes throws on the negative array size. For example, a 20-byte
        // payload inflates its last 12 bytes.
        if (!strictMode && data.length <= HEADER_SIZE)
            return "";
        byte[] bytes = new byte[data.length - HEADER_SIZE];

        System.arraycopy(data, HEADER_SIZE, bytes, 0, bytes.length);
        
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Inflator i = new Inflator(bytes);
        i.inflateTo(b);
        byte[] out = b.toByteArray();
        // Decoded with the platform default charset, then trimmed.
        return new String(out).trim();
	}
}
