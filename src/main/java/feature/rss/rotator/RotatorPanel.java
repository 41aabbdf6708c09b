package feature.rss.rotator;

import feature.rss.ItemLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.TradingClient;

import jcolumn.news.NewsViewer;

import jutils.RendererColors;
import jutils.Log;

/**
 * A label that shows the rotated items and performs the click actions
 *
 */
@SuppressWarnings("serial")
public class RotatorPanel extends JPanel implements Comparable {

	/**
	 * The model used with this panel.
	 */
	private final RotatorModel model;
	
	/**
	 * Gets the model used with this panel.
	 */
	public RotatorModel getModel() {
		return model;
	}
	
	
	/**
	 * The label.
	 */
	private final JLabel label;
	
	/**
	 * The currently showing entry.
	 */
	private RotatorEntry entry;
	
	
	/**
	 * The key used to store the NEWS label.
	 */
	private static final String TEXT_KEY="NEWS_TEXT";
	
	
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Checks if the content has been loaded.
	 */
	boolean loaded;



	/**
	 * Gets the cursor of the label.
	 */
	public Cursor getLabelCursor() { return label.getCursor();}

	/**
	 * Gets the maximum size.
	 */
	@Override
	public Dimension getMaximumSize() { return super.getPreferredSize();}
	
	/**
	 * Creates a rotator label.
	 */
	public RotatorPanel(RotatorModel model) {
		super ();
		this.model = model;
		this.setLayout(new BorderLayout());
		this.label =new JLabel();
		this.label.setFont(TradingClient.getInstance().getNewsFont());
		this.add(this.label);
		this.label.addMouseListener(new ClickAdapter(this));
		// Registers with the shared host; detach removes it again.
		RotatorHost.getInstance().addPanel(this);
	}
	
	
	/**
	 * Called to react to clicks.
	 */
	public void onClick(MouseEvent e, int clickCount) {
		if (this.entry==null) {
			return;
		}
		if (!SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		// The hand cursor is set only while an entry is shown, so clicks on an empty panel do
		// nothing.
		if (label.getCursor().getType()!=Cursor.HAND_CURSOR) {
			return;
		} 
		if (clickCount==1) {
			// AWT reports a double click as count 1 and then count 2, so a double click also runs
			// this single-click action.
			NewsViewer.showNews(
					this.entry.getSource().getFeed(), 
					e.getComponent(),
					true);
			return;
		}
		if (clickCount==2) {
			ItemLauncher.open(this.entry.getItem());
			return;
		}
	}

	/**
	 * The label text color.
	 * <p>
	 * The fade blends from the label background to this color.
	 * </p>
	 */
	private Color baseColor;
	
	
	/**
	 * The next entry that will be displayed.
	 * <p>
	 * This is prepared in advance.
	 * </p>
	 */
	private RotatorEntry pendingEntry;
	
	
	/**
	 * Is the pending entry empty?
	 */
	private boolean wasEmpty;
	
	
	/**
	 * Does the next entry differ from the current one?
	 */
	private boolean entryChanged;
	
	@Override
	public void setBackground(Color bg) {
		// The JPanel constructor can call this before label is assigned, hence the null check.
		super.setBackground(bg);
		if (this.label!=null) {
			this.label.setBackground(bg);
		}
	}
	

	/**
	 * Schedules this panel for loading.
	 */
	public void scheduleLoad() {
		if (!this.loaded) {
			// Runs now if the manager is ready, else when it becomes ready. Repeated calls before
			// then queue several tasks.
			model.runWhenReady(new ActivateTask(this));
		}
	}
	
	/**
	 * Cancels the loaded status of the panel.
	 */
	public void markUnloaded() {
		this.loaded = false;
	}


	
	/**
	 * Removes the panel from the host. Cancels the load status.
	 */
	public void detach() {
		this.loaded = false;
		RotatorHost.getInstance().removePanel(this);
		this.repaint();
	}

	/**
	 * Loads the next entry.
	 */
	public void loadEntry() {
		if (!loaded) {
			return;
		}
		// Entries are prefetched one ahead. The first call, or one after an empty prefetch,
		// fetches two.
		this.wasEmpty = this.pendingEntry==null;
		this.entry = 
			this.pendingEntry==null ? model.next() : this.pendingEntry;
		this.pendingEntry = model.next();
		// With one visible item the current and next entries are equal, so entryChanged is false.
		this.entryChanged = !Log.areEqual(entry, this.pendingEntry);
		if (this.entry == null) {
			return;
		}
		this.label.putClientProperty(TEXT_KEY, entry.getLabel());
		updateLabelText();
		// A new entry starts at the background colour; applyFade skips this for an unchanged entry
		// unless the prefetch was empty.
		applyFade(0,false);
		
	}
	
	/**
	 * Shows the full label for the current entry.
	 */
	public void showFull() {
		if (!loaded) {
			return;
		}
		if (entry == null) {
			return;
		}
		applyFade(1,true);
	}
	
	/**
	 * Updates the label text by adding color information.
	 * <p>
	 * This uses the current label color to color the label.
	 * </p>
	 */
	private void updateLabelText() {
        
        StringBuilder buffer = new StringBuilder();  
        // The colour is built into the HTML, so a new foreground needs the text rebuilt.
        String color = RendererColors.toHtml(label.getForeground());
        buffer.append("<html><table><tr><td nowrap color=\"" + color + "\">");
        // Escaping makes titles containing < or & show as plain text instead of markup.
        buffer.append(escapeHtml(String.valueOf(label.getClientProperty(TEXT_KEY))));
        buffer.append("</td></tr></table></html>");
        
        label.setText(buffer.toString());
    }

	/**
	 * Encodes plain text for use inside the HTML label text.
	 */
	private static String escapeHtml(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
	
	
	/**
	 * Stores the current label text color as the base color.
	 */
	public void captureBaseColor() {
		this.baseColor = label.getForeground();
	}
		
	
	
	public void applyFade(double fade, boolean force) {
		if (this.entry == null) {
			return;
		}
		// An unchanged entry is only repainted when forced to full, or unforced after an empty one.
		if (!this.entryChanged && (force ? fade != 1 : !this.wasEmpty)) {
			return;
		}
		Color b = this.label.getBackground();
		// Fade 0 gives the background colour and 1 the base colour.
		label.setForeground(
				RendererColors.blend(b, this.baseColor,(float) fade));
		
		updateLabelText();
		this.repaint();
	}

	
	/**
	 * Called when the panel was made visible.
	 */
	public void onShow(boolean f) {
		setHandCursor(entry!=null);
	}
	
	
	/**
	 * Called when the panel was made invisible.
	 */
	public void onHide(boolean f) {
		setHandCursor(false);
	}
	
	
	/**
	 * The original cursor of the JLabel.
	 */
	private Cursor savedCursor;
	
	/**
	 * Sets the hand cursor of the label, or restores the saved one.
	 */
	private void setHandCursor(boolean isHand) {
		if (isHand) {
			// Saves the current cursor for a later restore, unless the hand is already set.
			if (label.getCursor().getType()!=Cursor.HAND_CURSOR)
				savedCursor = label.getCursor();
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		} else {
			label.setCursor(savedCursor);
		}

		this.repaint();
	}
	
	private int serial;
	/**
	 * The number of instances.
	 */
	private static int instanceCount=0;
	{
		// Runs before the constructor body; serials follow creation order.
		this.serial = instanceCount++;
	}
	
	public int compareSerial(RotatorPanel other) {
		if (this.serial == other.serial) {
			return 0;
		}
		// Compares instead of subtracting, so the sign cannot flip on overflow.
		return (this.serial > other.serial) ? 1 : -1;
	}
	
	/**
	 * Sets the font of the headline.
	 */
	public void setLabelFont(Font font) {
		this.label.setFont(font);
	}

	/**
	 * Compares to another for sorting.
	 */
	@Override
	public int compareTo(Object o) {
		// Orders panels by creation; any other type throws ClassCastException.
		return this.compareSerial((RotatorPanel) o);
	}

	
}
