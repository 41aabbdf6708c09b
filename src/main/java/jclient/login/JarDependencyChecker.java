/*
 * Checks at startup that the required library jars are present and at the expected versions.
 * checkDependencies builds one check per library and runs them in a fixed order through runCheck.
 * The short-circuit && stops at the first failure, which shows a fatal dialog and makes the whole
 * call false. Setting the system property jar.dependency.skipcheck to "true" bypasses every check.
 */
package jclient.login;

import javax.swing.JOptionPane;

import jutils.Dialogs;
import jutils.ManagedMessageBox;

import lombok.SneakyThrows;

public class JarDependencyChecker
{
  private static final String SKIP_CHECK_PROPERTY = "jar.dependency.skipcheck";
  private static final String JFREECHART_VERSION = "1.0.8";
  private static final String JFREECHART_JAR_VERSION = "1.0.9";
  private static final String JCOMMON_VERSION = "1.0.12";
  private static final String JOLT_VERSION = "1.1.3";
  private static final String JALVATRA_VERSION = "1.8.1";
  private static final String NIA_VERSION = "1.5.19";
  private static final String MODELNAV_VERSION = "1.1.26";

  /**
   * A ';'-separated list whose jar names match those the dialogs cite for jcommon, jfreechart,
   * jalvatra and hsqldb.
   */
  public static String getRequiredJars()
  {
    return "jcommon-1.0.12.jar;jfreechart-1.0.9.jar;jalvatra.jar;hsqldb.jar";
  }

  /**
   * SneakyThrows lets the constructors' declared checked exceptions escape without a throws
   * clause; such an exception would reach the caller rather than a dialog.
   */
  @SneakyThrows
  public static boolean checkDependencies() {
    // Any value other than exactly "true", including the default "f", runs the checks.
    String skipCheck = System.getProperty("jar.dependency.skipcheck", "f");
    if ("true".equals(skipCheck)) {
      return true;
    }
    JFreeChartVersionCheck jChartVersionCheck = new JFreeChartVersionCheck();
    PluginSupportVersionCheck pluginSupportVersionCheck = new PluginSupportVersionCheck();
    JdomVersionCheck jdomVersionCheck = new JdomVersionCheck();
    JalvaTraVersionCheck jalvaTraVersionCheck = new JalvaTraVersionCheck();
    NiaVersionCheck niaVersionCheck = new NiaVersionCheck();
    JoltVersionCheck joltVersionCheck = new JoltVersionCheck();
    ModelNavVersionCheck modelNavVersionCheck = new ModelNavVersionCheck();
    HsqldbVersionCheck hsqldbVersionCheck = new HsqldbVersionCheck();
    // The jar name given with each check only feeds the dialog text. Order matters because later
    // checks are skipped once one fails: a wrong jfreechart version means hsqldb is never checked.
    return (runCheck(jChartVersionCheck, "jfreechart-1.0.9.jar\n   jcommon-1.0.12.jar")) && (runCheck(pluginSupportVersionCheck, "pluginsupport.jar")) && (runCheck(jdomVersionCheck, "rss.jar")) && (runCheck(jalvaTraVersionCheck, "jalvatra.jar")) && (runCheck(niaVersionCheck, "nia.jar")) && (runCheck(joltVersionCheck, "jolt.jar")) && (runCheck(modelNavVersionCheck, "modelnav.jar")) && (runCheck(hsqldbVersionCheck, "hsqldb.jar"));
  }

  /**
   * On failure disables the message boxes, shows a fatal dialog and returns false. VersionException gets
   * the wrong-version text with its details appended; any other Throwable, including a missing
   * class, gets the missing-jar text.
   */
  private static boolean runCheck(VersionCheck check, String jarName)
  {
    boolean result = false;
    try {
      check.check();
      result = true;
    } catch (VersionException exception) {
      ManagedMessageBox.setEnabled(false);
      Dialogs.showMessage(
        null, 
        "Fatal Error: one of the following jar's version is wrong:\n   " + jarName + exception.getMessage() + "\n" + "Please make sure you run the application from the shortcut that was\n" + "installed on your desktop or on the Start menu when you upgraded.\n\n" + "The application will now terminate.", JOptionPane.INFORMATION_MESSAGE);
    } catch (Throwable exception) {
      ManagedMessageBox.setEnabled(false);
      Dialogs.showMessage(
        null, 
        "Fatal Error: one of the following jar files is missing from the classpath:\n   " + jarName + "\n" + "Please make sure you run the application from the shortcut that was\n" + "installed on your desktop or on the Start menu when you upgraded.\n\n" + "The application will now terminate.", JOptionPane.INFORMATION_MESSAGE);
    }

    return result;
  }
}
