package feature.company;

/**
 * Company-events settings of the session. Its static mode flag is read by the company classes:
 * only the plain default 0 is the normal path, and nothing sets it.
 */
public class CompanyConfig {
	public static int mode;
}
