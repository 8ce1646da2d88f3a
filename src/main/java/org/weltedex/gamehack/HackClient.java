/*
 * Talks to an external process over a line-based text protocol: attachProcess wraps its output and
 * input streams, and most public methods queue a task on BackgroundExecutor that writes a command
 * and its argument lines, then reads the reply from the same shared streams. Results return as
 * handler messages: 256 carries a status in arg1, 257 a count in arg1 and, when listed, the
 * SearchResult list in obj, and arg2 names the request, such as 1002 for delete or 1022 for memory
 * view. attachProcess must run before any command, and a reply matches its command only if tasks
 * do not interleave on the streams.
 */
package org.weltedex.gamehack;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HackClient {

	private Process process;
	/**
	 * Wraps the process's standard output; null until attachProcess gets a non-null process.
	 */
	BufferedReader reader;
	Handler handler = new HackMessageHandler(this);
	/**
	 * May stay null; each use here checks for that first.
	 */
	HackListener listener;
	private static HackClient instance;
	/**
	 * Wraps the process's standard input; writeBytes sends only the low byte of each char, so only
	 * single-byte text goes through intact.
	 */
	DataOutputStream writer;

	private HackClient() {
	}

	/**
	 * Creates the one shared client on the first call and returns that same instance afterwards;
	 * the private constructor leaves this as the only way to get one.
	 */
	public static HackClient getInstance() {
		if (instance == null) {
			instance = new HackClient();
		}
		return instance;
	}

	// Sends "r" followed by "<pid> <package> <availMem>"; the helper answers 0 on success.
	final boolean requestAttach(int pid, String packageName, long availableMemory) {

		boolean successful = false;
		try {
			writer.writeBytes("r\n");

			String value = pid + " " + packageName + " " + availableMemory + "\n";
			writer.writeBytes(value);
			writer.flush();
			Log.i("GameHack", value);
			// A closed stream gives null here and leaves successful false rather than throwing.
			String buff = reader.readLine();
			if (buff != null) {
				// A non-numeric reply throws NumberFormatException, caught below and reported as
				// false.
				int status = Integer.parseInt(buff);
				successful = status == 0;
			}
		} catch (Exception e) {
			Log.w("GameHack", e);
			successful = false;
		}
		return successful;
	}

	// Reads a match count followed by one "id=address=value[=type]" line per match.
	// More than 100 matches are reported without a list.
	void readResults(final int key) throws IOException {

		SearchResult entry = null;
		Message msg;
		String[] args;
		String buffer;
		// A missing or non-numeric count line throws out of this method, so no message is sent;
		// the calling task decides what to report.
		int matchedCount = Integer.parseInt(reader.readLine());
		List<SearchResult> dataList = null;
		// Example: a count of 150 sends 257 with arg1 150 and no list; -1 sends 256 with arg1 -1;
		// 0 to 100 reads that many lines.
		if (matchedCount < 0 || matchedCount > 100) {
			msg = matchedCount > 100 ? //
					handler.obtainMessage(257, matchedCount, key, null)
					: handler.obtainMessage(256, -1, key);
		} else {
			dataList = new ArrayList<SearchResult>(matchedCount);
			int i = matchedCount;

			// If the stream ends early, the list holds fewer entries than matchedCount, which is
			// still what arg1 carries.
			while (i > 0 && (buffer = reader.readLine()) != null) {
				args = buffer.split("=");
				entry = new SearchResult();
				// A line with fewer than three fields throws ArrayIndexOutOfBoundsException;
				// "7=A=5" gives id 7, address "A", value "5" and no type.
				entry.id = Integer.parseInt(args[0]);
				entry.address = args[1];
				entry.value = args[2];
				if (args.length > 3) {
					entry.type = args[3];
				}
				dataList.add(entry);

				--i;
			}
			msg = handler.obtainMessage(257, matchedCount, key, dataList);
		}

		msg.sendToTarget();
	}

	// Reads a count followed by one "address=value=type" line per entry.
	final void readMemoryView() throws IOException {

		Message msg;
		String[] entryData;
		String buffer;
		int count = Integer.parseInt(reader.readLine());

		// A negative count is reported as 256 with arg1 -1 and key 1022.
		if (count >= 0) {

			List<SearchResult> resultList = new ArrayList<SearchResult>(count);

			SearchResult current = null;

			while (count > 0 && (buffer = reader.readLine()) != null) {
				entryData = buffer.split("=");
				current = new SearchResult();
				current.address = entryData[0];
				current.value = entryData[1];
				current.type = entryData[2];
				resultList.add(current);

				--count;
			}

			// arg1 is what is left of count: 0 once every line is read, more only if the stream
			// ended early; the list size gives the entry count.
			msg = handler.obtainMessage(257, count, 1022, resultList);

		} else {
			msg = handler.obtainMessage(256, -1, 1022);
		}

		msg.sendToTarget();
	}

	public void deleteItem(int id) {
		BackgroundExecutor.submit(new DeleteTask(this, id));
	}

	public void filter(int operation, String value) {
		// The listener shows its busy state (onBusy) before this command is queued. searchUnion,
		// searchFuzzy and search do the same.
		if (listener != null) {
			listener.onBusy();
		}
		BackgroundExecutor.submit(new FilterHackTask(this, operation, value));
	}

	public void attachGame(int pid, String packageName, long availableMemory) {
		BackgroundExecutor.submit(new AttachGameTask(this, pid, packageName, availableMemory));
	}

	public void attachProcess(Process process) {

		// A null process is ignored, and any earlier streams stay in use.
		if (process != null) {

			this.process = process;

			// Both streams are rebuilt for each new process, so reply text still buffered from the
			// previous one is dropped.
			reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()));
			writer = new DataOutputStream(this.process.getOutputStream());
		}
	}

	public void saveResults(String path) {
		BackgroundExecutor.submit(new SaveResultsTask(this, path));
	}

	public void searchUnion(String values, int range, boolean composite) {
		if (listener != null) {
			listener.onBusy();
		}
		BackgroundExecutor.submit(new UnionSearchTask(this, values, range, composite));
	}

	public void searchFuzzy(String cachePath, String type) {
		if (listener != null) {
			listener.onBusy();
		}
		BackgroundExecutor.submit(new FuzzySearchTask(this, cachePath, type));
	}

	public void modifyAddress(String address, String value, String type, Boolean locked) {
		// The boxed locked may be null; the task receives it before the address.
		BackgroundExecutor.submit(new ModifyHackTask(this, locked, address, value, type));
	}

	public void saveAddress(String address, String value, String type, boolean locked) {
		BackgroundExecutor.submit(new SaveAddressTask(this, address, value, type, locked));
	}

	public void unlockAddress(String address, boolean unsave) {
		BackgroundExecutor.submit(new UnlockAddressTask(this, address, unsave));
	}

	public void search(String value, boolean composite, boolean encrypted) {
		if (listener != null) {
			listener.onBusy();
		}
		BackgroundExecutor.submit(new SearchValueTask(this, value, composite, encrypted));
	}

	public void writeMatches(List ids, String value) {
		BackgroundExecutor.submit(new WriteMatchesTask(this, ids, value));
	}

	public void setListener(HackListener listener) {
		this.listener = listener;
	}

	public void pauseProcess() {
		BackgroundExecutor.submit(new PauseTask(this));
	}

	public void setSearchLimit(int limit) {
		BackgroundExecutor.submit(new SetSearchLimitTask(this, limit));
	}

	public void loadResults(String path) {
		BackgroundExecutor.submit(new LoadResultsTask(this, path));
	}

	public void continueProcess() {
		BackgroundExecutor.submit(new ContinueTask(this));
	}

	public void setFuzzyCache(int cache) {
		BackgroundExecutor.submit(new SetFuzzyCacheTask(this, cache));
	}

	public void addAddress(String address) {
		BackgroundExecutor.submit(new AddAddressTask(this, address));
	}

	public void endSearch() {
		BackgroundExecutor.submit(new EndSearchTask(this));
	}

	public void viewMemory(String address) {
		BackgroundExecutor.submit(new MemoryViewTask(this, address));
	}

	public void listSaved() {
		BackgroundExecutor.submit(new ListHackItemsTask(this));
	}

	public void stopWorker() {
		BackgroundExecutor.submit(new QuitHackTask(this));
	}

}
