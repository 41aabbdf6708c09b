/*
 * HTML editor kit whose view factory is one shared HtmlViewFactory, built with the run-app icon in
 * the static initializer and returned on every call.
 */
package feature.welcome;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import trader.common.Icons;

class WelcomeEditorKit extends HTMLEditorKit {
   private static final HtmlViewFactory viewFactory;

   @Override
   public ViewFactory getViewFactory() {
      return viewFactory;
   }

   static {
      viewFactory = new HtmlViewFactory(Icons.RUN_APP);
   }
}
