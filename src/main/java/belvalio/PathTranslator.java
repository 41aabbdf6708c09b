package belvalio;

/** Turns the name of a file of the user's settings directory into its path. */
public class PathTranslator {

	static final PathTranslator INSTANCE = new PathTranslator();

	public String translate(String name) {
		return name == null ? null : Settings.getPath( name);
	}
}
