package jclient;

/**
 * The rapid order panel's allocation field (an allocation profile or group name).
 */
class AllocationTextField extends PanelTextField {
}
