/*
 * Checks a URL off the UI thread, with the InnertestActivity loader shown for the duration.
 * doInBackground asks the activity whether params[0] is reachable, and onPostExecute dismisses the
 * loader, then on success saves the check and opens the activity named by nextActivityName, or
 * otherwise shows the network-failure dialog.
 */
package gamemaster.main.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

class InnertestCheckTask extends AsyncTask<String, String, Boolean> {
	final InnertestClickListener owner;

	InnertestCheckTask(InnertestClickListener owner) {
		this.owner = owner;
	}

	protected Boolean verifyInnertest(String... params) {
		// Only params[0] is read, so the task must be executed with at least one URL.
		Log.d("InnertestActivity", "params=" + params[0]);
		return owner.activity.isUrlReachable(params[0]);
	}

	protected void handleCheckResult(Boolean result) {
		owner.activity.loader.dismiss();
		Log.d("InnertestActivity", "result=" + result);

		if (result) {
			owner.activity.saveChecked();

			Class<?> clsFirst;
			try {
				// If the name does not resolve, the trace is printed and nothing starts, but
				// finish below still closes the activity.
				clsFirst = Class.forName(owner.activity.nextActivityName);
				Intent it = new Intent(owner.activity, clsFirst);
				owner.activity.startActivity(it);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			owner.activity.finish();
		}
		else {
			owner.activity.showNetworkFailDialog();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return verifyInnertest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleCheckResult(result);
	}

	@Override
	protected void onPreExecute() {
		owner.activity.loader.show();
	}
}
