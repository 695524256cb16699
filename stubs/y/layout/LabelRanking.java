// Stand-in for yFiles (y.layout.LabelRanking): every candidate has the same profit.
package y.layout;

public class LabelRanking implements ProfitModel {
	public double getProfit(LabelCandidate candidate) {
		return 1.0;
	}
}
