package jconnection;

/** Kinds of audit trail export. */
public enum AuditType {
    DETAIL, SUMMARY
}
