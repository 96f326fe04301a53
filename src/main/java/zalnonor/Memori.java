/*
 * Picks a round tick interval for an axis.
 */
package zalnonor;

public class Memori {

	// 目盛り算出：max(|a|,|b|)/n 以上となる最小の 1,2,5×10のべき乗を目盛り間隔とする
	public double sanzyutu(double a, double b, double n) {
		// Example: a=0, b=40.96, n=10 gives haba 4.096 and keta 1, so the interval is 5.
		double haba = Math.max(Math.abs(a), Math.abs(b)) / n;
		double keta = Math.pow(10, Math.floor(Math.log10(haba)));
		if (haba <= keta)
			return keta;
		if (haba <= 2 * keta)
			return 2 * keta;
		if (haba <= 5 * keta)
			return 5 * keta;
		return 10 * keta;
	}
}
