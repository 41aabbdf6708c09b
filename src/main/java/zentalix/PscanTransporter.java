package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import calvarel.Directory;
import calvarel.IaAdapterIf;

import riskrtp.ByteArrayList;

/**
 * Pscan Server connection manager and provider for Reference Price.<br>
 * This class is a thread safe singleton. Requests are encoded in XDR or ASCII format and sent over raw tcp or http.<p>
 * 
 * The server types:<br>
 * - <b>PscanTransporter.PscanServerType.DYNAMIC</b>: parameterizable commands according to <b>DynPscanParams</b><br>
 * - <b>PscanTransporter.PscanServerType.CLS</b>: closing volatility calculations.<p>
 *  
 * Overrides in the server properties:<br>
 * - <b>risknav.debug.pscansrv.encode</b> - encoding choice: <b>{@link DynPsConstants.PscanEncode}</b><br>
 * - <b>risknav.debug.pscansrv</b> - server address; an http URL is used as it is, otherwise host:port over raw tcp<p>
 * 
 * Internal command format (system property):<br>
 * - <b>risknav.debug.pscansrv.psfmt</b> - code of the {@link DynPsConstants.PscanEncodeFormat} to use<p>
 */
public class PscanTransporter implements PscanTransporterITF{
	//variables
	private static PscanTransporterITF instance;
	//constants
	private static final boolean DEBUG_ENABLED = true;
	public static final int  CHUNK_SIZE = 100,
							 MAX_CHUNK_WEIGHT = 200;
	public static final String PROP_DEBUG_SERVER = "risknav.debug.pscansrv";
	public static final String PROP_DEBUG_ENCODE = "risknav.debug.pscansrv.encode";
	public static final String PROP_DEBUG_PSFMT = "risknav.debug.pscansrv.psfmt";
	public static final long RETRY_DELAY_MS = 2000L,
							 MAX_RETRY_DELAY_MS = 900000L;//15 minutes
	
	public static final int READ_BUFFER_SIZE = 512 * 1024;
	private static final int MAX_INIT_RETRIES = 3;
	private static final long DEFAULT_DELAY_MS = 100;
	private static DynPsConstants.PscanEncodeFormat encodeFormat = DynPsConstants.PscanEncodeFormat.ENCODE_FMT_SHAREUNDER;
	
	private boolean contentReceived = true;
	private long normalDelay = DEFAULT_DELAY_MS,
				 currentDelay = RETRY_DELAY_MS;
	private ArrayList<PscanTransporterObserverITF> observers = null;
	private Executor regularExecutor = Executors.newSingleThreadExecutor(new ThreadFactory(){
		public Thread newThread(Runnable r) {return new Thread(r, "PSPS regular queue");}}),
			   dynamicExecutor = Executors.newSingleThreadExecutor(new ThreadFactory(){
		public Thread newThread(Runnable r) {return new Thread(r, "PSPS dynamic queue");}}),
			   notifyExecutor = Executors.newSingleThreadExecutor(new ThreadFactory(){
		public Thread newThread(Runnable r) {return new Thread(r, "PSPS callback notifier");}});
	private List dynamicSubscriptions     = Collections.synchronizedList(new ArrayList()),
				 closingVolSubscriptions  = Collections.synchronizedList(new ArrayList());
	private Timer retryTimer = new Timer("IA-Pricescan-Retrial", true);
	private Map retryCounts = Collections.synchronizedMap(new HashMap());
	private Properties serverProperties;
	private int serverPort;
	private boolean overHttp = true;
	private DynPsConstants.PscanEncode encoding = DynPsConstants.PscanEncode.XDR;
	private State state = State.Initializing;
	private int initRetriesLeft = 5;
	
	/* 
	 * NOTE: If you change these states, please keep in mind that the refresh tasks rely on it.
	 * They don't send requests, if the state isn't "OK".
	 */
	private enum State{
		Initializing, OK, Failed
	}
	
	/**
	 * Lazily created. The synchronized method lets only one instance ever be built.
	 */
	public static synchronized PscanTransporterITF getInstance(){
		PscanTransporterITF ret = PscanTransporter.instance;
		if(ret == null){
			PscanTransporter.instance = new PscanTransporter();
		}
		ret = PscanTransporter.instance;
		return ret;
	}

	/**
	 * PscanTransporter constructor.<br>
	 * The initialization runs in the notify thread, so the constructor doesn't fail if the server is down.
	 */
	private PscanTransporter() {
		super();
		observers = new ArrayList<PscanTransporterObserverITF>();
		// Init is queued before any notification can be, so observer callbacks never run before
		// the first init attempt has finished.
		this.notifyExecutor.execute(new Runnable() { 
			public void run() {
				init();
			}
		});
		if(DEBUG_ENABLED){//debug listener
			addPscanTransporterObserver(new PscanTransporterObserverITF(){
				public void onTPSRejected(PscanServerType type, String sid, ContractID conid, String reason) {
					LogWriter.Info(PscanTransporter.this, type, "PScan rejected", sid, conid, reason);
				}
				public void onTPSReady(PscanServerType type, String sid, List transfTpsList) {
					StringBuilder strBuilder = new StringBuilder();
					strBuilder.append('[').append(' ');
					for(Iterator iterator = transfTpsList.iterator(); iterator.hasNext(); ){
						strBuilder.append(((TPSwithTimeITF)iterator.next()).getConid());
						strBuilder.append(",");
					}
					// This drops the trailing comma. With an empty list it drops the space after
					// '[' instead, giving "[]".
					strBuilder.setLength(strBuilder.length() - 1);
					strBuilder.append("]");
					LogWriter.Info(PscanTransporter.this, type, "PScan ready", sid, strBuilder.toString());
				}
				public void onClosingVolReady(PscanServerType serverType, Map conidWithVol) {
					LogWriter.Info(this, "ClosingVolReady", Arrays.toString(conidWithVol.keySet().toArray()));
				}
			});
		}
	}

	/**
	 * Initializes transporter; retries after 2000ms while no server URL is available.
	 */
	private void init(){
		// This runs on the notify thread. While it waits between retries, every queued observer
		// notification waits too.
		if(this.state == State.Initializing){
			// initRetriesLeft starts at 5 and the check is >= 0, so there are up to six attempts,
			// 2000 ms apart. Each retry is a recursive call made while holding this object's
			// monitor.
			if(this.initRetriesLeft >= 0){
				IaAdapterIf iaProxy = Directory.getInstance().getIaAdapter();
				if(iaProxy == null){
					// the IA comes with the analysis, which may start after the first request: the
					// requests stay queued until it is there
					LogWriter.Warn(this, "Missing IA, waiting for it");
				}
				while(iaProxy == null){
					synchronized (this){
						try {
							wait(PscanTransporter.RETRY_DELAY_MS);
						} catch (InterruptedException e) {
							LogWriter.Warn(this, e);
						}
					}
					iaProxy = Directory.getInstance().getIaAdapter();
				}
				//gets default urls, ports
				this.serverProperties = iaProxy.getPscanSrvURL();
				if(this.serverProperties == null){
					LogWriter.Warn(this, "Missing IA pscan URL!");
					this.serverProperties = new Properties();
				}
				//overriden encoding:
				String actualEncode = this.serverProperties.getProperty(
						PscanTransporter.PROP_DEBUG_ENCODE,	this.encoding.name()
				).toUpperCase(),
					   actualURL = this.serverProperties.getProperty(PscanTransporter.PROP_DEBUG_SERVER);
				if(actualEncode != null){
					try{
						encoding = DynPsConstants.PscanEncode.valueOf(actualEncode);
						LogWriter.Info(this, "PscanTransporter encoding: " + encoding);
					}catch(Exception e){
						LogWriter.Warn(this, "Abortive trying to override encoding to ", actualEncode, "using default:", encoding);
					}
				}else{
					LogWriter.Info(this, "PscanTransporter using default encoding: " + encoding);
				}
				//overriden internal pscan command syntax
				String cmdSyntax = System.getProperty(PscanTransporter.PROP_DEBUG_PSFMT);
				if(cmdSyntax != null){
					try{
						encodeFormat = DynPsConstants.PscanEncodeFormat.getEncodeFormat(Integer.parseInt(cmdSyntax));
					}catch(Exception e){LogWriter.Warn(this, "Abortive trying to override encoding to ", actualEncode, "using default:", encoding);}
				}
				LogWriter.Info(this, "PscanTransporter encodingFormat: " + encodeFormat.getCode());
				//overridden servers
				if(actualURL != null){
					LogWriter.Info(this, "Using custom pscan URL", actualURL);
					this.serverProperties.setProperty("URL", actualURL);
					if(actualURL.toLowerCase().startsWith("http")){
						this.overHttp = true;
						this.serverPort = -1;
					}else{
						//host:port over raw tcp
						this.overHttp = false;
						// The raw tcp form must be "host:port". A value without a colon or with a
						// non-numeric port throws out of init, and the state stays Initializing.
						String[] parsedURL = actualURL.split(":");
						this.serverProperties.setProperty("URL", parsedURL[0]);
						this.serverPort = Integer.parseInt(parsedURL[1]);
					}
				}
				actualURL = this.serverProperties.getProperty("URL");
				if(actualURL != null){
					Object[] msg = new Object[5];
					msg[0] = "pscansrv transporter is initialized";
					msg[1] = this.serverProperties;
					msg[2] = this.serverPort;
					msg[3] = this.encoding;
					msg[4] = this.overHttp ? "http" : "raw tcp";
					LogWriter.Info(this, msg);
					// The state must be OK before the queued subscriptions are refreshed, because
					// refresh tasks that find another state log a warning and send nothing.
					this.state = State.OK;
					//send the subscriptions queued before the initialization
					int active = this.closingVolSubscriptions.size();
					if(active > 0){
						refresh(PscanTransporterITF.PscanServerType.CLS);
					}
					active = this.dynamicSubscriptions.size();
					if(active > 0){
						refresh(PscanTransporterITF.PscanServerType.DYNAMIC);
					}
				}else{//do retry in 2000ms
					LogWriter.Warn(this, "Abortive pscan transporter init, rest retry no: ", this.initRetriesLeft, this.serverProperties.getProperty("ERROR"));
					this.initRetriesLeft--;
					synchronized (this){
						try {
							wait(PscanTransporter.RETRY_DELAY_MS);
						} catch (InterruptedException e) {
							LogWriter.Warn(this, e);
						}
						init();
					}
				}
			}else{
				LogWriter.Error(this, "Maximum retry no for Pscan init is sold out...");
				this.state = State.Failed;
			}
		}else{
			LogWriter.Error(this, "Maximum retry no for Pscan init is sold out...");
			this.state = State.Failed;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see zentalix.PscanTransporterITF#requestTps(zentalix.PscanTransporterITF.PscanServerType, java.lang.String, com.ib.jolt.ref.time.Expiry, java.lang.Double, java.util.Map)
	 */
	public void requestTps(PscanServerType type, String sid, Expiry baseDate, Double undPrice, Map conids2VolMap){
		LogWriter.Info(this, sid, baseDate == null ? "NOW" : baseDate.toYYYYMMDD(), undPrice, Arrays.toString(conids2VolMap.keySet().toArray()));
		for(Iterator iterator = splitConidSet(conids2VolMap).iterator(); iterator.hasNext(); ){
			Map part = (Map)iterator.next();
			if(part.size() > 0){
				//create DynSub and add to list
				DynPsSubscription sub = new DynPsSubscription(type, sid, baseDate, undPrice, part);
				getSubscriptionListReference(type).add(sub);
				LogWriter.Debug(this, "pscansrv request", sub.getCommand());
			}
		}
		// Refresh is queued even when no subscription was added. The task then returns at once
		// because the list is empty.
		refresh(type);
	}
	
	/*
	 * (non-Javadoc)
	 * @see zentalix.PscanTransporterITF#requestClosingVols(zentalix.PscanTransporterITF.PscanServerType, java.util.Set)
	 */
	public void requestClosingVols(PscanServerType type, Set conids) {
		CLVolSubscription sub = new CLVolSubscription(type, conids);
		getSubscriptionListReference(type).add(sub);
		refresh(type);
	}
	
	/*
	 * (non-Javadoc)
	 * @see zentalix.PscanTransporterITF#requestTps(zentalix.PscanTransporterITF.PscanServerType, java.lang.String, com.ib.jolt.ref.time.Expiry, java.lang.Double, java.util.Set)
	 */
	public void requestTps(PscanServerType type, String sid, Expiry baseDate, Double undPrice, Set conids){
		this.requestTps(type, sid, baseDate, undPrice, getConidsWithoutVolatility(conids));//with default volatility
	}
	
	/*
	 * (non-Javadoc)
	 * @see zentalix.PscanTransporterITF#requestTps(zentalix.PscanTransporterITF.PscanServerType, java.lang.String, java.util.Set)
	 */
	public void requestTps(PscanServerType type, String sid, Set conids){
		this.requestTps(type, sid, null, null, getConidsWithoutVolatility(conids));//with default volatility
	}
	
	/**
	 * Creates a map of the given conids to the default parameters.
	 * @param cids	given conids
	 * @return conid to default parameters map
	 */
	private Map getConidsWithoutVolatility(Set cids){
		// Every conid gets DynPscanParams.EMPTY, so the server applies its default volatility.
		HashMap ret = new HashMap(cids.size());
		for(Iterator iterator = cids.iterator(); iterator.hasNext(); ){
			ContractID cid = ((ContractID)iterator.next());
			ret.put(cid, DynPscanParams.EMPTY);
		}
		return ret;
	}
	
	/*
	 * (non-Javadoc)
	 * @see zentalix.PscanTransporterITF#addPscanTransporterObserver(zentalix.PscanTransporterObserverITF)
	 */
	public synchronized void addPscanTransporterObserver(PscanTransporterObserverITF observer){
		this.observers.add(observer);
	}
	
	/*
	 * (non-Javadoc)
	 * @see zentalix.PscanTransporterITF#removePscanTransporterObserver(zentalix.PscanTransporterObserverITF)
	 */
	public synchronized void removePscanTransporterObserver(PscanTransporterObserverITF observer){
		this.observers.remove(observer);
	}

	/**
	 * Notifies the observers in the notify thread about the ready TPS's of a sid.
	 * @param type			server type
	 * @param sid			given sid
	 * @param transfTpsList	ready TPS's
	 */
	private void notifyOnTPSReady(PscanServerType type, String sid, List transfTpsList) {
		// All notifications go through the single notify thread, so they reach observers in the
		// order they were raised.
		this.notifyExecutor.execute(new Runnable() {
			public void run() {
				Object[] o = null;
				synchronized (PscanTransporter.this){
					// Observers are copied under the lock, so a callback may add or remove
					// observers. Callbacks run in reverse order of registration.
					o = PscanTransporter.this.observers.toArray();
				}
				for(int fx = o.length-1; fx >= 0; fx--){
					((PscanTransporterObserverITF)o[fx]).onTPSReady(type, sid, transfTpsList);
				}
			}
		});
	}

	/**
	 * Notifies the observers in the notify thread about a rejected conid.
	 * @param type		server type
	 * @param sid		given sid
	 * @param conid		rejected conid
	 * @param reason	reason of the rejection
	 */
	private void notifyOnTPSRejected(PscanServerType type, String sid, ContractID conid, String reason) {
		this.notifyExecutor.execute(new Runnable() {
			public void run() {
				Object[] o = null;
				synchronized (PscanTransporter.this){
					o = PscanTransporter.this.observers.toArray();
				}
				for(int fx = o.length-1; fx >= 0; fx--){
					((PscanTransporterObserverITF)o[fx]).onTPSRejected(type, sid, conid, reason);
				}
			}
		});
	}
	
	/**
	 * Calls observers in the notify thread with passed parameters: <br>
	 * {@link PscanTransporterObserverITF#onClosingVolReady(PscanServerType, Map)}
	 * @param serverType	server type
	 * @param conidWithVol	volatilities by conid
	 */
	private void notifyOnVolReady(final PscanServerType serverType, final Map conidWithVol) {
		this.notifyExecutor.execute(new Runnable() {
			public void run() {
				Object[] os = null;
				synchronized (PscanTransporter.this){
					os = PscanTransporter.this.observers.toArray();
				}
				for(int fx = os.length-1; fx >= 0; fx--){
					((PscanTransporterObserverITF)os[fx]).onClosingVolReady(serverType, conidWithVol);
				}
			}
		});
	}
	
	/**
	 * Get relevant Executor (dynamic or regular)<br>
	 *  - regular for the other types<br>
	 *  - {@link PscanServerType#DYNAMIC} for dynamic (parametrizable) subscriptions<br>
	 * @param type the relevant {@link PscanServerType}
	 * @return corresponding {@link Executor}
	 */
	private Executor getExecutor(PscanServerType type){
		// Each executor has a single thread, so requests of one kind are sent one at a time and in
		// order.
		return (PscanServerType.DYNAMIC == type) ? this.dynamicExecutor : this.regularExecutor;
	}

	/**
	 * Get corresponding subscription list: dynamic or regular (for closing vols)
	 * @param type corresponding {@link PscanServerType}
	 * @return relevant subscription list
	 */
	private List getSubscriptionListReference(PscanServerType type){
		// Every type other than DYNAMIC shares the closing-volatility list and the regular
		// executor, so CLS requests are serialized with each other.
		return (PscanServerType.DYNAMIC == type) ? this.dynamicSubscriptions : this.closingVolSubscriptions;
	}
	
	/**
	 * Sends the pending requests to the pscansrv.<br>
	 * It works in its internal {@link Executor} and sends the subscriptions in weighted chunks.<br>
	 * It waits between the subscriptions; the waiting time grows while the server sends no content.
	 * 
	 * @param type	given {@link PscanServerType}
	 */
	private void refresh(PscanServerType type){
		Executor executor = getExecutor(type);
		executor.execute(new Runnable() {
			public void run() {
				List subscriptions = getSubscriptionListReference(type);//reference of the pending list
				//if reference is already empty -> no starting.
				if(subscriptions.size() == 0){return;}
				if(PscanTransporter.this.state == State.OK){
					List currentRequest = new ArrayList();
					double weight = 0d;
					Set conidOfCLS = null, conidOfVol = null;
					// Subscriptions are weighed and packed into one request until the weight
					// exceeds MAX_CHUNK_WEIGHT or the list runs dry. A 100-conid subscription
					// weighs 100, so three of them reach 100, 200 and 300, and the request goes
					// out with all three, because only a weight above 200 triggers sending.
					// Subscriptions put back by download are picked up again by this same loop.
					while(subscriptions.size() > 0){
						long lastTS = System.currentTimeMillis();//gets start method's begin time
						DynPsSubscriptionITF sub = (DynPsSubscriptionITF) subscriptions.remove(0);
						if(sub != null){
							if("_V".equals(sub.getSid())){
								//closing volatilities weigh less and are merged into one request
								weight += 0.1 * sub.getConids().size();
								if(conidOfVol == null){
									conidOfVol = new HashSet(sub.getConids());
								}else{
									conidOfVol.addAll(sub.getConids());
								}
							}else if("_C".equals(sub.getSid())){
								//closing requests are merged into one request
								weight += sub.getConids().size();
								if(conidOfCLS == null){
									conidOfCLS = new HashSet(sub.getConids());
								}else{
									conidOfCLS.addAll(sub.getConids());
								}
							}else{
								weight += sub.getConids().size();
								currentRequest.add(sub);
							}
							//send when the chunk is heavy enough or nothing is left
							if(weight > PscanTransporter.MAX_CHUNK_WEIGHT || subscriptions.size() == 0){
								if(conidOfVol != null){
									currentRequest.add(new CLVolSubscription(type, conidOfVol));
									conidOfVol = null;
								}
								if(conidOfCLS != null){
									currentRequest.add(new DynPsSubscription(type, conidOfCLS));
									conidOfCLS = null;
								}
								if(currentRequest.size() > 0){
									download(type, currentRequest, 0);
								}
								currentRequest.clear();
								weight = 0d;
							}
						}
						//don't spam the server...
						long wDelay = PscanTransporter.this.contentReceived
									  ? (lastTS + PscanTransporter.this.normalDelay - System.currentTimeMillis())
									  : (lastTS + PscanTransporter.this.currentDelay - System.currentTimeMillis());
						if(wDelay > 0){
							try{
								Thread.sleep(wDelay);
							}catch (InterruptedException e) {
								LogWriter.Warn(this, "Interrupted");
							}
						}
					}
				}else{
					LogWriter.Warn(this, "Pscan is not initialized!", type, "Pending subscriptions", subscriptions.size());
				}
			}
		});
	}
	
	/**
	 * The real download action, the answer is received and processed by this call and event notifications are called by this call too...
	 * << watch out with blocking, synchronized calls >>
	 * @param type			{@link PscanServerType} of query
	 * @param subscriptions	for sending
	 * @param retries		number of retries done after http header problems
	 */
	private void download(PscanServerType type, List subscriptions, int retries) {
		String response = null;
		long[] times = null;
		long start = 0, csStart = 0, downloaded = 0;
		int csBytes = 0;
		try{
			if(this.serverProperties == null){
				reportGeneralError(type, subscriptions, "Missing pscansrv URL");
				return;
			}else{
				start = System.currentTimeMillis();
			}
			if(this.overHttp){
				URL url = new URL(this.serverProperties.getProperty("URL"));
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				try{
				conn.setRequestMethod("POST");
				// Every server property except "URL" is sent as an HTTP request header, including
				// any risknav.debug override keys present.
				for(Iterator iterator = this.serverProperties.entrySet().iterator(); iterator.hasNext(); ){
					Map.Entry e = (Map.Entry)iterator.next();
					if(!"URL".equals(e.getKey())){
						conn.setRequestProperty(e.getKey().toString(), e.getValue().toString());
					}
				}
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				//send request to the server, and get back status...
				response = sendRequest(type, subscriptions, os);
				csStart = System.currentTimeMillis();
				csBytes = response != null ? response.getBytes().length : 0;
				int answ = conn.getResponseCode();
				downloaded = System.currentTimeMillis();
				if(answ != HttpURLConnection.HTTP_OK){
					// A response code of -1 means the reply was not valid HTTP. It is retried with
					// retries 0, 1 and 2, so there are at most four attempts. After that it falls
					// through to reportGeneralError.
					if(answ == -1){
						if(retries >= PscanTransporter.MAX_INIT_RETRIES){
							LogWriter.Error(this, "HTTP header problem / Max trying no is occured");
						}else{
							LogWriter.Warn(this, "HTTP header problem, retry " + (retries + 1));
							os.close();
							conn.disconnect();
							this.download(type, subscriptions, retries + 1);
							return;
						}
					}else{
						LogWriter.Error(this, answ, (response == null ? "null" : response.length()), conn.getResponseMessage());
					}
					reportGeneralError(type, subscriptions, "Error during server (" + this.serverProperties + ") connection: " + answ + " / " + conn.getResponseMessage());
				}else{
					int contentLen = conn.getContentLength();
					// A missing Content-Length gives -1, which also counts as content here. Only
					// an explicit 0 is treated as empty.
					if(contentLen != 0){
						this.contentReceived = true;
						this.currentDelay = PscanTransporter.RETRY_DELAY_MS;
						times = readAndProcessInput(type, (InputStream)conn.getContent(), subscriptions);
					}else{
						this.contentReceived = false;
						// An empty body doubles the pause used by refresh: 2000, 4000, 8000 ms and
						// so on, capped at 900000 ms. One response with content resets it to 2000.
						this.currentDelay *= 2;
						LogWriter.Warn(this, "Missing content! increased waiting time: ", this.currentDelay);
						if(this.currentDelay > PscanTransporter.MAX_RETRY_DELAY_MS){this.currentDelay = PscanTransporter.MAX_RETRY_DELAY_MS;}
						//re-store subscriptions for the next try
						this.getSubscriptionListReference(type).addAll(subscriptions);
					}
				}
				}finally{
					conn.disconnect();
				}
			}else{
				Socket raw = new Socket(this.serverProperties.getProperty("URL"), this.serverPort);
				try{
				//serialize, send request to the server, and get back status...
				response = sendRequest(type, subscriptions, raw.getOutputStream());
				csStart = System.currentTimeMillis();
				csBytes = response != null ? response.getBytes().length : 0;
				InputStream in = raw.getInputStream();
				downloaded = System.currentTimeMillis();
				times = readAndProcessInput(type, in, subscriptions);
				}finally{
					raw.close();
				}
			}
		}catch(UnknownHostException ue){
			reportGeneralError(type, subscriptions, "UnknownHostException: " + ue.getMessage());
		}catch(IOException ie){
			reportGeneralError(type, subscriptions, "IOException: " + ie.getMessage());
		}
		
		long finished = System.currentTimeMillis();
		if(DEBUG_ENABLED){
			StringBuilder builder = new StringBuilder();
			builder.append("Dynspssrv ").append(subscriptions.size()).append(" ").append(type).append(" commands | request ").append(csBytes)
				   .append(" bytes / ").append(csStart - start).append(" ms").append(" | response ").append(downloaded - csStart).append(" ms | ");
			if(times != null){
				builder.append("downloaded ").append(times[0]).append(" bytes / ").append(times[1]).append(" ms").append(" | parsed ").append(times[2])
				.append(" ms | ");
			}else{
				builder.append("missing data! | ");
			}
			builder.append("Total process ").append(finished - start).append(" ms");
			Directory.getInstance().getIaAdapter();
			LogWriter.Info(this, builder.toString());
		}
	}
	
	/**
	 * Method to create the command syntax, and send the command to the server.<br>
	 * Data is converted to ASCII bytes and written to the given stream<p>
	 * 
	 * Doesn't wait for any response.
	 * @return requested command
	 */
	private String sendRequest(PscanServerType type, List subscriptions, OutputStream os) throws IOException, UnsupportedEncodingException{
		//assemble the command... and log
		String cmd = this.getRequestMessage(type, subscriptions);
		LogWriter.Debug(this, "pscansrv request", type, subscriptions);
		// Characters outside ASCII are written as '?'.
		byte[] b = cmd.getBytes("ASCII");
		os.write(b);
		os.flush();
		LogWriter.Info(this, "Pscan request is sent", b.length, "bytes");
		return cmd;
	}
	
	/**
	 * Parse response of pscansrv<br>
	 * serialize responses and notify <b>observers</b>.<br>
	 * The requested sid/conid pairs without any answer are retried later, with growing delay.<br>
	 * If the delay exceeds {@link #MAX_RETRY_DELAY_MS}, the pair is notified as rejected.
	 * @param type			given {@link PscanServerType}
	 * @param in			given input stream of pscansrv response
	 * @param subscriptions	the current request list
	 * @return an array that stores the obtained byte size and time in ms.<br>
	 * 		   The first and second elements are stored in this format: [bytesize, timeinms] <i>(downloading)</i>;<br>
	 * 		   The third one is the <i>Parsing</i> time in ms<br>
	 */
	private long[] readAndProcessInput(PscanServerType type, InputStream in, List subscriptions) throws IOException{
		long[] ret = new long[3];
		long startTime = 0L,
			 loadedTime = 0L;
		int available = -1;
		//raw tcp responses are read until their end marker, http responses until the end of the stream
		boolean needXdrHeaderCheckOut = !this.overHttp;
		ByteArrayList content = new ByteArrayList(1024);
		startTime = System.currentTimeMillis();//start responding
		byte[] inBytes = new byte[READ_BUFFER_SIZE];
		while(true){
			available = in.read(inBytes);
			if(available == -1){break;}
			content.add(inBytes, available);
			// Over raw tcp the reading stops at the end marker, because the server need not close
			// the socket. Over http it reads until end of stream.
			if(needXdrHeaderCheckOut && content.endsWith(PsResponseMessage.RESPONSE_END)){break;}
		}
		loadedTime = System.currentTimeMillis();
		// The first two elements are the byte count and the download time. The third is the parse
		// time, which covers only building the PsResponseMessage, not the notifications.
		ret[0] = content.getSize();
		ret[1] = loadedTime - startTime; 
		content.trimToSize();//... for process...
		byte[] data = content.getBackArray();
		byte[] response = null;
		long parseStart = System.currentTimeMillis();
		PsResponseMessage msg = new PsResponseMessage(data, this.encoding);
		ret[2] = System.currentTimeMillis() - parseStart; 
		
		//create a map from conids with sids to get possible rejections/defaults
		Map publishedItemsAfter = getConidsWithSids(subscriptions);
		Map tpsPerSidMap = new HashMap();//sid to List of TPS's
		
		//notify the clients at once by sid on conids!
		commands:
		for(Iterator iterator = msg.getCommandList().iterator(); iterator.hasNext(); ){
			PsResponseCommand c = (PsResponseCommand)iterator.next();
			switch(c.getType()){
				case PUBLISH : {
					List tpsPerSid = (List)tpsPerSidMap.get(c.getSid());
					if(tpsPerSid == null){
						tpsPerSid = new ArrayList();
						tpsPerSidMap.put(c.getSid(), tpsPerSid);
					}
					tpsPerSid.add(c.getTps());
					// Whatever is left in publishedItemsAfter after the loop got no answer and
					// becomes a retry candidate. Removing a pair also ends its retry history in
					// retryCounts.
					Object published = publishedItemsAfter.remove(c.getId());
					if(published == null){//pscansrv responsed on not requested sid/conid combo.
						LogWriter.Warn(PscanTransporter.this, "pscansrv published a not requested sid/conid", c.getId());
					}
					PscanTransporter.this.retryCounts.remove(c.getId());
					break;
				}
				case REJECT  : {
					Object published = publishedItemsAfter.remove(c.getId());
					if(published == null){//pscansrv responsed...
						LogWriter.Warn(PscanTransporter.this, "pscansrv rejected a not requested sid/conid", c.getId());
					}
					PscanTransporter.this.retryCounts.remove(c.getId());
					PscanTransporter.this.notifyOnTPSRejected(type, c.getSid(), c.getConid(), c.getReason());
					break;
				}
				case CLVOL   : {
					Map vols = c.getVolByConid();
					if(vols.size() > 0){
						PscanTransporter.this.notifyOnVolReady(type, vols);
						for(Iterator vIt = vols.keySet().iterator(); vIt.hasNext(); ){
							ConidWithSid cs = new ConidWithSid((ContractID)vIt.next(), "_V");
							publishedItemsAfter.remove(cs);
							PscanTransporter.this.retryCounts.remove(cs);
						}
					}
					break;
				}
				case END     : {
					//the rest of the response is ignored
					break commands;
				}
				default      : {
					LogWriter.Error(this, "Unknown response", c.getReason());
				}
			}
		}
		// TPS results are collected first and then reported with one callback per sid, not one per
		// conid.
		if(tpsPerSidMap.size() > 0){
			for(Iterator iterator = tpsPerSidMap.entrySet().iterator(); iterator.hasNext(); ){
				Map.Entry e = (Map.Entry)iterator.next();
				PscanTransporter.this.notifyOnTPSReady(type, (String)e.getKey(), (List)e.getValue());
			}
		}
		if(publishedItemsAfter.size() > 0){
			//process retrial
			Set conidsOfClosingVol = new HashSet();
			long minimumDelay = PscanTransporter.MAX_RETRY_DELAY_MS;
			for(Iterator it = publishedItemsAfter.entrySet().iterator(); it.hasNext(); ){
				Map.Entry e = (Map.Entry) it.next();
				ConidWithSid key = (ConidWithSid) e.getKey();
				// Each unanswered pair doubles its own delay: 2000, 4000, ... 512000 ms are still
				// retried. The 10th unanswered response gives 1024000 ms, which exceeds 900000,
				// and the pair is rejected.
				long retrialTime = generateRetrialTime(key);
				minimumDelay = Math.min(retrialTime, minimumDelay);//get next retrialtime...
				DynPsSubscriptionITF dps = (DynPsSubscriptionITF)e.getValue();
				boolean closingVol = "_V".equals(key.getSid());
				// "_V" pairs are never rejected here. They are requested again together after the
				// shortest delay computed in this loop, which is at most 900000 ms.
				if(closingVol){//save conids for a common request...
					conidsOfClosingVol.add(key.getConId());
					continue;
				}
				//the "_V" will be retrieved together according the minimumDelay time
				if(retrialTime > PscanTransporter.MAX_RETRY_DELAY_MS){//the subscription is timeouted and notifies about it
					PscanTransporter.this.notifyOnTPSRejected(type, key.getSid(), key.getConId(), "Max retrials are exceeded without any response");
					PscanTransporter.this.retryCounts.remove(key);
					continue;
				}
				String sid = key.getSid();
				DynPsSubscription ds = (DynPsSubscription)dps;
				Expiry ex = ds.getBaseDate();
				Double und = ds.getUndPrice();
				Map params = new HashMap(1);
				// Only the unanswered conid is resent, with its original parameters, base date and
				// underlying price. Its retryCounts entry stays, so the next failure keeps
				// doubling from the current delay.
				params.put(key.getConId(), ds.getParameter(key.getConId()));
				LogWriter.Info(this, "retry pscansrv request", key, "after", retrialTime, "ms");
				retryTimer.schedule(new TimerTask() {
					public void run() {
						PscanTransporter.this.requestTps(type, sid, ex, und, params);
					}
				}, retrialTime);
			}
			if(!conidsOfClosingVol.isEmpty()){
				retryTimer.schedule(new TimerTask() {
					public void run() {
						PscanTransporter.this.requestClosingVols(type, conidsOfClosingVol);
					}
				}, minimumDelay);
			}
		}
		return ret;
	}
	
	/**
	 * Assembles the request message of the given subscriptions.
	 * @param type			given {@link PscanServerType}
	 * @param subscriptions	subscriptions to send
	 * @return the request message
	 */
	private String getRequestMessage(PscanServerType type, List subscriptions) {
		StringBuilder builder = new StringBuilder();
		boolean assembleBody;
		// Only http requests get the server-type command and the "query=" prefix. Raw tcp sends
		// the body alone.
		if((assembleBody = this.overHttp)){
			//send header - put into builder with
			builder.append(type.command());
			builder.append("query=");
		}
		// XDR needs no configure command. Any other encoding is announced first, followed by the
		// format command, then one command per subscription.
		assembleBody = DynPsConstants.PscanEncode.XDR.equals(encoding);
		if(!assembleBody){
			//the server assumes XDR by default, other encodings are configured in the body
			builder.append(this.encoding.getConfigureCommand());
		}
		builder.append(encodeFormat.getConfigureCommand());
		for(Iterator iterator = subscriptions.iterator(); iterator.hasNext(); ){
			DynPsSubscriptionITF subscription = (DynPsSubscriptionITF)iterator.next();
			builder.append(subscription.getCommand());
		}
		
		//end command
		builder.append("cmd").append("=");
		builder.append("END").append("^").append(";");
		builder.append("\r\n");
		
		return builder.toString();
	}
	
	/**
	 * Report a general error (no response, connection problem) to all conids inside the subscriptions
	 * 
	 * @param subscriptions	given sub's
	 */
	private void reportGeneralError(PscanServerType type, List subscriptions, String reason) {
		// Every conid of every subscription is rejected with the same reason, and nothing is
		// queued for retry.
		for(Iterator iterator = subscriptions.iterator(); iterator.hasNext(); ){
			DynPsSubscriptionITF subscription = (DynPsSubscriptionITF)iterator.next();
			for(Iterator cidIterator = subscription.getConids().iterator(); cidIterator.hasNext(); ){
				ContractID conid = (ContractID)cidIterator.next();
				this.notifyOnTPSRejected(type, subscription.getSid(), conid, reason);
			}
		}
	}

	/**
	 * Split conids map into chunks.
	 * 
	 * @param map	given map
	 * @return demanded partition
	 */
	private List splitConidSet(Map map) {
		List ret = new ArrayList();
		HashMap current = null;
		Object[] os = map.entrySet().toArray();
		for(int fx = 0, size = map.size(); fx < size; fx++){
			// This cuts the map into maps of at most CHUNK_SIZE entries: 250 entries give 100, 100
			// and 50. An empty map gives an empty list.
			int mod = fx % PscanTransporter.CHUNK_SIZE;
			if(mod == 0){
				current = new HashMap();
				ret.add(current);
			}
			
			Map.Entry entry = (Map.Entry)os[fx];
			current.put(entry.getKey(), entry.getValue());
		}
		return ret;
	}

	/**
	 * Creates the ConId &#60;-&#62; Sid query map,<br> 
	 * in order to create the candidates for retrial...
	 * @param subscriptions list of subscriptions
	 * @return map of conid-sid pairs to their subscription
	 */
	private Map getConidsWithSids(List subscriptions) {
		HashMap ret = new HashMap();//Map<ConidWithSid->subscription>
		for(Iterator scIterator = subscriptions.iterator(); scIterator.hasNext(); ){
			DynPsSubscriptionITF sc = (DynPsSubscriptionITF)scIterator.next();
			List conids = sc.getConids();
			String sid = sc.getSid();
			
			for(Iterator conidIterator = conids.iterator(); conidIterator.hasNext(); ){
				ContractID conid = (ContractID)conidIterator.next();
				ret.put(new ConidWithSid(conid, sid), sc);
			}
		}
		return ret;
	}

	/**
	 * Generates the next retrial time for given conid, sid pair; it doubles on each call.
	 * @param cs	given conid-> sid pair.
	 * @return the time in ms
	 */
	public long generateRetrialTime(ConidWithSid cs) {
		// The first call for a pair returns 2000 ms. Each later call doubles the stored value and
		// returns it.
		Long time = (Long) this.retryCounts.get(cs);
		if(time == null){
			time = PscanTransporter.RETRY_DELAY_MS;
		}else{
			time = Long.valueOf(time.longValue() * 2);
		}
		this.retryCounts.put(cs, time);
		return time.longValue();
	}
	
	/**
	 * @return {@link Properties} of the pscan server connection (URL and request properties)
	 */
	public Properties usedURL(){
		return this.serverProperties;
	}
	
	/**
	 * @return int value of port used to connect from this class
	 */
	public int usedPort(){
		return this.serverPort;
	}

	/**
	 * @return true if http is used, false otherwise.
	 */
	public boolean isOverHTTP() {
		return this.overHttp;
	}
}
