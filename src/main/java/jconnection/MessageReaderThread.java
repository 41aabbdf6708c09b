package jconnection;

import iserver.ServerState;
import jutils.LoggingThread;
import jutils.Logger;

/**
 * Pulls data from the external socketData buffer and passes it to the internal socketData buffer.
 * When it fills the internal buffer, it calls onDataAvailable().
 */
public abstract class MessageReaderThread
	extends LoggingThread
{
    /**
     * 128 * 1024 = 131072 bytes.
     */
    private static final int BUFFER_SIZE = 128 * 1024;     // The socket data fifo uses 128k

	private static boolean localMode;

	private ReadBuffer socketData;
	protected final ReadBuffer internalData = new ReadBuffer( "Internal", BUFFER_SIZE);
	
	/**
	 * Called when a socketData is available for processing.
	 */
	public abstract void onDataAvailable();
	
	public static boolean isLocalMode()
	{
		// In-process, the flag lives in ServerState; otherwise in the static field. setLocalMode()
		// writes to the same place.
		return ServerState.getInstance().isInProcess() ? ServerState.getInstance().isLocalMode() : localMode;
	}
	
	public static void setLocalMode( boolean local)
	{
		if ( ServerState.getInstance().isInProcess()) 
        {
            ServerState.getInstance().setLocalMode( local);
            return;
        }
		localMode = local;
	}

	public MessageReaderThread( String logName, ReadBuffer socketData)
	{
		super( logName);
		if ( socketData == null) 
        {
			Logger.error("null socketdata in:" + logName);
		}
        
		this.socketData = socketData;
	}

	/** Pull data from our socketData buffer into our internal buffer */
	@Override
	public void run()
	{
		Logger.info( "Starting");
		
		reading:
		while ( !isInterrupted()) 
        {
			// Wait for socketData to arrive
			synchronized ( socketData) 
            {
				// When waitForData() returns false the whole read loop ends and the thread
				// terminates.
				while (socketData.getLength() == 0 ) 
                {
                    if ( socketData.waitForData()) 
                    {
                        continue;
                    }
                    break reading;
				}
                // Copy and clear happen under the socketData lock, so code that also locks it
                // never sees data copied but not yet cleared.
                internalData.append( socketData.getData(), socketData.getLength());
                socketData.clear();
			}

			// Stop reading in local mode
			if ( isLocalMode()) 
            {
				break;
			} 
            onDataAvailable();
            
		}
        
		Logger.info( "Terminating");
	}
	
	public void trace( String data)
	{
	}
}
