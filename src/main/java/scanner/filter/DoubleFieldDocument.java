/*
 * Accepts text for the document only when it is blank or parses as a Java double, so "", "  ",
 * "-1.5" and "2e3" pass while "1.2.3" fails.
 */
package scanner.filter;

import trader.common.document.FormattedDocument;

class DoubleFieldDocument extends FormattedDocument
{
  final DoubleField doubleField;
  
  DoubleFieldDocument (DoubleField doublefield, int maxLength, boolean forceUpper, boolean forceLower, boolean isEditable)
  {
    super( maxLength, forceUpper, forceLower, isEditable);
    this.doubleField = doublefield;
  } // DoubleFieldDocument

  @Override
  protected boolean isValid( String text)
  {
    boolean isOK = false;
    if ((text == null) || (text.trim().length() == 0))
    {
      return true;
    } // if empty
    try
    {
      // parseDouble trims surrounding whitespace, so " 1.5 " passes; any parse exception leaves
      // isOK false, and the parsed value is discarded.
      Double.parseDouble( text);
      isOK = true;
    }
    catch (Exception ex)
    {
    } // catch invalid value
    return isOK;
  } // isValid
} /* DoubleFieldDocument */
