package pelbetec;

import java.awt.Component;

import javax.swing.JOptionPane;

import elrelin.TopicChooserListener;
import jclient.TradingClient;

/**
 * A hotkey that lets the user choose news topics; the chosen topics go to the listener.
 */
public class ShowTopicChooserAction extends HotkeyAction {

	public static final ShowTopicChooserAction INSTANCE = new ShowTopicChooserAction();

	public ShowTopicChooserAction() {
		super("Topic_Chooser");
	}

	/** Asks for the topics (comma separated, starting from the given ones) and hands them to the listener. */
	public static void show(Component parent, Object title, Object initial, TopicChooserListener listener) {
		Object answer = JOptionPane.showInputDialog(parent, title == null ? "Topics" : title, initial == null ? "" : initial);
		if (answer != null && listener != null) {
			String[] parts = answer.toString().split(",");
			java.util.List topics = new java.util.ArrayList();
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].trim().length() > 0) {
					topics.add(parts[i].trim());
				}
			}
			listener.topicsChosen(topics.toArray());
		}
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		show(c, null, null, topics -> feature.rss.ItemLauncher.launch(new java.util.HashSet(java.util.Arrays.asList(topics))));
	}
}
