/*
 * Section header that switches between a title card and a message card in a CardLayout, with a
 * horizontal gradient painted behind both. Messages are kept in an unordered set, so duplicates
 * collapse and the order of the joined lines is not fixed. Adding or removing a message rebuilds
 * the text and shows the message card; removing the last one returns to the title. If the text
 * area's preferred size changes, the enclosing dialog is repacked unless it is the settings
 * dialog.
 */
package trader.configuration.gui;

import feature.configure.WindowWrapper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import obtator.veldaren.plaf.ThemeColors;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.Icons;
import trader.common.tag.FieldTag;

public class MessagePanel extends JPanel {

    /**
     * Minimum height of the message area, so it keeps 12 pixels even when empty.
     */
    private static final int MIN_SIZE = 12;
    private static final Color ACCENT_COLOR = ThemeColors.getInstance().getTitleColor();
    /**
     * Looked up once when the class loads, so a later change to the UIManager value is not picked
     * up.
     */
    private static final Color HEADER_COLOR = UIManager.getColor("SectionHeader.gradientBegin");
    private static final String HEADER_CARD = "header";
    private static final String MESSAGE_CARD = "message";

    private final JLabel titleLabel;
    private final JTextArea messageArea;
    private final CardLayout cards = new CardLayout();
    private final JLabel iconLabel;

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public MessagePanel(FieldTag tag) {
        this(tag.getLabel());
    }

    public MessagePanel(String title) {
        titleLabel = new PaddedLabel(this, title, SwingConstants.LEFT);
        messageArea = new WrappingTextArea(this);
        messageArea.setMinimumSize(new Dimension(0, MIN_SIZE));
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        messageArea.setHighlighter(null);
        // The message area is read-only with no selection highlight, and it wraps lines at word
        // boundaries.
        messageArea.setEditable(false);
        setBackground(HEADER_COLOR);
        titleLabel.setOpaque(false);
        titleLabel.setForeground(ACCENT_COLOR);
        titleLabel.setBackground(HEADER_COLOR);
        ComponentFactory.applyStyle(titleLabel);
        messageArea.setOpaque(false);
        messageArea.setBackground(HEADER_COLOR);
        iconLabel = new JLabel();
        iconLabel.setIcon(Icons.ERROR.getIcon());
        ComponentFactory.applyStyle(messageArea);
        JPanel titlePanel = new JPanel();
        titlePanel.setOpaque(false);
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.LINE_AXIS));
        titlePanel.add(ComponentFactory.createSpacer());
        titlePanel.add(titleLabel);
        JPanel headerPanel = new JPanel();
        headerPanel.setOpaque(false);
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.PAGE_AXIS));
        headerPanel.add(ComponentFactory.createSpacer());
        headerPanel.add(titlePanel);
        headerPanel.add(ComponentFactory.createSpacer());
        JPanel dataPanel = new JPanel();
        dataPanel.setOpaque(false);
        dataPanel.setLayout(new BoxLayout(dataPanel, BoxLayout.LINE_AXIS));
        dataPanel.add(ComponentFactory.createSpacer());
        dataPanel.add(iconLabel);
        dataPanel.add(ComponentFactory.createSpacer());
        dataPanel.add(messageArea);
        dataPanel.add(ComponentFactory.createWideSpacer());
        dataPanel.add(ComponentFactory.createWideSpacer());
        JPanel outerPanel = new JPanel();
        outerPanel.setOpaque(false);
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.PAGE_AXIS));
        outerPanel.add(ComponentFactory.createSpacer());
        outerPanel.add(dataPanel);
        outerPanel.add(ComponentFactory.createSpacer());
        setLayout(cards);
        add(headerPanel, HEADER_CARD);
        add(outerPanel, MESSAGE_CARD);
        // showHeader also empties the message set, so a new panel starts on the title card.
        showHeader();
        setBorder(ComponentFactory.createBorder());
        // Not opaque, so no background fill covers the gradient painted in paint.
        setOpaque(false);
    }

    @Override
    public Dimension getMaximumSize() {
        // Height is capped at the preferred height so vertical layouts don't stretch the header.
        return ComponentFactory.limitHeight(super.getMaximumSize(), getPreferredSize().height);
    }

    public void addMessage(String message) {
        messages.add(message);
        updateMessage();
    }

    private void updateMessage() {
        // Sizes are taken before the text changes. The dialog is then repacked only when the
        // preferred size really differs, for example after a second line is added.
        int height = messageArea.getPreferredSize().height;
        int width = messageArea.getPreferredSize().width;
        StringBuilder builder = new StringBuilder();
        for (Iterator iter = messages.iterator(); iter.hasNext();) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(iter.next());
        }
        messageArea.setText(builder.toString());
        cards.show(this, MESSAGE_CARD);
        ComponentFactory.refreshLayout((Component) this);
        if (messageArea.getPreferredSize().height != height || messageArea.getPreferredSize().width != width) {
            // If the panel is not inside a JDialog, the lookup returns null and nothing is
            // repacked.
            JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, this);
            if (dialog != null && !WindowWrapper.isSettingsDialog(dialog)) {
                dialog.pack();
            }
        }
    }

    public void showHeader() {
        removeMessage(null);
    }

    public void removeMessage(String message) {
        // A message that Log.isEmpty reports as empty clears the whole set. Otherwise only that
        // exact string is removed; an absent string changes nothing, but the text is still rebuilt
        // if messages remain.
        if (Log.isEmpty(message)) {
            messages.clear();
        } else {
            messages.remove(message);
        }
        if (messages.size() > 0) {
            updateMessage();
        } else {
            messageArea.setText("");
            cards.show(this, HEADER_CARD);
            // Any exception from the layout refresh on this path is ignored, so switching back to
            // the header still completes.
            try {
                ComponentFactory.refreshLayout((Component) this);
            }
            catch (Exception ignored) {
            }
        }
    }

    /**
     * The raw HashSet holds the message strings. The joined text follows hash order, not the order
     * in which messages were added.
     */
    private final HashSet messages = new HashSet();

    private Color getGradientEnd() {
        String key = messageArea.getText();
        // While paintCount is zero, the gradient ends at the theme highlight color when no text is
        // shown, and at the UIManager color "SectionHeader.gradientEnd" when a message is shown.
        if (paintCount == 0) {
            if (Log.isBlank(key)) {
                return ThemeColors.getInstance().getHighlightColor();
            }
            key = "SectionHeader.gradientEnd";
        }
        return UIManager.getColor(key);
    }

    @Override
    public void paint(Graphics g) {
        int flag = paintCount;
        Rectangle rect = getVisibleRect();
        // Like HighlightRow, the blend spans one and a half times the visible width, so the end
        // color is only partly reached.
        GradientPaint gp = new GradientPaint(0F, 0F, HEADER_COLOR, (int) (rect.width * 1.5), 0F, getGradientEnd(), false);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(gp);
        // The fill happens before super.paint so both cards draw over the gradient.
        g2d.fillRect(0, 0, rect.width, rect.height);
        super.paint(g);
        if (GlobalFlags.paintToggle) {
            ++flag;
            paintCount = flag;
        }
    }

    /**
     * Info panels are HighlightRow instances whose gradient ends at the theme highlight color.
     */
    public static JPanel createInfoPanel(String label) {
        return MessagePanel.createInfoRow(label, ThemeColors.getInstance().getHighlightColor());
    }

    public static HighlightRow createInfoRow(String message, Color color) {
        return new HighlightRow(message, color);
    }

    /**
     * Package-private so that HighlightRow paints from the same header color as this panel.
     */
    static Color getHeaderColor() {
        return HEADER_COLOR;
    }
    public static int paintCount;
}
