/*
 * Builds an abstract question dialog. It has a title label, a scrolling info area in the centre,
 * and a bottom block below. The bottom block holds a read-only message, an optional first check
 * box, a detail panel and right-aligned OK and Cancel buttons. The constructor only creates the
 * two scroll panes, so a subclass must call buildLayout before it uses the labels or check boxes,
 * because they stay null until then. Subclasses supply every text through buildLayout, decide
 * whether the first box is shown and handle OK. They also reach the inner areas and panels through
 * the protected getters to fill or size them, for example with sizePane.
 */
package veldaren.question;

import feature.ssoserver.SsoAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.TradingClient;

import veldaren.BaseDialog;
import obtator.veldaren.plaf.PlafTheme;

import trader.common.ComponentFactory;
import trader.common.tag.FieldTag;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabels;

public abstract class QuestionDialog extends BaseDialog
{
    protected static final int MAX_ROWS = 40;
    protected static final String NEWLINE = "\n";
    protected static final char TAB = '\t';

    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();
    /**
     * Groups the OK and Cancel buttons so that at most one of them is selected at a time.
     */
    private final ButtonGroup buttonGroup = new ButtonGroup();
    private final JScrollPane infoPane;
    private final JTextArea infoArea = new JTextArea();
    /**
     * Created in buildLayout, not at declaration, because their texts arrive as parameters; the
     * getters return null before that call.
     */
    private JLabel titleLabel;
    private JLabel questionLabel;
    private JTextArea textArea;
    private JCheckBox firstCheckBox;
    private JCheckBox secondCheckBox;
    private JCheckBox thirdCheckBox;
    /**
     * Both panes are final and built in the constructor, so they exist even if buildLayout is
     * never called.
     */
    private final JScrollPane detailPane;
    private final JTextArea detailArea = new JTextArea();
    private final JPanel detailPanel = new JPanel(new BorderLayout());
    private final JPanel lowerPanel = new JPanel(new BorderLayout());

    /**
     * Fetched on every call rather than cached, so it always reflects the current client instance.
     */
    protected TradingClient getSettings() { return TradingClient.getInstance(); }

    protected abstract void onButtonOkPressed();

    protected JTextArea getDetailArea() { return detailArea; }
    protected JTextArea getInfoArea() { return infoArea; }

    protected JCheckBox getFirstCheckBox() { return firstCheckBox; }
    protected JCheckBox getSecondCheckBox() { return secondCheckBox; }
    protected JCheckBox getThirdCheckBox() { return thirdCheckBox; }

    protected JScrollPane getInfoPane() { return infoPane; }
    protected JScrollPane getDetailPane() { return detailPane; }
    protected JPanel getDetailPanel() { return detailPanel; }
    protected JPanel getLowerPanel() { return lowerPanel; }

    public QuestionDialog(Frame owner) {
        super(owner);
        infoPane = new JScrollPane(infoArea);
        detailPane = new JScrollPane(detailArea);
    }

    /**
     * Read only once, inside buildLayout, so changing the answer afterwards does not add or remove
     * the first box.
     */
    protected abstract boolean isCheckBoxVisible();

    /**
     * Parameter order differs from use: okText becomes the window title, labelText the title
     * label, messageText the read-only text, and questionText the label over the detail pane;
     * labelText and questionText both get ":" appended.
     */
    protected void buildLayout(FieldTag okText, FieldTag firstBoxText, FieldTag secondBoxText, FieldTag labelText,
                               FieldTag messageText, FieldTag questionText, FieldTag thirdBoxText) {
        firstCheckBox = new TagCheckBox(firstBoxText);
        secondCheckBox = new TagCheckBox(secondBoxText);
        titleLabel = new JLabel(labelText.getTextWithSuffix(":"));
        textArea = new JTextArea(messageText.getText());
        questionLabel = new JLabel(questionText.getTextWithSuffix(":"));
        thirdCheckBox = new TagCheckBox(thirdBoxText);

        // The window title comes from okText, passed through the client's decorateTitle.
        applyTitle(getSettings().decorateTitle(okText.getText()));
        okButton.setText(TagLabels.DIALOG_OK.getText());
        okButton.addActionListener(new DialogOkListener(this));
        cancelButton.setText(TagLabels.DIALOG_CANCEL.getText());
        cancelButton.addActionListener(new DialogCancelListener(this));

        textArea.setEditable(false);
        textArea.setForeground(PlafTheme.current().foreground());
        textArea.setBackground(PlafTheme.current().infoBackground());
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        infoArea.setEditable(false);
        infoArea.setLineWrap (true);
        infoArea.setForeground(PlafTheme.current().foreground());
        infoArea.setBackground(PlafTheme.current().textBackground());
        infoPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        detailArea.setEditable(false);
        detailArea.setForeground(PlafTheme.current().foreground());
        detailArea.setBackground(PlafTheme.current().textBackground());

        buttonGroup.add(okButton);
        buttonGroup.add(cancelButton);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        JPanel bottomPanel = ComponentFactory.createPanel(3);
        bottomPanel.add(textArea);
        int buttonLayout = 0;

        // All three boxes are created either way, so their getters are non-null after buildLayout;
        // only placement depends on this check.
        if (isCheckBoxVisible()) {
            bottomPanel.add(ComponentFactory.wrap((Component) firstCheckBox, BorderLayout.CENTER));
            buttonLayout = 1;
        }

        bottomPanel.add(ComponentFactory.createSpacer());
        bottomPanel.add(detailPanel);
        // lowerPanel is filled here but not added to any container in this method; it is handed
        // out through getLowerPanel.
        lowerPanel.add(questionLabel, BorderLayout.NORTH);
        lowerPanel.add(detailPane, BorderLayout.CENTER);
        buttonLayout = 3;
        JPanel secondPanel = ComponentFactory.createPanel(buttonLayout);
        secondPanel.add(thirdCheckBox);
        secondPanel.add(secondCheckBox);
        // Only the second box gets a listener here, and it receives this dialog as its reference.
        secondCheckBox.addActionListener(new SecondCheckBoxListener(this));
        lowerPanel.add(secondPanel, BorderLayout.SOUTH);

        buttonLayout = 2;
        JPanel buttonPanel = ComponentFactory.createPanel(buttonLayout);
        buttonPanel.add(okButton);

        // When cancel is disabled the button is never placed, but it is still created with its
        // listener and size-matched to OK below.
        if (getSettings().isCancelEnabled()) {
            buttonPanel.add(ComponentFactory.createSpacer());
            buttonPanel.add(cancelButton);
        }

        ComponentFactory.equalizeSizes(cancelButton, okButton);
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(buttonPanel, BorderLayout.EAST);
        bottomPanel.add(rightPanel);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        // BorderLayout gives the centre slot the spare space, so the info pane grows while the
        // title and bottom block keep their preferred heights.
        JPanel topPanel = new JPanel(new BorderLayout());
        getContentPane().setLayout(new BorderLayout());
        topPanel.add(titleLabel, BorderLayout.NORTH);
        topPanel.add(bottomPanel, BorderLayout.SOUTH);
        topPanel.add(infoPane, BorderLayout.CENTER);
        topPanel.setBorder(BorderFactory.createEmptyBorder(15, 30, 15, 30));
        getContentPane().add(topPanel);

        addWindowListener(new DialogWindowListener(this));
    }

    // A selected second box forces the third box on and locks it
    protected void updateThirdCheckState()
    {
        if (secondCheckBox.isSelected()) {
            thirdCheckBox.setSelected(true);
        }
        // Unselecting the second box re-enables the third box but leaves it selected.
        thirdCheckBox.setEnabled(!secondCheckBox.isSelected());
    }

    /**
     * Sizes the pane from the area's natural size: width is at least 300, and with maxHeight > 0
     * height is clamped to [200, maxHeight]. A 120-high area with maxHeight 400 gets 200; 600 with
     * 400 gets 400; with maxHeight 0, 120 gives 125.
     */
    protected void sizePane(JTextArea area, JScrollPane pane, int maxHeight)
    {
        // Clearing both preferred sizes first makes getPreferredSize report the content's natural
        // size instead of a value set by an earlier call.
        area.setPreferredSize(null);
        pane.setPreferredSize(null);
        Dimension size = area.getPreferredSize();
        Dimension pSize = new Dimension(
            Math.max(size.width, 300), (maxHeight > 0) ? Math.min(Math.max(size.height, 200), maxHeight) : size.height + 5);
        pane.setMinimumSize(pSize);
        pane.setPreferredSize(pSize);
    }

    /**
     * Opens the main subscribe URL and then closes this dialog.
     */
    private void onButttonSubscribePressed()
    {
        SsoAction.SUBSCRIBE_MAIN.viewUrl();
        dispose();
    }

    /**
     * Package-level static hook so other classes in this package can run the private subscribe
     * handler.
     */
    static void invokeSubscribe(QuestionDialog dialog)
    {
        dialog.onButttonSubscribePressed();
    }
}
