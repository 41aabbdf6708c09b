// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// the project only passes this type through its callbacks and calls no member on it.
package com.ib.jolt.ref.dividend;

public class DividendSchedule {
}
