/*
 * A Keyed type with no state or methods of its own.
 */
package feature.ctt;

import jclient.Keyed;

class EmptyOrderKey implements Keyed
{
}
