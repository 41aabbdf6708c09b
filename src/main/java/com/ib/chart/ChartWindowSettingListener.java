/*
 * Forwards every changed chart window setting to its window, which applies it in full with
 * ApplyMode.FULL.
 */
package com.ib.chart;

import jhmds.WindowSettingListener;

import belvalio.chart.ChartWindowSetting;

class ChartWindowSettingListener implements WindowSettingListener {
   ChartWindowSettingListener(ChartWindow window) {
      this.window = window;
   }

   public void onSettingChanged(ChartWindowSetting setting) {
      this.window.applySetting(setting, ApplyMode.FULL);
   }

   final ChartWindow window;
}
