package jfix;

public class ParentComponent {
}
