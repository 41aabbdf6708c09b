/*
 * Empty marker type passed to the LauncherState constructor, which ignores its value.
 */
package download;

class LauncherAccessTag {
}
