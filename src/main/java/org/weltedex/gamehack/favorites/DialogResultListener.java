/*
 * When a value edit finishes, reopens the memory view at the dialog's selectedKey; both callback
 * arguments are ignored.
 */
package org.weltedex.gamehack.favorites;

class DialogResultListener implements ResultCallback {
	final MemoryViewDialog dialog;

	DialogResultListener(MemoryViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSelected(String key, boolean locked) {
		dialog.host.viewMemory(dialog.selectedKey);
	}
}
