package zentalix;

/**
 * Tokens of the text protocol. Fields are joined by FIELD_SEPARATOR, and a message ends with
 * TERMINATOR and NEWLINE.
 */
public class DynPsConstants {
  /**
   * Query command prefix
   */
  public static final String QUERY_PREFIX      = "query=";
  public static final String CMD               = "cmd";

  /**
   * Newline
   */
  public static final String NEWLINE           = "\r\n";
  /**
   * This is also the StringTokenizer delimiter when parsing responses, where every character
   * counts as a separator. Values must therefore never contain "^".
   */
  public static final String FIELD_SEPARATOR   = "^";
  public static final String TERMINATOR        = ";";
  public static final String END               = "END";
  public static final String CONFIGURE         = "CONFIGURE";

  public static final String ENCODE_PREFIX     = "encode=";
  public static final String PSFMT             = "psfmt";
  public static final String ASCII             = "ASCII";
  public static final String XDR               = "XDR";

  public static final String SUBSCRIBE         = "SUBSCRIBE";
  public static final String SID               = "SID";
  public static final String TPSXML            = "TPSXML";
  public static final String BASE_DATE_PREFIX  = "basedate=";
  public static final String UND_PRICE_PREFIX  = "undprc=";
  public static final String CONIDS            = "conids";
  /**
   * Responses are split on this with String.split, which takes a regular expression. It works only
   * while the value has no regex meaning.
   */
  public static final String AT                = "@";
  public static final String COMMA             = ",";
  public static final String VOL               = "vol";

  public static final String PUBLISH           = "PUBLISH";
  public static final String NUM_BYTES_PREFIX  = "numBytes=";
  public static final String REJECT            = "REJECT";
  public static final String CONID             = "conid";
  public static final String REASON            = "reason";
  public static final String TPS_CMD           = "TPS";
  public static final String CID               = "cid";
  public static final String UCID              = "ucid";
  public static final String TIMESTAMP         = "timestamp";
  public static final String PP                = "PP";
  public static final String EXT               = "EXT";
  public static final String UP               = "up";
  public static final String IP               = "ip";

  /**
   * Evaluates to "END^;" followed by two CRLF pairs.
   */
  public static final String END_MARKER = END + FIELD_SEPARATOR 
                                              + TERMINATOR 
                                              + NEWLINE 
                                              + NEWLINE;
  public static final String PS               = "PS";

  public static final String PVU            = "PVU";

  public static final String PVD = "PVD";

  public static final String PVT = "PVT";
  public static final String PE = "PE";
  public static final String PC = "PC";
  
  public static final String DELTA = "DELTA";
  
  /*
   * PSCAN SPECIFIC
   */
  /**
   * closing scenario sid
   */
  public static final String CLOSING_SID  = "_C";
  /**
   * A response whose last field starts with "<" plus this tag is stored as TPS XML.
   */
  public static final String TPS_TAG = "TPS";

  /**
   * standard sid for closing vol
   */
  public static final String CLVOL_SID        = "_V";
  
  /**
   * Used as the request command name in CLVolSubscription. Responses are typed by PsResponseType
   * names, not by these strings.
   */
  public static final String CLVOL = "CLVOL";
  
  public static final String EQUALS = "=";


  /**
   * Encodings of the server's price scans: XDR (binary, the server's default) or ASCII.
   */
  public enum PscanEncode {
    XDR, ASCII;

    /**
     * The command that asks the server for this encoding: "cmd=CONFIGURE^encode=ASCII^;" + CRLF.
     */
    public String getConfigureCommand() {
      return CMD + EQUALS + CONFIGURE + FIELD_SEPARATOR + ENCODE_PREFIX + name() + FIELD_SEPARATOR
          + TERMINATOR + NEWLINE;
    }
  }

  /**
   * Layouts of the price scan records: the general one, or one with the underlying shared by the
   * sets of a request.
   */
  public enum PscanEncodeFormat {
    ENCODE_FMT_GENERAL(0), ENCODE_FMT_SHAREUNDER(1);

    private final int code;

    PscanEncodeFormat(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    /**
     * The format of a code; an unknown code gives the general format.
     */
    public static PscanEncodeFormat getEncodeFormat(int code) {
      for (PscanEncodeFormat f : values()) {
        if (f.code == code) {
          return f;
        }
      }
      return ENCODE_FMT_GENERAL;
    }

    /**
     * The command that asks the server for this layout: "cmd=CONFIGURE^psfmt=1^;" + CRLF.
     */
    public String getConfigureCommand() {
      return CMD + EQUALS + CONFIGURE + FIELD_SEPARATOR + PSFMT + EQUALS + code + FIELD_SEPARATOR
          + TERMINATOR + NEWLINE;
    }
  }

}// class DynPsConstants
