package elrelin;

/**
 * A security definition as received in a server message.
 */
public class SecDefMessage extends SecurityDefinition {
	private SecDefContent content;

	/** The definitions this message carries, as window content. */
	public SecDefContent getContent() {
		if (content == null) {
			content = new SecDefContent();
			SecDefList list = new SecDefList();
			list.add(this);
			content.setDefinitions(list);
		}
		return content;
	}

	public void setContent(SecDefContent content) {
		this.content = content;
	}
}
