/*
 * An empty class whose instances CancelRequestHandler's package constructor accepts.
 */
package feature.company;

class CompanyEmptyHolder {
}
