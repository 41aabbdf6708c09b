/*
 * Exposes fixed version and build-time strings through static getters, and main prints both to
 * standard output.
 */
package jalvatra;

public class JalvaTraVersion {
	private static final String version = "1.8.1";
	private static final String buildTime ="May 11, 2010 03:19:38 AM"; 
	
	public static String getVersion() {
		return version;
	}

	public static String getBuildTime() {
		return buildTime ;
	}

	public static boolean enabled = false;
	
	public static void main(String args[] ) {
		System.out.println("JalvaTra version = " + version + "; build time = " + buildTime);
	}
}
