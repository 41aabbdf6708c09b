/*
 * Fills a Swing UIDefaults table with the theme's colors, fonts, borders, icons and flags for
 * standard and custom component keys. initDefaults is the entry point. It first copies some Button
 * keys to the two toolbar button keys. It then runs a style method per component key, using the
 * light pallet for menus, toolbars and frames and the classic pallet for the rest, and finally
 * installs feature keys. Style methods pass key/value arrays whose keys are suffixes such as
 * ".foreground"; putPrefixedDefaults prepends the component name and puts the pairs. Helpers layer
 * on one another, so a later put of the same key replaces an earlier one, and call order decides
 * which value wins.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;

import jutils.ColorUtils;
import jutils.GlobalFlags;

import obtator.veldaren.plaf.Pallet;

import trader.common.IconSet;

import obtator.trader.common.CommonIcons;

/**
 * Every style, helper and install method is protected, so a subclass can change one component's
 * keys by overriding a single method. The pallets and shared resources are fixed once when an
 * instance is built.
 */
public class ThemeDefaults {

    /**
     * The three pallet fields wrap whatever pallets ThemeManager's instance holds when this object
     * is constructed. A ThemeManager instance recreated later for another theme name is not seen
     * by an existing ThemeDefaults.
     */
    private final Pallet lightPallet = new PalletWrapper(ThemeManager.getLightPallet());

    /**
     * Must stay declared above disabledLowContrastBackground. Field initializers run in text
     * order, and that field calls getClassicPallet() during construction.
     */
    private final Pallet classicPallet = new PalletWrapper(
            ThemeManager.getClassicPallet());

    private final Pallet darkPallet = new PalletWrapper(ThemeManager.getDarkPallet());

    /**
     * The getters return the wrapped fields. A subclass can override them to feed different
     * pallets to every style method and to the shared colors below.
     */
    protected Pallet getClassicPallet() {
        return this.classicPallet;
    }

    protected Pallet getLightPallet() {
        return this.lightPallet;
    }

    protected Pallet getDarkPallet() {
        return this.darkPallet;
    }

    /**
     * Colors and borders shared by the style methods.
     */
    protected final ColorUIResource highlightColor = 
        new ColorUIResource(new Color(255, 255, 175, 100));

    /**
     * Field order matters here: this initializer needs classicPallet and highlightColor already
     * set. Placing it above either one would hand null to the blend call during construction. The
     * result is installed by installFeatures as "Feature.disabledLowContrastBackground".
     */
    protected final ColorUIResource disabledLowContrastBackground = 
        new ColorUIResource(ColorUtils
                .blend(getClassicPallet().getBackground(), highlightColor));

    /**
     * Same blend as the field above, but over the light pallet's background. It is installed as
     * "Feature.disabledHighContrastBackground".
     */
    protected final ColorUIResource disabledHighContrastBackground = 
        new ColorUIResource(ColorUtils.blend(
                getLightPallet().getBackground(), highlightColor));

    /**
     * One shared instance is reused for many border keys (ScrollBar, ScrollPane, SplitPane,
     * Spinner, Table, ToolBar and every text component). The BorderUIResource wrapper marks it as
     * a look-and-feel default, so Swing UI delegates may replace it when the look and feel
     * changes.
     */
    protected final Border emptyBorder = 
        new BorderUIResource(BorderFactory.createEmptyBorder());

    /**
     * Reads the focus color from ThemeManager's classic pallet directly rather than through the
     * classicPallet wrapper field. It is used only for the two Table focus highlight border keys.
     */
    protected final Border lineBorder = 
    new BorderUIResource(BorderFactory.createLineBorder(obtator.veldaren.plaf.ThemeManager.getClassicPallet()
                                                        .getFocusColor()));

    /* Icon sets for the internal frame buttons; the flag does not change the result */

    public static IconSet getCloseIconSet(boolean useSDIIcons) {
        // All five icon set getters return the same set. As a result, InternalFrame's maximize,
        // minimize, iconify, close and palette-close icons all come from
        // CommonIcons.windowIcons.getIcon().
        return CommonIcons.windowIcons;
    }

    public static IconSet getIconifyIconSet(boolean useSDIIcons) {
        return CommonIcons.windowIcons;
    }

    public static IconSet getMinimizeIconSet(boolean useSDIIcons) {
        return CommonIcons.windowIcons;
    }

    public static IconSet getMaximizeIconSet(boolean useSDIIcons) {
        return CommonIcons.windowIcons;
    }

    public static IconSet getFrameIconSet(boolean useSDIIcons) {
        return CommonIcons.windowIcons;
    }

    /**
     * Installs the theme's defaults into the given table.
     * 
     * @param defaults
     */
    public void initDefaults(UIDefaults defaults) {
        int flag = ThemeManager.quietFlag;
        // Toolbar buttons start from the Button defaults
        copyComponentDefaults(defaults, "Button", "ToolBarButton");
        // These copies read the Button keys as the table holds them on entry, before any style
        // method runs. styleToolBarButton and styleSmallToolBarButton later replace the copied
        // ".border". The other five copied keys stay in place.
        copyComponentDefaults(defaults, "Button", "SmallToolBarButton");
        // The plain "control" key gets the classic pallet's darkest color without any component
        // prefix.
        defaults.putDefaults(new Object[] { 
                "control",
                getClassicPallet().getDarkest() });
        // This group uses the light pallet: menus, menu bar, popup, separator, toolbar, toolbar
        // button, internal frame, root pane, section header and filter list. Some of these methods
        // also read getLightPallet() themselves.
        Pallet apple = getLightPallet();
        styleMenu(defaults, apple);
        styleMenuBar(defaults, apple);
        styleMenuItem(defaults, apple);
        styleCheckBoxMenuItem(defaults, apple);
        styleRadioButtonMenuItem(defaults, apple);
        stylePopupMenu(defaults, apple);
        styleSeparator(defaults, apple);
        // styleToolBar and styleToolBarButton also write "ChartMenu.*" keys, so ChartMenu's
        // background and gradient come from the light pallet.
        styleToolBar(defaults, apple);
        styleToolBarButton(defaults, apple);
        // Must run after nothing else has set InternalFrame.titleStyle, because putFrameDefaults
        // inside it writes that key just before styleInternalFrame reads it back.
        styleInternalFrame(defaults, apple);
        styleRootPane(defaults, apple);
        styleSectionHeader(defaults, apple);
        styleFilterList(defaults, apple);
        styleEmpty(defaults, apple);
        // Classic
        Pallet classic = getClassicPallet();
        // Runs after copyComponentDefaults, so the Button colors and fonts set here do not reach
        // ToolBarButton or SmallToolBarButton. Those two keys get their own values from their
        // style methods.
        styleButton(defaults, classic);
        styleCheckBox(defaults, classic);
        styleComboBox(defaults, classic);
        styleEditorPane(defaults, classic);
        styleFormattedTextField(defaults, classic);
        styleGraphicPanel(defaults, classic);
        styleHotKeyPopup(defaults, classic);
        styleLabel(defaults, classic);
        styleList(defaults, classic);
        styleListItemHeader(defaults, classic);
        styleMessageDialog(defaults, classic);
        styleOptionPane(defaults, classic);
        stylePanel(defaults, classic);
        stylePasswordField(defaults, classic);
        styleScrollPane(defaults, classic);
        styleProgressBar(defaults, classic);
        styleRadioButton(defaults, classic);
        styleScrollBar(defaults, classic);
        styleSlider(defaults, classic);
        // SmallToolBarButton is styled with the classic pallet, while ToolBarButton above uses the
        // light pallet. Their shade keys therefore come from different pallets.
        styleSmallToolBarButton(defaults, classic);
        styleSplitPane(defaults, classic);
        styleSpinner(defaults, classic);
        styleTabbedPane(defaults, classic);
        styleTable(defaults, classic);
        styleTableHeader(defaults, classic);
        styleTextArea(defaults, classic);
        styleTextField(defaults, classic);
        styleTextPane(defaults, classic);
        styleToggleButton(defaults, classic);
        styleToolTip(defaults, classic);
        styleTraderDashboard(defaults, classic);
        styleViewport(defaults, classic);
        styleTree(defaults, classic);
        styleInternalFrameTitlePane(defaults, classic);
        // RoundedCorner and SpeedPanel get only the generic component keys from
        // putComponentDefaults.
        styleRoundedCorner(defaults, classic);
        styleSpeedPanel(defaults, classic);
        styleHotKeyRenderer(defaults, classic);
        styleHtmlLink(defaults, classic);
        // Install all settings
        installFeatures(defaults);
        // Install extras
        installEmptyExtras(defaults);
        if (flag != 0)
            GlobalFlags.toggled = !GlobalFlags.toggled;
    }

    /**
     * Template Button
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleButton(UIDefaults defaults, Pallet pallet) {
        String elementName = "Button";
        // Default settings for class: Button
        putComponentDefaults(defaults, pallet, elementName);
        // Non default settings for class: Button
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".rollover",
                Boolean.TRUE });
        // Uses a full key rather than a prefixed suffix. The effect is the same as adding
        // ".renderButtonOutline" to the array above.
        defaults.put("Button.renderButtonOutline",
                Boolean.FALSE);
    }

    /**
     * CheckBox
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleCheckBox(UIDefaults defaults, Pallet pallet) {
        String elementName = "CheckBox";
        putComponentDefaults(defaults, pallet, elementName);
        // A null value makes UIDefaults.putDefaults remove the key. This deletes the
        // CheckBox.background that putComponentDefaults set just before, so "CheckBox.background"
        // ends up absent from the table.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                BorderFactory.createEmptyBorder(0, 0, 0, 0), "" + ".icon",
                LauncherCheckBoxUI.createIcon(),
                "" + ".background", null });
    }

    /**
     * Template CheckBoxMenuItem
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleCheckBoxMenuItem(UIDefaults defaults,
            Pallet pallet) {
        String elementName = "CheckBoxMenuItem";
        // Menu-type components get the component keys plus a 2-pixel empty border and opaque set
        // to false.
        putBorderedDefaults(defaults, pallet, elementName);
    }

    /**
     * ComboBox
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleComboBox(UIDefaults defaults, Pallet pallet) {
        String elementName = "ComboBox";
        // Text defaults replace the generic foreground, background and border with text colors and
        // emptyBorder.
        putTextComponentDefaults(defaults, pallet, elementName);
        // The empty array adds nothing. The loop does not run, and putDefaults receives no pairs.
        putPrefixedDefaults(defaults, elementName,
                new Object[] {});
    }

    /**
     * EditorPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleEditorPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "EditorPane";
        putTextComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * FilterList
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleFilterList(UIDefaults defaults, Pallet pallet) {
        String elementName = "FilterList";
        // Only these two keys are set; FilterList gets no generic component keys.
        putPrefixedDefaults(defaults, elementName,
                new Object[] { "" + ".foreground",
                        pallet.getForeground(),
                        "" + ".background",
                        pallet.getBackground()});
    }

    /**
     * Template Empty
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleEmpty(UIDefaults defaults, Pallet pallet) {
    }

    /**
     * FormattedTextField
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleFormattedTextField(UIDefaults defaults, Pallet pallet) {
        String elementName = "FormattedTextField";
        putTextComponentDefaults(defaults, pallet, 
                elementName);
        // Runs after putTextComponentDefaults, so this 2-pixel left-inset border replaces
        // emptyBorder under "FormattedTextField.border". Swapping the two calls would restore
        // emptyBorder.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                new BorderUIResource(BorderFactory.createEmptyBorder(0,
                        2, 0, 0)) });
    }

    /**
     * Template GraphicPanel
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleGraphicPanel(UIDefaults defaults, Pallet pallet) {
        // Both gradient colors are fixed black, going from alpha 0 to alpha 100 out of 255, and do
        // not depend on the pallet.
        defaults.put("GraphicPanel.gradientBegin",
                new ColorUIResource(new Color(0, 0, 0, 0)));
        defaults.put("GraphicPanel.gradientEnd",
                new ColorUIResource(new Color(0, 0, 0, 100)));
    }

    /**
     * Template HotKeyPopup
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleHotKeyPopup(UIDefaults defaults, Pallet pallet) {
        String elementName = "HotKeyPopup";
        // The background uses the pallet's darkest shade rather than its normal background.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".foreground",
                pallet.getForeground(), "" + ".background",
                pallet.getDarkest() });
    }

    /**
     * Template HotKeyRenderer
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleHotKeyRenderer(UIDefaults defaults, Pallet pallet) {
        // Content background, written with a full key; no other HotKeyRenderer keys are set.
        defaults.put("HotKeyRenderer.background",
                pallet.getContentBackground());
    }

    /**
     * HtmlLink
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleHtmlLink(UIDefaults defaults, Pallet pallet) {
        defaults.put("HtmlLink.foreground", Color.BLUE);
    }

    /**
     * Label
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleLabel(UIDefaults defaults, Pallet pallet) {
        String elementName = "Label";
        // Label gets only the generic component keys.
        putComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * List
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleList(UIDefaults defaults, Pallet pallet) {
        String elementName = "List";
        putComponentDefaults(defaults, pallet, elementName);
        // Must follow putComponentDefaults: it overwrites "List.background" with the pallet's
        // content background. The same pattern is used for Table, Viewport and Tree.
        putBackgroundDefaults(defaults, pallet, elementName);
    }

    /**
     * ListItemHeader
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleListItemHeader(UIDefaults defaults, Pallet pallet) {
        String elementName = "ListItemHeader";
        putComponentDefaults(defaults, pallet, elementName);
        // Takes the background from the light pallet even though this method is called with the
        // classic one. It overwrites the classic background set on the previous line.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".background",
                getLightPallet().getBackground() });
    }

    /**
     * Menu
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleMenu(UIDefaults defaults, Pallet pallet) {
        String elementName = "Menu";
        putBorderedDefaults(defaults, pallet, elementName);
    }

    /**
     * MenuBar
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleMenuBar(UIDefaults defaults, Pallet pallet) {
        String elementName = "MenuBar";
        putBorderedDefaults(defaults, pallet, elementName);
    }

    /**
     * MenuItem
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleMenuItem(UIDefaults defaults, Pallet pallet) {
        String elementName = "MenuItem";
        putBorderedDefaults(defaults, pallet, elementName);
    }

    /**
     * MessageDialog
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleMessageDialog(UIDefaults defaults,
            Pallet pallet) {
        // Gradient runs from the pallet's darkest to its lighter shade. No other MessageDialog
        // keys are set.
        defaults.put("MessageDialog.gradientBegin",
                pallet.getDarkest());
        defaults.put("MessageDialog.gradientEnd",
                pallet.getLighter());
    }

    /**
     * OptionPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleOptionPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "OptionPane";
        putComponentDefaults(defaults, pallet, elementName);
        // messageForeground and messageFont repeat pallet values. messageFont is also set by
        // putComponentDefaults, so only messageForeground is new here.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".messageForeground",
                pallet.getForeground(), "" + ".messageFont",
                pallet.getFont() });
    }

    /**
     * Panel
     * 
     * @param defaults
     * @param pallet
     */
    protected void stylePanel(UIDefaults defaults, Pallet pallet) {
        String elementName = "Panel";
        putComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * PasswordField
     * 
     * @param defaults
     * @param pallet
     */
    protected void stylePasswordField(UIDefaults defaults, Pallet pallet) {
        String elementName = "PasswordField";
        putTextComponentDefaults(defaults, pallet, elementName);
        // Same ordering rule as FormattedTextField: this inset border must come after the text
        // defaults to replace emptyBorder.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                new BorderUIResource(BorderFactory.createEmptyBorder(0,
                        2, 0, 0)) });
    }

    /**
     * Template PopupMenu
     * 
     * @param defaults
     * @param pallet
     */
    protected void stylePopupMenu(UIDefaults defaults, Pallet pallet) {
        String elementName = "PopupMenu";
        putBorderedDefaults(defaults, pallet, elementName);
        // Replaces the 2-pixel empty border from putBorderedDefaults with a line border in the
        // pallet's lighter color. The order of the two calls decides which border remains.
        defaults.put("PopupMenu.border",
                new BorderUIResource(BorderFactory
                        .createLineBorder(pallet.getLighter())));
    }

    /**
     * ProgressBar
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleProgressBar(UIDefaults defaults, Pallet pallet) {
        String elementName = "ProgressBar";
        putComponentDefaults(defaults, pallet, elementName);
        // These fixed colors overwrite the pallet's foreground and selection colors from
        // putComponentDefaults. The trailing comma is legal Java and adds no element.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".selectionForeground",
                new ColorUIResource(Color.DARK_GRAY), "" + ".foreground",
                new ColorUIResource(Color.DARK_GRAY), "" + ".selectionBackground",
                new ColorUIResource(Color.ORANGE), "" + ".border", emptyBorder, });
    }

    /**
     * RadioButton
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleRadioButton(UIDefaults defaults, Pallet pallet) {
        String elementName = "RadioButton";
        putComponentDefaults(defaults, pallet, elementName);
        // Icon comes from LauncherRadioButtonUI, as CheckBox's comes from LauncherCheckBoxUI.
        defaults.put("RadioButton.icon",
                LauncherRadioButtonUI.createIcon());
        // Putting null removes "RadioButton.background", undoing the value putComponentDefaults
        // wrote two lines above.
        defaults.put("RadioButton.background", null);
    }

    /**
     * Template RadioButtonMenuItem
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleRadioButtonMenuItem(UIDefaults defaults,
            Pallet pallet) {
        String elementName = "RadioButtonMenuItem";
        // Same bordered, non-opaque setup as the other menu items.
        putBorderedDefaults(defaults, pallet, elementName);
    }

    /**
     * SectionHeader
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSectionHeader(UIDefaults defaults, Pallet pallet) {
        String elementName = "SectionHeader";
        // SectionHeader gets no generic component keys, only colors. Its gradient runs from the
        // pallet background to the accent.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".foreground",
                pallet.getForeground(), "" + ".background",
                pallet.getBackground()});
        defaults.put("SectionHeader.gradientBegin",
                pallet.getBackground());
        defaults.put("SectionHeader.gradientEnd",
                pallet.getAccent());
    }

    /**
     * Scrollbar template
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleScrollBar(UIDefaults defaults, Pallet pallet) {
        String elementName = "ScrollBar";
        putComponentDefaults(defaults, pallet, elementName);
        // Sets the width as an Integer object, since UIDefaults stores Objects. For example,
        // "ScrollBar.width" maps to 14.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                emptyBorder, "" + ".width", new Integer(14) });
    }

    /**
     * Template ScrollPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleScrollPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "ScrollPane";
        putComponentDefaults(defaults, pallet, elementName);
        // Both the pane and viewport borders use the shared emptyBorder instance.
        defaults.put("ScrollPane.border", emptyBorder);
        defaults.put("ScrollPane.viewportBorder",
                emptyBorder);
    }

    /**
     * Template Separator
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSeparator(UIDefaults defaults, Pallet pallet) {
        String elementName = "Separator";
        putBorderedDefaults(defaults, pallet, elementName);
        // Overwrites the generic "Separator.foreground" from putComponentDefaults with the
        // pallet's separator color.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".foreground",
                pallet.getSeparatorColor() });
    }

    /**
     * Template Slider
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSlider(UIDefaults defaults, Pallet pallet) {
        String elementName = "Slider";
        putComponentDefaults(defaults, pallet, elementName);
        // A null value removes "Slider.background" after putComponentDefaults set it.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".background",
                null });
    }

    /**
     * Template SmallToolBarButton
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSmallToolBarButton(UIDefaults defaults,
            Pallet pallet) {
        String elementName = "SmallToolBarButton";
        putComponentDefaults(defaults, pallet, elementName);
        // Besides the border and rollover, the four pallet shades are exposed under the
        // component's own keys, such as "SmallToolBarButton.darkest". They overlap the shadow and
        // highlight keys set by putComponentDefaults, but under different names.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                emptyBorder, "" + ".rollover", Boolean.TRUE,
                "" + ".lightest",
                pallet.getLightest(), "" + ".lighter",
                pallet.getLighter(), "" + ".darker",
                pallet.getDarker(), "" + ".darkest",
                pallet.getDarkest() });
    }

    /**
     * Template SplitPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSplitPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "SplitPane";
        putComponentDefaults(defaults, pallet, elementName);
        // Divider and one-touch sizes are Integer objects: divider size 11, button size 11, button
        // offset 2.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                emptyBorder, "" + ".dividerSize", new Integer(11),
                "" + ".centerOneTouchButtons", Boolean.FALSE, "" + ".oneTouchButtonSize",
                new Integer(11), "" + ".oneTouchButtonOffset", new Integer(2) });
    }

    /**
     * Spinner
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSpinner(UIDefaults defaults, Pallet pallet) {
        String elementName = "Spinner";
        putTextComponentDefaults(defaults, pallet, elementName);
        // The arrow buttons get the shared emptyBorder, and the editor border is not painted.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".arrowButtonBorder",
                emptyBorder, "" + ".editorBorderPainted", Boolean.FALSE });
    }

    /**
     * TabbedPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTabbedPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "TabbedPane";
        putComponentDefaults(defaults, pallet, elementName);
        // Every value here comes from the two pallet fields rather than the pallet argument,
        // mixing light and classic pallets. The foreground and shadow entries overwrite the ones
        // putComponentDefaults just set. Both insets are zero, so tab and content areas get no
        // padding.
        putPrefixedDefaults(defaults, elementName, 
                new Object[] { "" + ".contentAreaColor",
                        getLightPallet().getBackground(), "" + ".tabAreaBackground",
                        getLightPallet().getSelectionBackground(), "" + ".selected",
                        getLightPallet().getFocusColor(),
                        "" + ".focusSelectedCellHighlightBorder",
                        getClassicPallet().getFocusColor(),
                        "" + ".unselectedBackground",
                        getLightPallet().getBackground(), "" + ".light",
                        getClassicPallet().getTabLight(), "" + ".shadow",
                        getLightPallet().getBackground(), "" + ".highlight",
                        getClassicPallet().getBackground(), "" + ".selectedForeground",
                        getClassicPallet().getTextForeground(), "" + ".foreground",
                        getClassicPallet().getTextForeground(), "" + ".tabAreaInsets",
                        new Insets(0, 0, 0, 0), "" + ".contentBorderInsets", new Insets(0, 0, 0, 0),
                        "" + ".disabledForeground",
                        getLightPallet().getDisabledForeground(), "" + ".disabledSelectedForeground",
                        getLightPallet().getDisabledForeground()});
    }

    /**
     * Table
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTable(UIDefaults defaults, Pallet pallet) {
        String elementName = "Table";
        putComponentDefaults(defaults, pallet, elementName);
        putBackgroundDefaults(defaults, pallet, elementName);
        // Both focus borders share the classic-focus lineBorder. The grid color is a fixed gray,
        // not a pallet value.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".scrollPaneBorder",
                emptyBorder, "" + ".focusCellHighlightBorder",
                lineBorder, "" + ".focusSelectedCellHighlightBorder",
                lineBorder, "" + ".gridColor",
                new ColorUIResource(128, 130, 133), });
    }

    /**
     * TableHeader
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTableHeader(UIDefaults defaults, Pallet pallet) {
        String elementName = "TableHeader";
        putComponentDefaults(defaults, pallet, elementName);
        // Putting null removes "TableHeader.cellBorder". The header background is ColorUtils.scale
        // of the pallet background with factor 0.95, while the next put keeps the unscaled
        // background under a separate key.
        putPrefixedDefaults(defaults, elementName, new Object[] {
                "" + ".cellBorder",
                null, "" + ".background",
                new ColorUIResource(ColorUtils.scale(
                        pallet.getBackground(), 0.95f)) });
        defaults.put(
                "TableHeader.customTableHeaderBackground",
                pallet.getBackground());
    }

    /**
     * Template TextArea
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTextArea(UIDefaults defaults, Pallet pallet) {
        String elementName = "TextArea";
        // TextArea and TextPane get only the text component keys.
        putTextComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * TextField
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTextField(UIDefaults defaults, Pallet pallet) {
        String elementName = "TextField";
        putTextComponentDefaults(defaults, pallet, elementName);
        // Same pattern as FormattedTextField: the 2-pixel left-inset border replaces emptyBorder
        // because it is written after the text defaults.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                new BorderUIResource(BorderFactory.createEmptyBorder(0,
                        2, 0, 0)) });
    }

    /**
     * Template TextPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTextPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "TextPane";
        putTextComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * ToggleButton
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleToggleButton(UIDefaults defaults, Pallet pallet) {
        String elementName = "ToggleButton";
        // ToggleButton gets only the generic component keys, with no rollover key, unlike Button.
        putComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * ToolBar
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleToolBar(UIDefaults defaults, Pallet pallet) {
        String elementName = "ToolBar";
        putComponentDefaults(defaults, pallet, elementName);
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                emptyBorder });
        // Writes a key of a different component. ChartMenu's background follows whichever pallet
        // styleToolBar receives, the light pallet in initDefaults.
        defaults.put("ChartMenu.background",
                pallet.getBackground());
    }

    /**
     * Template ToolBarButton
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleToolBarButton(UIDefaults defaults, Pallet pallet) {
        String elementName = "ToolBarButton";
        putComponentDefaults(defaults, pallet, elementName);
        // This border replaces the Button border that copyComponentDefaults copied in earlier. The
        // 3-pixel empty border is not wrapped in a BorderUIResource.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".border",
                BorderFactory.createEmptyBorder(3, 3, 3, 3), "" + ".rollover",
                Boolean.TRUE, "" + ".lightest",
                pallet.getLightest(), "" + ".lighter",
                pallet.getLighter(), "" + ".darker",
                pallet.getDarker(), "" + ".darkest",
                pallet.getDarkest() });
        // Gives ChartMenu a gradient from lighter to darker shades of the same pallet passed to
        // this method.
        defaults.put("ChartMenu.gradientBegin",
                pallet.getLighter());
        defaults.put("ChartMenu.gradientEnd",
                pallet.getDarker());
    }

    /**
     * Template ToolTip
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleToolTip(UIDefaults defaults, Pallet pallet) {
        String elementName = "ToolTip";
        putComponentDefaults(defaults, pallet, elementName);
        // The darkest background and normal foreground overwrite the generic values. The compound
        // border draws a 1-pixel line in the lightest shade outside 2 pixels of empty padding.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".background",
                pallet.getDarkest(), "" + ".foreground",
                pallet.getForeground(), "" + ".border",
                        BorderFactory
                                .createCompoundBorder(BorderFactory
                                        .createLineBorder(pallet.getLightest()),
                                        BorderFactory.createEmptyBorder(2, 2,
                                                2, 2)) });
    }

    /**
     * Template TraderDashboard
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTraderDashboard(UIDefaults defaults, Pallet pallet) {
        // The three dashboard colors are fixed RGB values independent of the pallet.
        defaults.put("TraderDashboard.noChange",
                new ColorUIResource(160, 120, 15));
        defaults.put("TraderDashboard.upTick",
                new ColorUIResource(204, 0, 0));
        defaults.put("TraderDashboard.account",
                new ColorUIResource(0, 150, 0));
    }

    /**
     * Viewport
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleViewport(UIDefaults defaults, Pallet pallet) {
        String elementName = "Viewport";
        putComponentDefaults(defaults, pallet, elementName);
        // Replaces the Viewport background with the content background, the same ordering rule as
        // List.
        putBackgroundDefaults(defaults, pallet, elementName);
    }

    /**
     * Tree
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleTree(UIDefaults defaults, Pallet pallet) {
        String elementName = "Tree";
        putComponentDefaults(defaults, pallet, elementName);
        putBackgroundDefaults(defaults, pallet,  elementName);
        // "Tree.hash" reuses the foreground color. The selection border color is the pallet's
        // focus color.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".textForeground",
                pallet.getForeground(), "" + ".selectionForeground",
                pallet.getSelectionForeground(),
                "" + ".selectionBackground",
                pallet.getSelectionBackground(), "" + ".selectionBorderColor",
                pallet.getFocusColor(), "" + ".hash",
                pallet.getForeground() });

        // Text background is set with a full key to the content background, matching the
        // background put by putBackgroundDefaults.
        defaults.put("Tree.textBackground",
                pallet.getContentBackground());
    }

    /**
     * InternalFrame
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleInternalFrame(UIDefaults defaults, Pallet pallet) {
        String elementName = "InternalFrame";
        // Must run before the title style lookup below: putFrameDefaults writes
        // "InternalFrame.titleStyle", so the lookup sees that value, not one set beforehand.
        putFrameDefaults(defaults, pallet, elementName);
        // Check for an apple title style
        final String titleStyle = defaults.getString("InternalFrame.titleStyle");
        // putFrameDefaults has just written an empty style, so the comparison with "apple" is
        // false here. The icon set getters return the same set either way.
        final boolean isASDI = "apple".equals(titleStyle);
        // The close icon is fetched twice, once for the normal close key and once for the palette
        // close key, so both keys get the same icon.
        putPrefixedDefaults(defaults, elementName, new Object[] {
                "" + ".border",
                new BorderUIResource(
                        BorderFactory.createLineBorder(Color.BLACK)),
                "" + ".maximizeIcon",
                        getMaximizeIconSet(isASDI).getIcon(),
                "" + ".minimizeIcon",
                        getMinimizeIconSet(isASDI).getIcon(),
                "" + ".iconifyIcon",
                        getIconifyIconSet(isASDI).getIcon(),
                "" + ".closeIcon",
                        getCloseIconSet(isASDI).getIcon(),
                "" + ".paletteCloseIcon",
                        getCloseIconSet(isASDI).getIcon()});
    }

    /**
     * InternalFrameTitlePane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleInternalFrameTitlePane(UIDefaults defaults,
            Pallet pallet) {
        String elementName = "InternalFrameTitlePane";
        putComponentDefaults(defaults, pallet, elementName);
        // All three title buttons are made non-opaque.
        putPrefixedDefaults(defaults, elementName, new Object[] { "" + ".iconifyButtonOpacity",
                Boolean.FALSE, "" + ".maximizeButtonOpacity", Boolean.FALSE, "" + ".closeButtonOpacity",
                Boolean.FALSE });
    }

    /**
     * RootPane
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleRootPane(UIDefaults defaults, Pallet pallet) {
        String elementName = "RootPane";
        putFrameDefaults(defaults, pallet, elementName);
        // The border colors come from the light pallet field directly. initDefaults passes that
        // same pallet here, so the two sources match in the shown call.
        defaults.put("RootPane.selectedBorderColor",
                this.getLightPallet().getAccent());
        defaults.put("RootPane.unselectedBorderColor",
        this.getLightPallet().getContentBackground());
        // The three icons come from CommonIcons and do not depend on the pallet.
        defaults.put("RootPane.pushInIcon",
                CommonIcons.pushInIcon);
        defaults.put("RootPane.pushOutIcon",
                CommonIcons.pushOutIcon);
        defaults.put("RootPane.helpShortcutIcon",
                CommonIcons.helpShortcutIcon);
    }

    /**
     * RoundedCorner
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleRoundedCorner(UIDefaults defaults, Pallet pallet) {
        String elementName = "RoundedCorner";
        putComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * Template SpeedPanel
     * 
     * @param defaults
     * @param pallet
     */
    protected void styleSpeedPanel(UIDefaults defaults, Pallet pallet) {
        String elementName = "SpeedPanel";
        putComponentDefaults(defaults, pallet, elementName);
    }

    /**
     * Installs feature-level defaults.
     * 
     * @param defaults
     */
    protected void installFeatures(UIDefaults defaults) {
        // The factory holds a reference to this ThemeDefaults. A new factory is created on every
        // installFeatures call.
        FloatingFocusEffectFactory factory = new FloatingFocusEffectFactory(this);
        // These keys are full names, so they bypass putPrefixedDefaults. The three Feature values
        // are the shared fields computed when this object was built. Runs after all style methods,
        // so it would overwrite any of these keys set earlier.
        defaults.putDefaults(new Object[] { "TitledBorder.titleColor",
                getClassicPallet().getForeground(), "FloatingFocus.effectFactory",
                factory,
                "Feature.disabledFadeColor", highlightColor,
                "Feature.disabledLowContrastBackground",
                disabledLowContrastBackground, "Feature.disabledHighContrastBackground",
                disabledHighContrastBackground });
    }

    /**
     * Hook for subclasses; does nothing by default.
     * 
     * @param defaults
     */
    protected void installEmptyExtras(UIDefaults defaults) {
    }

    /**
     * Base layer for most components: 20 key/value pairs. The pallet argument is stored under
     * ".pallet", which ThemeManager.getPalletFor reads back through UIManager; for example,
     * "Label" yields "Label.pallet". The null ".gradient" value removes that key. Other helpers
     * call this first and then overwrite some keys.
     */
    protected void putComponentDefaults(UIDefaults defaults,
            Pallet pallet, String clazz) {
        putPrefixedDefaults(defaults, clazz, new Object[] { "" + ".foreground",
                pallet.getForeground(), "" + ".background",
                pallet.getBackground(), "" + ".selectionForeground",
                pallet.getSelectionForeground(), "" + ".selectionBackground",
                pallet.getSelectionBackground(), "" + ".disabledForeground",
                pallet.getDisabledForeground(), "" + ".disabledBackground",
                pallet.getDisabledBackground(), "" + ".disabledText",
                pallet.getDisabledForeground(), "" + ".light",
                pallet.getLightest(), "" + ".highlight",
                pallet.getLighter(), "" + ".shadow",
                pallet.getDarker(), "" + ".darkShadow",
                pallet.getDarkest(), "" + ".focus",
                pallet.getFocusColor(), "" + ".select",
                pallet.getLighter(), "" + ".font",
                pallet.getFont(), "" + ".font.bold",
                pallet.getBoldFont(), "" + ".acceleratorFont",
                pallet.getFont(), "" + ".messageFont",
                pallet.getFont(), "" + ".buttonFont",
                pallet.getFont(), "" + ".gradient",
                null,
                "" + ".pallet", pallet});
    }

    protected void putTextComponentDefaults(UIDefaults defaults,
            Pallet pallet, String clazz) {
        // Must run first: the text keys below overwrite foreground, background, disabledForeground
        // and disabledBackground with their text variants.
        putComponentDefaults(defaults, pallet, clazz);
        // The inactive colors take the pallet's general disabled colors, while the disabled keys
        // take the text-specific ones.
        putPrefixedDefaults(defaults, clazz, new Object[] { "" + ".border", emptyBorder,
                "" + ".foreground", pallet.getTextForeground(), "" + ".background",
                pallet.getTextBackground(), "" + ".caretForeground", pallet.getTextForeground(), "" + ".inactiveForeground",
                pallet.getDisabledForeground(), "" + ".inactiveBackground", pallet.getDisabledBackground(), "" + ".disabledForeground",
                pallet.getTextDisabledForeground(), "" + ".disabledBackground", pallet.getTextDisabledBackground(), });
    }

    /**
     * Followup method which configures the border and opacity
     * 
     * @param defaults
     * @param pallet
     * @param clazz
     */
    protected void putBorderedDefaults(UIDefaults defaults, Pallet pallet,
            String clazz) {
        // Adds a 2-pixel empty border and opaque false on top of the component keys. Callers such
        // as stylePopupMenu may overwrite the border afterwards.
        putComponentDefaults(defaults, pallet, clazz);
        putPrefixedDefaults(defaults, clazz, new Object[] {
                "" + ".border",
                new BorderUIResource(
                        BorderFactory.createEmptyBorder(2, 2, 2, 2)),
                "" + ".opaque",
                Boolean.FALSE, });
    }

    protected void putFrameDefaults(UIDefaults defaults, Pallet pallet,
            String clazz) {
        putComponentDefaults(defaults, pallet, clazz);
        // The four null title values remove those keys. The empty ".titleStyle" is the value
        // styleInternalFrame then reads. The unselected title foreground always comes from the
        // classic pallet field, whatever pallet is passed.
        putPrefixedDefaults(defaults, clazz, new Object[] { "" + ".titleBackground",
                null, "" + ".titleBackgroundLight",
                null, "" + ".titleForeground",
                null, "" + ".unselectedTitleBackground",
                null, "" + ".titleStyle", "", "" + ".unselectedTitleForeground",
                getClassicPallet().getUnselectedTitleForeground() });
    }

    protected void putBackgroundDefaults(UIDefaults defaults,
            Pallet pallet, String clazz) {
        // Writes only ".background" with the content background. Callers run it after
        // putComponentDefaults to replace the normal background.
        putPrefixedDefaults(defaults, clazz, new Object[] { "" + ".background",
                pallet.getContentBackground() });
    }

    /**
     * Copies the button-related defaults of one component key to another.
     * 
     * @param defaults
     * @param fullClassName
     * @param shortName
     */
    protected void copyComponentDefaults(UIDefaults defaults,
            String fullClassName, String shortName) {
        // Each target key gets the current value of the matching source key. For example,
        // "Button.margin" is copied to "ToolBarButton.margin". When a source key is absent, get
        // returns null, and putDefaults then removes the target key rather than storing null.
        defaults.putDefaults(new Object[] {
                shortName + ".defaultButtonFollowsFocus",
                defaults.get(fullClassName + ".defaultButtonFollowsFocus"),
                shortName + ".border",
                defaults.get(fullClassName + ".border"),
                shortName + ".focusInputMap",
                defaults.get(fullClassName + ".focusInputMap"),
                shortName + ".margin",
                defaults.get(fullClassName + ".margin"),
                shortName + ".textIconGap",
                defaults.get(fullClassName + ".textIconGap"),
                shortName + ".textShiftOffset",
                defaults.get(fullClassName + ".textShiftOffset") });
    }

    /**
     * Puts a single value under the key clazz + key.
     * 
     * @param defaults
     * @param key
     * @param value
     * @param clazz
     */
    protected void putPrefixed(UIDefaults defaults, String key, Object value,
            String clazz) {
        // Concatenates component name first and key second, so the key should start with its dot,
        // as in ".border".
        defaults.put(clazz + key, value);
    }

    /**
     * Prefixes every key of the key/value array with clazz and installs it.
     */
    protected void putPrefixedDefaults(UIDefaults defaults, 
            String clazz, Object[] elements) {
        int flag = ThemeManager.quietFlag;
        // Even indexes hold keys and odd indexes hold values, so the array must have even length.
        // The keys are rewritten in place, for example {".border", b} with "TextField" becomes
        // {"TextField.border", b}. Passing the same array twice would prefix the keys twice, which
        // is why every caller builds a fresh array.
        for (int i = 0; i < elements.length; i += 2) {
            elements[i] = clazz + elements[i];
            if (flag != 0)
                return;
        }
        // Pairs are put in array order, so a key repeated later in one array overrides its earlier
        // value. A null value removes the key.
        defaults.putDefaults(elements);
    }

    /**
     * Installs the same value under each element name + property name.
     */
    protected void putDefaultsForKeys(UIDefaults defaults,
            String propertyName, Object defaultValue, String[] elementNames) {
        // Unlike putPrefixedDefaults, the property name is appended after each element name.
        defaults.putDefaults(buildDefaults(propertyName, defaultValue,
                elementNames));
    }

    /**
     * Builds a key/value array with the same value for each element name.
     * 
     * @param propertyName
     * @param defaultValue
     * @param elementNames
     * @return
     */
    protected Object[] buildDefaults(String propertyName, Object defaultValue,
            String[] elementNames) {
        int flag = ThemeManager.quietFlag;
        // The array holds two slots per element name. An empty elementNames gives an empty array,
        // so nothing is installed.
        Object[] objects = new Object[elementNames.length * 2];
        for (int i = 0; i < elementNames.length; i++) {
            // For example, propertyName ".font" with elementNames {"Label", "Panel"} gives
            // {"Label.font", v, "Panel.font", v}. Every key shares the one defaultValue object,
            // and a null value removes each key when the array is installed.
            objects[i * 2] = elementNames[i] + propertyName;
            if (flag != 0)
                return objects;
            objects[i * 2 + 1] = defaultValue;
        }
        return objects;
    }

}
