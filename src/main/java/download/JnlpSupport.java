/*
 * Reaches the Java Web Start JNLP API only through reflection, so the code has no compile-time
 * dependency on javax.jnlp. lookupService loads ServiceManager through the context or system class
 * loader and calls its static lookup; lookupCodeBase uses it to get BasicService and turn its code
 * base into a string.
 */
package download;

import jutils.ReflectionInvoker;

public class JnlpSupport {
	private static final String jnlpPrefix = "javax.jnlp.";
	private static final String basicServiceName = jnlpPrefix + "BasicService";
	private static final String serviceManagerName = jnlpPrefix + "ServiceManager";

	private static final String getCodeBaseMethod = "getCodeBase";
	private static final String lookupMethod = "lookup";

	private JnlpSupport() {
	}

	/**
	 * Returns null when no service is found or the code base is null; reflection failures
	 * propagate to the caller.
	 */
	public static String lookupCodeBase() throws Exception {
	    String url = null;
	    Object service = lookupService( basicServiceName);
	    if ( service != null) {
	        Object codeBase = ReflectionInvoker.invoke( service, getCodeBaseMethod, new Object[0]);
	        if ( codeBase != null)
	            url = codeBase.toString();
	    }
		return url;
	}

	public static Object lookupService( String serviceName) throws Exception {
		ClassLoader webStartLoader = getLookupLoader();
		return ReflectionInvoker.invokeStatic( webStartLoader, serviceManagerName, lookupMethod, new Object[] { serviceName});
	}

	private static ClassLoader getLookupLoader() {
		ClassLoader webStartLoader = null;
		webStartLoader = Thread.currentThread().getContextClassLoader();
		if ( webStartLoader == null) {
			webStartLoader = ClassLoader.getSystemClassLoader();
		}
		return webStartLoader;
	}
}
