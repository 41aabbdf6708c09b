/*
 * GenericDialog over a MapListModel that keeps its LoginSettingsPanel owner; its onOk override
 * does nothing.
 */
package calrelor;

import ixnorel.GenericDialog;

import jfa.MapListModel;

class MapListDialog
		extends GenericDialog {
	final LoginSettingsPanel dialogOwner;

	MapListDialog(LoginSettingsPanel _owner, MapListModel model) {
    super(model);
    dialogOwner = _owner;
	}

	@Override
	public void onOk() {
	}
}
