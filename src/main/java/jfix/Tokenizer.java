package jfix;

public class Tokenizer {
}
