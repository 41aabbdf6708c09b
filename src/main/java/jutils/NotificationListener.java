package jutils;

public interface NotificationListener {
}
