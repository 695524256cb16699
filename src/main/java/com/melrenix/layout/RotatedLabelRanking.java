/*
 * Ranks label candidates by asking the wrapped profit model, and falls back to a profit of 1.0 if
 * that model throws any exception.
 */
package com.melrenix.layout;

import y.layout.LabelCandidate;
import y.layout.ProfitModel;

public class RotatedLabelRanking implements ProfitModel {
    private final static double ROTATED_LABEL_PENALTY = 0.1;
    private ProfitModel underlyingProfitModel;

    public RotatedLabelRanking(ProfitModel profitModel) {
	underlyingProfitModel = profitModel;
    }

    public double getProfit(LabelCandidate candidate) {
	double profit = 1.0;

	try {
	    profit = underlyingProfitModel.getProfit(candidate);
	} catch (Exception ex) {
	    profit = 1.0;
	}

	return profit;
    }
}
