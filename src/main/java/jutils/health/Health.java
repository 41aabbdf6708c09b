package jutils.health;

public class Health {
}
