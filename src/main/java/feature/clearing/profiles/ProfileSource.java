package feature.clearing.profiles;

/** What holds the clearing profiles of an order. */
public interface ProfileSource
{
}
