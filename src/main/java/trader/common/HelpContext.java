package trader.common;

/**
 * Something with a help topic: the page of the user's guide that describes it.
 */
public interface HelpContext {
	String getHelpTopic();
}
