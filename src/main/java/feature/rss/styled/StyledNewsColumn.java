/*
 * Fills the given panel for one news item, stacked vertically: a title line, the body text, and a
 * line with the source name and date. Which parts appear depends on whether the item has a link
 * and whether its text starts with a tag. Items without a symbol leave the panel untouched.
 */
package feature.rss.styled;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import feature.rss.ItemLauncher;
import feature.rss.RssItem;

import jtable.basic.BasicTableModel;
import jtable.basic.NonEditableColumn;

import obtator.veldaren.plaf.ThemeManager;

import jutils.Log;

import jxmlable.Util;

import obtator.trader.common.tag.Tags;

/**
 * Renders a single news article.
 **/
public class StyledNewsColumn extends NonEditableColumn {
    private Font textFont;

    public String getHeaderText() {
        return Tags.NEWS.getText();
    }

    /**
     * Sets the font used for the news text
     **/
    public void setFont(Font font) {
        textFont = font;
    }

    public void renderCell(BasicTableModel table, Object value, Component cmp, boolean isSelected, boolean hasFocus) {
        JPanel panel = (JPanel)cmp;
        RssItem item = (RssItem)value;
        // A new FontRefreshListener is set on the item every time the cell is rendered.
        item.setListener(new FontRefreshListener(this));

        // When no font was set, the look-and-feel's TextArea font is used.
        Font font = textFont != null? textFont : UIManager.getFont("TextArea.font");
        Font textFont = font;
        boolean hasSymbol = item.hasSymbol();
        if (!hasSymbol) {
            return;
        }

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        boolean hasLink = ItemLauncher.hasLink(item);

        //text that is empty or doesn't start with a tag gets a title line
        boolean isXml = Log.isEmpty(item.getText()) || !item.getText().startsWith("<");

        // The title is a clickable link pane when the item has a non-empty link, and an escaped
        // HTML label otherwise.
        if (hasLink || isXml) {
            String link = item.getLink();
            if (!Log.isNotEmpty(link)) {
                panel.add(createLabel(Util.escape(item.getTitle()), textFont));
            } else {
                panel.add(createLinkPane(item, textFont, link));
            }
        }

        //add text if it exists
        boolean hasText = Log.isNotEmpty(item.getText());
        // Body text is shown only for items without a link.
        if (!hasLink && hasText) {
            panel.add(createTextPane(item, textFont));
        }

        // The source/date line follows only when a title line was added.
        if (!hasLink && !isXml) {
            return;
        }
        int fg = ThemeManager.getInstance().getTextColor().getRGB();

        // getRGB includes alpha, so an opaque color gives eight hex digits, and dropping the first
        // two leaves RRGGBB. Opaque white: "ffffffff" becomes "ffffff".
        String hex = Integer.toHexString(fg).substring(2);

        StringBuffer buf = new StringBuffer("<nobr>");
        buf.append("<font color=#"+hex+" size=-1>");
        buf.append(Util.escape(item.getSource().getName()));
        buf.append("</font>  -  ");
        buf.append("<font size=-1>");
        buf.append( ItemLauncher.formatDate(item.getDate()) );
        buf.append("</nobr></font>");
        panel.add(createLabel(buf.toString(), textFont));
    }

    /**
     * Linked items and items without text report false. Otherwise the text is searched for a
     * lowercase "<table".
     */
    public boolean containsTable(RssItem item) {
        if (ItemLauncher.hasLink(item)) {return false;}
        String html = item.getText();
        if (html == null)
                return false;
        html = item.getText();
        return html.indexOf("<table") >= 0;

    }

    private JLabel createLabel(String text, Font font) {
        // The text is wrapped in html tags so the label renders markup; callers escape any plain
        // text first.
        JLabel label = new JLabel("<html>"+text+"</html>");
        label.setOpaque(false);
        label.setAlignmentX(0.1f);
        label.setFont(font);
        return label;
    }

    /**
     * Creates a pane showing the item text as HTML
     **/
    private JTextPane createTextPane(RssItem item, Font font) {
        JTextPane panel = new JTextPane();
        panel.setEditorKit(new HTMLEditorKit());
        panel.setEditable(false);
        panel.setBorder(null);
        panel.setOpaque(false);
        StringBuffer buf = new StringBuffer(item.getText());
        // Text starting with '<' is treated as HTML. Other text goes through prepareText over its
        // full length before being wrapped in html tags.
        if (buf.length() > 0 && buf.charAt(0) == '<') {
            //text contains tags like: '<table', '</a>' etc
            ItemLauncher.prepareHtml(buf);
        } else {
            ItemLauncher.prepareText(buf, 0, buf.length());
        }
        buf.insert(0, "<html>");
        buf.append("</html>");
        panel.setText(buf.toString());
        // With this property set, the pane draws its HTML in the font given by setFont.
        panel.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        panel.setFont(font);
        panel.addHyperlinkListener(new LinkClickListener(this));
        return panel;
    }

    /**
     * Creates a pane showing the item title as a link
     **/
    private JTextPane createLinkPane(RssItem item, Font font, String urlToolTip) {
        JTextPane linkPane = new JTextPane();
        linkPane.setEditorKit(new HTMLEditorKit());
        linkPane.setEditable(false);
        linkPane.setBorder(null);
        linkPane.setOpaque(false); //transparent bg

        linkPane.addHyperlinkListener(new NewsLinkListener(this, urlToolTip, item));

        // Both the URL and the title are escaped before being placed into the anchor markup.
        linkPane.setText("<html><a href=\""+Util.escape(urlToolTip)+"\">"+Util.escape(item.getTitle())+"</a></html>");
        linkPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        linkPane.setFont(font);
        return linkPane;
    }

}
