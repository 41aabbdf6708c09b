/*
 * Holds the application's artwork as a registry of static IconSet constants. Each constant is
 * built once, when the class initializes, from a resource key plus an optional style object and
 * size. Small factory methods also build a fresh ImageResource on every call for callers that need
 * ad hoc artwork, Images or Icons. Six private style objects declared at the top are shared by the
 * constants below, and several constants are ArtworkGroup composites or plain reference aliases of
 * earlier fields. A static LOADED flag, written only through setLoaded, decides whether
 * startImageLoader starts a low-priority background thread running an ImageLoaderTask, while
 * mirrorImage stands apart and redraws a BufferedImage into a new one of the same size.
 */
package trader.common;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * All members are static and the private constructor blocks instances, so everything is reached as
 * Icons.NAME. Java runs these static initializers top to bottom. A direct simple-name read of a
 * field declared further down does not compile, and a read made through a method sees null until
 * that field's line has run. That is why the style objects, alias sources and group members all
 * sit above the fields that use them, and why moving one of them down can break the fields below.
 */
public class Icons {

    /**
     * Package-visible so other classes in trader.common can reuse the default style that
     * ImageResource exposes. DOWN_ARROW is the only constant in this class that passes it by name.
     */
    static final IconStyle BASE_STYLE = ImageResource.DEFAULT_STYLE;
    /**
     * Each style object is created once and handed by reference to every constant that names it,
     * so all constants using the same style share one instance. The arguments differ per object:
     * STYLE_SOLID passes a single true, and STYLE_INVERTED and STYLE_PLAIN pass (false, true) and
     * (false, false).
     */
    private static final IconStyle STYLE_SOLID = new CommonImageProvider(true);
    private static final IconStyle STYLE_INVERTED = new CommonImageProvider(false, true);
    private static final IconStyle STYLE_PLAIN = new CommonImageProvider(false, false);
    /**
     * The two ToolbarImageProvider styles repeat the (false, false) and (false, true) pairs used
     * above, each with null as a third argument.
     */
    private static final IconStyle STYLE_SIZED = new ToolbarImageProvider(false, false, null);
    private static final IconStyle STYLE_SIZED_INVERTED = new ToolbarImageProvider(false, true, null);
    /**
     * ClientImageProvider takes no arguments. The seven constants that use STYLE_PLAIN_ALT pass no
     * size, and each of their keys contains 16, for example arb_meter16 and risk_nav_16x16v2.
     */
    private static final IconStyle STYLE_PLAIN_ALT = new ClientImageProvider();
    
    /**
     * A single ImageLoader, created when the class initializes and visible to the rest of the
     * package.
     */
    static final ImageLoader RESOLVER = new ImageLoader();

    /**
     * Not final and null at start, so any code may replace it at any time; readers must allow for
     * null.
     */
    public static Image DEFAULT_IMAGE = null;

    /**
     * Read by startImageLoader and changed only through setLoaded. It starts false, so unless
     * setLoaded(true) has already run, startImageLoader will try to start a loader thread.
     */
    private static boolean LOADED = false;

    /**
     * A new BufferedImage has every pixel zero, which for TYPE_INT_ARGB means alpha 0, so this
     * single pixel is fully transparent. It is one shared mutable object, so anything drawn into
     * it is seen by every user.
     */
    public static final Image BLANK_IMAGE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    /**
     * Built from a zero-length byte array, so it holds no picture data. All callers share this one
     * instance.
     */
    public static final ImageIcon EMPTY_ICON = new ImageIcon(new byte[0]);

    /**
     * An ImageResource with a null key. The four NULL_ARTWORK_ALIAS fields further down hold this
     * same object rather than copies, so an identity comparison with any of them matches.
     */
    public static final IconSet NULL_ARTWORK = new ImageResource(null);

    /**
     * The constants use a handful of constructor shapes: key alone; key and size; key and style;
     * key, style and size; key and two ints, with or without a style; and two keys with a size.
     * When no style is passed, the choice is left to ImageResource; when no size is passed, no
     * size is stated here at all.
     */
    public static final IconSet EXIT = new ImageResource("exit", 16);
    /**
     * The nine window-control constants that follow all pass STYLE_PLAIN and 20. Four of the keys
     * have mac_ counterparts (close, collapse, minimize and maximize), and red_close_small has
     * none.
     */
    public static final IconSet CLOSE_WINDOW = new ImageResource("close_window", STYLE_PLAIN, 20);
    public static final IconSet COLLAPSE_WINDOW = new ImageResource("collapse_window", STYLE_PLAIN, 20);
    public static final IconSet MINIMIZE_WINDOW = new ImageResource("minimize_window", STYLE_PLAIN, 20);
    public static final IconSet MAXIMIZE_WINDOW = new ImageResource("maximize_window", STYLE_PLAIN, 20);
    public static final IconSet RED_CLOSE_SMALL = new ImageResource("red_close_small", STYLE_PLAIN, 20);
    public static final IconSet MAC_CLOSE_WINDOW = new ImageResource("mac_close_window", STYLE_PLAIN, 20);
    public static final IconSet MAC_COLLAPSE_WINDOW = new ImageResource("mac_collapse_window", STYLE_PLAIN, 20);
    public static final IconSet MAC_MINIMIZE_WINDOW = new ImageResource("mac_minimize_window", STYLE_PLAIN, 20);
    public static final IconSet MAC_MAXIMIZE_WINDOW = new ImageResource("mac_maximize_window", STYLE_PLAIN, 20);
    /**
     * Six step arrows, one to three in each direction, all at STYLE_PLAIN and 11, the only
     * constants in the class built at that size apart from the red_close_up pair below.
     */
    public static final IconSet ONE_DOWN = new ImageResource("one_down", STYLE_PLAIN, 11);
    public static final IconSet ONE_UP = new ImageResource("one_up", STYLE_PLAIN, 11);
    public static final IconSet TWO_DOWN = new ImageResource("two_down", STYLE_PLAIN,11);
    public static final IconSet TWO_UP = new ImageResource("two_up", STYLE_PLAIN,11);
    public static final IconSet THREE_DOWN = new ImageResource("three_down", STYLE_PLAIN,11);
    public static final IconSet THREE_UP = new ImageResource("three_up", STYLE_PLAIN, 11);
    public static final IconSet RED_CLOSE_UP = new ImageResource("red_close_up", STYLE_PLAIN, 11);
    /**
     * Built with the same key, style and size as RED_CLOSE_UP, but it is a separate object, so
     * RED_CLOSE_UP == RED_CLOSE_UP_ALT is false. All five RED_CLOSE_UP_ALIAS fields point to this
     * second object, not to RED_CLOSE_UP.
     */
    public static final IconSet RED_CLOSE_UP_ALT = new ImageResource("red_close_up", STYLE_PLAIN, 11);
    /**
     * The cancel_all key is registered again at 16 as CANCEL_ALL_16. One key may be paired with
     * several sizes, and each pairing is its own object.
     */
    public static final IconSet CANCEL_ALL = new ImageResource("cancel_all", STYLE_SIZED, 13);
    public static final IconSet HELP = new ImageResource("help", 16);
    public static final IconSet SHORTCUT = new ImageResource("shortcut", 14);
    /**
     * A key-only constant leaves both style and size to the one-argument ImageResource
     * constructor. The same holds for every other constant built from a key alone, such as the
     * cursor keys ending in _cur.
     */
    public static final IconSet WAIT_CURSOR = new ImageResource("wait_cursor");
    public static final IconSet WORKSPACE = new ImageResource("workspace", 16);
    public static final IconSet MINIMIZE = new ImageResource("minimize", 16);
    public static final IconSet ADJUST = new ImageResource("adjust", 16);
    /**
     * The pin keys appear twice: at 19 here and at 15 in the _SMALL set below, both with
     * STYLE_PLAIN. The Blue variants are separate key names, not a different style object.
     */
    public static final IconSet PIN = new ImageResource("pin", STYLE_PLAIN, 19);
    public static final IconSet PIN_UP = new ImageResource("pin_up", STYLE_PLAIN, 19);
    public static final IconSet PIN_BLUE = new ImageResource("pinBlue", STYLE_PLAIN, 19);
    public static final IconSet PIN_UP_BLUE = new ImageResource("pin_upBlue", STYLE_PLAIN, 19);

    public static final IconSet PIN_SMALL = new ImageResource("pin", STYLE_PLAIN, 15);
    public static final IconSet PIN_UP_SMALL = new ImageResource("pin_up", STYLE_PLAIN, 15);
    public static final IconSet PIN_BLUE_SMALL = new ImageResource("pinBlue", STYLE_PLAIN, 15);
    public static final IconSet PIN_UP_BLUE_SMALL = new ImageResource("pin_upBlue", STYLE_PLAIN, 15);
    public static final IconSet FAVORITE_ADD = new ImageResource("favorite_add_16x16", STYLE_PLAIN,16);
    public static final IconSet FAVORITE_REMOVE = new ImageResource("favorite_remove_16x16", STYLE_PLAIN, 16);
    /**
     * The two ints 15 and 12 repeat the 15x12 written in the key. Along with SCROLL_HINT, it is
     * one of only two constants that pass a style and two ints together.
     */
    public static final IconSet NODE_SELECT_ON = new ImageResource("node_select_on_15x12", STYLE_PLAIN,15,12);
    public static final IconSet MAC_PIN_BLUE = new ImageResource("mac_pinBlue", STYLE_PLAIN, 19);
    public static final IconSet MAC_PIN_UP_BLUE = new ImageResource("mac_pin_upBlue", STYLE_PLAIN, 19);
    public static final IconSet TARGET_OFF = new ImageResource("target_off", STYLE_PLAIN, 24);
    public static final IconSet TARGET_ON = new ImageResource("target_on", STYLE_PLAIN, 24);
    public static final IconSet TARGET_OFF_BLUE = new ImageResource("target_offBlue", STYLE_PLAIN, 24);
    public static final IconSet TARGET_ON_BLUE = new ImageResource("target_onBlue", STYLE_PLAIN, 24);

    /**
     * CONFIGURATION_ALT and CONFIGURATION_ALT2 are later built with exactly these three arguments,
     * yet each is a new object. They behave like alike-built duplicates, not like the alias fields
     * that copy a reference.
     */
    public static final IconSet CONFIGURATION = new ImageResource("configuration", STYLE_SIZED_INVERTED, 16);
    public static final IconSet CONFIGURE_SMALLEST = new ImageResource("configure_smallest", STYLE_PLAIN, 10);
    public static final IconSet CONFIG_STRATEGY_QUEEN = new ImageResource("config_strategy_queen", STYLE_PLAIN, 12);

    /**
     * Holds the same reference as RED_CLOSE_UP_ALT, so any state held by that object is shared
     * through this name.
     */
    public static final IconSet RED_CLOSE_UP_ALIAS_1 = RED_CLOSE_UP_ALT;
    public static final IconSet SMALL_MAXIMIZE = new ImageResource("small_maximize", 12);
    public static final IconSet SMALL_MINIMIZE = new ImageResource("small_minimize", 12);
    /**
     * The mac window keys are reused here at 12 with no style argument. The 20-pixel versions
     * above pass STYLE_PLAIN, so the same key can reach ImageResource with different style choices
     * depending on the size.
     */
    public static final IconSet MAC_MAXIMIZE_WINDOW_SMALL = new ImageResource("mac_maximize_window", 12);
    public static final IconSet MAC_MINIMIZE_WINDOW_SMALL = new ImageResource("mac_minimize_window", 12);
    public static final IconSet CONFIGURATION_ALT = new ImageResource("configuration", STYLE_SIZED_INVERTED, 16);
    public static final IconSet TIP_OF_THE_DAY = new ImageResource("tip_of_the_day", 48);
    public static final IconSet ARROW_UP_SMALL = new ImageResource("arrow_up_small", STYLE_PLAIN, 10);
    public static final IconSet ARROW_DOWN_SMALL = new ImageResource("arrow_down_small", STYLE_PLAIN, 10);
    /**
     * Uses the same help key as HELP but passes STYLE_PLAIN and 19 instead of the default style
     * and 16, giving a second, independent pairing of that key.
     */
    public static final IconSet HELP_DARK = new ImageResource("help", STYLE_PLAIN, 19);
    public static final IconSet HELP_BLUE = new ImageResource("helpBlue", STYLE_PLAIN, 19);
    public static final IconSet CHART_PRINT = new ImageResource("chart_print", STYLE_PLAIN, 19);
    public static final IconSet MAC_HELP_BLUE = new ImageResource("mac_helpBlue", STYLE_PLAIN, 19);

    public static final IconSet INFO_BALLOON = new ImageResource("info_balloon", STYLE_PLAIN, 16);
    public static final IconSet TOGGLE = new ImageResource("toggle", STYLE_PLAIN, 12);
    public static final IconSet SMALL_INFO_BALLOON = new ImageResource("small_info_balloon", STYLE_PLAIN, 12);
    /**
     * The small_info_balloon key is registered at both 12 and 9, and small_help at 12 and 10. Each
     * size has its own field, so callers pick a size by choosing the field.
     */
    public static final IconSet SMALL_INFO_BALLOON_9 = new ImageResource("small_info_balloon", STYLE_PLAIN, 9);
    public static final IconSet SMALL_HELP = new ImageResource("small_help", STYLE_PLAIN, 12);
    public static final IconSet SMALL_HELP_10 = new ImageResource("small_help", STYLE_PLAIN, 10);
    public static final IconSet PARAMETER_INFO = new ImageResource("parameter_info", STYLE_PLAIN, 12);
    public static final IconSet CLEAR_LOG = new ImageResource("clear_log", STYLE_PLAIN, 16);
    public static final IconSet RECENTER = new ImageResource("recenter", STYLE_PLAIN, 16);
    /**
     * Same key and style as CANCEL_ALL but at 16 instead of 13.
     */
    public static final IconSet CANCEL_ALL_16 = new ImageResource("cancel_all", STYLE_SIZED, 16);
    public static final IconSet RED_CLOSE_UP_ALIAS_2 = RED_CLOSE_UP_ALT;

    public static final IconSet RED_CLOSE_UP_ALIAS_3 = RED_CLOSE_UP_ALT;
    public static final IconSet RED_CLOSE_UP_ALIAS_4 = RED_CLOSE_UP_ALT;

    public static final IconSet INLINE_EXPAND = new ImageResource("inline_expand", STYLE_PLAIN, 16);
    public static final IconSet INLINE_COLLAPSE = new ImageResource("inline_collapse", STYLE_PLAIN, 16);
    public static final IconSet WINDOW_SPLIT = new ImageResource("window_split", STYLE_PLAIN, 16);
    /**
     * The indicator keys from here down to AUTO_ROUTED all use the default style at 12, matching
     * the size the ArtworkGroup constants below pass for their members.
     */
    public static final IconSet ALERTS = new ImageResource("alerts", 12);
    public static final IconSet ATTRIBUTE = new ImageResource("attribute", 12);
    public static final IconSet WARNING_RED = new ImageResource("warning_red", 12);

    public static final IconSet BINOCULARS = new ImageResource("binoculars", 16);

    public static final IconSet IND_ALERT_CANCEL = new ImageResource("ind_alert_cancel", 12);
    public static final IconSet IND_ALERT_SLEEP = new ImageResource("ind_alert_sleep", 12);

    public static final IconSet CLOCK = new ImageResource("clock", 12);
    /**
     * Built with the same arguments as CLOCK but a distinct object. All four clock groups below
     * list CLOCK_ALT, not CLOCK, so an identity check of a group member against CLOCK does not
     * match.
     */
    public static final IconSet CLOCK_ALT = new ImageResource("clock", 12);

    public static final IconSet NO_CLOCK = new ImageResource("no_clock", 12);

    public static final IconSet PREOPEN = new ImageResource("preopen", 12);
    public static final IconSet IGNORE_OPEN = new ImageResource("ignore_open", 12);
    public static final IconSet AUTO_ROUTED = new ImageResource("auto_routed", 12);

    public static final IconSet NEWS = new ImageResource("news", STYLE_SIZED, 16);
    public static final IconSet NEWS_12 = new ImageResource("news_12x12", STYLE_PLAIN, 12);

    /**
     * Each ArtworkGroup gets a freshly made array listing its members in order, plus the size 12.
     * That size matches the 12 every member was built with. The members are the shared constants
     * above, not copies.
     */
    public static final IconSet CLOCK_NO_CLOCK_GROUP = new ArtworkGroup( new IconSet[] {CLOCK_ALT, NO_CLOCK}, 12);

    public static final IconSet CLOCK_PREOPEN_GROUP = new ArtworkGroup( new IconSet[] {CLOCK_ALT, PREOPEN}, 12);
    /**
     * The only clock group with three members; CLOCK_ALT is always listed first, then PREOPEN,
     * then IGNORE_OPEN.
     */
    public static final IconSet CLOCK_PREOPEN_IGNORE_GROUP = new ArtworkGroup( new IconSet[] {CLOCK_ALT, PREOPEN, IGNORE_OPEN}, 12);
    public static final IconSet CLOCK_IGNORE_GROUP = new ArtworkGroup( new IconSet[] {CLOCK_ALT, IGNORE_OPEN}, 12);

    public static final IconSet PIP = new ImageResource("pip", 12);

    /**
     * PLAY and STOP pass only a key, unlike most constants nearby that also give a size.
     */
    public static final IconSet PLAY = new ImageResource("play");
    public static final IconSet STOP = new ImageResource("stop");

    public static final IconSet DATE_TIME = new ImageResource("date_time", 16);

    public static final IconSet DOWNLOAD = new ImageResource("download");
    public static final IconSet DOWN = new ImageResource("down", 18);

    /**
     * Uses the two-string form, passing armed_power as a second key alongside armed. DISARMED
     * follows the same pattern with disarmed_power.
     */
    public static final IconSet ARMED = new ImageResource("armed", "armed_power", 16);
    public static final IconSet DISARMED = new ImageResource("disarmed", "disarmed_power", 16);
    public static final IconSet LOGIN = new ImageResource("login", 16);

    public static final IconSet WARNING_16 = new ImageResource("warning_16x16", 16);
    public static final IconSet ERROR = new ImageResource("error", 16);
    public static final IconSet INFO = new ImageResource("info", 16);
    public static final IconSet ADDITIONAL_INFO = new ImageResource("additional_info", 12);

    /**
     * The 48-pixel message set reuses the info and error keys already registered at 16. The
     * warning key here is plain warning, not the warning_16x16 key used by WARNING_16.
     */
    public static final IconSet INFO_LARGE = new ImageResource("info", 48);
    public static final IconSet ERROR_LARGE = new ImageResource("error", 48);
    public static final IconSet WARNING_LARGE = new ImageResource("warning", 48);
    public static final IconSet QUESTION_LARGE = new ImageResource("question", 48);

    public static final IconSet WIZARD = new ImageResource("wizard", 16);
    public static final IconSet FX_BOOK = new ImageResource("fx_book", 16);
    public static final IconSet FX_INVERSE = new ImageResource("fx_inverse", STYLE_PLAIN, 16);
    public static final IconSet FX_INVERSE_2 = new ImageResource("fx_inverse_2", STYLE_PLAIN, 16);
    public static final IconSet HAND_NORMAL_OPEN = new ImageResource("hand_normal_open");
    public static final IconSet HAND_NORMAL_CLOSED = new ImageResource("hand_normal_closed");
    public static final IconSet HAND_SWAP_OPEN = new ImageResource("hand_swap_open");
    public static final IconSet HAND_SWAP_CLOSED = new ImageResource("hand_swap_closed");
    public static final IconSet FOLDING_OPEN = new ImageResource("folding_open");
    public static final IconSet FOLDING_CLOSED = new ImageResource("folding_closed");

    /**
     * The same key and size as INFO, built again as a separate object.
     */
    public static final IconSet INFO_ALT = new ImageResource("info", 16);
    public static final IconSet HOTKEYS = new ImageResource("hotkeys", STYLE_PLAIN, 16);
    public static final IconSet EXPAND = new ImageResource("expand", STYLE_PLAIN, 12);
    public static final IconSet CLEAR_FILTER = new ImageResource("clear_filter", STYLE_PLAIN, 12);
    public static final IconSet COLLAPSE_SMALL = new ImageResource("collapse_small", STYLE_PLAIN, 12);
    public static final IconSet ROW_CHECK = new ImageResource("row_check", 12);
    public static final IconSet ROW_UNCHECK = new ImageResource("row_uncheck", 12);

    /**
     * The only constant here that names BASE_STYLE explicitly; it does so together with 48.
     */
    public static final IconSet DOWN_ARROW = new ImageResource("down_arrow", BASE_STYLE, 48);
    /**
     * The analytics key has three separate fields: 14 here, 32 next, and 16 as ANALYTICS_16
     * further down.
     */
    public static final IconSet ANALYTICS = new ImageResource("analytics", 14);
    public static final IconSet ANALYTICS_LARGE = new ImageResource("analytics", 32);
    public static final IconSet SEARCH_WINDOW = new ImageResource("search_window", 16);
    public static final IconSet SEARCH_BUTTON = new ImageResource("search_button", 16);
    public static final IconSet SEARCH_MENU_ITEM = new ImageResource("search_menu_item", 16);
    public static final IconSet EXTERNAL_LINK = new ImageResource("externalLink", STYLE_PLAIN, 12);
    /**
     * Eight numbered slots, 00 to 07. Each slot has a normal key and a _rollover key, both built
     * with the ints 32 and 20, and a _menu key built with the single size 20.
     */
    public static final IconSet GROUP_00 = new ImageResource("group00", 32, 20);
    public static final IconSet GROUP_01 = new ImageResource("group01", 32, 20);
    public static final IconSet GROUP_02 = new ImageResource("group02", 32, 20);
    public static final IconSet GROUP_03 = new ImageResource("group03", 32, 20);
    public static final IconSet GROUP_04 = new ImageResource("group04", 32, 20);
    public static final IconSet GROUP_05 = new ImageResource("group05", 32, 20);
    public static final IconSet GROUP_06 = new ImageResource("group06", 32, 20);
    public static final IconSet GROUP_07 = new ImageResource("group07", 32, 20);
    public static final IconSet GROUP_00_ROLLOVER = new ImageResource("group00_rollover", 32, 20);
    public static final IconSet GROUP_01_ROLLOVER = new ImageResource("group01_rollover", 32, 20);
    public static final IconSet GROUP_02_ROLLOVER = new ImageResource("group02_rollover", 32, 20);
    public static final IconSet GROUP_03_ROLLOVER = new ImageResource("group03_rollover", 32, 20);
    public static final IconSet GROUP_04_ROLLOVER = new ImageResource("group04_rollover", 32, 20);
    public static final IconSet GROUP_05_ROLLOVER = new ImageResource("group05_rollover", 32, 20);
    public static final IconSet GROUP_06_ROLLOVER = new ImageResource("group06_rollover", 32, 20);
    public static final IconSet GROUP_07_ROLLOVER = new ImageResource("group07_rollover", 32, 20);
    public static final IconSet GROUP_00_MENU = new ImageResource("group00_menu", 20);
    public static final IconSet GROUP_01_MENU = new ImageResource("group01_menu", 20);
    public static final IconSet GROUP_02_MENU = new ImageResource("group02_menu", 20);
    public static final IconSet GROUP_03_MENU = new ImageResource("group03_menu", 20);
    public static final IconSet GROUP_04_MENU = new ImageResource("group04_menu", 20);
    public static final IconSet GROUP_05_MENU = new ImageResource("group05_menu", 20);
    public static final IconSet GROUP_06_MENU = new ImageResource("group06_menu", 20);
    public static final IconSet GROUP_07_MENU = new ImageResource("group07_menu", 20);
    /**
     * Keyboard open and close keys share the default style at 20.
     */
    public static final IconSet OPEN_KEYBOARD = new ImageResource("open_keyboard", 20);
    public static final IconSet CLOSE_KEYBOARD = new ImageResource("close_keyboard", 20);

    /**
     * The ints 29 and 19 repeat the 29x19 in each key. Shift and symbols keys each come in black,
     * white and gray.
     */
    public static final IconSet SHIFT_KEY_BLACK = new ImageResource("shift_key_black_29x19", 29, 19);
    public static final IconSet SHIFT_KEY_WHITE = new ImageResource("shift_key_white_29x19", 29, 19);
    public static final IconSet SHIFT_KEY_GRAY = new ImageResource("shift_key_gray_29x19", 29, 19);
    public static final IconSet SYMBOLS_KEY_BLACK = new ImageResource("symbols_key_black_29x19", 29, 19);
    public static final IconSet SYMBOLS_KEY_WHITE = new ImageResource("symbols_key_white_29x19", 29, 19);
    public static final IconSet SYMBOLS_KEY_GRAY = new ImageResource("symbols_key_gray_29x19", 29, 19);

    public static final IconSet GROUP_MINIMIZE = new ImageResource("group_minimize", STYLE_PLAIN, 20);
    public static final IconSet MAC_GROUP_COLLAPSE = new ImageResource("mac_group_collapse", STYLE_PLAIN, 20);
    public static final IconSet SHOW_MKT_VALUE_PANEL = new ImageResource("show_mkt_value_panel", STYLE_PLAIN, 12);
    public static final IconSet SHOW_ORDERS_PANEL = new ImageResource("show_orders_panel", STYLE_PLAIN,12);
    public static final IconSet SHOW_BUTTONS_PANEL = new ImageResource("show_buttons_panel", STYLE_PLAIN,12);
    public static final IconSet SHOW_TRADES_PANEL = new ImageResource("show_trades_panel", STYLE_PLAIN,12);
    public static final IconSet SHOW_SPEED_PANEL = new ImageResource("show_speed_panel", STYLE_PLAIN,12);
    public static final IconSet IMPORT_BLOTTER = new ImageResource("import_blotter", STYLE_PLAIN,12);
    public static final IconSet EXPORT_BLOTTER = new ImageResource("export_blotter", STYLE_PLAIN,12);
    public static final IconSet TRADER_DASHBOARD = new ImageResource("trader_dashboard", STYLE_PLAIN, 16);
    public static final IconSet TRADER_DASHBOARD_D = new ImageResource("trader_dashboard_d", STYLE_PLAIN, 12);
    /**
     * Among its neighbours, the dashboard config icon alone uses STYLE_INVERTED; the rest of this
     * run pass STYLE_PLAIN or no style.
     */
    public static final IconSet TRADER_DASHBOARD_CFG = new ImageResource("trader_dashboard_cfg", STYLE_INVERTED, 16);
    public static final IconSet INFORMATION_TOOLS = new ImageResource("information_tools", 16);
    public static final IconSet TRADING_TOOLS = new ImageResource("trading_tools", 16);
    public static final IconSet PRESETS = new ImageResource("presets", 16);
    public static final IconSet SUMMARY_PAGE = new ImageResource("summary_page", 16);
    public static final IconSet CANCELLED_REASON = new ImageResource("cancelled_reason", STYLE_PLAIN,12);

    public static final IconSet FILTER_SMALL = new ImageResource("filter_small", STYLE_PLAIN,12);
    /**
     * The blinking filter artwork is a separate key at the same style and size as FILTER_SMALL, so
     * code alternating between the two keeps a constant size.
     */
    public static final IconSet FILTER_SMALL_BLINK = new ImageResource("filter_small_blink", STYLE_PLAIN,12);

    public static final IconSet DELTA = new ImageResource("delta", STYLE_PLAIN, 16);
    public static final IconSet BETA = new ImageResource("beta", STYLE_PLAIN, 16);
    public static final IconSet PAIR_TRADING = new ImageResource("pair_trading", STYLE_PLAIN, 16);
    public static final IconSet FX_CURRENCY = new ImageResource("fx_currency", STYLE_PLAIN, 16);
    public static final IconSet CHILD_ORDER = new ImageResource("child_order", STYLE_PLAIN, 16);
    
    public static final IconSet ALERTS_SET = new ImageResource("alerts_set_12x12", 12);

    /**
     * Kept private, so outside code reaches these three only through VOL_BACK_ALIAS and the groups
     * below. VOL_FRONT and VOL_SPECIAL have no public field of their own.
     */
    private static final IconSet VOL_BACK = new ImageResource("vol_back", 12);
    private static final IconSet VOL_FRONT = new ImageResource("vol_front", 12);
    private static final IconSet VOL_SPECIAL = new ImageResource("vol_special", 12);

    public static final IconSet VOL_BACK_ALIAS = VOL_BACK;
    /**
     * Every vol group lists VOL_BACK first. VOL_ALL_GROUP lists all three in the order back,
     * front, special, and each group receives size 12, matching its members.
     */
    public static final IconSet VOL_BACK_SPECIAL_GROUP = new ArtworkGroup( new IconSet[] {VOL_BACK, VOL_SPECIAL}, 12);
    public static final IconSet VOL_BACK_FRONT_GROUP = new ArtworkGroup( new IconSet[] {VOL_BACK, VOL_FRONT}, 12);
    public static final IconSet VOL_ALL_GROUP = new ArtworkGroup( new IconSet[] {VOL_BACK, VOL_FRONT, VOL_SPECIAL}, 12);

    /**
     * Header sort arrows, built from a key alone like the cursor constants that follow.
     */
    public static final IconSet HDR_ARROW_UP = new ImageResource("hdr_arrow_up");
    public static final IconSet HDR_ARROW_DOWN = new ImageResource("hdr_arrow_down");
    public static final IconSet HDR_ARROW_UPDOWN = new ImageResource("hdr_arrow_updown");

    public static final IconSet UP_DOWN_CUR = new ImageResource("up_down_cur");
    public static final IconSet UP_DOWN_ACTIVE_CUR = new ImageResource("up_down_active_cur");
    public static final IconSet UP_DOWN_MACTIVE_CUR = new ImageResource("up_down_mactive_cur");
    public static final IconSet MOVE_UPDOWN_CUR = new ImageResource("move_updown_cur");
    public static final IconSet BUY_CUR = new ImageResource("buy_cur");
    public static final IconSet SELL_CUR = new ImageResource("sell_cur");
    public static final IconSet SSHORT_CUR = new ImageResource("sshort_cur");

    /**
     * Order-type cursors: buy and sell each have lmt, slmt, tlmt and stop variants, all built from
     * a key alone.
     */
    public static final IconSet BUY_LMT_CUR = new ImageResource("buy_lmt_cur");
    public static final IconSet BUY_SLMT_CUR = new ImageResource("buy_slmt_cur");
    public static final IconSet BUY_TLMT_CUR = new ImageResource("buy_tlmt_cur");
    public static final IconSet BUY_STOP_CUR = new ImageResource("buy_stop_cur");
    public static final IconSet SELL_LMT_CUR = new ImageResource("sell_lmt_cur");
    public static final IconSet SELL_SLMT_CUR = new ImageResource("sell_slmt_cur");
    public static final IconSet SELL_TLMT_CUR = new ImageResource("sell_tlmt_cur");
    public static final IconSet SELL_STOP_CUR = new ImageResource("sell_stop_cur");

    public static final IconSet ANALYTICS_16 = new ImageResource("analytics", 16);

    public static final IconSet PORTFOLIO_A = new ImageResource("portfolio_a", 16);
    public static final IconSet OPTION_A = new ImageResource("option_a", 16);
    public static final IconSet EDIT_MODEL = new ImageResource("edit_model", 16);
    public static final IconSet OPTION_SPREADS = new ImageResource("option_spreads", 16);
    public static final IconSet NEW_TAB = new ImageResource("new_tab", 16);
    /**
     * Repeats EDIT_MODEL's arguments as a separate object.
     */
    public static final IconSet EDIT_MODEL_ALT = new ImageResource("edit_model", 16);

    /**
     * These three pass STYLE_SOLID with no size.
     */
    public static final IconSet WELCOME = new ImageResource("welcome", STYLE_SOLID);
    public static final IconSet RUN_APP = new ImageResource("run_app", STYLE_SOLID);
    public static final IconSet SPLASH = new ImageResource( "splash", STYLE_SOLID);

    public static final IconSet ARROW_UP_BLUE = new ImageResource("arrow_up_blue");
    public static final IconSet ARROW_DOWN_BLUE = new ImageResource("arrow_down_blue");
    public static final IconSet ARROW_LEFT_BLUE = new ImageResource("arrow_left_blue");
    public static final IconSet ARROW_RIGHT_BLUE = new ImageResource("arrow_right_blue");

    public static final IconSet CHART_TRADER_CROSSHAIR_CUR = new ImageResource("chart_trader_crosshair_cur");
    public static final IconSet CHART_ERASOR_CUR = new ImageResource("chart_erasor_cur");
    /**
     * A third object built from the configuration key, STYLE_SIZED_INVERTED and 16, the same as
     * CONFIGURATION and CONFIGURATION_ALT.
     */
    public static final IconSet CONFIGURATION_ALT2 = new ImageResource("configuration", STYLE_SIZED_INVERTED, 16);
    public static final IconSet CHART_ZOOM_CUR = new ImageResource("chart_zoom_cur");
    public static final IconSet CHART_TIME_SALES_CUR = new ImageResource("chart_time_sales_cur");
    public static final IconSet CHART_TRANSMIT_CUR = new ImageResource("chart_transmit_cur");
    public static final IconSet CHART_CANCEL_CUR = new ImageResource("chart_cancel_cur");
    public static final IconSet CHART_MODIFY_CUR = new ImageResource("chart_modify_cur");
    /**
     * The fibonacci and remove-bar toolbar icons use STYLE_INVERTED at 16. Their _cursor keys are
     * built from the key alone.
     */
    public static final IconSet CHART_FIBONACCI = new ImageResource("chart_fibonacci", STYLE_INVERTED,16);
    public static final IconSet CHART_FIBONACCI_CURSOR = new ImageResource("chart_fibonacci_cursor");
    public static final IconSet CHART_REMOVE_BAR = new ImageResource("chart_remove_bar", STYLE_INVERTED, 16);
    public static final IconSet CHART_REMOVE_BAR_CURSOR = new ImageResource("chart_remove_bar_cursor");
    public static final IconSet CHART_EDIT_BAR = new ImageResource("chart_edit_bar", 16);
    public static final IconSet RECOVER_BAR_DATA = new ImageResource("recover_bar_data", 16);

    /**
     * Holds the same reference as NULL_ARTWORK.
     */
    public static final IconSet NULL_ARTWORK_ALIAS_1 = NULL_ARTWORK;
    
    /**
     * The chart toolbar block below mostly pairs STYLE_INVERTED with 16. Exceptions such as
     * CHART_CROSSHAIR and CHART_LINE_COLOR pass no style.
     */
    public static final IconSet CHART_PARAMETERS = new ImageResource("chart_parameters", STYLE_INVERTED, 16);
    public static final IconSet CHART_TEMPLATE = new ImageResource("chart_template", STYLE_INVERTED, 16);
    public static final IconSet GIVE_UP = new ImageResource("give_up", STYLE_INVERTED, 16);
    public static final IconSet CLEAR_PROFILES = new ImageResource("clear_profiles", STYLE_INVERTED, 16);
    public static final IconSet CHART_TIME = new ImageResource("chart_time", STYLE_INVERTED, 16);
    public static final IconSet CHART_TIME_2 = new ImageResource("chart_time_2", STYLE_INVERTED, 16);
    public static final IconSet CHART_ADD_SYMBOL = new ImageResource("chart_add_symbol", STYLE_INVERTED, 16);
    public static final IconSet CHART_STUDIES = new ImageResource("chart_studies", STYLE_INVERTED, 16);
    public static final IconSet CHART_REFRESH = new ImageResource("chart_refresh", STYLE_INVERTED, 16);
    /**
     * Reuses the chart_print key, already registered by CHART_PRINT with STYLE_PLAIN at 19, this
     * time with STYLE_INVERTED at 16.
     */
    public static final IconSet CHART_PRINT_CHART = new ImageResource("chart_print", STYLE_INVERTED, 16);
    public static final IconSet CHART_COLORS = new ImageResource("chart_colors", STYLE_INVERTED, 16);
    public static final IconSet CHART_CROSSHAIR = new ImageResource("chart_crosshair", 16);
    /**
     * Repeats CHART_CROSSHAIR's arguments as its own object.
     */
    public static final IconSet CHART_CROSSHAIR_ALT = new ImageResource("chart_crosshair", 16);
    public static final IconSet CHART_CROSSHAIR_ON = new ImageResource("chart_crosshair_on", 16);

    public static final IconSet ADD_HORIZ_TRENDLINE = new ImageResource("add_horiz_trendline", STYLE_INVERTED, 16);
    public static final IconSet ADD_VERT_TRENDLINE = new ImageResource("add_vert_trendline", STYLE_INVERTED, 16);
    public static final IconSet ADD_FREEHAND_TRENDLINE = new ImageResource("add_freehand_trendline", STYLE_INVERTED, 16);
    /**
     * Sits among the inverted trendline icons but uses STYLE_PLAIN at 12.
     */
    public static final IconSet AQS = new ImageResource("aqs_12x12", STYLE_PLAIN, 12);
    public static final IconSet CREATE_PARALLEL_TRENDLINE = new ImageResource("create_parallel_trendline", STYLE_INVERTED, 16);
    public static final IconSet MOVE_TRENDLINE = new ImageResource("move_trendline", STYLE_INVERTED, 16);

    public static final IconSet CHART_LINE_COLOR = new ImageResource("chart_line_color", 16);

    /**
     * CHART_LINE_COLOR has three aliases in this class, and each holds the same object.
     */
    public static final IconSet CHART_LINE_COLOR_ALIAS_1 = CHART_LINE_COLOR;

    public static final IconSet CHART_TEXT_LABEL = new ImageResource("chart_text_label", 16);

    public static final IconSet EDIT_COMMENTARY = new ImageResource("edit_commentary", 16);
    public static final IconSet REMOVE_COMMENTARY = new ImageResource("remove_commentary", 16);
    public static final IconSet REMOVE_ALL_COMMENTARY = new ImageResource("removeAll_commentary", 16);
    public static final IconSet COPY_COMMENTARY = new ImageResource("copy_commentary", 16);

    public static final IconSet ALERTS_ADD = new ImageResource("alerts_add", 16);
    public static final IconSet ALERTS_ATTACH = new ImageResource("alerts_attach", 16);
    public static final IconSet ALERTS_EDIT = new ImageResource("alerts_edit", 16);
    public static final IconSet ALERTS_DELETE = new ImageResource("alerts_delete", 16);

    public static final IconSet BUY = new ImageResource("buy", 16);
    public static final IconSet SELL = new ImageResource("sell", 16);

    public static final IconSet ARROW_ADD = new ImageResource("arrow_add", 16);
    public static final IconSet ARROW_REMOVE = new ImageResource("arrow_remove", 16);

    public static final IconSet ARROW_LINE = new ImageResource("arrow_line", 16);
    public static final IconSet ARROW_SOLID = new ImageResource("arrow_solid", 16);

    public static final IconSet CHART_LINE_THICKNESS = new ImageResource("chart_line_thickness", 16);

    public static final IconSet REMOVE_TRENDLINE = new ImageResource("remove_trendline", STYLE_INVERTED, 16);
    public static final IconSet REMOVE_ALL_TRENDLINES = new ImageResource("remove_all_trendlines", STYLE_INVERTED, 16);

    public static final IconSet CHART_ZOOM = new ImageResource("chart_zoom", STYLE_INVERTED, 16);
    public static final IconSet CHART_ZOOM_OUT = new ImageResource("chart_zoom_out", STYLE_INVERTED, 16);

    public static final IconSet BAR_WIDTH_WIDE = new ImageResource("bar_width_wide", STYLE_INVERTED, 16);
    public static final IconSet BAR_WIDTH_THIN = new ImageResource("bar_width_thin", STYLE_INVERTED, 16);

    public static final IconSet ENTER_VISIBLE_RANGE = new ImageResource("enter_visible_range", STYLE_INVERTED, 16);
    public static final IconSet CLEAR_RANGE_ENTERED = new ImageResource("clear_range_entered", STYLE_INVERTED, 16);

    public static final IconSet SWITCH_SMALL_BARS = new ImageResource("switch_small_bars", STYLE_INVERTED, 16);

    public static final IconSet CHART_TIME_SALES = new ImageResource("chart_time_sales", STYLE_INVERTED, 16);

    public static final IconSet CHART_MORE_SPACE = new ImageResource("chart_more_space", STYLE_INVERTED, 16);
    public static final IconSet CHART_LESS_SPACE = new ImageResource("chart_less_space", STYLE_INVERTED, 16);

    public static final IconSet CHART_MORE_VERT_SPACE = new ImageResource("chart_more_vert_space", STYLE_INVERTED, 16);
    public static final IconSet CHART_LESS_VERT_SPACE = new ImageResource("chart_less_vert_space", STYLE_INVERTED, 16);

    public static final IconSet RESET_MARGIN = new ImageResource("reset_margin", STYLE_INVERTED, 16);
    /**
     * Built at 32, the only STYLE_INVERTED constant above 16 apart from SCROLL_HINT.
     */
    public static final IconSet MARGIN_CURSOR = new ImageResource("margin_cursor", STYLE_INVERTED, 32);

    /**
     * The 12x12 in both pointer keys matches the size 12 passed with STYLE_INVERTED.
     */
    public static final IconSet POINTER_UP = new ImageResource("pointer_up_12x12", STYLE_INVERTED, 12);
    public static final IconSet POINTER_DOWN = new ImageResource("pointer_down_12x12", STYLE_INVERTED,12);

    /**
     * Pairs STYLE_SOLID with 255, the largest single size value passed in this class.
     */
    public static final IconSet CONFIGURATION_WINDOW = new ImageResource("Configuration_Window",STYLE_SOLID, 255);

    public static final IconSet ADVISOR_ICON = new ImageResource("advisor_icon", 16);
    public static final IconSet PAGES_ICON = new ImageResource("pages_icon", 16);
    public static final IconSet ADD_DEFAULT = new ImageResource("add_default", 16);
    public static final IconSet RENAME_DEFAULT = new ImageResource("rename_default", 16);
    /**
     * Unlike ADD_DEFAULT and RENAME_DEFAULT just above, no size is passed here.
     */
    public static final IconSet DELETE_DEFAULT = new ImageResource("delete_default");

    public static final IconSet LAYOUT_ICON = new ImageResource("layout_icon", 16);
    /**
     * The minimize_window key now has three sized objects: 20 in MINIMIZE_WINDOW, 18 here, and 16
     * in MINIMIZE_WINDOW_SMALL, which passes no style. A caller picks one by field name.
     */
    public static final IconSet MINIMIZE_WINDOW_LARGE = new ImageResource("minimize_window", STYLE_PLAIN, 18);
    public static final IconSet FULL_SCREEN_MAXIMIZE = new ImageResource("full_screen_maximize", STYLE_PLAIN, 18);
    public static final IconSet FULL_SCREEN_NORMAL = new ImageResource("full_screen_normal", STYLE_PLAIN, 18);
    public static final IconSet FULL_SCREEN_MAXIMIZE_ROLLOVER = new ImageResource("full_screen_maximize_rollover", STYLE_PLAIN, 18);
    public static final IconSet FULL_SCREEN_NORMAL_ROLLOVER = new ImageResource("full_screen_normal_rollover", STYLE_PLAIN, 18);

    /**
     * From BASKET onward, several feature icons use STYLE_SIZED_INVERTED at 16. Some of their keys
     * come back later with plain STYLE_SIZED as _ALT fields.
     */
    public static final IconSet PM_ICON = new ImageResource("pm_icon", STYLE_PLAIN, 18);
    public static final IconSet BASKET = new ImageResource("basket", STYLE_SIZED_INVERTED, 16);
    public static final IconSet INDEX_TRADER = new ImageResource("index_trader", STYLE_SIZED_INVERTED, 16);
    public static final IconSet BLOTTER = new ImageResource("blotter", STYLE_SIZED_INVERTED, 16);
    public static final IconSet SCALE_TRADER = new ImageResource("scale_trader", STYLE_SIZED_INVERTED, 16);
    public static final IconSet REBALANCE = new ImageResource("rebalance", 16);
    public static final IconSet OMS = new ImageResource("oms", 16);

    public static final IconSet CHART_TIME_PANEL = new ImageResource("chart_time_panel",STYLE_INVERTED, 16);

    public static final IconSet CHART_BARS = new ImageResource("chart_bars", STYLE_INVERTED, 16);
    public static final IconSet CHART_CANDLES = new ImageResource("chart_candles", STYLE_INVERTED, 16);
    public static final IconSet CHART_VOLUME = new ImageResource("chart_volume", STYLE_INVERTED, 16);
    public static final IconSet CHART_REMOVE_MODIFY = new ImageResource("chart_remove_modify", STYLE_INVERTED, 16);
    public static final IconSet CHART_TRADER = new ImageResource("chart_trader", STYLE_INVERTED, 16);
    public static final IconSet CHART_VOLATILITY = new ImageResource("chart_volatility", 16);
    public static final IconSet VOLATILITY = new ImageResource("volatility", 16);
    public static final IconSet SPREAD = new ImageResource("spread", STYLE_SIZED_INVERTED, 16);
    public static final IconSet FX = new ImageResource("fx", STYLE_SIZED_INVERTED, 16);

    public static final IconSet CLEAR_TEXT = new ImageResource("clear_text", 16);
    public static final IconSet CHART_ADD_CHART = new ImageResource("chart_add_chart", STYLE_INVERTED, 16);
    public static final IconSet CHART_TILE = new ImageResource("chart_tile", STYLE_INVERTED, 16);
    public static final IconSet CHART_HORIZONT = new ImageResource("chart_horizont", STYLE_INVERTED, 16);
    public static final IconSet CHART_VERT = new ImageResource("chart_vert", STYLE_INVERTED, 16);
    public static final IconSet CHART_TILE_CUSTOM = new ImageResource("chart_tile_custom", 16);
    public static final IconSet CHART_UNDO = new ImageResource("chart_undo", 16);
    public static final IconSet CHART_REDO = new ImageResource("chart_redo", 16);
    public static final IconSet COMPARE_TO_INDEX = new ImageResource("compare_to_index", 16);

    public static final IconSet AC_DI_ALGO = new ImageResource("ac_di_algo", STYLE_SIZED_INVERTED, 16);

    public static final IconSet ORDER_PREVIEW = new ImageResource("order_preview", STYLE_PLAIN, 16);
    public static final IconSet ESTIMATE = new ImageResource("estimate", STYLE_PLAIN, 16);

    /**
     * Both checkbox keys use 13, a size shared only with CANCEL_ALL.
     */
    public static final IconSet CHECKBOX_CHECKED = new ImageResource("checkboxChecked", 13);
    public static final IconSet CHECKBOX_UNCHECKED = new ImageResource("checkboxUnChecked", 13);

    public static final IconSet NEXT_TIME_FRAME = new ImageResource("next_time_frame", STYLE_INVERTED, 16);
    public static final IconSet NOW_TIME_FRAME = new ImageResource("now_time_frame", STYLE_INVERTED, 16);
    public static final IconSet PREV_TIME_FRAME = new ImageResource("prev_time_frame", STYLE_INVERTED, 16);
    public static final IconSet REVERSE = new ImageResource("reverse_16x16", STYLE_INVERTED, 16);
    public static final IconSet DATA_OUTSIDE_HOURS = new ImageResource("data_outside_hours", STYLE_INVERTED, 16);

    public static final IconSet RSS_CONFIG = new ImageResource("rss_config",16); 
    /**
     * Same key as MINIMIZE_WINDOW but with the default style at 16, not STYLE_PLAIN at 20.
     */
    public static final IconSet MINIMIZE_WINDOW_SMALL = new ImageResource("minimize_window", 16);
    public static final IconSet MAXIMIZE_WINDOW_SMALL = new ImageResource("maximize_window", 16);
    public static final IconSet RSS_REFRESH = new ImageResource("rss_refresh", 16);
    public static final IconSet RSS_REFRESH_ALL = new ImageResource("rss_refresh_all", 16);
    public static final IconSet RSS_STOP = new ImageResource("rss_stop", 16);
    /**
     * SHORT_SALE and RSS_ANIMATED pass only a key, while the RSS neighbours pass 16.
     */
    public static final IconSet SHORT_SALE = new ImageResource("short_sale");
    public static final IconSet RSS_ANIMATED = new ImageResource("rss_animated");
    public static final IconSet RSS_STILL = new ImageResource("rss_still", 16);
    public static final IconSet RSS_INTERNAL = new ImageResource("rss_internal", 16);
    public static final IconSet RSS_EXTERNAL = new ImageResource("rss_external", 16);

    /**
     * The fifth alias of RED_CLOSE_UP_ALT, the same object as the other four.
     */
    public static final IconSet RED_CLOSE_UP_ALIAS_5 = RED_CLOSE_UP_ALT;

    public static final IconSet EXPAND_TREE = new ImageResource("expand_tree", 12); 
    public static final IconSet CONTRACT_TREE = new ImageResource("contract_tree", 12);
    public static final IconSet FOLDER = new ImageResource("folder", 20);
    public static final IconSet FOLDER_OPEN = new ImageResource("folder_open", 20);
    public static final IconSet PAGE = new ImageResource("page", 16);

    public static final IconSet CONFIG_DEFAULT_TICKER = new ImageResource("config_default_ticker", 20);
    public static final IconSet CONFIG_DEFAULT_STRATEGIES = new ImageResource("config_default_strategies", 20);
    public static final IconSet PRESETS_OPEN = new ImageResource("presets_open", 20);
    public static final IconSet PRESETS_EMPTY = new ImageResource("presets_empty", 20);
    public static final IconSet PRESETS_CLOSED = new ImageResource("presets_closed", 20);
    /**
     * The config_strategy_queen key exists at 16 here with the default style, and at 12 with
     * STYLE_PLAIN as CONFIG_STRATEGY_QUEEN.
     */
    public static final IconSet CONFIG_STRATEGY_QUEEN_16 = new ImageResource("config_strategy_queen", 16);

    public static final IconSet COPY = new ImageResource("copy", 16);
    public static final IconSet PASTE = new ImageResource("paste", 16);

    public static final IconSet CUSTOM_DEFAULT = new ImageResource("custom_default", 12);
    public static final IconSet CONFIG_BULLET_ACTIVE = new ImageResource("config_bullet_active", 10);

    /**
     * These fields copy references to NULL_ARTWORK, CHART_LINE_THICKNESS and CHART_LINE_COLOR, so
     * each is the same object as its source, not a new resource.
     */
    public static final IconSet NULL_ARTWORK_ALIAS_2 = NULL_ARTWORK;
    public static final IconSet NULL_ARTWORK_ALIAS_3 = NULL_ARTWORK;

    public static final IconSet CHART_LINE_THICKNESS_ALIAS = CHART_LINE_THICKNESS;

    public static final IconSet CHART_LINE_COLOR_ALIAS_2 = CHART_LINE_COLOR;
    public static final IconSet NULL_ARTWORK_ALIAS_4 = NULL_ARTWORK;
    public static final IconSet CHART_LINE_COLOR_ALIAS_3 = CHART_LINE_COLOR;

    public static final IconSet PENDING_ALL = new ImageResource("pending_all", STYLE_PLAIN, 16);
    public static final IconSet ORDER_MANAGEMENT = new ImageResource("order_management", STYLE_PLAIN, 16);
    /**
     * The only constant built through getArtwork, so its style is STYLE_SIZED and its size is
     * IconSize.MEDIUM.getPixels(). STYLE_SIZED was assigned near the top, so the method does not
     * see null.
     */
    public static final IconSet SCANNER = getArtwork("Scanner", IconSize.MEDIUM);    
    public static final IconSet VOLATILITY_PAGE = new ImageResource("volatility_page", STYLE_PLAIN, 16);

    public static final IconSet FUNDAMENTAL = new ImageResource("fundamental", STYLE_PLAIN, 16);
    /**
     * FX_ALT, AC_DI_ALGO_ALT, BLOTTER_ALT, SPREAD_ALT, BASKET_ALT and INDEX_TRADER_ALT reuse keys
     * first registered with STYLE_SIZED_INVERTED and differ only in style. RSS, PENNY and
     * OPT_TRADER, in contrast, get their STYLE_SIZED_INVERTED twins further down.
     */
    public static final IconSet FX_ALT = new ImageResource("fx", STYLE_SIZED, 16);
    public static final IconSet AC_DI_ALGO_ALT = new ImageResource("ac_di_algo", STYLE_SIZED, 16);
    public static final IconSet BLOTTER_ALT = new ImageResource("blotter", STYLE_SIZED, 16);
    public static final IconSet GREEK_PORTFOLIO = new ImageResource("greek_portfolio", STYLE_SIZED, 16);
    public static final IconSet RSS = new ImageResource("rss", STYLE_SIZED, 16);
    public static final IconSet SPREAD_ALT = new ImageResource("spread", STYLE_SIZED, 16);
    public static final IconSet BASKET_ALT = new ImageResource("basket", STYLE_SIZED, 16);
    public static final IconSet INDEX_TRADER_ALT = new ImageResource("index_trader", STYLE_SIZED, 16);
    public static final IconSet PENNY = new ImageResource("penny", STYLE_SIZED, 16);
    public static final IconSet OPT_TRADER = new ImageResource("opt_trader", STYLE_SIZED, 16);

    public static final IconSet PORTFOLIO_A_ALT = new ImageResource("portfolio_a", STYLE_PLAIN, 16);
    public static final IconSet COMPLETED_ORDERS = new ImageResource("completed_orders", STYLE_PLAIN, 16);
    public static final IconSet SLB_PAGE = new ImageResource("slb_page", STYLE_PLAIN, 16);
    public static final IconSet PORTFOLIO_MAXIMIZER = new ImageResource("portfolio_maximizer", STYLE_PLAIN, 16);

    /**
     * The 24-pixel set reuses fundamental and order_management, which exist at 16 with
     * STYLE_PLAIN, and workspace, which exists at 16 with the default style.
     */
    public static final IconSet FUNDAMENTAL_LARGE = new ImageResource("fundamental", 24);
    public static final IconSet MARKET_DATA = new ImageResource("market_data", 24);
    public static final IconSet ORDER_MANAGEMENT_LARGE = new ImageResource("order_management", 24);
    public static final IconSet REAL_TIME_MONITORING = new ImageResource("real_time_monitoring", 24);
    public static final IconSet RISK_MANAGEMENT = new ImageResource("risk_management", 24);
    public static final IconSet TECHNICAL = new ImageResource("technical", 24);
    public static final IconSet WORKSPACE_LARGE = new ImageResource("workspace", 24);

    /**
     * The integrated_ticket key with STYLE_SIZED at both 24 and 16.
     */
    public static final IconSet INTEGRATED_TICKET_LARGE = new ImageResource("integrated_ticket", STYLE_SIZED, 24);
    public static final IconSet INTEGRATED_TICKET = new ImageResource("integrated_ticket", STYLE_SIZED, 16);

    public static final IconSet SIMILAR_PRODUCTS = new ImageResource("similar_products", STYLE_INVERTED, 16);

    /**
     * Both main-window keys pass no size even though the first key contains 16.
     */
    public static final IconSet MAINWIN16 = new ImageResource("mainwin16");
    public static final IconSet MAINWIN16_TR = new ImageResource("mainwin16_tr");

    /**
     * The whitebrand key at 16 and at 36.
     */
    public static final IconSet WHITEBRAND = new ImageResource("whitebrand", 16);
    public static final IconSet WHITEBRAND_LARGE = new ImageResource("whitebrand", 36);

    public static final IconSet IBAPP_ALERT_BELL = new ImageResource("ibapp_alert_bell");
    public static final IconSet IBAPP_ICON = new ImageResource("ibapp_icon");
    public static final IconSet IBAPP_ALERT_ICON = new ImageResource("ibapp_alert_icon");

    public static final IconSet SSLLOCK = new ImageResource("ssllock", STYLE_PLAIN, 16);

    
    /**
     * The inverted counterparts of keys registered above with STYLE_SIZED; for example, rss is
     * both RSS and RSS_ALT, depending on style alone.
     */
    public static final IconSet RSS_ALT = new ImageResource("rss", STYLE_SIZED_INVERTED, 16);
    public static final IconSet ACBAL = new ImageResource("acbal", STYLE_SIZED_INVERTED, 16);

    public static final IconSet MKT_DEPTH = new ImageResource("mkt_depth", 16);
    /**
     * The first of seven STYLE_PLAIN_ALT constants. None of them passes a size argument.
     */
    public static final IconSet ARB_METER = new ImageResource("arb_meter16", STYLE_PLAIN_ALT);
    public static final IconSet TRADES = new ImageResource("trades", STYLE_SIZED_INVERTED, 16);
    public static final IconSet BULLETIN = new ImageResource("bulletin", STYLE_SIZED_INVERTED, 16);
    public static final IconSet BOOK_TRADER = new ImageResource("book_trader", STYLE_SIZED_INVERTED, 16);
    public static final IconSet OPT_TRADER_ALT = new ImageResource("opt_trader", STYLE_SIZED_INVERTED, 16);
    public static final IconSet CHARTS = new ImageResource("charts", STYLE_SIZED_INVERTED, 16);
    public static final IconSet OPTION_EXERCISE = new ImageResource("option_exercise_16", STYLE_PLAIN_ALT);
    public static final IconSet ALERTS_ALT = new ImageResource("alerts", STYLE_SIZED_INVERTED, 16);
    public static final IconSet ALERTS_TR = new ImageResource("alerts_tr_16", STYLE_PLAIN_ALT);
    public static final IconSet ORDER_ICON = new ImageResource("order_icon", 16);
    public static final IconSet REBALANCE_ALT = new ImageResource("rebalance", STYLE_SIZED_INVERTED, 16);
    public static final IconSet TIME_AND_SALES = new ImageResource("time_and_sales", STYLE_SIZED_INVERTED, 16);
    public static final IconSet OATS = new ImageResource("oats", STYLE_SIZED_INVERTED, 16);
    public static final IconSet PENNY_ALT = new ImageResource("penny", STYLE_SIZED_INVERTED, 16);
    public static final IconSet RISK_NAV = new ImageResource("risk_nav_16x16v2", STYLE_PLAIN_ALT);
    public static final IconSet CHECK_RISK = new ImageResource("check_risk_16x16v2", STYLE_PLAIN_ALT);
    public static final IconSet GREEK_PORTFOLIO_16 = new ImageResource("greek_portfolio_16", STYLE_PLAIN_ALT);
    public static final IconSet MODEL_NAV = new ImageResource("model_nav_16", STYLE_PLAIN_ALT);

    /**
     * Theme preview images use STYLE_SOLID without a size, like WELCOME and SPLASH.
     */
    public static final IconSet PREVIEW_CLASSIC = new ImageResource("preview_classic", STYLE_SOLID);
    public static final IconSet PREVIEW_LIGHT = new ImageResource("preview_light", STYLE_SOLID);
    public static final IconSet PREVIEW_DARK = new ImageResource("preview_dark", STYLE_SOLID);

    public static final IconSet ARROWS = new ImageResource("arrows", 36);
    public static final IconSet ARROW_UP = new ImageResource("arrow_up", 36);
    public static final IconSet ARROW_DOWN = new ImageResource("arrow_down", 36);
    public static final IconSet SWITCHPANEL = new ImageResource("switchpanel_12x12", 10);
    /**
     * Built with two ints, 766 and 710, and no style.
     */
    public static final IconSet PENNY_OPTIONS_WINDOW = new ImageResource("PennyOptions_Window", 766, 710);
    /**
     * A PlaceholderArtwork rather than an ImageResource, built with no key, style or size.
     */
    public static final IconSet PLACEHOLDER = new PlaceholderArtwork();
    public static final IconSet GL_LOGO = new ImageResource("gl_logo");

    public static final IconSet REMOVE = new ImageResource("remove", 12);
    public static final IconSet ORDERS_FILTER = new ImageResource("orders_filter", 16);
    public static final IconSet HIDE_SMALLEST = new ImageResource("hide_smallest", STYLE_PLAIN, 10);
    public static final IconSet GIVE_UPS = new ImageResource("give_ups", 16);
    public static final IconSet CUSTOMER = new ImageResource("customer", 16);
    public static final IconSet CROSSHAIR_ON = new ImageResource("crosshair_on", 16);
    public static final IconSet CROSSHAIR_OFF = new ImageResource("crosshair_off", 16);
    public static final IconSet CONFIG_ORDER = new ImageResource("config_order", 16);
    public static final IconSet CLEARING_PROFILES = new ImageResource("clearing_profiles", 16);
    public static final IconSet SHOW_HIGH_LOW_BARS = new ImageResource("show_high_low_bars", 16);
    public static final IconSet SHOW_CANDLESTICKS = new ImageResource("show_candlesticks", 16);

    public static final IconSet SORT_ASCENDING = new ImageResource("sort_ascending", 12);
    public static final IconSet SORT_DESCENDING = new ImageResource("sort_descending", 12);
    public static final IconSet SORT_ASCENDING_BROKEN = new ImageResource("sort_ascending_broken", 12);
    public static final IconSet SORT_DESCENDING_BROKEN = new ImageResource("sort_descending_broken", 12);

    public static final IconSet REBALANCE_IMPORT = new ImageResource("rebalance_import", 16);
    public static final IconSet REBALANCE_EXPORT = new ImageResource("rebalance_export", 16);

    /**
     * These three use STYLE_INVERTED. RESTRICTED and ONE_TO_ONE pass 12, and SCROLL_HINT passes
     * the two ints 100 and 36 after the style.
     */
    public static final IconSet RESTRICTED = new ImageResource("restricted", STYLE_INVERTED, 12);
    public static final IconSet ONE_TO_ONE = new ImageResource("one_to_one_12x12", STYLE_INVERTED, 12);
    public static final IconSet SCROLL_HINT = new ImageResource("scroll_hint", STYLE_INVERTED, 100, 36);

    /**
     * A key-only arrow_left; it is independent of getArrow, which always uses the key arrow with a
     * size.
     */
    public static final IconSet ARROW_LEFT = new ImageResource("arrow_left");

    /**
     * Blocks instantiation; every member is static.
     */
    private Icons() {
    }

    /**
     * Starts the background image loader at most once per LOADED state. It does nothing when
     * LOADED is already true, and returns without throwing even if thread creation fails.
     */
    public static void startImageLoader() {
        // Nothing in this method sets LOADED. Every call made while it is false creates and starts
        // another thread, so two calls made before setLoaded(true) run two loaders.
        if (!Icons.LOADED) {
            try {
                // The task receives null, and the thread is named Image-Loader so it can be found
                // in thread listings.
                jutils.WorkerThread imgThread = new jutils.WorkerThread(new ImageLoaderTask(null), "Image-Loader");
                // Priority is lowered before start so the loader competes least with other threads
                // from its first moment; thread priority is only a scheduling hint to the
                // platform.
                imgThread.setPriority(Thread.MIN_PRIORITY);
                imgThread.start();
            } catch (Throwable error) {
                jutils.Log.error(error);
            }
        }
    }

    /**
     * Returns a new ImageResource on every call, with key arrow and the given size. For example,
     * getArrow(12) asks for key arrow at 12, while getImage("arrow", 12) asks for a different key,
     * arrow_12, with no size argument.
     */
    public static IconSet getArrow(int arrowSize) {
        return new ImageResource("arrow", arrowSize);
    }

    /**
     * Folds the size into the key instead of passing it as a size argument: getImage("alerts", 16)
     * builds ImageResource("alerts_16") and returns its image. A new ImageResource is made on each
     * call, and a null key becomes null_16 through Java string concatenation.
     */
    public static Image getImage(String key, int size) {
        ImageResource res = new ImageResource(key + "_" + size);
        return res.getImage();
    }

    /**
     * Same key rule as getImage: getIcon("news", 12) builds ImageResource("news_12") and returns
     * its Icon, again from a fresh object per call.
     */
    public static Icon getIcon(String key, int size) {
        ImageResource res = new ImageResource(key + "_" + size);
        return res.getIcon();
    }

    /**
     * Will return null Icon if passed name==null
     *
     * @param name key of the requested artwork
     * @param size IconSize for the requested Icon, must not be null
     */
    public static Icon getIconForSize(String name, IconSize size) {
        // getArtwork runs before the null check. A null name still builds an ImageResource with a
        // null key and simply discards it, and a null size throws NullPointerException from
        // size.getPixels() whatever the name.
        IconSet arty = getArtwork(name, size);
        // Only a non-null name goes on to ask the artwork for its Icon.
        return name != null ? arty.getIcon() : null;
    }

    /**
     * Each call returns a new STYLE_SIZED ImageResource whose size is the pixel count the IconSize
     * reports. Two calls with the same arguments give distinct objects, so callers should not
     * compare the results by identity.
     */
    public static IconSet getArtwork(String name, IconSize size) {
        return new ImageResource(name, STYLE_SIZED, size.getPixels());
    }

    /**
     * Returns a new image only when Flags.layoutMode is 0 and the argument is a BufferedImage. In
     * every other case, including a null argument, where instanceof is false, the same reference
     * comes back untouched.
     */
    public static Image mirrorImage(Image image) {
        if (Flags.layoutMode == 0 && (image instanceof BufferedImage)) {
            BufferedImage bufferedImg = (BufferedImage) image;
            int imgWidth = bufferedImg.getWidth();
            int imgHeight = bufferedImg.getHeight();
            // The copy has the same width and height as the source, so a 16x20 source comes out
            // 16x20.
            BufferedImage mirrorImg = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_4BYTE_ABGR);
            // Both translations use imgWidth / 2 on both axes. Because the scale leaves y
            // unchanged, the y offsets cancel, and the three steps map (x, y) to (2*(w/2) - x, y).
            // Integer division matters for odd widths: with w = 15 the half is 7, so x maps to 14
            // - x.
            AffineTransform tx = AffineTransform.getTranslateInstance(imgWidth / 2, imgWidth / 2);
            tx.concatenate(AffineTransform.getScaleInstance(-1, 1));
            tx.concatenate(AffineTransform.getTranslateInstance(-imgWidth / 2, -imgWidth / 2));
            Graphics2D graphics = mirrorImg.createGraphics();
            graphics.transform(tx);
            // graphics.transform followed by rotate concatenates the rotation on the right, so the
            // rotation acts first: (x, y) becomes (2*(w/2) - x, 2*(h/2) - y), and the flip above
            // then restores x. Traced for a 16x20 image, (3, 5) rotates to (13, 15) and flips to
            // (3, 15), so x is unchanged and y becomes 2*(h/2) - y.
            graphics.rotate(3.141592653589793, imgWidth / 2, imgHeight / 2);
            // The target rectangle equals the source size, so nothing is scaled. A null observer
            // is enough because a BufferedImage is already fully in memory when drawn.
            graphics.drawImage(bufferedImg, 0, 0, imgWidth, imgHeight, null);
            // Releases the Graphics2D; what was drawn stays in mirrorImg.
            graphics.dispose();
            return mirrorImg;
        }

        // Reached when the mode is not 0 or the image is not a BufferedImage. No copy is made, so
        // callers may get back the very object they passed in.
        return image;
    }

    /**
     * The only writer of LOADED in this class. It returns its argument unchanged, so a caller can
     * record and test the value in one expression, for example if (Icons.setLoaded(ok)).
     */
    static boolean setLoaded(boolean loaded) {
        LOADED = loaded;
        return loaded;

    }
}
