package elrelin;

/**
 * Told when the user picks topics in a topic chooser.
 */
public interface TopicChooserListener {
	void topicsChosen(Object[] topics);
}
