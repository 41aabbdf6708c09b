package feature.clearing.profiles;

/** One clearing profile of an order. */
public interface ClearingProfile
{
}
