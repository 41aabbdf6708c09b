package feature.welcome;

import belvalio.Settings;

/**
 * Marks initialization as completed before handing over to the next step, so the flag is already
 * set when that step runs; the owner is no longer busy once that step has run.
 */
class MarkInitializedTask implements Runnable {
   final StartupController owner;
   final Settings settings;
   final Runnable next;

   MarkInitializedTask(StartupController owner, Settings settings, Runnable next) {
      this.owner = owner;
      this.settings = settings;
      this.next = next;
   }

   public void run() {
      // Must come before next.run(), which may rely on the completed flag. A null next throws only
      // after the flag has been set.
      this.settings.setInitializationCompleted(true);
      this.next.run();
      this.owner.finished();
   }
}
