/*
 * A Hashtable with no members of its own; it adds only a distinct type name.
 */
package torlerel;

import java.util.Hashtable;

public class TorleRelTable extends Hashtable {}
