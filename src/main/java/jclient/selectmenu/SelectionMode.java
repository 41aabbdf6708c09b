package jclient.selectmenu;

/**
 * The way a selection menu offers its choices; it also selects the companies a company search
 * lists.
 */
public interface SelectionMode extends CompanySelector {
}
