package jutils;

public class BackupTimestamp {
}
