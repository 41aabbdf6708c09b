package feature.clearing;

/** A clearing row as an entity the order's views can show. */
public interface ClearingEntity
{
}
