/*
 * Holds one server endpoint (host, port, type and SSL flag) with bookkeeping values (label,
 * timestamp, retries, flags) and the connection options the login model keeps with it. The
 * constructors taking host and port end in the four-argument one, leaving ssl false; another reads
 * the endpoint off a Socket. copy duplicates every field, equals compares only host, port, type
 * and ssl, and hashCode leaves out the host too.
 */
package jconnection;

import java.net.InetAddress;
import java.net.Socket;

import jutils.GlobalFlags;

/** This is used to connect to the server */
public class ServerAddress
{    
	/**
	 * Created by the no-argument constructor, so its port is 0 and isValid returns false while
	 * that stays so.
	 */
	public static final ServerAddress EMPTY = new ServerAddress();

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}
    
	public int getType()
	{
		return type;
	}
    
	public boolean isSsl()
	{
		return ssl;
	}

    public String getLabel() 
    {
        return label;
    }
    
	public long getTimestamp()
	{
		return timestamp;
	}

	public int getRetries()
	{
		return retries;
	}

	public int getFlags()
	{
		return flags;
	}

    
	public void setHost( String host)
	{
		this.host = host;
	}

	public void setPort( int port)
	{
		this.port = port;
	}

	public void setType( int type)
	{
		this.type = type;
	}

    public void setSsl( boolean ssl)
    {
        this.ssl = ssl;
    }

	public void setTimestamp( long timestamp)
	{
		this.timestamp = timestamp;
	}

	public void setRetries( int retries)
	{
		this.retries = retries;
	}

	public void setFlags( int flags)
	{
		this.flags = flags;
	}

	// connection options the login model keeps with the address (jts.ini Logon/Pacing)
	public void setUseSsl( boolean ssl) { this.ssl = ssl; }
	/**
	 * Reads the same ssl field as isSsl, and setUseSsl writes the same field as setSsl.
	 */
	public boolean isSslEnabled() { return ssl; }
	public int getLocalPort() { return localPort; }
	public void setLocalPort( int localPort) { this.localPort = localPort; }
	public int getTimeSlice() { return timeSlice; }
	public void setTimeSlice( int timeSlice) { this.timeSlice = timeSlice; }
	public int getMsgsPerSlice() { return msgsPerSlice; }
	public void setMsgsPerSlice( int msgsPerSlice) { this.msgsPerSlice = msgsPerSlice; }
	public boolean isConnectivityChecked() { return connectivityChecked; }
	public void setConnectivityChecked( boolean checked) { this.connectivityChecked = checked; }
	public boolean isPrivateWan() { return privateWan; }
	public void setPrivateWan( boolean privateWan) { this.privateWan = privateWan; }

	/**
	 * copy carries these options over, but equals, hashCode and describe ignore them.
	 */
	private int localPort;
	private int timeSlice;
	private int msgsPerSlice;
	private boolean connectivityChecked;
	private boolean privateWan;


	private String host;
	private int type;
    private int port;
    private boolean ssl;	// use ssl encryption
	private String label;
	private long timestamp;
	private int retries;
	private int flags;

	public ServerAddress()
	{
	}

	public ServerAddress( int type, String host, int port)
	{
		this( type, host, port, 0);
	}

	public ServerAddress( String host, int port)
	{
		this( host, port, 0);
	}

    /** type=0 */
	public ServerAddress( String host, int port, int flags)
	{
		this( 0, host, port, flags);
	}

	public ServerAddress( int type, String host, int port, int flags)
	{
		this.type = type;
		this.host = host;
		this.port = port;
		this.flags = flags;
	}

	/**
	 * The socket's local port becomes the type, its remote address text the host and its remote
	 * port the port; ssl, label and flags keep their defaults.
	 */
	public ServerAddress( Socket fromSocket)
	{
		int tmpSrcPort = fromSocket.getLocalPort();
		setType( tmpSrcPort);
		InetAddress tmpSrcAddr = fromSocket.getInetAddress();
        // Socket.getInetAddress returns null for a socket that is not connected, and the host then
        // becomes unknown.
        String tmpSrcAddrStr = ( tmpSrcAddr == null) ? "unknown" : fromSocket.getInetAddress().getHostAddress();
		setHost( tmpSrcAddrStr);
		setPort(fromSocket.getPort());
	}

    /** Return a copy of this object */
	public ServerAddress copy()
	{
		ServerAddress retval = new ServerAddress();
		retval.host = host;
		retval.port = port;
		retval.type = type;
		retval.ssl = ssl;
		retval.label = label;
		retval.timestamp = timestamp;
		retval.retries = retries;
		retval.flags = flags;
		retval.localPort = localPort;
		retval.timeSlice = timeSlice;
		retval.msgsPerSlice = msgsPerSlice;
		retval.connectivityChecked = connectivityChecked;
		retval.privateWan = privateWan;
		return retval;
	}
	
    /** Return a descriptive name of this object */
	public String describe()
	{
		// For host h, port 4001 and ssl set, this gives h:4001 (SSL); without ssl, just h:4001.
		return host + ":" + port + (ssl ? " (SSL)" : "");
	}

    /** Return true if this address is populated */
	public boolean isValid()
	{
        if ( !GlobalFlags.hasText( host)) {
            return false;
        }
        
		// A port of 0 or below makes the address invalid even when the host has text.
		return ( port > 0 ? true : false);
	}

	@Override
	public boolean equals( Object obj)
	{
        if ( obj == this) {
            return true;
        }
        
        if (!( obj instanceof ServerAddress)) 
        {
            return false;
        }
        
		ServerAddress other = ( ServerAddress) obj;
		// Reads as host equal and port equal and type equal and ssl equal; addresses differing
		// only in label, timestamp, retries, flags or the connection options compare equal.
		return ( GlobalFlags.equal( host, other.host) ) ?
		       ( port == other.port) ?
		         ( type == other.type) ?
		           ( ssl == other.ssl) :
		              false :
		            false :
		          false;
	}

	@Override
	public int hashCode()
	{
		// Host is left out so the hash agrees with GlobalFlags.equal whatever its host matching.
		int result = port;
		result = 31 * result + type;
		result = 31 * result + ( ssl ? 1 : 0);
		// For port 4001, type 0 and ssl true: 31*4001 = 124031, then 31*124031 + 1 = 3844962.
		return result;
	}
}
