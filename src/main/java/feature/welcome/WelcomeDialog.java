/*
 * Builds and shows a fixed-size 650 by 550 welcome dialog whose HTML text comes from a language
 * resource, with the user's full name and the product name filled in. The dialog hosts a
 * WelcomeEditorPane, closes through LinkListener when the application link is activated, and hands
 * onClose to a window listener. Construction also raises Splash.suspendCount by one when
 * GlobalFlags.active is set.
 */
package feature.welcome;

import java.awt.HeadlessException;

import javax.swing.WindowConstants;

import jutils.BaseDialog;
import jclient.TradingClient;

import ji18n.Language;

import veldaren.WindowSupport;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.ComponentFactory;

public class WelcomeDialog extends BaseDialog {
   /**
    * Loaded once when the class is initialised, so the template stays fixed after that.
    */
   private static final String welcomeHtml = Language.getText("welcome_html_text");
   private static final String APPLICATION_LINK_TARGET = "#application";
   private static final String FULL_NAME_TOKEN = "%full_name%";
   private static final String PRODUCT_TOKEN = "%product%";
   private final TradingClient context;
   private final WelcomeEditorPane editor;

   public WelcomeDialog(TradingClient client, Runnable onClose) throws HeadlessException {
      super(client.getMainWindow(), "Welcome");
      int suspended = Splash.suspendCount;
      this.context = client;
      this.editor = new WelcomeEditorPane(this.context);
      this.setTitle("Welcome");
      this.setResizable(false);
      this.editor.addHyperlinkListener(new LinkListener(this));
      this.getContentPane().add(this.editor);
      this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      ComponentFactory.applyDefaults(this);
      this.setSize(650, 550);
      Log.centerWindow(this);
      WindowSupport.install(this, true);
      this.setVisible(true);
      this.addWindowListener(new WindowCloseListener(this, onClose));
      if (GlobalFlags.active) {
         ++suspended;
         Splash.suspendCount = suspended;
      }

   }

   private static String fillPlaceholders(TradingClient client) {
      // replace inserts both names as literal text, so a '$' or '\' in them is kept as written.
      return welcomeHtml.replace("%full_name%", client.getFullName()).replace("%product%", client.getProductName());
   }

   /**
    * Returns the raw template with its placeholders unfilled; LinkListener passes it to
    * Log.matchesLink.
    */
   static String getHtml() {
      return welcomeHtml;
   }

   static String buildText(TradingClient client) {
      return fillPlaceholders(client);
   }
}
