/*
 * A filter field, its clear button and a status label laid out left to right. The field is wrapped
 * in a QuickFilter whose tooltip hint is the status message, so listeners added through getFilter
 * hear every text change, including the one the clear button makes. A click on the status label
 * runs the status action when one was given. The constructor adds the three parts and lays them
 * out; subclasses that add more components call updateLayout again.
 */
package trader.common.qfilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.action.TaggedAction;

/**
 * A filter field in a row with its clear button and a status label; a click on the status label
 * runs the status action. Subclasses add their own components, then call updateLayout.
 */
public class QuickFilterPanel extends JPanel
{
    private final JTextField field;
    private final QuickFilter filter;
    private final JButton clearButton = new JButton("x");
    private final JLabel statusLabel;
    private final TaggedAction statusAction;

    public QuickFilterPanel(JTextField field, String statusMessage, TaggedAction statusAction)
    {
        this.field = field;
        // The status message also becomes the field's tooltip hint.
        this.filter = new QuickFilter(field, statusMessage);
        this.statusAction = statusAction;
        this.statusLabel = new JLabel(statusMessage);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // Narrow side insets keep the small "x" button close to the width of its text.
        clearButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        // The button cannot take focus, so clicking it leaves the caret in the field.
        clearButton.setFocusable(false);
        clearButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Emptying the field goes through its document, so the QuickFilter's listeners
                // hear the change like any typed edit.
                QuickFilterPanel.this.field.setText("");
            }
        });
        statusLabel.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent e)
            {
                if (QuickFilterPanel.this.statusAction != null)
                {
                    // The action receives the label as the event source and "status" as the
                    // command.
                    QuickFilterPanel.this.statusAction.actionPerformed(new ActionEvent(statusLabel, ActionEvent.ACTION_PERFORMED, "status"));
                }
            }
        });
        add(field);
        add(clearButton);
        add(statusLabel);
        updateLayout();
    }

    public JTextField getField()
    {
        return field;
    }

    public QuickFilter getFilter()
    {
        return filter;
    }

    public void setClearButtonVisible(boolean visible)
    {
        clearButton.setVisible(visible);
    }

    public void setBorderVisible(boolean visible)
    {
        // A null border removes the etched border.
        setBorder(visible ? BorderFactory.createEtchedBorder() : null);
    }

    public void setStatusVisible(boolean visible)
    {
        statusLabel.setVisible(visible);
    }

    /**
     * Call this after adding or hiding components so the row is laid out and painted again.
     */
    public void updateLayout()
    {
        revalidate();
        repaint();
    }
}
