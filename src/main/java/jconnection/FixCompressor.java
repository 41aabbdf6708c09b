package jconnection;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import jutils.Logger;

/**
 *  This class is used to compress FIX protocol messages using deflate
 *  compression algorithm. It wraps compressed messages with FIXCOMP header.
 *  The header has following format:
 *  "8=FIXCOMP" + (char)1 + "9=" + length + (char)1
 *  
 *  Methods of this object are not synchronized - creator must deal with that.
 */
public class FixCompressor {
    static final char[] soh = {1};
    static final String headerPrefix = "8=FIXCOMP" + new String(soh) + "9=";
    /**
     * The prefix is 12 characters: 9 for "8=FIXCOMP", 1 for SOH and 2 for "9=".
     */
    static final int headerPadLength = 12;   // size of the header prefix

    /**
     * Overwritten by every buildHeader call, so it describes the most recently built message.
     */
    private int headerLength;
    
    private ByteArrayOutputStream compressedBuffer = new ByteArrayOutputStream();
    private BufferedOutputStream bufferedStream = new BufferedOutputStream(compressedBuffer);
    private DeflaterOutputStream deflater = new DeflaterOutputStream(bufferedStream);

    public int getHeaderLength(){
        return headerLength;
    }

    /**
     * Finishing the deflater flushes all compressed bytes into compressedBuffer before getMessage
     * reads it. The buffer and deflater are then reset, so the compressor takes more data.
     */
    public byte[] compress(byte[] msg) {
        try {
            deflater.write(msg, 0, msg.length);
        } catch (IOException e) {
            Logger.error("Error in data compression", e);
        }
        return finishAndReset();
    }

    private byte[] buildHeader(int len) {
        String length = String.valueOf(len);
        // The length is written as decimal text. A 345-byte body gives "8=FIXCOMP", SOH, "9=345",
        // SOH, so headerLength is 16.
        String header = headerPrefix + length + new String(soh);
        headerLength = header.length();
        return header.getBytes();
    }

    public void writeChunk(byte[] msg) {
        try {
            deflater.write(msg, 0, msg.length);
        } catch (IOException e) {
            Logger.error("Error in data compression", e);
        }
    }

    /**
     * Returns null if closing fails. The message is built after the deflater flushes but before
     * the wrapped streams close.
     */
    public byte[] finish() {
        byte[] msg = null;
        try {
            deflater.close();
            msg = getMessage();
            bufferedStream.close();
            compressedBuffer.close();
        } catch (IOException e) {
            Logger.error("Error in data compression", e);
        }
        return msg;
    }

    /**
     * Contains only bytes that have already reached compressedBuffer. Data still held in the
     * deflater or the buffered stream is left out.
     */
    public byte[] getMessage(){
        byte[] compressedBytes = compressedBuffer.toByteArray();

        byte[] header = buildHeader(compressedBytes.length);

        byte[] message = new byte[header.length + compressedBytes.length];
        System.arraycopy(header, 0, message, 0, header.length);
        System.arraycopy(compressedBytes, 0, message, header.length, compressedBytes.length);

        return message;
    }

    /**
     * Finishes the current deflate stream without closing the underlying streams,
     * flushes the buffered data and returns it wrapped with the FIXCOMP header.
     * Afterwards the ByteArrayOutputStream is reset and a new DeflaterOutputStream
     * is created for the following data.
     */
    public byte[] finishAndReset() {
        byte[] msg = null;
        try {
            // finish() ends the deflate stream without closing bufferedStream, so the same buffers
            // can be reused. flush() moves its bytes into compressedBuffer.
            deflater.finish();
            bufferedStream.flush();
            msg = getMessage();
            compressedBuffer.reset();
            deflater = new DeflaterOutputStream(bufferedStream);
        } catch (IOException e) {
            Logger.error("Error in data compression", e);
        }        
        return msg;
    }
}
