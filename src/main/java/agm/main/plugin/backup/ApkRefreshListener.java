package agm.main.plugin.backup;

import pridavio.util.ui.OnRefreshListener;

class ApkRefreshListener implements OnRefreshListener {
	final ApkScanPage owner;

	ApkRefreshListener(ApkScanPage apkScanPage) {
		this.owner = apkScanPage;
	}

	/**
	 * A refresh is ignored while loading is true; it is set here, before the scan thread starts,
	 * and the handler clears it.
	 */
	public void onRefresh() {
		if (!owner.loading) {
			owner.loading = true;
			new Thread(new ApkRefreshTask( this)).start();
		}
	}

}
