/*
 * Answers true for every object asked, so every edge counts as partial.
 */
package com.melrenix.layout;

import y.util.DataProviderAdapter;

class CustomIsPartialEdgeDataProvider extends DataProviderAdapter {
    public boolean getBool(Object o) {
	return true;
    }
}
