/*
 * Fetches the helper's saved item list with "L". The first reply line gives a count, and each
 * following line is parsed into a SearchResult. A negative count gives status -1. Any failure,
 * including a line with fewer than four fields, gives -2. All messages are tagged 1024.
 */
package org.weltedex.gamehack;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class ListHackItemsTask implements Runnable {
		final HackClient owner;
		ListHackItemsTask(HackClient client) {
			this.owner = client;
		}
		@Override
		public void run() {
			Message m;
			try {
				owner.writer.writeBytes("L\n");
				owner.writer.flush();
				String count = owner.reader.readLine();
				int c = Integer.parseInt(count);
				if( c >=0 ){
					List<SearchResult> results = new ArrayList<SearchResult>(c);
					// Each line: address=value=locked=type
					while(c>0){
						count = owner.reader.readLine();
						if(null == count) break;
						String[] strings = count.split("=");
						SearchResult bundle = new SearchResult();
						bundle.address = strings[0];
						bundle.value = strings[1];
						bundle.locked = !"0".equals(strings[2]);
						bundle.type = strings[3];
						results.add(bundle);
						c--;
					}
					// arg1 is the count left unread: 0 when every announced line arrived, more if
					// the stream ended early.
					m = owner.handler.obtainMessage(257,c,1024,results); 
				}else{
					m = owner.handler.obtainMessage(256,-1,1024);
				}
				
			} catch (Exception e) {
				m = owner.handler.obtainMessage(256);
				m.arg1 = -2;
				Log.w("GameHack", e);
			}
			m.arg2 = 1024;
			m.sendToTarget();
		}

	}
