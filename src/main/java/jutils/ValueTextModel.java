package jutils;

public interface ValueTextModel {
}
