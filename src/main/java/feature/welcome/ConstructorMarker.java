/*
 * Empty type that TempFileDeleter and TempFileUploader take as an ignored constructor argument.
 */
package feature.welcome;

class ConstructorMarker {
}
