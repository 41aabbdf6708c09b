package feature.company.fundamentals.types;

/** The kinds of fundamentals report a contract can be asked for. */
public enum ReportType {
	SUMMARY, RATIOS, STATEMENTS, ESTIMATES, CALENDAR;

	/** The report type of that name (case ignored), or null when none has it. */
	public static ReportType fromString(String text) {
		if (text == null) {
			return null;
		}
		for (ReportType t : values()) {
			if (t.name().equalsIgnoreCase(text.trim())) {
				return t;
			}
		}
		return null;
	}
}
