package feature.selector;

/** The group of the tools menu a tool action is listed under. */
public enum ToolCategory {
    SCANNERS
}
