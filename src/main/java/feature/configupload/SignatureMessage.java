/*
 * Carries a FIX message of type 'U' that asks the server to sign a string, and it also carries the
 * reply. The outgoing constructor keeps the string and a digest id, and the incoming constructor
 * reads the id and the signature back. writeFields puts the id and the string on the wire.
 */
package feature.configupload;

import jfix.IncomingFixMessage;
import jfix.OutgoingFixMessage;

public class SignatureMessage extends OutgoingFixMessage {
    private static final int DEFAULT_DIGEST_ID = 0;
    private int digestId;
    private final String content;
    private String signature;

    public String getSignature() {
        return signature;
    }

    public int getDigestId() {
        return digestId;
    }

    public SignatureMessage(String content, int digestId) {
        super('U');
        this.content = content;
        signature = null;
        this.digestId = digestId;
    }

    public SignatureMessage(IncomingFixMessage message) {
        super('U');
        boolean debug = ConfigUploadMgr.debugMode;
        // a non-zero value in field 6385 marks a reply without a signature
        if (0 != message.getInt(6385) || debug) {
            if (!debug) {
                // The value -1 matches neither signature type, so handleFixSigner logs the reply
                // and fails an upload that is still waiting.
                digestId = -1;
                signature = null;
            }
            content = null;
        } else {
            digestId = message.getInt(6383);
            signature = message.getString(6384);
            content = "";
        }

    }

    @Override
    public void writeFields(StringBuffer buffer) {
        // The digest id and the text use the same tags that the incoming constructor reads.
        this.appendIntField(buffer, 6040, 58);
        this.appendIntField(buffer, 6383, digestId);
        this.appendStringField(buffer, 6384, content);
    }
}
