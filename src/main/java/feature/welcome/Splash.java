/*
 * Static controller for one splash screen used during startup. open creates the screen, the status
 * and message calls update its text and progress, runWithSplash runs work on another thread while
 * keeping the screen alive, and close disposes it and saves the step reached under Logon/Steps.
 * All state is in static fields, and most methods lock the class. Each method first reads
 * suspendCount, and the paths described here are those taken when it is zero.
 */
package feature.welcome;

import java.awt.Dialog;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ji18n.LanguageBundles;

import belvalio.IniFile;

import veldaren.InstanceRegistry;

import jutils.GlobalFlags;
import jutils.Logger;
import jutils.NamedThread;

public class Splash {
   public static final int DEFAULT_STEPS = 60;
   private static SplashScreen splashScreen;
   private static boolean errorReported;
   private static final int POLL_DELAY_MS = 30;
   /**
    * WelcomeDialog raises this counter, and the methods here check it for zero before taking their
    * usual path.
    */
   public static int suspendCount;

   public static Dialog getDialog() {
      return splashScreen;
   }

   private Splash() {
   }

   /**
    * Returns early if a screen already exists, so repeated calls keep the first screen and its
    * step total.
    */
   public static synchronized void open(JFrame mainFrame, int steps) {
      int ctrl = suspendCount;
      SplashScreen ss = splashScreen;
      if (ctrl == 0) {
         if (ss != null) {
            return;
         }

         Logger.info("SPLASH Creating screen with " + steps + " steps");
         ss = new SplashScreen(mainFrame, steps);
      }

      splashScreen = ss;
   }

   /**
    * Posts the change through GlobalFlags.invokeOnEdt so the screen is updated from the event
    * thread. The title key is resolved through LanguageBundles only when the update runs.
    */
   public static synchronized void setStatusAsync(String titleKey, String iconPath) {
      Runnable target = new StatusUpdate(titleKey, iconPath);
      GlobalFlags.invokeOnEdt(target);
   }

   private static synchronized void setStatus(String title, String iconPath) {
      int ctrl = suspendCount;
      SplashScreen ss = splashScreen;
      if (ctrl == 0) {
         if (ss == null) {
            return;
         }

         // The second argument goes to setStatusText. Showing the screen here means any status
         // update also reveals a hidden splash.
         splashScreen.setStatusText(iconPath);
         splashScreen.setVisible(true);
         ss = splashScreen;
      }

      ss.setDetail(LanguageBundles.getString(title));
   }

   public static synchronized void hide() {
      int ctrl = suspendCount;
      SplashScreen ss = splashScreen;
      if (ctrl == 0) {
         if (ss == null) {
            return;
         }

         splashScreen.setVisible(false);
         ss = splashScreen;
      }

      // Hiding also calls resetProgress on the screen.
      ss.resetProgress();
   }

   public static synchronized void close() {
      int ctrl = suspendCount;
      SplashScreen ss = splashScreen;
      if (ctrl == 0) {
         if (ss == null) {
            return;
         }

         ss = splashScreen;
      }

      ss.dispose();
      // The step count is read before splashScreen is set to null. After this the guarded methods
      // return early until open runs again.
      Logger.info("SPLASH Closing screen and saving " + splashScreen.getStep() + " steps");
      IniFile.writeSetting("Logon", "Steps", Integer.toString(splashScreen.getStep()));
      splashScreen = null;
   }

   public static void clearStatus() {
      // With a null path, updateMessage only advances one step and leaves the detail text
      // unchanged.
      updateMessage((String)null);
   }

   public static synchronized void updateMessage(String path) {
      int ctrl = suspendCount;
      SplashScreen ss = splashScreen;
      if (ctrl == 0) {
         if (ss == null) {
            return;
         }

         ss = splashScreen;
      }

      if (ctrl == 0) {
         // Each call advances the screen by one step before any detail text is set.
         ss.advanceStep();
         if (path == null) {
            return;
         }

         ss = splashScreen;
      }

      ss.setDetail(LanguageBundles.getString(path));
   }

   /**
    * Runs the task on a new thread named "Splash" and blocks the caller until that thread ends,
    * calling clearStatus on each pass so progress keeps moving. If no screen exists, the task is
    * not run at all. The class lock is held for the whole wait, so other threads calling the
    * synchronized methods here are held up until the task finishes.
    */
   public static synchronized void runWithSplash(String message, Runnable task) {
      int control = suspendCount;

      try {
         if (splashScreen != null) {
            if (message != null) {
               splashScreen.setDetail(LanguageBundles.getString(message));
            }

            Thread mainThread = new NamedThread(task, "Splash");
            mainThread.start();

            // keep the splash responsive until the task thread finishes
            do {
               if (!mainThread.isAlive()) {
                  return;
               }

               clearStatus();
               if (control != 0) {
                  return;
               }

               boolean isDispatchThread = SwingUtilities.isEventDispatchThread();
               if (control == 0) {
                  if (isDispatchThread) {
                     // Events are pumped only on the event thread, because that thread is stuck in
                     // this loop and could not otherwise repaint the splash.
                     processPendingEvents();
                  }

                  // Waits the 30 ms poll interval between progress ticks.
                  GlobalFlags.sleep(30L);
               }
            } while (control == 0);
         }
      } catch (Exception ex) {
         // Any exception from starting the thread or updating the screen is logged, not rethrown.
         Logger.error(ex);
      }

   }

   /**
    * Pumps pending events through InstanceRegistry. Only the first failure is logged, because
    * nothing here resets errorReported once it is set.
    */
   public static void processPendingEvents() {
      try {
         InstanceRegistry.processEvents();
      } catch (Exception ex) {
         boolean reported = errorReported;
         if (suspendCount == 0) {
            if (reported) {
               return;
            }

            Logger.error(ex);
            reported = true;
         }

         errorReported = reported;
      }

   }

   /**
    * Package entry point that lets StatusUpdate reach the private setStatus.
    */
   static void setStatusNow(String title, String iconPath) {
      setStatus(title, iconPath);
   }
}
