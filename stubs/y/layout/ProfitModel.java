// Stand-in for yFiles (y.layout.ProfitModel).
package y.layout;

public interface ProfitModel {
	double getProfit(LabelCandidate candidate);
}
