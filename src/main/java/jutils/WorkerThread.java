package jutils;

public class WorkerThread {
}
