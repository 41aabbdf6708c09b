/*
 * Accepts text only when it is blank or parses as a long, e.g. "-42" passes while "4.2" fails.
 */
package scanner.filter;

import trader.common.document.LimitedDocument;

class LongFieldDocument extends LimitedDocument
{
  final IntField intField;
  
  LongFieldDocument (IntField intField, int maxLength, boolean isEditable)
  {
    super( maxLength, isEditable);
    this.intField = intField;
  } // LongFieldDocument

  @Override
  protected boolean isValid( String text)
  {
    boolean isOK = false;
    if ((text == null) || (text.trim().length() == 0))
    {
      return true;
    }
    try
    {
      // parseLong does not trim, so " 42" is rejected even though all-blank text passes above;
      // values beyond the long range, such as 9223372036854775808, also fail.
      Long.parseLong( text);
      isOK = true;
    }
    catch (Exception ex)
    {
    } // catch invalid value
    return isOK;
  } // isValid
  
} /* LongFieldDocument */
