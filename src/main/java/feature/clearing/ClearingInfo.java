package feature.clearing;

/** The clearing details a row carries. */
public interface ClearingInfo
{
}
