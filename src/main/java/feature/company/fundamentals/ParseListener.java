package feature.company.fundamentals;

/** Told of what the parsing of a fundamentals report had to say about it. */
public interface ParseListener {
	void onMessage(FundamentalsMessage message);
}
