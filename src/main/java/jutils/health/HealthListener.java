package jutils.health;

public interface HealthListener {
}
