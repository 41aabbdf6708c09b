/*
 * Builds, once when the class is initialised, a lookup table from each ColumnIdEnum constant's
 * ordinal to a fixed number from 1 to 26, in the order the constants are listed below. Each
 * assignment sits in its own try, so a constant missing from the enum at run time leaves only its
 * own slot unset while the rest still fill in.
 */
package elrelin;

/**
 * Maps the ordinal of each ColumnIdEnum to a fixed case number.
 */
class ColumnIdMap {
	/**
	 * Sized to the number of enum constants present at initialisation. Any ordinal not assigned
	 * below keeps Java's default of 0, so 0 means no fixed number. For example, the slot at
	 * CURRENCY's ordinal holds 1 and the slot at NEWS_DESCRIPTION's ordinal holds 26.
	 */
	static final int[] ordinalMap = new int[ColumnIdEnum.values().length];
	static {
		try {
			// NoSuchFieldError is raised when the constant named here is not found in the loaded
			// enum; the empty catch skips it and keeps that slot at 0.
			ordinalMap[ColumnIdEnum.CURRENCY.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.EXCHANGE.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.UNDERLYING.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.PRIMARY_EXCH.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.LOCAL_SYMBOL.ordinal()] = 5;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.CONTRACT_MONTH.ordinal()] = 6;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.EXPIRY.ordinal()] = 7;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.MATURITY.ordinal()] = 8;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.STRIKE.ordinal()] = 9;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.RIGHT.ordinal()] = 10;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.AGG_GROUP.ordinal()] = 11;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.MULTIPLIER.ordinal()] = 12;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.TRADING_CLASS.ordinal()] = 13;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.CUSIP.ordinal()] = 14;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.COUPON.ordinal()] = 15;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.CONVERTIBLE.ordinal()] = 16;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.ISSUE.ordinal()] = 17;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.TYPE.ordinal()] = 18;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.NAME.ordinal()] = 19;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.BOND_NAME.ordinal()] = 20;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.FAMILY.ordinal()] = 21;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.SPECIAL_SYMBOL.ordinal()] = 22;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.NEWS_TYPE.ordinal()] = 23;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.NEWS_CATEGORY.ordinal()] = 24;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.NEWS_SOURCE.ordinal()] = 25;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[ColumnIdEnum.NEWS_DESCRIPTION.ordinal()] = 26;
		} catch (NoSuchFieldError ex) {
		}
	}

}
