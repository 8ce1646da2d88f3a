package agm.main.plugin.backup;

import pridavio.util.ui.OnRefreshListener;

class DataRefreshListener implements OnRefreshListener {
	final DataScanPage owner;

	DataRefreshListener(DataScanPage dataScanPage) {
		this.owner = dataScanPage;
	}

	/**
	 * A refresh is ignored while scanning is true; DataRefreshTask sets it and the handler clears
	 * it.
	 */
	public void onRefresh() {
		if (!owner.scanning) {
			new Thread(new DataRefreshTask( this)).start();
		}
	}
}
