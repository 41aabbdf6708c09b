package jfa.groups;

import java.util.ArrayList;

/**
 * Account codes of an account group.
 */
public class ListOfAccts extends ArrayList {
	private static final long serialVersionUID = 1L;
}
