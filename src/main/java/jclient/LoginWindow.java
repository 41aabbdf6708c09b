package jclient;

import feature.configure.language.LanguageDialog;
import feature.configure.language.LanguageLoader;
import feature.configure.language.LocaleResources;
import feature.configure.language.SupportedLocale;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jclient.login.ConfigFile;
import jclient.login.LoginContext;
import jclient.login.LoginInfo;
import jclient.login.LoginNotices;
import jclient.login.LoginSupport;

import jconnection.ServerAddress;

import belvalio.BaseSettings;
import belvalio.IniFile;
import belvalio.Setting;

import veldaren.FileChooser;

import jutils.ArString;
import jutils.GlobalFlags;
import jutils.Logger;
import jutils.PathUtils;

import trader.common.Flags;
import trader.common.url.UrlRegion;
import trader.common.url.UrlUtils;
import trader.order.entry.FormPanel;

import obtator.veldaren.ButtonStyler;
import obtator.veldaren.IconLabel;
import obtator.veldaren.LoginView;
import obtator.veldaren.html.HtmlFactory;
import obtator.veldaren.plaf.ColorPalette;
import obtator.veldaren.plaf.HeaderBorder;
import obtator.veldaren.plaf.HeaderStyle;
import obtator.jutils.MessageDialogs;
import obtator.trader.common.FrameHelper;
import obtator.trader.common.Icons;
import obtator.trader.common.UiHelper;
import obtator.trader.common.document.IntegerField;

/**
 * Base login window with the shared UI: proxy fields, SSL option,
 * region selection, private WAN, language selection, color palette,
 * login buttons and failed-login tracking.
 *
 * <p>Subclasses provide concrete implementations for:
 * <ul>
 *   <li>{@link #initDefaults()}
 *   <li>{@link #connect(boolean, ServerAddress)} — initiate connection
 *   <li>{@link #onLogin()} — handle login button action
 *   <li>{@link #onCancel()} — handle cancel button action
 *   <li>{@link #onUseSsl()} — apply SSL setting
 * </ul>
 */
public abstract class LoginWindow extends JFrame implements LoginView, LoginCallback {

    // ── Shared constants ──────────────────────────────────────────

    protected static final int HORIZONTAL_PADDING = 15;
    protected static final int VERTICAL_PADDING = 15;
    protected static final int ROW_GAP = 3;
    protected static final int SECTION_GAP = 6;

    /** Indentation for section header titles. */
    protected static final String INDENT = "    ";

    /** Tooltip dismiss delay: 5 minutes. */
    private static final int TOOLTIP_DISMISS_DELAY = 300000;

    /** Default server connection. */
    protected static final ServerAddress DEFAULT_CONNECTION = new ServerAddress(
            UrlRegion.DEFAULT.getHost(), UrlRegion.DEFAULT.getPort());

    /** Designated servers for the private WAN combo. */
    protected static final List SERVER_LIST = new ArrayList();

    // ── UI components ─────────────────────────────────────────────

    /** Shared layout of the form panels. */
    private final MaxSizeLayout formLayout = new MaxSizeLayout(3);

    private final JLabel regionLabel = new JLabel();
    private final JComboBox regionCombo = new JComboBox();
    private final JCheckBox sslCheckBox = new JCheckBox();

    // Settings dir: text field or combo, depending on the login context
    private final JLabel settingsDirLabel = new JLabel();
    private final JTextField settingsDirField = new JTextField(15);
    private final JComboBox settingsDirCombo = new JComboBox();
    private final JButton browseButton = new JButton();
    private final JLabel hostLabel = new JLabel();
    private final JLabel portLabel = new JLabel();
    private final JTextField hostField = new JTextField();
    private final IntegerField portField = IntegerField.create(5, false);
    private final JCheckBox noInternetCheckBox = new JCheckBox();
    private final JLabel designatedServerLabel = new JLabel();
    /**
     * This takes a snapshot of SERVER_LIST when the window is constructed. Entries added later do
     * not appear in the combo.
     */
    private final JComboBox serverCombo = new JComboBox(SERVER_LIST.toArray());
    private final JCheckBox privateWanCheckBox = new JCheckBox();
    private final JTextPane showAllLink;
    private final JButton loginButton = new JButton();
    private final JButton cancelButton = new JButton();
    private final JButton lookupButton = new JButton();

    private final HeaderBorder proxyHeader =
            new HeaderBorder("", HeaderStyle.SECTION);
    private final HeaderBorder privateWanHeader =
            new HeaderBorder("", HeaderStyle.SECTION);

    private final JComponent logoComponent = UiHelper.createLogo();
    /**
     * These initializers call createFormPanel, which uses formLayout. formLayout must stay
     * declared above them, or it is still null here.
     */
    private final FormPanel userPanel = createFormPanel();
    private final FormPanel proxyPanel = createFormPanel();

    // Error panel shown when credentials are missing
    private final JPanel errorPanel = new JPanel(new BorderLayout());
    private final JLabel errorLabel = new JLabel();

    // Information icon next to the no-internet checkbox
    private final JLabel noInternetIcon = new IconLabel(Icons.INFO.getIcon());

    // SSL information icon (next to checkbox)
    private final JLabel sslIcon = new IconLabel(Icons.INFO.getIcon());

    // Language button (launches language selection dialog)
    private final JButton languageButton = new JButton();
    // Color palette selector and labels
    private final JComboBox colorPaletteCombo =
            new JComboBox(new String[] {"classic", "dark", "light"});
    private final JLabel languageLabel = new JLabel();
    private final JLabel colorPaletteLabel = new JLabel();

    // Buttons sharing one style
    private final ButtonStyler buttonStyler = new ButtonStyler();

    /** Tracks buttons for uniform width + margin reduction. */
    private final List buttonList = new ArrayList();

    /** Frame helper. */
    private final FrameHelper frameHelper;

    // Panel shown by the advanced toggle
    private final AdvancedPanel advancedPanel =
            new AdvancedPanel();

    // ── State ─────────────────────────────────────────────────────

    private final LoginInfo loginInfo;

    private String selectedLocale;
    private ColorPalette colorPalette;

    /** Toggle that shows or hides the advanced panel. */
    private final JToggleButton advancedToggle =
            new RunnableToggleButton(
                    new AdvancedToggleAction(this));

    /** When true, all fields are shown (no "Show all fields" link). */
    private boolean showAllFields;

    private boolean proxyNoticeShown;
    private boolean prefilled;
    private boolean hasSavedProxy;
    private Cursor savedCursor = Cursor.getDefaultCursor();

    private boolean launchPending;

    /** A login window still on screen waits for the user to log in. */
    public boolean isLoginRequired() {
        return isVisible();
    }

    public boolean isLaunchPending() {
        return launchPending;
    }

    /** The color palette selected in the palette combo. */
    public String getSelectedLocale() {
        return selectedLocale;
    }

    /**
     * Stores the active color palette.
     *
     * @param palette the palette
     */
    public void setColorPalette(ColorPalette palette) {
        colorPalette = palette;
    }

    public FrameHelper getFrameHelper() {
        return frameHelper;
    }

    protected JButton getBrowseButton() {
        return browseButton;
    }

    protected JButton getCancelButton() {
        return cancelButton;
    }

    protected JButton getLoginButton() {
        return loginButton;
    }

    protected JLabel getRegionLabel() {
        return regionLabel;
    }

    protected JLabel getSettingsDirLabel() {
        return settingsDirLabel;
    }

    protected JLabel getDesignatedServerLabel() {
        return designatedServerLabel;
    }

    protected JCheckBox getNoInternetCheckBox() {
        return noInternetCheckBox;
    }

    protected JCheckBox getSslCheckBox() {
        return sslCheckBox;
    }

    /** The settings directory combo when ready to log in, else the text field. */
    protected JComponent getSettingsDirField() {
        // Which component is returned depends on isReadyToLogin at call time. registerComponents
        // binds whichever one is current when it runs.
        if (getLoginSettings().isReadyToLogin()) {
            return settingsDirCombo;
        }
        return settingsDirField;
    }

    protected JComboBox getRegionCombo() {
        return regionCombo;
    }

    protected ButtonStyler getButtonStylerField() {
        return buttonStyler;
    }

    protected ActionListener getLoginAction() {
        return loginAction;
    }

    protected JComponent getLogoComponent() {
        return logoComponent;
    }

    protected FormPanel getUserPanel() {
        return userPanel;
    }

    protected JComponent getErrorPanel() {
        return errorPanel;
    }

    protected JLabel getSslIcon() {
        return sslIcon;
    }

    protected JLabel getColorPaletteLabel() {
        return colorPaletteLabel;
    }

    protected JComboBox getColorPaletteCombo() {
        return colorPaletteCombo;
    }

    protected boolean isPrefilled() {
        return prefilled;
    }

    protected boolean hasSavedProxy() {
        return hasSavedProxy;
    }

    protected KeyListener getEnterKeyListener() {
        return enterKeyListener;
    }

    /**
     * This returns the credential user field from getFormFields(), not the proxy hostField member.
     * The same holds for getPortField, which returns the password field.
     */
    protected JTextField getHostField() {
        return getFormFields().getUserField();
    }

    protected JPasswordField getPortField() {
        return getFormFields().getPasswordField();
    }

    protected LoginInfo getLoginInfo() {
        return loginInfo;
    }

    protected JToggleButton getAdvancedToggle() {
        return advancedToggle;
    }

    protected void setShowAllFields(boolean show) {
        showAllFields = show;
    }

    // ═══════════════════════════════════════════════════════════════
    //  ABSTRACT methods — subclass must implement
    // ═══════════════════════════════════════════════════════════════

    /** Returns the subclass's internal login settings model. */
    protected abstract LoginContext getLoginSettings();

    /** Returns the subclass's credential form panel. */
    protected abstract CredentialFields getFormFields();

    /**
     * Initialize default field values. Called from {@link #launch(boolean)}
     * after the components are built.
     */
    protected abstract void initDefaults();

    /**
     * Initiate a connection with the given flag and server address.
     *
     * @param useSsl      the private WAN checkbox state
     * @param proxyServer the server address
     */
    protected abstract void connect(boolean useSsl, ServerAddress proxyServer);

    /**
     * Called when the login button is clicked.
     */
    protected abstract void onLogin();

    /**
     * Called when the cancel button is clicked.
     */
    protected abstract void onCancel();

    /**
     * Called when the SSL checkbox state changes.
     */
    protected abstract void onUseSsl();

    // ═══════════════════════════════════════════════════════════════
    //  Constructor
    // ═══════════════════════════════════════════════════════════════

    /**
     * Creates the login window with the given title and login info.
     */
    public LoginWindow(String title,
            LoginInfo info) {
        super(title);
        loginInfo = info;

        // Create link-style "show all fields" hyperlink
        Font baseFont = UIManager.getFont("Label.font");
        // The link font is one point smaller than the label font, for example 12 becomes 11.
        Font linkFont = new Font(baseFont.getFontName(), Font.PLAIN,
                baseFont.getSize() - 1);
        showAllLink = HtmlFactory
                .getInstance()
                .createLink("", linkFont,
                        new ShowAllFieldsListener(this));

        // Configure form layout
        formLayout.setRowGap(SECTION_GAP);
        // Column 1 is given 5 px of spacing. The last column stretches to fill the width.
        formLayout.setColumnSpacing(1, 5);
        formLayout.setStretchLast(true);

        // Error panel setup
        errorLabel.setFont(new Font(baseFont.getFontName(),
                Font.BOLD, baseFont.getSize()));
        errorLabel.setForeground(Color.RED);
        errorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // 2 * ROW_GAP gives a 6 px gap above the error text.
        errorPanel.add(Box.createVerticalStrut(2 * ROW_GAP),
                BorderLayout.NORTH);
        errorPanel.add(errorLabel, BorderLayout.CENTER);
        errorPanel.setVisible(false);

        frameHelper = new FrameHelper(this);
        // This sets the shared ToolTipManager, so the 300,000 ms (5 min) delay applies to every
        // tooltip in the process, not only this window.
        ToolTipManager.sharedInstance()
                .setDismissDelay(TOOLTIP_DISMISS_DELAY);

        UiHelper.installRootPane((RootPaneContainer) this);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Binds the credential fields; LoginWindow2 adds its own. */
    protected void attachSettings() {
    }

    protected void clearProxyNotice() {
        proxyNoticeShown = false;
    }

    protected FormPanel createFormPanel() {
        // Every form panel shares formLayout, so column widths line up across the user and proxy
        // sections.
        FormPanel panel = new FormPanel(formLayout);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
        formLayout.addContainer(panel);
        return panel;
    }

    protected JPanel createBorderedPanel(Border border) {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBorder(border);
        return panel;
    }

    /**
     * Add the language row (label, flag icons, select button) to the
     * user panel and register the button for styling.
     *
     * @return true if the row was added
     */
    protected boolean initLanguageButton() {
        String saved = LanguageLoader
                .loadSavedLocale();
        // The language row is shown when no locale is saved or the saved one is not the default.
        // Otherwise it is shown only when all fields are visible.
        boolean shouldShow = GlobalFlags.isEmpty(saved)
                || !ji18n.LocaleUtils.isDefaultLocaleName(saved);
        if (!shouldShow) {
            shouldShow = isShowAllFields();
        }
        if (!shouldShow) {
            return false;
        }

        SupportedLocale[] locales = LanguageLoader
                .getSupportedLocales();
        // With no supported locales nothing is added, and the caller gets false.
        if (!(locales.length > 0)) {
            return false;
        }

        JPanel flagPanel = createFlagPanel(locales);
        getUserPanel().addRow(new Component[] { languageLabel, flagPanel, languageButton });
        UiHelper.addClickListener(flagPanel, languageAction);
        addToButtonList(languageButton);
        getButtonStylerField().add(languageButton);
        return true;
    }

    /**
     * Create the flag icon panel from the supported locales and their
     * associated countries, skipping duplicates. A locale's remaining
     * flags are skipped once eight distinct flags are shown.
     */
    private JPanel createFlagPanel(SupportedLocale[] locales) {
        JPanel panel = new JPanel();
        Set seenCountries = new HashSet();
        for (SupportedLocale locale : locales) {
            if (locale.getCountries() == null) {
                continue;
            }
            ArString countries = locale
                    .getCountries();
            if (!(countries.size() > 0)) {
                continue;
            }
            // The grid layout is set only once some locale has countries. Otherwise the panel
            // keeps its default layout.
            panel.setLayout(new GridLayout(1, 0));
            for (Iterator it = locale.getCountries().iterator(); it.hasNext();) {
                String country = (String) it.next();
                Icon icon = LanguageLoader
                        .getFlagIcon(country);
                // A country without an icon is not recorded as seen, so a later locale can still
                // try it.
                if (icon == null) {
                    continue;
                }
                if (seenCountries.contains(country)) {
                    continue;
                }
                seenCountries.add(country);
                panel.add(new JLabel(icon));
                if (seenCountries.size() == 8) {
                    break;
                }
            }
        }
        panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        return panel;
    }

    /**
     * Add the proxy section with its header, host/port fields and
     * the no-internet checkbox.
     */
    protected void addProxySection(JPanel contentPanel) {
        // The section exists only when isOffline is true, that is, when the proxy is not hidden.
        // initProxySettings and saveSettings use the same gate.
        if (!isOffline()) {
            return;
        }

        JPanel header = new JPanel(new BorderLayout());
        header.add(createBorderedPanel(proxyHeader),
                BorderLayout.NORTH);

        // The panel is cleared first so a repeated call rebuilds the rows instead of appending to
        // them.
        proxyPanel.removeAll();
        proxyPanel.addRow(new Component[] {hostLabel, hostField, lookupButton});
        proxyPanel.addRow(new Component[] {portLabel, portField, new JLabel()});
        JPanel internetRow = createCheckboxRow(getNoInternetCheckBox(),
                noInternetIcon);
        internetRow.add(Box.createHorizontalGlue());
        proxyPanel.addRow(new Component[] {new JLabel(), internetRow, new JLabel()});
        header.add(proxyPanel, BorderLayout.CENTER);

        contentPanel.add(Box.createVerticalStrut(SECTION_GAP));
        contentPanel.add(header);
        addToButtonList(lookupButton);
    }

    /**
     * Add the Private WAN section ("Connect through private WAN"
     * checkbox + designated server dropdown).
     */
    protected void addPrivateWanSection(JPanel contentPanel) {
        JPanel wanHeader = new JPanel(new BorderLayout());
        wanHeader.add(createBorderedPanel(privateWanHeader),
                BorderLayout.NORTH);

        JPanel wanContent = new JPanel();
        wanContent.setLayout(
                new BoxLayout(wanContent, BoxLayout.PAGE_AXIS));
        wanContent.setBorder(BorderFactory.createEmptyBorder(
                0, 15, 0, 0));

        // Row 1: private WAN checkbox
        JPanel wanCheckRow = new JPanel();
        wanCheckRow.setLayout(
                new BoxLayout(wanCheckRow, BoxLayout.LINE_AXIS));
        wanCheckRow.add(privateWanCheckBox);
        wanCheckRow.add(Box.createHorizontalGlue());
        wanContent.add(Box.createVerticalStrut(SECTION_GAP));
        wanContent.add(wanCheckRow);

        // Row 2: designated server label + dropdown
        JPanel serverRow = new JPanel();
        serverRow.setLayout(
                new BoxLayout(serverRow, BoxLayout.LINE_AXIS));
        serverRow.add(getDesignatedServerLabel());
        serverRow.add(Box.createHorizontalStrut(15));
        UiHelper.styleCombo(serverCombo);
        serverRow.add(serverCombo);
        serverRow.add(Box.createHorizontalGlue());
        wanContent.add(Box.createVerticalStrut(SECTION_GAP));
        wanContent.add(serverRow);

        // Bottom padding
        wanContent.add(Box.createVerticalStrut(SECTION_GAP));

        // Add to content panel
        wanHeader.add(wanContent, BorderLayout.CENTER);

        contentPanel.add(Box.createVerticalStrut(SECTION_GAP));
        contentPanel.add(wanHeader);
    }

    /**
     * Add the advanced panel, button bar, logo and login notices
     * to the main content panel.
     */
    protected void addBottomPanel(JPanel contentPanel) {
        // Bottom area: button bar below the logo
        JPanel buttonPanel = createButtonBar();
        JPanel bottomArea = UiHelper.wrap(buttonPanel, BorderLayout.SOUTH);
        bottomArea.add(getLogoComponent(), BorderLayout.CENTER);

        // Login notices above the logo
        bottomArea.add(LoginNotices.createLoginPanel(), BorderLayout.NORTH);

        bottomArea.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Center the advanced panel horizontally
        Box buttonCenterBox = new Box(BoxLayout.X_AXIS);
        buttonCenterBox.add(Box.createHorizontalGlue());
        buttonCenterBox.add(advancedPanel);
        buttonCenterBox.add(Box.createHorizontalGlue());
        JPanel centeredButtonBar = UiHelper.wrap(buttonCenterBox, "Center");
        centeredButtonBar.add(bottomArea, BorderLayout.SOUTH);
        contentPanel.add(centeredButtonBar);
    }

    // ── refreshLabels — update texts from ji18n.LanguageBundles ──

    /**
     * REFRESH: Update all button/label text from ji18n.LanguageBundles.
     * Called on launch and after a language change.
     */
    protected void refreshLabels() {
        // Button labels
        loginButton.setText(
                ji18n.LanguageBundles.getString(
                        "Login"));
        browseButton.setText(
                ji18n.LanguageBundles.getString(
                        "Browse_dots"));
        lookupButton.setText(
                ji18n.LanguageBundles.getString(
                        "Lookup"));
        languageButton.setText(
                ji18n.LanguageBundles.getString(
                        "Select") + "...");

        // Form labels
        hostLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Host"));
        portLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Port"));
        regionLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Region"));
        designatedServerLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Select_designated_server"));
        settingsDirLabel.setText(
                ji18n.LanguageBundles.getString(
                        "SettingDir"));
        languageLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Select_language"));
        colorPaletteLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Color_Palette"));

        // Error message
        errorLabel.setText(
                ji18n.LanguageBundles.getString(
                        "Enter_username_password"));

        // Checkbox labels
        noInternetCheckBox.setText(
                ji18n.LanguageBundles.getString(
                        "No_Internet_Connectivity"));
        privateWanCheckBox.setText(
                ji18n.LanguageBundles.getString(
                        "Connect_through_private_WAN"));

        sslCheckBox.setText(
                ji18n.LanguageBundles.getString(
                        "Use_SSL"));

        // Link label
        showAllLink.setText(
                HtmlFactory.toLinkText(ji18n.LanguageBundles.getString(
                        "Show_all_fields")));

        // Tooltip for the no-internet icon
        noInternetIcon.setToolTipText(
                ji18n.LanguageBundles.getFormattedString(
                        "No_Internet_Tip",
                        new String[] { GlobalFlags.getNoInternetReason() }));

        // Update SSL icon tooltip
        sslIcon.setToolTipText(
                ji18n.LanguageBundles.getString(
                        "Use_SSL_Tip"));

        // Section header titles
        proxyHeader.setTitle(
                INDENT
                        + ji18n.LanguageBundles.getString("Proxy_Settings"));
        privateWanHeader.setTitle(
                INDENT
                        + ji18n.LanguageBundles.getString("Private_WAN_Settings"));
    }

    /**
     * REGISTER: Bind the input components to the browse button.
     */
    protected void registerComponents() {
        UiHelper.bindButton(getBrowseButton(), hostField);
        UiHelper.bindButton(getBrowseButton(), portField);
        UiHelper.bindComponent((JComponent) getBrowseButton(), (JComponent) getRegionCombo());
        UiHelper.bindButton(getBrowseButton(), getSettingsDirField());
        UiHelper.bindComponent((JComponent) getBrowseButton(), (JComponent) serverCombo);
        UiHelper.bindComponent((JComponent) getBrowseButton(), (JComponent) colorPaletteCombo);
        attachSettings();
    }

    // ── Button bar ────────────────────────────────────────────────

    /**
     * Button bar with the "Show all fields" link (until all fields
     * are shown), Login, Cancel and the advanced toggle.
     */
    protected JPanel createButtonBar() {
        JPanel wrapper = new JPanel();
        wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.LINE_AXIS));

        // "Show all fields" link on the left
        if (!showAllFields) {
            wrapper.add(UiHelper.createSpacer());
            wrapper.add(showAllLink);
            wrapper.add(UiHelper.createSpacer());
        }

        wrapper.add(Box.createHorizontalGlue());
        wrapper.add(loginButton);
        wrapper.add(UiHelper.createSpacer());
        wrapper.add(cancelButton);
        wrapper.add(Box.createHorizontalGlue());

        // Empty pane of the link's size on the right side
        if (!showAllFields) {
            JTextPane urlLink = new JTextPane();
            urlLink.setOpaque(false);
            // This empty pane has the link's preferred size. It balances the link on the left so
            // Login and Cancel stay centered between the two glue areas.
            urlLink.setPreferredSize(showAllLink.getPreferredSize());
            urlLink.setFocusable(false);
            wrapper.add(UiHelper.createSpacer());
            wrapper.add(urlLink);
            wrapper.add(UiHelper.createSpacer());
        }

        // Advanced toggle
        wrapper.add(getAdvancedToggle());
        // This calls pack, so the frame resizes to the toggle's current state.
        updateAdvancedVisibility();

        wrapper.setBorder(BorderFactory.createEmptyBorder(
                5, 0, 0, 0));
        equalizeButtonWidths();
        return wrapper;
    }

    // ── Layout helpers ────────────────────────────────────────────

    /**
     * Make the Login and Cancel buttons the same width
     * (the wider of the two).
     */
    protected void equalizeButtonWidths() {
        // Preferred sizes are cleared first so the widths come from the current text. Otherwise a
        // width fixed earlier would be reused after a language change. Example: Login at 70 px and
        // Cancel at 80 px both become 80 px.
        loginButton.setPreferredSize(null);
        cancelButton.setPreferredSize(null);
        int maxWidth = Math.max(
                loginButton.getPreferredSize().width,
                cancelButton.getPreferredSize().width);
        loginButton.setPreferredSize(new Dimension(maxWidth,
                loginButton.getPreferredSize().height));
        cancelButton.setPreferredSize(new Dimension(maxWidth,
                cancelButton.getPreferredSize().height));
        UiHelper.fixPreferredSize(loginButton);
        UiHelper.fixPreferredSize(cancelButton);
    }

    /**
     * Style a button for the login panel: reduced horizontal margins,
     * and no vertical margins unless the login context is ready.
     *
     * @param button the button to style
     */
    protected void styleButton(AbstractButton button) {
        Insets margin = button.getMargin();
        // Vertical margins are zeroed only when the context is not ready to log in. Horizontal
        // margins are always set to 2.
        if (!getLoginSettings().isReadyToLogin()) {
            margin.top = 0;
            margin.bottom = 0;
        }
        button.setMargin(new Insets(margin.top, 2,
                margin.bottom, 2));
        button.setPreferredSize(null);
        UiHelper.fixPreferredSize(button);
    }

    /**
     * Equalize all tracked buttons to the same width: the widest
     * button in the group.
     */
    protected void equalizeAllButtons() {
        // All buttons are styled before any width is measured, so the maximum reflects the reduced
        // margins.
        for (Iterator it = buttonList.iterator();
                it.hasNext();) {
            styleButton((AbstractButton) it.next());
        }

        int maxWidth = 0;
        for (Iterator it = buttonList.iterator();
                it.hasNext();) {
            AbstractButton b = (AbstractButton) it.next();
            int w = b.getPreferredSize().width;
            maxWidth = Math.max(w, maxWidth);
        }

        for (Iterator it = buttonList.iterator();
                it.hasNext();) {
            AbstractButton b =
                    (AbstractButton) it.next();
            Flags.setWidth(b, maxWidth);
            Flags.applySize(b);
        }
    }

    /**
     * Create a horizontal row with a left-aligned checkbox and
     * a status icon (16x16).
     */
    protected JPanel createCheckboxRow(
            JCheckBox checkbox, JLabel icon) {
        JPanel row = new JPanel();
        row.setLayout(
                new BoxLayout(row, BoxLayout.LINE_AXIS));
        row.add(checkbox);
        row.add(Box.createHorizontalStrut(ROW_GAP));
        row.add(UiHelper.wrap(icon, BorderLayout.NORTH));
        icon.setPreferredSize(new Dimension(16, 16));
        JPanel wrapper = UiHelper.wrap(row, BorderLayout.WEST);
        return wrapper;
    }

    // ═══════════════════════════════════════════════════════════════
    //  Initialization & wiring
    // ═══════════════════════════════════════════════════════════════

    /**
     * INITIALIZE: Populate settings directories, proxy, region, SSL,
     * private WAN and palette controls, and wire listeners.
     * Called from {@link #launch(boolean)}.
     */
    protected void initComponents() {
        // ── Common: Settings directory ───────────────────
        populateSettingsDirs();

        // ── Common: Proxy settings ──────────────────────
        initProxySettings();

        // ── Common: Region combo ──
        populateRegions();

        // ── Common: SSL state ───────────────────────────
        initSslState();

        // ── Common: Private WAN ─────────────────────────
        initPrivateWan();

        // ── Common: Language ────────────────────────────
        initLanguage();
        languageButton.addActionListener(languageAction);
        languageLabel.setHorizontalAlignment(
                SwingConstants.RIGHT);
        colorPaletteLabel.setHorizontalAlignment(
                SwingConstants.RIGHT);

        // ── Common: Button styling ──────────────────────
        buttonStyler.add(browseButton);
        buttonStyler.add(loginButton);
        buttonStyler.add(cancelButton);
        addToButtonList(browseButton);

        settingsDirField.setEditable(false);
        settingsDirField.setFocusable(false);

        proxyHeader.setInsets(new Insets(0, 0, 0, 0));
        privateWanHeader.setInsets(new Insets(0, 0, 0, 0));

        logoComponent.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 0, 5));

        // ── Common: Form label alignment ──────────────
        getRegionLabel().setHorizontalAlignment(
                SwingConstants.RIGHT);
        getSettingsDirLabel().setHorizontalAlignment(
                SwingConstants.RIGHT);
        hostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        portLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        // ── Common: Login / Browse / Cancel button actions ──
        loginButton.addActionListener(loginAction);
        browseButton.addActionListener(
                new BrowseListener(this));
        cancelButton.addActionListener(
                new CancelListener(this));
        addWindowListener(new WindowCloseListener(this));
    }

    /**
     * Populate the settings directory combo (when ready to log in)
     * or text field from {@link LoginContext#getConfigFiles()}.
     */
    protected void populateSettingsDirs() {
        ConfigFile[] configFiles = getLoginSettings()
                .getConfigFiles();
        if (!getLoginSettings().isReadyToLogin()) {
            // Single read-only text field with the folder path
            settingsDirField.setText(
                    new File(configFiles[0].getPath()).getAbsolutePath());
            return;
        }
        // Combo box with browsable folder support
        settingsDirCombo.removeAllItems();
        ConfigFile selectedDir = null;
        for (int i = 0; i < configFiles.length; i++) {
            settingsDirCombo.addItem(configFiles[i]);
            // Select the first enabled directory
            if (selectedDir == null
                    && configFiles[i].isEnabled()) {
                selectedDir = configFiles[i];
            }
        }
        // If no directory is enabled, the first one is selected.
        if (selectedDir == null) {
            selectedDir = configFiles[0];
        }
        settingsDirCombo.setSelectedItem(selectedDir);
        ListCellRenderer defaultRenderer =
                settingsDirCombo.getRenderer();
        settingsDirCombo.setRenderer(
                new SettingsDirRenderer(this, defaultRenderer));
        settingsDirCombo.setPreferredSize(
                new Dimension(155,
                        settingsDirCombo.getPreferredSize().height));
        // The listener is added after the initial selection, so populating the combo does not
        // trigger it.
        settingsDirCombo.addActionListener(
                new SettingsDirListener(this));
    }

    /**
     * Wire the proxy controls and initialize the host/port/noInternet
     * fields from the stored settings.
     */
    protected void initProxySettings() {
        if (!isOffline()) {
            return;
        }
        buttonStyler.add(lookupButton);
        noInternetCheckBox.addActionListener(
                new NoInternetListener(this));
        lookupButton.addActionListener(
                new ProxyLookupListener(this));

        Setting[] proxyInfo = IniFile.loadProxySettings(
                IniFile.getIniPath());
        // Entries are read by position: 0 is the host, 1 is the port, 2 is the no-internet flag.
        // With fewer than three entries the fields keep their current values.
        if (proxyInfo.length < 3) {
            Logger.error("Invalid proxy info: "
                    + proxyInfo);
            return;
        }
        String host = proxyInfo[0].getString();
        int port = proxyInfo[1].getInt();
        boolean noInternet =
                proxyInfo[2].getBoolean();

        hostField.setText(host);
        // A port of zero or less is shown as an empty field. saveSettings writes 0 for an invalid
        // proxy, so such a proxy reloads as blank.
        portField.setText(port <= 0 ? ""
                : Integer.toString(port));

        noInternetCheckBox.setSelected(noInternet);
        // This syncs the enabled state of the host, port and lookup controls with the restored
        // checkbox.
        onNoInternet();
    }

    /**
     * Initialize SSL state from persisted connection config.
     */
    protected void initSslState() {
        getSslCheckBox().setSelected(
                getLoginSettings()
                        .getConnectionConfig().isSslEnabled());
        getSslCheckBox().setBorder(null);
        sslCheckBox.addActionListener(new UseSslListener(this));
        // Track whether proxy info was previously saved
        if (IniFile.getSavedProxy(
                IniFile.getIniPath()) != null) {
            hasSavedProxy = true;
        }
    }

    /**
     * Initialize the private WAN combo and checkbox.
     */
    protected void initPrivateWan() {
        selectServer();
        privateWanCheckBox.addActionListener(
                new PrivateWanListener(this));
    }

    /**
     * Initialize the color palette combo.
     */
    private void initLanguage() {
        String storedPalette =
                IniFile.getColorPalette(IniFile.getIniPath());
        // The combo is not editable, so a stored name other than the three listed items leaves the
        // current selection, which is the first item, "classic".
        colorPaletteCombo.setSelectedItem(storedPalette);
        // The listener is added after the stored value is applied, so restoring the value does not
        // trigger it.
        colorPaletteCombo.addActionListener(
                new ColorPaletteListener(this));
        // selectedLocale receives the palette name from this combo. getSelectedLocale returns that
        // value.
        selectedLocale =
                colorPaletteCombo.getSelectedItem()
                        .toString();
    }

    /**
     * Callback when the window has been closed.
     */
    protected void onWindowClosed() {
        // Default: no-op.
    }

    /**
     * Callback when the window is closing.
     */
    protected void onWindowClosing() {
        // Default: no-op.
    }

    /**
     * Show the error panel and focus the first empty credential field.
     */
    protected void onMissingCredentials() {
        getErrorPanel().setVisible(true);
        // Invalidating and packing grows the window to fit the error panel. Focus goes to the user
        // field first, and to the password field only when the user name is present.
        invalidate();
        pack();
        if (GlobalFlags.isEmpty(
                getFormFields().getUserText())) {
            getHostField().requestFocusInWindow();
        } else if (GlobalFlags.isEmpty(
                getFormFields().getPasswordText())) {
            getPortField().requestFocusInWindow();
        }
    }

    /**
     * Handle language selection via dialog.
     */
    private void onSelectLanguage() {
        Locale currentLocale =
                LanguageLoader.getStoredLocale();
        // The bundle for the current locale is loaded before the dialog opens.
        LocaleResources.loadLocaleBundle(
                getLoginSettings(), currentLocale);
        Locale newLocale = new LanguageDialog(
                this).chooseLocale(currentLocale);
        // Null means the dialog was dismissed. Choosing the current locale is also a no-op, so
        // nothing is saved or reloaded.
        if (newLocale == null) {
            return;
        }
        if (currentLocale.equals(newLocale)) {
            return;
        }

        LanguageLoader.setLocaleToUse(newLocale);
        LanguageLoader
                .saveLocale(newLocale);
        LanguageLoader.ensureLanguageJar(true);

        // Refresh UI with new language bundle
        ji18n.LanguageBundles.initBundles();
        refreshLabels();

        // Re-equalize button widths for new text
        equalizeAllButtons();
        equalizeButtonWidths();
        pack();
    }

    /**
     * Handle region combo selection change.
     */
    protected void onSelectRegion() {
        UrlRegion selected =
                (UrlRegion) regionCombo.getSelectedItem();
        // The selection can be null while the combo is empty or being cleared.
        if (selected != null) {
            UrlUtils.getInstance().setRegion(selected);
        }
    }

    // ── Advanced / All Settings toggle ────────────────────────────

    protected boolean isShowAllFields() {
        return showAllFields;
    }

    /**
     * Handle "Show all fields" hyperlink click: clear the content
     * pane, repack and focus the user field.
     */
    protected void onShowAllFields() {
        showAllFields = true;
        getContentPane().removeAll();
        // Resetting the flag lets the next checkbox row added get the top border again.
        clearProxyNotice();
        invalidate();
        pack();
        getHostField().requestFocusInWindow();
    }

    /**
     * Handle Browse button — open a directory chooser and store the
     * selected settings directory.
     */
    protected void onBrowse() {
        String currentDir;
        if (getLoginSettings().isReadyToLogin()) {
            ConfigFile selected =
                    (ConfigFile) settingsDirCombo
                            .getSelectedItem();
            currentDir = selected.getPath();
        } else {
            // Read from the text field
            currentDir = settingsDirField.getText();
        }
        FileChooser url = new FileChooser(currentDir);
        url.setFileSelectionMode(
                FileChooser.DIRECTORIES_ONLY);
        url.setMultiSelectionEnabled(false);
        url.setDialogTitle(
                ji18n.LanguageBundles.getString(
                        "Select_Settings_Directory"));
        if (FileChooser.APPROVE_OPTION != url
                .showDialog(this, "OK")) {
            return;
        }
        File selected = url.getSelectedFile();
        // A cancelled dialog or a null file leaves the combo, the field and the ini unchanged.
        if (selected == null) {
            return;
        }

        String selectedPath = selected.getAbsolutePath();
        if (getLoginSettings().isReadyToLogin()) {
            // Add to combo and select it
            ConfigFile newDir = new ConfigFile(
                    (PathUtils.normalize(selectedPath)));
            DefaultComboBoxModel model =
                    (DefaultComboBoxModel) settingsDirCombo.getModel();
            if (model.getIndexOf(newDir) < 0) {
                model.addElement(newDir);
            }
            // setSelectedItem also notifies the combo's action listener. The chosen path is
            // persisted in both modes.
            settingsDirCombo.setSelectedItem(newDir);
        } else {
            // Overwrite the text field
            settingsDirField.setText(selectedPath);
        }
        IniFile.saveSettingsDir(selectedPath);
    }

    /**
     * Handle directory selection from the combo — persist it to
     * the ini file when it is an existing directory.
     */
    protected void onDirSelected() {
        ConfigFile selected =
                (ConfigFile) settingsDirCombo
                        .getSelectedItem();
        String dirPath = selected.getPath();
        File dir = new File(dirPath);
        // Only an existing directory is written, under section Communication, key SettingsDir.
        if (dir.exists() & dir.isDirectory()) {
            // Persist to ini file
            String iniPath = IniFile.getIniPath();
            IniFile ini = new IniFile();
            ini.load(iniPath);
            ini.setValue("Communication",
                    "SettingsDir",
                    dir.getAbsolutePath());
            ini.save(iniPath);
        }
    }

    /**
     * Called when connecting fails because there is no internet.
     * Shows a message once and switches the UI to show all fields.
     */
    public void onInternetFailed() {
        // Only use this window as the parent while it is visible.
        LoginWindow parent =
                isVisible() ? this : null;
        // The notice is shown at most once per ini file. The flag is written before the dialog
        // opens.
        String iniPath = IniFile.getIniPath();
        if (!IniFile.isNoInternetNotified(iniPath)) {
            IniFile.setNoInternetNotified(iniPath);
            MessageDialogs.showMessage(parent,
                    ji18n.LanguageBundles.getString(
                            "No_Internet_Access"));
        }
        // When this is called while the window is not visible (for example before launch shows
        // it), the message has no parent and the layout is not switched to all fields.
        if (parent == null) {
            return;
        }
        onShowAllFields();
    }

    /**
     * Handle "No Internet Connectivity" checkbox toggle.
     */
    protected void onNoInternet() {
        boolean noInternet =
                noInternetCheckBox.isSelected();
        hostLabel.setEnabled(!noInternet);
        portLabel.setEnabled(!noInternet);
        hostField.setEnabled(!noInternet);
        portField.setEnabled(!noInternet);
        // The lookup button follows the same rule as the host and port fields.
        lookupButton.setEnabled(
                !getNoInternetCheckBox().isSelected());
    }

    /**
     * Load the detected proxy settings into the host/port fields.
     */
    protected void loadProxySettings() {
        ProxyManager.getInstance().detectProxy();
        String host =
                ProxyManager.getInstance().getProxyHost();
        int port =
                ProxyManager.getInstance().getProxyPort();
        // Both a non-empty host and a valid port are required. Otherwise the fields are left
        // unchanged.
        if (!GlobalFlags.isNotEmpty(host)
                || !GlobalFlags.isValidPort(port)) {
            MessageDialogs.showMessage(this,
                    ji18n.LanguageBundles.getString(
                            "Proxy_settings_could_not_be_retreived"));
            return;
        }
        hostField.setText(host);
        portField.setIntValue(port);
    }

    /**
     * Populate region combo with available URL regions from UrlUtils.
     */
    protected void populateRegions() {
        // Detach the listener while the items are replaced.
        regionCombo.removeActionListener(regionAction);
        regionCombo.removeAllItems();
        for (Object url : UrlUtils.getInstance()
                .getRegions()) {
            regionCombo.addItem(url);
        }
        // Pre-select the current region.
        UrlRegion selected =
                UrlUtils.getInstance().getRegion();
        regionCombo.setSelectedItem(selected);
        regionCombo.addActionListener(regionAction);
    }

    /**
     * Select the designated server based on saved config.
     */
    protected void selectServer() {
        boolean privateWanEnabled = false;
        if (getLoginSettings()
                .getConnectionConfig().isPrivateWan()) {
            // indexOf compares the entries with the connection config by equals. Private WAN is
            // checked only when the config says private WAN and a matching entry exists. Otherwise
            // the checkbox is cleared and the combo disabled.
            int index = SERVER_LIST.indexOf(
                    getLoginSettings()
                            .getConnectionConfig());
            if (index >= 0) {
                ServerEntry saved =
                        (ServerEntry) SERVER_LIST
                                .get(index);
                serverCombo.setSelectedItem(saved);
                privateWanEnabled = true;
            }
        }
        privateWanCheckBox.setSelected(
                privateWanEnabled);
        serverCombo.setEnabled(privateWanEnabled);
    }

    /**
     * Restore saved locale as the global preference.
     */
    protected void restoreLanguage() {
        Locale storedLocale =
                ji18n.LocaleUtils.getLocale();
        LanguageLoader
                .setLocaleToUse(storedLocale);
        LanguageLoader
                .saveLocale(storedLocale);

    }

    /**
     * Save the proxy host, port and no-internet flag.
     */
    protected void saveSettings() {
        if (!isOffline()) {
            return;
        }
        String host = hostField.getText();
        int port = portField.getIntValue();
        boolean noInternet = noInternetCheckBox.isSelected();
        // An invalid host or port is saved as "" and 0. A valid proxy with no-internet set still
        // writes its host and port to the ini, but the stored proxy is cleared.
        if (!ProxyManager.getInstance().isValidProxy(host, port)) {
            // Invalid proxy: save blanks and clear the stored proxy.
            host = "";
            port = 0;
            ProxyManager.getInstance().clearProxy();
        } else if (noInternet) {
            ProxyManager.getInstance().clearProxy();
        } else {
            ProxyManager.getInstance().saveProxy(host, port);
        }
        // With no internet, the login context is told to skip checks.
        getLoginSettings().setSkipChecks(noInternet);
        if (noInternet) {
            Logger.info("No internet connectivity");
        }
        String selectedIni = IniFile.getIniPath();
        IniFile.writeProxySettings(selectedIni, host, port, noInternet);

        // Also write to the original ini file when there is one.
        if (IniFile.hasOriginalIni()) {
            String dirIni = IniFile.getOriginalIniPath();
            IniFile.writeProxySettings(dirIni, host, port, noInternet);
        }
    }

    /**
     * Create and apply the selected settings directory, falling back
     * to the default directory when none is given.
     */
    protected void saveSettingsDir() {
        String dirPath;
        if (getLoginSettings().isReadyToLogin()) {
            ConfigFile selected =
                    (ConfigFile) settingsDirCombo
                            .getSelectedItem();
            dirPath = selected.getPath();
        } else {
            // Read from the text field
            dirPath = settingsDirField.getText();
        }
        // normalize's result is null-checked before trim. A null, empty or all-blank path falls
        // back to the default settings dir.
        dirPath = PathUtils.normalize(dirPath);
        if (dirPath != null) {
            dirPath = dirPath.trim();
        }

        // Use default if null, empty
        if (GlobalFlags.isEmpty(dirPath)) {
            dirPath = BaseSettings.getDefaultSettingsDir();
        }
        // mkdirs() is a no-op if the directory already exists
        new File(dirPath).mkdirs();

        // The original ini is remembered only when the path is not already the settings dir, and
        // this happens before setSettingsDir switches to it.
        if (!BaseSettings.isSettingsDir(dirPath)) {
            IniFile.rememberOriginalIni();
            Logger.info("Original ini file is " +
                    IniFile.getOriginalIniPath());
        }
        BaseSettings.setSettingsDir(dirPath);
        Logger.info("Setting dir is " + dirPath);
    }

    /**
     * Connect with the server selected in the designated server dropdown.
     */
    protected void onServerSelected() {
        ServerEntry selected =
                (ServerEntry) serverCombo.getSelectedItem();
        connect(privateWanCheckBox.isSelected(), selected);
    }

    /**
     * LAUNCH: Build and lay out the window, fill in the credentials
     * and show it. Clicks Login right away when auto-login is set.
     */
    public void launch(boolean pending) {
        launchPending = pending;

        LoginSupport.logStartupInfo(getLoginSettings());

        // Components must be populated before refreshLabels sets their texts, and both must happen
        // before pack so the first size fits the localized labels.
        initComponents();
        refreshLabels();
        clearProxyNotice();
        registerComponents();
        pack();
        getHostField().requestFocusInWindow();
        initDefaults();
        setResizable(false);
        // populateCredentials runs after initDefaults, so non-empty login info values are set
        // after any defaults. It also adds the Enter key listener, so calling it twice registers
        // that listener twice.
        populateCredentials(getLoginInfo());
        // doClick has no effect on a disabled button, so auto-login fires only when
        // updateLoginButtonState enabled Login. That requires both credentials to be present and
        // login to be allowed. The click happens before setVisible, while the window is still
        // hidden.
        if (getLoginInfo().isAutoLogin()) {
            getLoginButton().doClick();
        }
        setVisible(true);
    }

    // ═══════════════════════════════════════════════════════════════
    //  Section visibility helpers
    // ═══════════════════════════════════════════════════════════════

    /**
     * Whether region selection applies: it must be enabled and either
     * all fields are shown or no region has been set yet.
     */
    protected boolean isProxyRequired() {
        if (!UrlUtils.getInstance().isRegionSelectionEnabled()) {
            return false;
        }
        if (isShowAllFields()) {
            return true;
        }
        return !UrlUtils.getInstance().isRegionSet();
    }

    protected boolean isOffline() {
        return !GlobalFlags.isProxyHidden();
    }

    /** Add a button to the tracked list (if not already present). */
    protected void addToButtonList(AbstractButton button) {
        if (!buttonList.contains(button)) {
            buttonList.add(button);
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  Advanced / All Settings toggle
    // ═══════════════════════════════════════════════════════════════

    /**
     * Show the AdvancedPanel when the toggle is selected.
     */
    protected void updateAdvancedVisibility() {
        advancedPanel.setVisible(
                advancedToggle.isSelected());
        pack();
    }

    /**
     * Add a checkbox row with its icon to the user panel. The first
     * such row gets a small top border.
     */
    protected void addCheckboxRow(JCheckBox checkbox, JLabel icon) {
        JPanel row = createCheckboxRow(checkbox, icon);
        // Only the first checkbox row added since the last clearProxyNotice gets the ROW_GAP top
        // border.
        if (!proxyNoticeShown) {
            row.setBorder(
                    BorderFactory.createEmptyBorder(ROW_GAP, 0, 0, 0));
            proxyNoticeShown = true;
        }
        getUserPanel().addRow(new Component[] {new JLabel(), row, new JLabel()});
    }

    /**
     * Toggle the wait cursor on the content pane and the enabled
     * state of the credential fields.
     *
     * @param enabled {@code true} to restore the saved cursor and
     *                enable the fields, {@code false} to show the
     *                wait cursor and disable them
     */
    public void setBusy(boolean enabled) {
        if (enabled) {
            getContentPane().setCursor(savedCursor);
        } else {
            // The cursor is read from the frame, not from the content pane. So a second false call
            // does not capture the wait cursor as the one to restore.
            savedCursor = getCursor();
            getContentPane().setCursor(Cursor
                    .getPredefinedCursor(
                            Cursor.WAIT_CURSOR));
        }
        getHostField().setEnabled(enabled);
        getPortField().setEnabled(enabled);
    }

    // ═══════════════════════════════════════════════════════════════
    //  Frequent logon tracking
    // ═══════════════════════════════════════════════════════════════

    /**
     * Check whether login is locked because of failed attempts.
     * If so, show the remaining wait time and return true.
     *
     * @return {@code true} if login is locked out, {@code false} to proceed
     */
    protected boolean checkFrequentLogin() {
        String message = null;
        long timeLeft = getRemainingLockSeconds();
        // If there is remaining time, show a popup and exit.
        if (timeLeft != 0) {
            // Worked example: 125 s gives "2 minutes & 5 seconds", 120 s gives "2 minutes" and 45
            // s gives "45 seconds". computeWaitSeconds never returns a negative value when the
            // clock moves forward, so any nonzero timeLeft means a lock.
            long minutes = timeLeft / 60;
            long seconds = timeLeft % 60;
            if (minutes <= 0) {
                message = seconds
                        + " "
                        + ji18n.LanguageBundles
                                .getString("seconds");
            } else if (seconds > 0) {
                message = minutes
                        + " "
                        + ji18n.LanguageBundles
                                .getString("minutes")
                        + " & "
                        + seconds
                        + " "
                        + ji18n.LanguageBundles
                                .getString("seconds");
            } else {
                message = minutes
                        + " "
                        + ji18n.LanguageBundles
                                .getString("minutes");
            }
        }

        if (message != null) {
            MessageDialogs.showMessageWithDetails(this,
                    ji18n.LanguageBundles.getString(
                            "Frequent_Login"),
                    message);
        }
        // True means the caller must not proceed with the login. The dialog has already been shown
        // at this point.
        return message != null;
    }

    /**
     * Read the failed login record and compute the remaining lock
     * time in seconds.
     * <ul>
     *      <li> Up to 3 failed attempts --> no wait.
     *      <li> 4 to 8 failed attempts --> wait up to 1 minute.
     *      <li> 9 or more failed attempts --> wait up to 5 minutes.
     * </ul>
     * File contents:
     * <ul>
     *      <li> 1st line = last time of failed login.
     *      <li> 2nd line = total number of failed attempts.
     * </ul>
     * @return remaining wait time in seconds (capped at 300)
     */
    private long getRemainingLockSeconds() {
        String loginFailFile =
                getFailureFilePath();
        // If we haven't recorded any failures, no lockout applies.
        if (!new File(loginFailFile).exists()) {
            return 0;
        }
        long lastLoginTime = 0L;
        int loginFailCounts = 0;
        try {
            BufferedReader fl =
                    new BufferedReader(new FileReader(loginFailFile));
            try {
                String line = fl.readLine();
                // The record file holds two lines: the time of the last failure in epoch milliseconds,
                // then the failure count. A missing or empty line leaves the value at 0.
                if (line != null && line.length() != 0) {
                    lastLoginTime = Long.parseLong(line.trim());
                }
                line = fl.readLine();
                if (line != null && line.length() != 0) {
                    loginFailCounts = Integer.parseInt(line.trim());
                }
            } finally {
                fl.close();
            }
        } catch (IOException e) {
            Logger.logException("Read file "
                    + loginFailFile
                    + " failed", e);
            return 0L;
        }

        return computeWaitSeconds(loginFailCounts, lastLoginTime);
    }

    /**
     * Compute the wait time in seconds based on the failed login count
     * and the timestamp of the last failed attempt.
     */
    private static long computeWaitSeconds(int loginFailCounts, long lastLoginTime) {
        long currentTime = System.currentTimeMillis();
        long waitTimeSeconds = 0L;
        long timeDifferenceMsec = currentTime - lastLoginTime;
        // Worked example: with 5 recorded failures and the last one 20,000 ms ago, the wait is 60
        // - 20 = 40 s. With 9 failures and the last one 100,000 ms ago, the wait is 300 - 100 =
        // 200 s. One to three failures never lock. A zero timestamp or a zero count also never
        // locks, so a blank or missing line in the record file means no wait.
        if (lastLoginTime != 0 && loginFailCounts != 0) {
            // 4 to 8 failures lock for one minute, 9 or more for five minutes.
            if (loginFailCounts > 3 && loginFailCounts < 9) {
                // The test is strictly greater than, so at exactly 60,000 ms elapsed the else
                // branch runs and gives 60 - 60 = 0. At 59,999 ms the integer division gives 59,
                // so 1 s is still left.
                if (timeDifferenceMsec > 60000L) // one minute window
                {
                    waitTimeSeconds = 0;
                } else {
                    waitTimeSeconds = 60 -
                            (timeDifferenceMsec / 1000);
                }
            } else if (loginFailCounts >= 9) {
                if (timeDifferenceMsec > 300000L) // five minute window
                {
                    waitTimeSeconds = 0;
                } else {
                    waitTimeSeconds = 300 -
                            (timeDifferenceMsec / 1000);
                }
            }
        }

        if (waitTimeSeconds > 300L) {
            Logger.warning("Login wait time for failed login unexpectedly exceeds 5 minutes ("
                    +
                    waitTimeSeconds +
                    " in seconds).");
        }

        // A negative difference means the clock went backwards
        if (timeDifferenceMsec < 0) {
            Logger.warning("login expression (currentTime - lastLoginTime) unexpectedly produced negative value: "
                    +
                    timeDifferenceMsec);
        }
        // The cap is 300 s for both tiers. If the clock moved back, timeDifferenceMsec is negative
        // and the subtraction adds time. For example, -400,000 ms with 9 or more failures gives
        // 700, which is logged above and returned as 300.
        return Math.min(300L, waitTimeSeconds);
    }

    /**
     * Record a failed login attempt for frequent login detection.
     */
    public void recordLoginFailure() {
        String loginFailFile =
                getFailureFilePath();
        try {
            File desc = new File(loginFailFile);
            int loginFailCounts = 0;
            // A new file starts the count at 0, so the first failure writes a count of 1.
            if (!desc.exists()) {
                desc.createNewFile();
            } else {
                BufferedReader fl =
                        new BufferedReader(new FileReader(loginFailFile));
                try {
                    // The first line holds the timestamp, which is not needed here.
                    String line = fl.readLine();
                    line = fl.readLine();
                    if (line != null) {
                        if (line.length() == 0) {
                            loginFailCounts = 0;
                        } else {
                            loginFailCounts = Integer.parseInt(line.trim());
                        }
                    }
                } finally {
                    fl.close();
                }
            }

            // The whole file is rewritten each time. The timestamp is always replaced with the
            // current time, so every failure restarts the lock window. For example, a file holding
            // count 4 is rewritten with count 5, which starts a 60 s lock.
            FileOutputStream fw =
                    new FileOutputStream(loginFailFile);
            try {
                long currentTime = System.currentTimeMillis();
                fw.write((Long.toString(currentTime)
                        + "\r\n").getBytes());
                // The pre-increment writes the new count, not the count that was read.
                fw.write((""
                        + ++loginFailCounts
                        + "\r\n").getBytes());
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            Logger.logException("Could not read/write to the loginFailFrequency.txt file",
                    e);

        }
    }

    /**
     * Deleting the file resets the count. With no file, getRemainingLockSeconds returns 0 right
     * away.
     */
    public void clearLoginFailures() {
        String loginFailFile =
                getFailureFilePath();
        File desc = new File(loginFailFile);
        if (desc.exists()) {
            desc.delete();
        }
    }

    private String getFailureFilePath() {
        // The record file is resolved through the login settings, so each resolved location keeps
        // its own count.
        return getLoginSettings()
                .resolveLocation("loginFailFrequency.txt");
    }

    // ═══════════════════════════════════════════════════════════════
    //  Demo / credential prefill
    // ═══════════════════════════════════════════════════════════════

    /**
     * Populate the username/password fields from the login info.
     * For demo accounts, also lock the fields. Wires the Enter key
     * listener to both fields.
     *
     * @param account the login info to populate from
     */
    protected void populateCredentials(
            LoginInfo account) {
        if (GlobalFlags.isNotEmpty(account.getUsername())) {
            getHostField().setText(
                    account.getUsername());
        }
        if (GlobalFlags.isNotEmpty(account.getPassword())) {
            getPortField().setText(
                    account.getPassword());
            prefilled = true;
        }
        if (account.isDemoAccount()) {
            getHostField().setEditable(false);
            getPortField().setEditable(false);
            getPortField().setText(
                    LoginInfo.DEFAULT
                            .getPassword());
        }

        // Wire Enter key to trigger login
        getHostField()
                .addKeyListener(getEnterKeyListener());
        getPortField()
                .addKeyListener(getEnterKeyListener());

        updateLoginButtonState();
    }

    /**
     * Disable the login button while a credential is missing;
     * otherwise enable it when login is allowed.
     */
    protected void updateLoginButtonState() {
        JButton loginBtn = getLoginButton();
        // Here true from areCredentialsValid means a credential is missing or its field is
        // disabled. So the button also stays disabled while setBusy(false) has disabled both
        // fields.
        if (areCredentialsValid()) {
            loginBtn.setEnabled(false);
            return;
        }
        loginBtn.setEnabled(GlobalFlags.isLoginAllowed());
    }

    /**
     * Returns {@code false} only when both the user name and the
     * password are present; {@code true} when either is missing.
     */
    protected boolean areCredentialsValid() {
        if (isHostValid()) {
            if (isPortValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the user field is enabled and the user name is not empty.
     */
    private boolean isHostValid() {
        if (!getHostField().isEnabled()) {
            return false;
        }
        if (GlobalFlags.isNotEmpty(
                getFormFields().getUserText())) {
            return true;
        }
        return false;
    }

    /**
     * True when the password field is enabled and the password is not empty.
     */
    private boolean isPortValid() {
        if (!getPortField().isEnabled()) {
            return false;
        }
        if (GlobalFlags.isNotEmpty(
                getFormFields().getPasswordText())) {
            return true;
        }
        return false;
    }

    // ═══════════════════════════════════════════════════════════════
    //  Shared listeners
    // ═══════════════════════════════════════════════════════════════

    private final ActionListener loginAction =
            new LoginActionListener(this);

    private final ActionListener regionAction =
            new RegionListener(this);

    private final ActionListener languageAction =
            new LanguageListener(this);

    private final KeyListener enterKeyListener =
            new EnterKeyListener(this);

    // Accessors for the listener classes in this package.

    static void selectLanguage(LoginWindow window) {
        window.onSelectLanguage();
    }

    static JCheckBox privateWanCheckBoxOf(LoginWindow window) {
        return window.privateWanCheckBox;
    }

    static JComboBox serverComboOf(LoginWindow window) {
        return window.serverCombo;
    }

    /**
     * The value is returned so a listener can store it and use it in one expression.
     */
    static String storeSelectedLocale(LoginWindow window, String value) {
        window.selectedLocale = value;
        return value;
    }

    static JComboBox colorPaletteComboOf(LoginWindow window) {
        return window.colorPaletteCombo;
    }

    static ColorPalette colorPaletteOf(LoginWindow window) {
        return window.colorPalette;
    }

    static String selectedLocaleOf(LoginWindow window) {
        return window.selectedLocale;
    }

    static {
        // The static block runs before any instance exists, so serverCombo's toArray sees all
        // three entries. The combo order is the order of these add calls.
        SERVER_LIST.add(new ServerEntry(
                "New_York", "192.168.40.29", 4000, null));
        SERVER_LIST.add(new ServerEntry(
                "Switzerland", "203.0.113.1", 4000, null));
        SERVER_LIST.add(new ServerEntry(
                "Hong_Kong",
                "192.168.65.1", 4000, null));
    }

}
