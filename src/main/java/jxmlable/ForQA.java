package jxmlable;

public interface ForQA {
}
