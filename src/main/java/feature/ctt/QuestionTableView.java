/*
 * Table view that is always read-only and is bound to the order context given at construction.
 */
package feature.ctt;

import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TableView;

public class QuestionTableView extends TableView
{
	public boolean isReadOnly()
	{
		return true;
	}

	public QuestionTableView(TablePageModel model, OrderContext orderContext)
	{
		super(model);
		setOrderContext(orderContext);
	}
}
