/*
 * Holds four shared HelpTopic constants, each naming a page id of the user's guide. The private
 * constructor stops the class from being created, so callers use only these static fields.
 */
package jhelp;

/**
 * The help topics of the main window's menus.
 */
public final class HelpTopics {
    public static final HelpTopic FILE_MENU = new HelpTopic("usersguidebook_gettingstarted_file_menu_htm");
    public static final HelpTopic RESTORE_SETTINGS = new HelpTopic("usersguidebook_configuretws_restore_settings_htm");
    public static final HelpTopic PRINT = new HelpTopic("usersguidebook_gettingstarted_print_htm");
    public static final HelpTopic BUTTONS = new HelpTopic("usersguidebook_configuretws_buttons_htm");

    private HelpTopics() {
    }
}
