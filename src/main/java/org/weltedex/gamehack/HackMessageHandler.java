/*
 * Delivers worker results to the client's listener on the main looper. The client is held weakly,
 * so messages that arrive after it is collected are dropped. Message 256 carries the status in
 * arg1 and the command code in arg2. Message 257 carries a count, the code and a result list.
 */
package org.weltedex.gamehack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class HackMessageHandler extends Handler {
		private WeakReference ownerRef;

		HackMessageHandler(HackClient client) {
			super(Looper.getMainLooper());
			this.ownerRef = new WeakReference(client);
		}

		@Override
		public void handleMessage(Message msg) {
			HackClient client = (HackClient) ownerRef.get();
			if (null == client)
				return;
			switch (msg.what) {
			case 256:
				if (client.listener != null) {
					// -2 means the helper connection broke
					if (msg.arg1 == -2)
						client.stopWorker();
					client.listener.onResult(msg.arg2, msg.arg1);
				}
				break;
			case 257:
				if (client.listener != null) {
					List<SearchResult> results = (List<SearchResult>) msg.obj;
					client.listener.onListResult(msg.arg2, msg.arg1, results);
				}
				break;
			}
		}
	}
