/*
 * Runnable that setStatusAsync queues to apply a title key and an icon path through
 * Splash.setStatusNow.
 */
package feature.welcome;

class StatusUpdate implements Runnable {
   final String title;
   final String message;

   StatusUpdate(String title, String message) {
      this.title = title;
      this.message = message;
   }

   public void run() {
      Splash.setStatusNow(this.title, this.message);
   }
}
