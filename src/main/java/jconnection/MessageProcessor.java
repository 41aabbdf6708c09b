package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

import jutils.Log;

public abstract class MessageProcessor
	extends MessageReaderThread
{
	private static final boolean VERBOSE = false;
    private static final int FIX_TRAILER_LENGTH = 7;


    
    /** If a runtime error occurs */
	public void onRuntimeError ( ReadBuffer msgBuffer, RuntimeException e)
	{
		throw e;
	}
    
    public void onUnknownMessage ( ReadBuffer msgBuffer, String msg)
	{
	}
	


    /**
     * Callback when an error occurs processing decompressed data.
     */
	public void onDecompressError ( ReadBuffer buffer, Exception e)
	{
	}

    /**
     * Callback when an auth message is received.
     */
	public abstract void onAuthMessage ( byte fixData[], int offset, int len);

    /**
     * Callback when a FIX message is received.
     */
	public abstract void onFixMessage ( String type, byte fixData[], int offset);
    
    /**
     * Callback when an out-of-band message is received.
     */
	public abstract void onOutOfBandMessage ( byte[] msgBytes, int offset, int len);

	
	/**
	 * Returns true if log output compression is on.
	 */
	protected boolean isLogCompressionOn()
	{
		return false;
	}

	public MessageProcessor ( String threadName, ReadBuffer socketData)
	{
		super ( threadName, socketData);
	}

	@Override
	public void onDataAvailable()
	{
		while ( true) 
        {
			try 
            {
				if ( !processMessage( internalData)) 
                {
					return;
				}
			} 
            catch ( RuntimeException e) 
            {
				onRuntimeError( internalData, e);
				return;
			}
			
			// Check whether we should be terminating.
			while ( isInterrupted()) {
			    return;
			}
		}
	}

	private boolean processMessage(
                                   ReadBuffer fromBuffer)
	{

		byte[] data = fromBuffer.getData();
		int dataLength = fromBuffer.getLength();
        int typeTagIndex = fromBuffer.getHeaderLength();
        
		if ( typeTagIndex == 0) 
        {
			// We don't have a complete fix
			return false;
		}

		String dataStr = new String ( data, 0, typeTagIndex);
		StringTokenizer parts = new StringTokenizer( dataStr, "\u0001");

		TagValue protoTag = new TagValue( parts.nextToken());
		int msgLen = ( new TagValue( parts.nextToken())).getIntValue();
        
		int tmpCalcTotalCount = typeTagIndex + msgLen;
        
		if ( dataLength < tmpCalcTotalCount) 
        {
            // We don't have a complete fix
			return false;
		}
		
        String tmpProtoTagValue = Log.normalize( protoTag.getValue());
        if ( tmpProtoTagValue.equals ( "FIXCOMP"))
        {
            // Decompress fixData
            decompress( data, typeTagIndex);
            fromBuffer.consume( tmpCalcTotalCount);
            return true;
        }

		if ( tmpProtoTagValue.equals ( "O"))
        {
			try 
            {
				onOutOfBandMessage( data, typeTagIndex, msgLen);
			} 
            catch ( Exception e) 
            {
				Log.error ( "Error processing out-of-band msg", e);
			}
			
            fromBuffer.consume( tmpCalcTotalCount);
			return true;
		}

		if ( tmpProtoTagValue.equals ( "1"))
        {
		    // If we don't have enough room for the MAC, it is not a complete auth message
			tmpCalcTotalCount += 5;
			if ( dataLength < tmpCalcTotalCount) 
            {
				Log.info ( "Need more data for auth msg");
				return false;
			}
			
			try 
            {
                onAuthMessage( data, typeTagIndex, msgLen);
			} 
            catch ( Exception e) 
            {
				Log.error ( "Error processing auth msg", e);
			}
			
            fromBuffer.consume( tmpCalcTotalCount);
			return true;
		}

		if ( tmpProtoTagValue.equals ( "FIX.4.1"))
        {
		    // If we don't have enough room for the trailer, it is not a complete fix message
            tmpCalcTotalCount += FIX_TRAILER_LENGTH;
            
			if ( dataLength < tmpCalcTotalCount) 
            {
				Log.info ( "Need even more data:" + dataLength + " of "
									+ tmpCalcTotalCount);
				return false;
			}
			
			try 
            {
                // Check for separator
                if (data[tmpCalcTotalCount-1] != 1) 
                {
                    Log.warn( "Error: last character of fix msg must be separator");
                }
				onFixMessage( new String( data, typeTagIndex, 
                                          tmpCalcTotalCount-typeTagIndex-FIX_TRAILER_LENGTH),
                              data, typeTagIndex);
			} 
            catch ( Exception e) 
            {
				Log.error("Error processing FIX msg", e);
			}
			fromBuffer.consume( tmpCalcTotalCount);
			return true;
		}
		
		Log.warn ( "Error: unknown fix type " + tmpProtoTagValue);
		onUnknownMessage( fromBuffer, "Unknown fix type " + tmpProtoTagValue);
		return false;
	}

	private void decompress( byte fixData[], int offset)
	{
        ReadBuffer msgBuffer = null;
		try 
        {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			FixDecompressor decompressor = new FixDecompressor( fixData);
			decompressor.setOffset( offset);
			int count = decompressor.decompressTo( out);
            msgBuffer = new ReadBuffer("Decompressed Data", out.toByteArray(), count);
            
			while ( processMessage( msgBuffer)) {
			}
		} 
        catch ( Exception e) 
        {
			Log.error ( "Error processing compressed msg - ", e);
			onDecompressError( msgBuffer, e);
		}
	}
    
    
	/** Returns the length up to and including the next separator, or 0 if there is none */
	protected static int lengthToSeparator( byte[] fixData, int separator)
	{
		for ( int i = separator; i < fixData.length; i++) 
        {
			if ( fixData[i] == (byte) '\u0001') 
            {
				return ( i + 1) - separator;
			}
		}
		return 0;
	}

		
}
