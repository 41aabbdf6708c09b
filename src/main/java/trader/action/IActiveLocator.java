package trader.action;

import jclient.TablePageModel;

/**
 * Found from a component: the page model that is active where the component sits.
 */
public interface IActiveLocator {
	TablePageModel getActiveModel();
}
