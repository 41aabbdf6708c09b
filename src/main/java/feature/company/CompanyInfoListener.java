/*
 * Callback that receives either a loaded list of companies or an error notice.
 */
package feature.company;

import java.util.List;

public interface CompanyInfoListener {
	public void onLoaded(List companies);
	public void onError();
}
