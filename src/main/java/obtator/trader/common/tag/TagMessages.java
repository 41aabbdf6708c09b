/*
 * Two shared tags, built once at class load, name the session manager's texts.
 */
package obtator.trader.common.tag;

import trader.common.tag.FieldTag;

/**
 * Messages of the session manager.
 */
public class TagMessages {
	public static final FieldTag SESSION_DETECTED = new FieldTag("Session_Detected");
	public static final FieldTag SESSION_PROMPT = new FieldTag("Session_Prompt");
}
