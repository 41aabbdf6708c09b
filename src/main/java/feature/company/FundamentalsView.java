package feature.company;

/** What shows fundamentals data (the calendar loader); its parse listener keeps it. */
interface FundamentalsView {
}
