package jfix;

public class AccountCheck {
}
