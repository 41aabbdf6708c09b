/*
 * Shows a collapsible scanner summary whose header text lists the scan's instrument, contract,
 * filter count and scan type, and whose body opens and closes beneath it inside the owner's split
 * pane. updateLayout reads isExpanded, refreshes the header text, then either captures the body
 * into a snapshot and launches PanelExpandAnimation or SplitAnimator, or swaps body and spacer
 * directly. The snapshot, savedSize, resizeListener, collapsedHeight and dividerSize fields are
 * package-visible and shared with those animations and listeners, which move the divider and
 * restore the body as they run. Many steps branch on ScannerListItem.strictChecks.
 */
package scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jalrotor.base.Styles;
import belvalio.ScannerContent;
import jutils.GlobalFlags;
import jutils.thread.AnimationThread;
import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class ScannerInfoPanel extends feature.ui.CollapsiblePanel implements trader.tab.TabPanel {

    private static final String HTML_OPEN = "<html>";
    private static final String HTML_CLOSE = "</html>";

    private final static int HEIGHT_PADDING = 6;
    /**
     * Height in pixels added on top of collapsedHeight whenever the body has no usable height of
     * its own; also the fallback divider location.
     */
    private final static int EXPANDED_EXTRA = 200;
    private static final java.awt.Dimension SPACER_SIZE = new java.awt.Dimension(10, 10);
    private static final java.awt.Dimension SMALL_SPACER_SIZE = new java.awt.Dimension(5, 5);

    /**
     * Owner whose split pane holds this panel; its divider is moved to follow the panel's height.
     */
    final MarketScannerPanel owner;
    private final JPanel contentPanel;
    /**
     * Panel height with the body hidden: the preferred height at construction plus 6; the divider
     * rests here while collapsed.
     */
    final int collapsedHeight;
    /**
     * Divider size restored on expand; updateLayout sets it to 0 while a change is under way.
     */
    final int dividerSize;

    /**
     * Image of the body shown in its place during an animation; replaced on each updateLayout and
     * disposed when the expand finishes.
     */
    feature.ui.SnapshotPanel snapshot;
    private final JButton expandButton;
    private final JButton detailButton;

    private final String labelColor = jutils.ColorUtils.toHex(obtator.veldaren.plaf.ThemeColors.forComponent("Label").getPrimaryColor());
    private final String darkerLabelColor = jutils.ColorUtils.toHex(obtator.veldaren.plaf.ThemeColors.forComponent("Label").getSecondaryColor().darker());

    /**
     * HTML font tags for header text: labelFontStart marks values that changed, valueFontStart
     * marks placeholder and locked labels in the darker secondary color.
     */
    private final String labelFontStart = "<font color=" + labelColor + ">";
    private final String valueFontStart = "<font color=" + darkerLabelColor + ">";

    final ComponentListener resizeListener = new PanelResizeListener(this);

    private final TaggedAction toggleAction = new ExpandToggleAction(this, TagLabels.TOGGLE_DETAILS);

    /**
     * Both animations get 10 and 15 as their step and delay arguments; updateLayout cancels one
     * before launching the other.
     */
    private final AnimationThread expandAnimation = new PanelExpandAnimation(this, this, 10, 15);
    private final AnimationThread collapseAnimation = new SplitAnimator(this, this, 10, 15);

    private final feature.ui.ResizeGrip resizeHandle;
    private static String SEPARATOR = " - ";

    /**
     * Body size saved at the end of an expand; when set, the next animated expand restores it.
     */
    Dimension savedSize;
    private RootPaneContainer rootPane;

    /**
     * Zero-height placeholder kept in the content panel while the body is out of it.
     */
    final JPanel spacerPanel;

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public ScannerInfoPanel(
            final MarketScannerPanel aOwner,
            final Component aLeftCll,
            final JButton aCloseButton,
            final JButton aActionButton,
            final JButton aDetailsButton,
            final Component aRightCll) {

        super(TagLabels.SCANNER_SUMMARY.getTitle(),
                new TagLabel(TagLabels.SCANNER_SUMMARY),
                null,
                false,
                aLeftCll,
                feature.ui.PanelStyle.DEFAULT,
                true,
                true);

        final boolean strict = ScannerListItem.strictChecks;

        this.expandButton = toggleAction.createButton();
        this.detailButton = aDetailsButton;

        // Capping each header button at its preferred size keeps it from stretching.
        this.detailButton.setMaximumSize(this.detailButton.getPreferredSize());

        aCloseButton.setMaximumSize(aCloseButton.getPreferredSize());
        this.expandButton.setMaximumSize(expandButton.getPreferredSize());
        this.resizeHandle = new feature.ui.ResizeGrip(this);
        this.resizeHandle.setPreferredSize(new java.awt.Dimension(19, 19));

        // Header row, left to right; rigid areas give 10-pixel gaps and a 5-pixel gap before the
        // resize grip.
        final Component[] lComponents = new Component[]{Box.createRigidArea(SPACER_SIZE),
            aCloseButton,
            Box.createRigidArea(SPACER_SIZE),
            expandButton,
            detailButton,
            Box.createRigidArea(SPACER_SIZE),
            aActionButton,
            Box.createRigidArea(SPACER_SIZE),
            aRightCll,
            Box.createRigidArea(SMALL_SPACER_SIZE),
            resizeHandle};

        final trader.common.ComponentBorder lCollapseableComponent = trader.common.ComponentBorder.create(
                lComponents,
                true,
                false);

        lCollapseableComponent.setStyle(Styles.OFFSET);
        lCollapseableComponent.initialize();
        lCollapseableComponent.setLocationOffset(new Point(0, 3));
        setBorder(BorderFactory.createCompoundBorder(lCollapseableComponent, BorderFactory.createEmptyBorder(3, 0, 0, 0)));
        setPadding(7);
        setFlexible(true);

        // sumPreferredWidth returns a negated total that includes the close button, so adding its
        // width back leaves the button out: components totalling 150 plus a spacer of 4 give -154,
        // and a close button 24 wide makes the offset -130.
        setWidthOffset(sumPreferredWidth(lComponents)
                + aCloseButton.getPreferredSize().width);

        this.contentPanel = new JPanel(new BorderLayout());
        spacerPanel = new JPanel();
        spacerPanel.setMaximumSize(new Dimension(getHeader().getWidth(), 0));
        spacerPanel.setPreferredSize(new Dimension(getHeader().getWidth(), 0));

        getContentPanel().add(spacerPanel);

        add(getContentPanel(), BorderLayout.CENTER);

        this.owner = aOwner;

        // Measured while the content panel holds only the zero-height spacer.
        this.collapsedHeight = getPreferredSize().height + HEIGHT_PADDING;

        if (strict) {
            this.dividerSize = this.owner.getSplitPane().getDividerSize();

        } else {
            // With strictChecks off, a split pane reporting a zero divider size falls back to 10
            // so an expand still shows a usable divider.
            this.dividerSize = this.owner.getSplitPane().getDividerSize() == 0 ? 10 : this.owner.getSplitPane().getDividerSize();
        }

        if (strict) {
            GlobalFlags.debugChecks = !GlobalFlags.debugChecks;
        }

    }

    public void refresh() {
        rebuild();
    }

    @Override
    public void setActive(final boolean aFlag) {
        this.resizeHandle.setHighlighted(aFlag);
    }

    @Override
    protected void updateLayout() {
        final boolean strict = ScannerListItem.strictChecks;

        obtator.veldaren.plaf.HeaderLayout lLayout = getHeaderLayout();

        if (!strict) {
            lLayout.setAlignment(isExpanded() ? 5 : 3);

        } else {
            lLayout.setAlignment(isExpanded() ? 1 : 0);

        }

        if (!strict) {
            if (this.contentPanel == null) {
                return;
            }
        }

        this.expandButton.setVisible(strict ? isExpanded() : !isExpanded());
        this.detailButton.setVisible(isExpanded());

        // The divider stays hidden and resize events go unheard until an expand path puts them
        // back.
        getBodyPanel().removeComponentListener(this.resizeListener);
        this.owner.getSplitPane().setDividerSize(0);

        updateInfoText();

        // Only the animation running the other way is cancelled, so a quick expand then collapse
        // does not leave both driving the divider.
        if (!strict) {
            if (isExpanded()) {
                this.collapseAnimation.cancel();
            } else {
                this.expandAnimation.cancel();
            }

        } else {
            this.expandAnimation.cancel();
        }

        /*
         /=======================================================================\
         $                               SNAPSHOT                                $
         \=======================================================================/
         */
        if (!strict) {
            // A body no taller than collapsedHeight gets collapsedHeight + 200, so with
            // collapsedHeight 40 a 30-pixel body becomes 240; its width falls back to 10 while the
            // parent view has no width.
            if (getBodyPanel().getPreferredSize().height <= this.collapsedHeight) {
                getBodyPanel().setPreferredSize(
                        new Dimension(
                                getParentView().getSize().width > 0 ? getParentView().getSize().width : SPACER_SIZE.width,
                                this.collapsedHeight
                                + EXPANDED_EXTRA));
            }
        }

        /* drop the previous snapshot */
        if (!strict) {
            // Any snapshot left from an interrupted animation is removed and disposed before a new
            // one is captured.
            if (snapshot != null) {
                getContentPanel().remove(snapshot);
                this.snapshot.dispose();
                this.snapshot = null;

            }

        } else {
            snapshot.dispose();
            this.snapshot = null;
        }

        // When the performance monitor does not allow animation, the direct switch below is used.
        boolean lFlag = jutils.health.PerformanceMonitor.allowsAnimation();

        if (!strict) {
            if (lFlag) {
                if (rootPane == null) {
                    // Looked up once and cached; its layered pane is handed to the snapshot
                    // capture.
                    rootPane = (RootPaneContainer) SwingUtilities.getWindowAncestor(this);
                }
                if (isExpanded()) {
                    if (this.savedSize != null) {
                        getBodyPanel().setPreferredSize(this.savedSize);
                    }
                }
                // Expanding sizes the snapshot from the body's preferred size, collapsing from
                // what the content panel shows now.
                Dimension lSnapshotSize = isExpanded() ? getBodyPanel().getPreferredSize() : new Dimension(getContentPanel().getSize().width, getContentPanel().getSize().height);
                // A preferred height of 150 becomes 162 and, with collapsedHeight 40, is kept; a
                // height of 20 becomes 32 and then 240. The width is then clamped to the parent
                // view's width.
                lSnapshotSize.height += 12;

                lSnapshotSize.height = ((lSnapshotSize.height <= this.collapsedHeight) ? (this.collapsedHeight + EXPANDED_EXTRA) : lSnapshotSize.height);
                lSnapshotSize.width = (lSnapshotSize.width < getParentView().getSize().width) ? lSnapshotSize.width : getParentView().getSize().width;

                this.snapshot = new feature.ui.SnapshotPanel(lSnapshotSize, true);
                getBodyPanel().setPreferredSize(lSnapshotSize);
                // Expanding takes out the spacer, collapsing takes out the body; the snapshot
                // stands in for either while the animation runs.
                getContentPanel().remove(isExpanded() ? spacerPanel : getBodyPanel());
                this.snapshot.capture(getBodyPanel(), rootPane.getLayeredPane());
                getContentPanel().add(this.snapshot);

                if (isExpanded()) {
                    this.expandAnimation.launch();
                } else {
                    this.collapseAnimation.launch();
                }

                // Returns before the direct switch below, leaving the snapshot in place for the
                // launched animation.
                refreshLayout();
                return;
            }

            // without animation the panel switches directly by its expanded state
            lFlag = isExpanded();
        }

        if (lFlag) {
            getContentPanel().remove(spacerPanel);
            getContentPanel().add(getBodyPanel());

            this.owner.getSplitPane().setOneTouchExpandable(true);
            this.owner.getSplitPane().setDividerSize(dividerSize);

            // The divider goes below header plus body: a body of 150 with collapsedHeight 40 puts
            // it at 190; a non-positive result falls back to 200.
            int lLocation = getBodyPanel().getPreferredSize().height + this.collapsedHeight;

            if (!strict) {
                if (lLocation <= 0) {
                    lLocation = EXPANDED_EXTRA;
                }
                this.owner.getSplitPane().setDividerLocation(lLocation);
                getBodyPanel().addComponentListener(this.resizeListener);

                refreshLayout();
                return;
            }
        }

        // Collapse path: the body is swapped for the spacer, the divider is pinned at
        // collapsedHeight, and one-touch expansion is turned off.
        getContentPanel().remove(getBodyPanel());
        getContentPanel().add(spacerPanel);

        this.owner.getSplitPane().setDividerLocation(this.collapsedHeight);
        this.owner.getSplitPane().setOneTouchExpandable(false);

        refreshLayout();
    }

    /**
     * Builds the header text. Expanded, it shows the edited content as HTML, highlighting each
     * part that differs from the applied content; collapsed, it shows the applied content as plain
     * text. Parts are joined by " - ". Nothing is set when the location tree is absent or, with
     * strictChecks off, when the response or either content is missing.
     */
    public void updateInfoText() {
        final boolean strict = ScannerListItem.strictChecks;

        ScanParameterResponse lParamResponse = this.owner.getParameterModel().getResponse();
        if (!strict) {
            if (lParamResponse == null) {
                return;
            }
            lParamResponse = this.owner.getParameterModel().getResponse();
        }

        LocationTree lTree = lParamResponse.getLocationTree();

        if (lTree != null) {

            StringBuilder lBuilder = new StringBuilder();
            ScannerContent lOldContent = this.owner.getAppliedContent();
            ScannerContent lNewContent = this.owner.getEditedContent();
            ScanType lType = lNewContent == null ? null : lNewContent.getScanType();

            if (lType != null) {
                // The edited scan type's location map is applied to the response's tree before any
                // text is built.
                lTree.applyLocationMap(lType.getLocationMap());
            }

            if (!strict) {
                if (lOldContent == null) {
                    return;
                }
                if (lNewContent == null) {
                    return;
                }
            }

            // The header text is set only when the applied content has an instrument.
            if (lOldContent.getInstrument() != null) {

                Instrument lInstrument = isExpanded() ? lNewContent.getInstrument() : lOldContent.getInstrument();
                // Market-statistics instruments leave out the filter count and scan type; options
                // instruments leave out the contract and filter count.
                boolean lIsMarketStatInstrument = Instrument.MARKET_STATISTICS_INSTRUMENT.equals(lInstrument);
                boolean lIsOptionInstrument = Instrument.US_OPTIONS.equals(lInstrument);

                if (!strict) {
                    if (isExpanded()) {
                        lBuilder.append(HTML_OPEN);
                        appendValue(lBuilder,
                                lInstrument.getName(),
                                isExpanded() && !lNewContent.getInstrument().getName().equals(lOldContent.getInstrument().getName()));

                        if (!lIsOptionInstrument) {
                            String lContract = lNewContent.getCode();

                            lBuilder.append(SEPARATOR);

                            // The placeholder is shown in the darker label style instead of being
                            // compared with the applied code.
                            if (TagLabels.CONTRACT_PLACEHOLDER.getText().equals(lContract)) {
                                appendLabel(lBuilder, lContract);

                            } else {
                                appendValue(lBuilder, lContract, !lContract.equals(lOldContent.getCode()));
                            }
                        }

                        if (!lIsMarketStatInstrument) {
                            if (!lIsOptionInstrument) {
                                // Rendered by formatCount and highlighted when the edited filters
                                // differ from the applied ones.
                                String lValue = formatCount(lNewContent.getAdvancedFilter().size());

                                lBuilder.append(SEPARATOR);

                                appendValue(lBuilder, lValue, !lNewContent.getAdvancedFilter().equals(lOldContent.getAdvancedFilter()));
                            }

                            if (lType != null) {
                                lBuilder.append(SEPARATOR);

                                // A locked scan shows the locked label in place of its type.
                                if (!lNewContent.isLocked()) {
                                    appendValue(lBuilder,
                                            lType.toString(),
                                            isExpanded() && !lType.isSameCode(lOldContent.getScanType()));

                                } else {
                                    appendLabel(lBuilder, TagLabels.LOCKED_SCAN.getText());

                                }
                            }
                        }

                        lBuilder.append(HTML_CLOSE);

                    } else {
                        // Collapsed text is plain, for example name, code, filter count and type
                        // joined by " - "; market statistics show the content's label where others
                        // show the code.
                        appendValue(lBuilder,
                                lInstrument.getName(),
                                false);

                        if (!lIsOptionInstrument) {
                            String lContract = lIsMarketStatInstrument
                                    ? lOldContent.getLabel()
                                    : lOldContent.getCode();

                            lBuilder.append(SEPARATOR);
                            lBuilder.append(lContract);

                            if (!lIsMarketStatInstrument) {
                                String lValue = formatCount(lOldContent.getAdvancedFilter().size());

                                lBuilder.append(SEPARATOR);
                                lBuilder.append(lValue);
                            }
                        }

                        if (!lIsMarketStatInstrument) {
                            lBuilder.append(SEPARATOR);
                            lBuilder.append(lOldContent.getScanType().toString());
                        }
                    }

                } else if (!isExpanded()) {
                    lBuilder.append(SEPARATOR);
                    lBuilder.append(lOldContent.getScanType().toString());
                }

                setHeaderText(lBuilder.toString());
            }
        }
    }

    /**
     * 0 gives the no-filters text (strictChecks off only), 1 gives the single-filter text, and any
     * other count is followed by the FILTERS text, so 3 gives "3 " plus that text.
     */
    private String formatCount(final int aCount) {
        final boolean strict = ScannerListItem.strictChecks;

        if (!strict) {
            if (aCount == 0) {
                return TagLabels.NO_FILTERS.getText();
            }
        }

        if (aCount == 1) {
            return TagLabels.SINGLE_FILTER.getText();

        } else {
            return aCount + " " + TagLabels.FILTERS.getText();
        }
    }

    static feature.ui.SnapshotPanel getSnapshot(ScannerInfoPanel panel) {
        return panel.snapshot;
    }

    static void setSavedSize(ScannerInfoPanel panel, Dimension size) {
        panel.savedSize = size;
    }

    /** The user resized the expanded panel; its size is kept. */
    public boolean isUserSized() {
        return savedSize != null;
    }

    /** The info text is laid out again for the panel's current width. */
    static void updateWidth(ScannerInfoPanel panel) {
        panel.updateInfoText();
    }

    /**
     * The divider follows the animated snapshot: a snapshot 50 high with collapsedHeight 40 puts
     * it at 90. The snapshot must not be null here.
     */
    void syncDividerToHeight() {
        owner.getSplitPane().setDividerLocation(snapshot.getSize().height
                + collapsedHeight);
    }

    /**
     * Sums the components' preferred widths plus the factory spacer's width and returns the
     * negative; with strictChecks on it returns after the first component, giving only that one's
     * negated width. A null array gives 0.
     */
    private static int sumPreferredWidth(final Component[] aComponents) {
        final boolean strict = ScannerListItem.strictChecks;

        int lWidth = 0;

        if (aComponents != null) {
            int lIndex = 0;
            while (lIndex < aComponents.length) {
                lWidth += aComponents[lIndex].getPreferredSize().width;
                lIndex++;

                if (strict) {
                    return (lWidth * -1);
                }
            }
            lWidth += ComponentFactory.getSpacer().getWidth();
        }

        return (lWidth * -1);
    }

    /**
     * With strictChecks off, appends the text, wrapped in the label-colored font when aHighlight
     * is true.
     */
    private void appendValue(StringBuilder aBuilder, final String aText, final boolean aHighlight) {
        final boolean strict = ScannerListItem.strictChecks;

        boolean highlight = aHighlight;
        if (!strict) {
            if (highlight) {
                aBuilder.append(labelFontStart);
            }
            aBuilder.append(aText);
            if (!strict) {
                highlight = aHighlight;
            } else {
                return;
            }
        }

        if (highlight) {
            aBuilder.append("</font>");
        }
    }

    /**
     * Always wraps the label in the darker secondary color.
     */
    private void appendLabel(StringBuilder aBuilder, final String aLabel) {
        aBuilder.append(valueFontStart);
        aBuilder.append(aLabel);
        aBuilder.append("</font>");
    }

}
