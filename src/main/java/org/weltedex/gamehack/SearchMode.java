/*
 * Search modes the dialog uses; SearchModeListener maps menu indexes onto them.
 */
package org.weltedex.gamehack;

enum SearchMode {
    MULTIPLE, UNION, FUZZY, DEEPLY
}
