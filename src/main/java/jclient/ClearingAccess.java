package jclient;

/**
 * Where a clearing model reads the accounts' clearing settings from.
 */
interface ClearingAccess {
}
