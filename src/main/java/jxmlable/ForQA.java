package jxmlable;

/**
 * Marks a class whose contents the QA dumps include.
 */
public interface ForQA {
}
