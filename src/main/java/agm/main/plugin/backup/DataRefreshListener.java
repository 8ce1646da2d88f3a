package agm.main.plugin.backup;

import pridavio.util.ui.OnRefreshListener;

class DataRefreshListener implements OnRefreshListener {
	final DataScanPage owner;

	DataRefreshListener(DataScanPage dataScanPage) {
		this.owner = dataScanPage;
	}

	/**
	 * A refresh is ignored while scanning is true; it is set here, before the scan thread starts,
	 * and the handler clears it.
	 */
	public void onRefresh() {
		if (!owner.scanning) {
			owner.scanning = true;
			new Thread(new DataRefreshTask( this)).start();
		}
	}
}
