/*
 * Single callback taking an address and a flag; the implementers here ignore both and reopen a
 * list.
 */
package org.weltedex.gamehack.favorites;

public interface ResultCallback {
	public void onSelected(String address, boolean locked);
}
