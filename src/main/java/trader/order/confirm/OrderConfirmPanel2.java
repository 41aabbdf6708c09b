/*
 * Builds a read-only order confirmation panel: a coloured title, then either combo leg details or
 * an optional instrument subtitle, then a row of up to four label/value column pairs. buildLayout
 * creates the component tree and must run before bindData, because bindData writes to detailLabel,
 * which buildLayout creates only for combo orders. bindData fills the columns in a fixed order:
 * open/close and allocation rows in the fourth column first, then field descriptors by index, then
 * non-empty attributes collected by a visitor. Each column is a one-column grid, so rows line up
 * across columns only when every column gets the same number of cells, which is why spacers are
 * added. refresh later updates the title or inserts the subtitle and grows the owning window to
 * fit.
 */
package trader.order.confirm;

import feature.details.common.DetailsContext;
import feature.details.common.OrderTypeSelector;
import feature.details.common.TIFSelector;
import feature.details.common.itr.AttribVisitor;

import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.OpenCloseAttrib;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.RelativeOffsetHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.OrderContext;
import jclient.TradingClient;
import jclient.FixOrder;

import jfix.PositionType2;
import jfix.OpenCloseCodes;

import syvivio.OrderType;
import jalrorio.ComboSpec;

import jutils.ColorConstants;
import jutils.Log;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;
import trader.common.ui.HtmlDetailLabel;
import trader.order.confirm.attribs.AttribEntry;
import trader.order.confirm.attribs.AttribLayout;
import trader.order.confirm.attribs.AttribLayoutBuilder;
import trader.order.confirm.attribs.AttribRenderers;

public class OrderConfirmPanel2 extends OrderConfirmPanelBase {
    /**
     * A description longer than this many characters makes isLongName true, which moves the
     * description from the title onto its own subtitle line.
     */
    private final static int MAX_LABEL_LENGTH=20;
    private final static Color BUY_COLOR=ColorConstants.BUY;
    private final static Color SELL_COLOR=ColorConstants.SELL;
    /**
     * Raw set of attribute holder and selector classes, filled once by the static block; this file
     * only hands it out through getAttribClasses.
     */
    private final static Set ATTRIB_CLASSES=new HashSet();
    private final boolean withBorder;
    /**
     * May be null, as the no-argument constructor passes; it is read only through getFilter.
     */
    private final Set filter;
    private final MessageLabel titleField=new MessageLabel();
    private final MessageLabel subtitleField=new MessageLabel();
    private final JLabel leadingLabel=new TagLabel(TagLabels.LEADING);
    private final MessageLabel leadingField=new MessageLabel();
    private final JLabel secondaryLabel=new TagLabel(TagLabels.SECONDARY);
    private final MessageLabel secondaryField=new MessageLabel();
    private final JLabel tertiaryLabel=new TagLabel(TagLabels.TERTIARY);
    private final MessageLabel amountField=new MessageLabel(4);
    /**
     * Scratch render target for addAttribRows: each attribute renderer writes into it and the text
     * is read back, but the label itself is never added to the panel. Several methods declare a
     * local with the same name that hides it.
     */
    private final JLabel valueLabel=new JLabel();
    private final JPanel contentPanel=new JPanel();
    private final JPanel valuePanel1=createColumnPanel();
    private final JPanel valuePanel2=createColumnPanel();
    private final JPanel valuePanel3=createColumnPanel();
    private final JPanel valuePanel4=createColumnPanel();
    private final JPanel labelPanel1=createColumnPanel();
    private final JPanel labelPanel2=createColumnPanel();
    private final JPanel labelPanel3=createColumnPanel();
    private final JPanel labelPanel4=createColumnPanel();
    /**
     * Parallel to valuePanels: index i of both arrays is the i-th label/value column pair.
     */
    private final JPanel[] labelPanels=new JPanel[]{labelPanel1, labelPanel2, labelPanel3, labelPanel4};
    private final JPanel[] valuePanels=new JPanel[]{valuePanel1, valuePanel2, valuePanel3, valuePanel4};
    /**
     * Set by buildLayout when the fourth column pair is placed in contentPanel; addAttribRows uses
     * it to decide whether attributes may spill into that column.
     */
    private boolean headerAdded;
    private HtmlDetailLabel detailLabel;

    static {
        ATTRIB_CLASSES.add(SideHolder.class);
        ATTRIB_CLASSES.add(SizeHolder.class);
        ATTRIB_CLASSES.add(OrderTypeSelector.class);
        ATTRIB_CLASSES.add(TIFSelector.class);
        ATTRIB_CLASSES.add(ExchangeHolder.class);
        ATTRIB_CLASSES.add(OrderTypeHolder.class);
        ATTRIB_CLASSES.add(OpenCloseAttrib.class);
        ATTRIB_CLASSES.add(LimitPriceHolder.class);
        ATTRIB_CLASSES.add(StopPriceHolder.class);
        ATTRIB_CLASSES.add(TouchedTrigger.class);
        ATTRIB_CLASSES.add(TrailingAmountHolder.class);
        ATTRIB_CLASSES.add(LimitPriceOffset.class);
        ATTRIB_CLASSES.add(RelativeOffsetHolder.class);
    }

    /**
     * Defaults to a titled border and no filter.
     */
    public OrderConfirmPanel2() {
        this(true, null);
    }

    public OrderConfirmPanel2(boolean withBorder, Set filter) {
        this.withBorder=withBorder;
        this.filter=filter;
    }

    @Override
    protected void buildLayout() {
        if (withBorder) {
            setBorder(ComponentFactory.createTitledBorder(getOrder()!=null&&getOrder().isModify()?TagLabels.MODIFY_TITLE.getText():TagLabels.ORDER_TITLE.getText()));
        }
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(titleField.getView());
        // Combo orders show HTML leg lines instead of a subtitle; for other orders the subtitle
        // line is added only when the description is non-empty and isLongName holds, since short
        // descriptions are appended to the title instead.
        if (getOrder().isCombo()) {
            detailLabel=new HtmlDetailLabel(50);
            add(detailLabel.getView());
            add(ComponentFactory.createGap());
        }
        else if (Log.isNotEmpty(getContext().getInstrument().getDescription())) {
            if (isLongName(getOrder().getOrderContext())) {
                add(subtitleField.getView());
            }
            add(ComponentFactory.createGap());
        }
        else {
            add(ComponentFactory.createGap());
        }
        if (withBorder) {
            add(ComponentFactory.createGap());
        }
        labelPanel1.add(leadingLabel);
        valuePanel1.add(leadingField);
        labelPanel2.add(secondaryLabel);
        valuePanel2.add(secondaryField);
        labelPanel3.add(tertiaryLabel);
        valuePanel3.add(amountField);
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.LINE_AXIS));
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(labelPanel1);
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(valuePanel1);
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(Box.createHorizontalGlue());
        contentPanel.add(labelPanel2);
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(valuePanel2);
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(Box.createHorizontalGlue());
        contentPanel.add(labelPanel3);
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(valuePanel3);
        contentPanel.add(ComponentFactory.createGap());
        // The fourth pair is shown only for advisors or when open/close applies, which are exactly
        // the cases in which addAllocationRows puts rows into labelPanel4.
        if (!TradingClient.getInstance().isAdvisor() && !shouldShowOpenClose()) {
            add(ComponentFactory.wrap(contentPanel, BorderLayout.NORTH));
        }
        else {
            addColumnPair(labelPanel4, valuePanel4);
            headerAdded=true;
            add(ComponentFactory.wrap(contentPanel, BorderLayout.NORTH));
        }
    }

    /**
     * True only when the client has open/close enabled and the open/close attribute applies to the
     * current order.
     */
    private boolean shouldShowOpenClose() {
        boolean exists=TradingClient.getInstance().isOpenCloseEnabled();
        if (!exists) {
            return false;
        }
        FixOrder order=getOrder();
        return OpenCloseAttrib.INSTANCE.isApplicable(order);
    }

    /**
     * GridLayout with zero rows and one column grows downward by one equal-height cell per added
     * component, so row i of every column shares a height.
     */
    static JPanel createColumnPanel() {
        JPanel panel=new JPanel();
        panel.setLayout(new GridLayout(0, 1, ComponentFactory.GAP.width, ComponentFactory.GAP.height));
        return panel;
    }

    /**
     * The glue before the pair lets spare width spread between pairs instead of stretching the
     * columns.
     */
    private void addColumnPair(JPanel labelPanel, JPanel valuePanel) {
        contentPanel.add(Box.createHorizontalGlue());
        contentPanel.add(labelPanel);
        contentPanel.add(ComponentFactory.createGap());
        contentPanel.add(valuePanel);
        contentPanel.add(ComponentFactory.createGap());
    }

    @Override
    protected void bindData() {
        FixOrder order=getOrder();
        Color textColor=order.getSide()=='1'?BUY_COLOR:SELL_COLOR;
        titleField.setForeground(textColor);
        titleField.setFont(ComponentFactory.deriveBold(titleField.getFont()));
        titleField.setText(getTitleText());
        if (order.isCombo()) {
            detailLabel.setText(getDetailHtml());
        }
        subtitleField.setForeground(textColor);
        subtitleField.setFont(ComponentFactory.deriveBold(subtitleField.getFont()));
        subtitleField.setText(getSubtitleText());
        Color bgColor=obtator.veldaren.plaf.ThemeColors.getInstance().getBackground();
        titleField.setBackground(bgColor);
        subtitleField.setBackground(bgColor);
        leadingField.setValue(order.getLeadingValue());
        secondaryField.setValue(order.getSecondaryValue());
        // For VWAP orders the tertiary label and amount are hidden, though the amount value is
        // still set.
        boolean vwap=OrderType.fromFixString(order.getOrderType())==OrderType.VWAP;
        tertiaryLabel.setVisible(!vwap);
        amountField.setVisible(!vwap);
        amountField.setValue(order.getTertiaryValue());
        addAllocationRows();
        FieldDescriptor[] fields=FieldDescriptorProvider.forOrder(order).getFields(order);
        for (int i=0; i < fields.length; ++i) {
            // Only four column pairs exist, so descriptors beyond the fourth are dropped with a
            // warning.
            if (i >= valuePanels.length) {
                Log.warning("more columns is required:" + fields.length);
                break;
            }
            FieldDescriptor field=fields[i];
            JPanel labPanel=labelPanels[i];
            JPanel valuePanel=valuePanels[i];
            JLabel labLabel=new TagLabel(field.getLabelTag());
            MessageLabel valueLabel=new MessageLabel();
            valueLabel.setValue(field.getValue());
            field.bind(valueLabel);
            labPanel.add(labLabel);
            valuePanel.add(valueLabel);
        }
        // A failure while adding attribute rows is logged so that the header and descriptor rows
        // are still shown and sized.
        try {
            addAttribRows(fields.length);
        }
        catch (Exception e) {
            Log.error(e);
        }
        fixColumnSizes();
        invalidate();
    }

    /**
     * Caps each column at its preferred size so the line-axis BoxLayout cannot widen columns past
     * their content; the glue takes the spare space.
     */
    private void fixColumnSizes() {
        for (int i=0; i < valuePanels.length; ++i) {
            labelPanels[i].setMaximumSize(labelPanels[i].getPreferredSize());
            valuePanels[i].setMaximumSize(valuePanels[i].getPreferredSize());
        }
    }

    /**
     * All rows go into the fourth column. An open/close row comes first when it applies; advisors
     * then get a profile plus group pair, or else a single method row, or else an account row.
     * When allocation is enabled and params exist but have an empty summary, no account row is
     * added. For example, profile "P", empty group and method "M" give one allocation row showing
     * "M".
     */
    private void addAllocationRows() {
        TradingClient client=TradingClient.getInstance();
        boolean showOC=shouldShowOpenClose();
        if (showOC) {
            JLabel labLabel=new TagLabel(TagLabels.OPEN_CLOSE);
            MessageLabel valueLabel=new MessageLabel();
            valueLabel.setValue(OpenCloseCodes.toText(getOrder().getOpenClose().getCode()));
            labelPanel4.add(labLabel);
            valuePanel4.add(valueLabel);
        }
        if (client.isAdvisor()) {
            boolean hasProfile=getOrder().getAllocationParams()!=null&&Log.isNotEmpty(getOrder().getAllocationParams().getProfile());
            boolean hasGroupName=getOrder().getAllocationParams()!=null&&Log.isNotEmpty(getOrder().getAllocationParams().getGroupName());
            boolean hasMethod=getOrder().getAllocationParams()!=null&&Log.isNotEmpty(getOrder().getAllocationParams().getMethod());
            if (client.isAllocationEnabled()) {
                if (hasProfile&&hasGroupName) {
                    JLabel labLabel=new TagLabel(TagLabels.ALLOCATION);
                    MessageLabel valueLabel=new MessageLabel();
                    JLabel labLabel1=new TagLabel(TagLabels.GROUP_NAME);
                    MessageLabel valueLabel1=new MessageLabel();
                    labelPanel4.add(labLabel);
                    valuePanel4.add(valueLabel);
                    labelPanel4.add(labLabel1);
                    valuePanel4.add(valueLabel1);
                    valueLabel.setValue(getOrder().getAllocationParams().getProfile());
                    valueLabel1.setValue(getOrder().getAllocationParams().getGroupName());
                    return;
                }
                if (hasMethod) {
                    JLabel labLabel=new TagLabel(TagLabels.ALLOCATION);
                    MessageLabel valueLabel=new MessageLabel();
                    labelPanel4.add(labLabel);
                    valuePanel4.add(valueLabel);
                    valueLabel.setValue(getOrder().getAllocationParams().getMethod());
                    return;
                }
            }
            if (client.isAllocationEnabled()&&getOrder().getAllocationParams()!=null&&Log.isEmpty(getOrder().getAllocationParams().getSummary())) {
                Log.info("FA data is incomplete for this order:" + getOrder().getAllocationParams());
                return;
            }
            JLabel accountLabel=new TagLabel(TagLabels.ACCOUNT);
            MessageLabel account=new MessageLabel();
            labelPanel4.add(accountLabel);
            valuePanel4.add(account);
            Object accountId=getOrder().getAccount();
            // The account may be any object; null is shown as an empty string and anything that is
            // not a String through toString.
            String displayValue=accountId instanceof String?(String)accountId:(accountId==null?"":accountId.toString());
            account.setValue(displayValue);
        }
    }

    /**
     * Combo titles are the bare summary. Otherwise the parenthesised description is appended only
     * for orders whose position type is not NONE and whose name is short; for example summary S
     * with description " Foo " gives "S (Foo)".
     */
    public String getTitleText() {
        FixOrder order=getOrder();
        String title=order.getSummary();
        if (order.isCombo()) {
            return title;
        }
        if (order.getPositionType()!=PositionType2.NONE) {
            if (!isLongName(order.getOrderContext())) {
                title=title.concat(" ").concat(getSubtitleText());
            }
        }
        return title;
    }

    /**
     * Returns an empty string when the description is empty, so callers can test the result for
     * emptiness.
     */
    private String getSubtitleText() {
        String subTitle=getContext().getInstrument().getDescription();
        if (Log.isNotEmpty(subTitle)) {
            StringBuffer sb=new StringBuffer();
            sb.append("(");
            sb.append(getContext().getInstrument().getDescription().trim());
            sb.append(")");
            return sb.toString();
        }
        return "";
    }

    /**
     * The order quantity is passed through the context's size converter and divided by the combo
     * ratio to get a per-leg multiplier, e.g. a converted quantity of 10 with ratio 2 gives 5.
     * Each leg description becomes its own line inside one HTML block.
     */
    private String getDetailHtml() {
        StringBuffer sb=new StringBuffer("<html>");
        ComboSpec prec=getOrder().getCombo();
        double multi=getOrder().getOrderContext().getSizeConverter().convert((double) getOrder().getQuantity())/prec.getRatio();
        String[] details=prec.describeLegs(getOrder().getSide(), multi, false, getOrder().getComboOptions());
        for (String detail : details) {
            sb.append(detail);
            sb.append("<br>");
        }
        sb.append("</html>");
        return sb.toString();
    }

    private boolean isLongName(OrderContext contract) {
        // Because && binds tighter than ||, the name is long when the contract is a derivative
        // without a short symbol, or when the description, taken through Log.notNull, exceeds
        // MAX_LABEL_LENGTH.
        boolean longName=contract.getSecType().isDerivative()&&!contract.hasShortSymbol()||Log.notNull(getContext().getInstrument().getDescription()).length() > MAX_LABEL_LENGTH;
        return longName;
    }

    @Override
    public void refresh() {
        boolean isLongName=isLongName(getOrder().getOrderContext());
        if (!isLongName) {
            titleField.setText(getTitleText());
            if (getOrder().isCombo()) {
                detailLabel.setText(getDetailHtml());
            }
            return;
        }
        else {
            subtitleField.setText(getSubtitleText());
            if (subtitleField.getView().getParent()==this || Log.isEmpty(subtitleField.getText())) {
                return;
            }
            add(subtitleField.getView(), 1);
        }
        {
            // Reached only after that insertion: the window grows by the subtitle's preferred
            // height so existing rows keep their size, and nothing is resized if the panel is not
            // yet in a window.
            Window window=SwingUtilities.getWindowAncestor(this);
            if (window==null) {
                return;
            }
            Dimension size=window.getSize();
            window.setSize(size.width, size.height + subtitleField.getPreferredSize().height);
            ComponentFactory.relayout(window);
            window.repaint();
        }
    }

    /**
     * Places each non-empty attribute in the next free column of the current row, starting after
     * the descriptors; rowCount is the index of the row being filled. Without the fourth column a
     * row holds three attributes before a new row starts at column zero. The final steps pad with
     * spacers so every column ends with the same row count.
     */
    private void addAttribRows(int startPos) {
        int columnOffset=startPos;
        int rowCount=1;
        boolean skipHeader=headerAdded;
        Iterator<AttribEntry> it=collectAttribs().iterator();
        while (it.hasNext()) {
            AttribEntry attrib=it.next();
            // Attributes that render to empty text take no cell.
            AttribRenderers.forAttrib(attrib).render(getOrder(), attrib, valueLabel);
            String attribValue=Log.notNull(valueLabel.getText());
            if (Log.isEmpty(attribValue)) {
                continue;
            }
            // Columns zero to two take attributes in turn; columnOffset stays at 3 while the
            // fourth column is used.
            if (columnOffset < 3) {
                addAttribRow(columnOffset++, attrib, attribValue);
            }
            else if (skipHeader) {
                // the fourth column is filled down to the current row before a new row starts
                if (labelPanel4.getComponentCount() < rowCount + 1) {
                    addAttribRow(3, attrib, attribValue);
                }
                else {
                    labelPanels[3].add(createSpacer());
                    valuePanels[3].add(createSpacer());
                    ++rowCount;
                    columnOffset=0;
                    addAttribRow(columnOffset++, attrib, attribValue);
                }
            }
            else {
                // No fourth column is shown, so the row wraps after the third column.
                ++rowCount;
                columnOffset=0;
                addAttribRow(columnOffset++, attrib, attribValue);
            }
        }
        // On the first attribute row, padding is needed only if some attribute was placed or the
        // fourth column already holds at least two entries.
        if (rowCount == 1) {
            if (columnOffset > 0 || skipHeader&&labelPanel4.getComponentCount() >= 2) {
                fillEmptyCells(columnOffset, rowCount);
                return;
            }
        }
        if (rowCount <= 1) {
            return;
        }
        // Pads when the last row is not full; with the fourth column shown, a row holds four
        // attributes rather than three.
        if (columnOffset <= (skipHeader?3:2)) {
            fillEmptyCells(columnOffset, rowCount);
        }
    }

    /**
     * Attribute labels use the attribute's own text rather than a tag, and a value beginning with
     * "Y" is shown with a leading space.
     */
    private void addAttribRow(int columnOffset, AttribEntry attrib, String attribValue) {
        JLabel labLabel=new JLabel(attrib.getLabel());
        MessageLabel valueLabel=new MessageLabel();
        if (attribValue.startsWith("Y")) {
            attribValue=" " + attribValue;
        }
        valueLabel.setValue(attribValue);
        labelPanels[columnOffset].add(labLabel);
        valuePanels[columnOffset].add(valueLabel);
    }

    /**
     * Gives every column from offset onward exactly rowCount + 1 cells by adding a spacer where it
     * holds rowCount or fewer. For example, with rowCount 2 and offset 1, columns one to three
     * that hold two cells each gain one spacer.
     */
    private void fillEmptyCells(int offset, int rowCount) {
        for (int col=offset; col < valuePanels.length; ++col) {
            if (labelPanels[col].getComponentCount() <= rowCount) {
                labelPanels[col].add(createSpacer());
            }
            if (valuePanels[col].getComponentCount() <= rowCount) {
                valuePanels[col].add(createSpacer());
            }
        }
    }

    /**
     * Builds a new attribute layout, binds it to a DetailsContext for the current order, and lets
     * a DetailCollector, given this panel, visit it and gather entries into the returned list; the
     * context is completed after the visit.
     */
    private List collectAttribs() {
        ArrayList attribs=new ArrayList();
        AttribVisitor fc=new DetailCollector(this, attribs);
        DetailsContext context=new DetailsContext(getOrder());
        AttribLayout attribLayout=new AttribLayoutBuilder().build();
        attribLayout.bind(context);
        fc.visit(attribLayout);
        context.complete();
        return attribs;
    }

    /**
     * Package-level accessors; neither is called within this file.
     */
    static Set getAttribClasses() {
        return ATTRIB_CLASSES;
    }

    static Set getFilter(OrderConfirmPanel2 panel) {
        return panel.filter;
    }
}
