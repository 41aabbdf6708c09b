package jfix;

public class CompanyEntry {
}
