package jfix;

public class CompanyRecord {
}
