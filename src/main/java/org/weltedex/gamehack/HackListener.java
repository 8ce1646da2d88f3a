/*
 * Receives results: onResult gets a status, and onListResult gets a count and a result list.
 */
package org.weltedex.gamehack;

import java.util.List;

public interface HackListener {
	void onResult(int command, int status);

	void onListResult(int command, int count, List<SearchResult> results);

	void onBusy();
}
