/*
 * When the client is ready, subscribes to CHECK_RISK feature changes, recomputes check-risk if the
 * feature is already on, and turns an AUTO_ON cache type back to AUTO_OFF. AUTO_ON is set again
 * when the report frame is first created.
 */
package brabeto;

import jclient.TradingClient;

import belvalio.AnalyticsSettings;
import belvalio.IACheckRiskCacheType;

import feature.selector.FeatureKeys;
import feature.welcome.ReadyListener;

class StartupListener implements ReadyListener {
    final TradingClient client;
    final BrabeToModule owner;

    StartupListener(BrabeToModule owner, TradingClient client) {
        this.owner = owner;
        this.client = client;

    }

    @Override
    public void onReady() {
        client.getFeatures().addListener(FeatureKeys.CHECK_RISK, new CheckRiskChangeListener(this));

        if (client.getFeatures().isEnabled(FeatureKeys.CHECK_RISK)) {
            BrabeToController.getInstance().updateCheckRisk();
        }

        final AnalyticsSettings settings = TradingClient.getInstance().getSettings().getAnalyticsSettings();
        if (settings.getCheckRiskCacheType() == IACheckRiskCacheType.AUTO_ON) {
            settings.setCheckRiskCacheType(IACheckRiskCacheType.AUTO_OFF);
        }
    }
}
