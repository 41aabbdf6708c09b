package veldaren.table;

/**
 * Marks a popup that can be told to stay open while its owner changes.
 */
interface StayOpenPopup
{
}
