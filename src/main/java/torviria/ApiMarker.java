/*
 * Empty marker type under which SessionBase stores the gateway API.
 */
package torviria;

interface ApiMarker
{}
