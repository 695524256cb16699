/*
 * Answers true only for visible edge labels, so hidden labels and labels of any other kind are
 * left out; every queried object must be a YLabel.
 */
package com.melrenix.layout;

import y.util.DataProviderAdapter;
import y.view.EdgeLabel;
import y.view.YLabel;

class CustomEdgeLabelDataProvider extends DataProviderAdapter {
    public boolean getBool(Object o) {
	YLabel ylabel = (YLabel)o;

	if (!ylabel.isVisible()) {
	    return false;
	}
	if (o instanceof EdgeLabel) {
	    return true;
	}
	return false;
    }
}
