package feature.ctt;

import jclient.Keyed;

/**
 * Keyed marker with no members of its own.
 */
class EmptyOrderListener implements Keyed
{
}
