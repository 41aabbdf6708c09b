package feature.clearing.profiles;

/**
 * Something that takes a clearing profile's choices (the order panels' clearing models).
 */
public interface ProfileTarget
{
}
