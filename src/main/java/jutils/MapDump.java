package jutils;

public class MapDump {
}
