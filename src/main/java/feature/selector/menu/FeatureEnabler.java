/*
 * On a true result, switches the selector controller to the current profile, enables the feature
 * found for each stored selector group, and commits the controller; a false result changes
 * nothing.
 */
package feature.selector.menu;

import feature.selector.Feature;
import feature.selector.Profile;
import feature.selector.SelectorController;
import feature.selector.SelectorGroup;

import java.util.HashSet;
import java.util.Iterator;

import jclient.TradingClient;

class FeatureEnabler implements ResultCallback {

    /**
     * Raw set whose elements are cast to SelectorGroup while iterating, so any other element type
     * fails with a ClassCastException.
     */
    final HashSet features;

    FeatureEnabler(HashSet features) {
        this.features = features;
    }

    public void onResult(boolean state) {
        if (!state) {
            return;
        }
        SelectorController controller = TradingClient.getInstance().getSelectorController();
        Profile currentProfile = Profile.CURRENT;
        controller.setProfile(currentProfile);
        // A group with no matching feature is skipped; a nonzero mode at the top of an iteration
        // returns without committing.
        Iterator it = features.iterator();
        while (it.hasNext()) {
            Feature feature = controller.getFeatures().findByGroup((SelectorGroup) it.next());
            if (SelectorDialog.mode != 0) {
                return;
            }
            if (feature != null) {
                feature.setEnabled(true);
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }

        controller.commit();
    }
}
