package org.weltedex.gamehack;

import org.weltedex.gamehack.favorites.FavoritesItem;

public class SearchResult extends FavoritesItem {

    public int id;

    public String address;

    public String value;

    public String type;

    public String wordValue;

    public String dwordValue;

    public String byteValue;

    public String floatValue;

    public Boolean locked = null;

    /**
     * Splits value and fills the fields in the letter order D, W, B, F. With ";" as the regex,
     * "DF" and "5;1.5" give dword "5" and float "1.5". Fewer parts than letters throws
     * ArrayIndexOutOfBoundsException. Unknown types set nothing, and the part count is still
     * returned.
     */
    public int parse(String regex) {
        String[] values = value.split(regex);
        if ("DWBF".equalsIgnoreCase(type)) {
            dwordValue = values[0];
            wordValue = values[1];
            byteValue = values[2];
            floatValue = values[3];
        } else if ("DF".equalsIgnoreCase(type)) {
            dwordValue = values[0];
            floatValue = values[1];
        } else if ("WB".equalsIgnoreCase(type)) {
            wordValue = values[0];
            byteValue = values[1];
        } else if ("D".equalsIgnoreCase(type)) {
            dwordValue = values[0];
        } else if ("F".equalsIgnoreCase(type)) {
            floatValue = values[0];
        } else if ("B".equalsIgnoreCase(type)) {
            byteValue = values[0];
        } else if ("W".equalsIgnoreCase(type)) {
            wordValue = values[0];
        }
        return values.length;
    }

    /**
     * Combined or unknown types fall back to "dword".
     */
    public String getTypeName() {
        String name = "dword";
        if ("D".equalsIgnoreCase(type)) {
            name = "dword";
        } else if ("F".equalsIgnoreCase(type)) {
            name = "float";
        } else if ("B".equalsIgnoreCase(type)) {
            name = "byte";
        } else if ("W".equalsIgnoreCase(type)) {
            name = "word";
        }
        return name;
    }

    @Override
    public String toString() {
        return value;
    }

}
