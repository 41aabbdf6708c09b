/*
 * Builds views for HTML text components and gives every IMG element an IconView that draws from
 * the shared IconSet. It leaves all other elements to the standard HTML factory.
 */
package feature.welcome;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import trader.common.IconSet;

class HtmlViewFactory extends HTMLEditorKit.HTMLFactory implements ViewFactory
{
  public HtmlViewFactory( IconSet resolver)
  {
    this.resolver = resolver;
  }

  public View create( Element elem)
  {
    View view = null;

    Object object = elem.getAttributes()//
      .getAttribute( StyleConstants.NameAttribute);
    if( object instanceof HTML.Tag)
    {
      // Only IMG tags are replaced; the tag's src attribute is not read, so every image shows the
      // same resolver icon.
      boolean b = (HTML.Tag) object == HTML.Tag.IMG;
      if( b)
        view = new IconView( elem, resolver);
    }
    // Falls through for non-tag elements and all other tags.
    if( view == null)
      view = super.create( elem);
    return view;
  } // create

  final IconSet resolver;
} // HtmlViewFactory
