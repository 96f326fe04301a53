/*
 * Computes, for each pair of damping ratio and period, the peak response of a
 * single-degree-of-freedom oscillator driven by the sampled ground acceleration ddy at a time step
 * of e2.
 */
package zalnonor;

public class Eres {

	// 加速度応答スペクトルの計算（Nigam-Jennings法：地動加速度はデータ間で線形）
	// response[k][j]：周期ttt[k]、減衰定数hhh[j]の1質点系の絶対加速度応答の最大値（iind=1）
	public double[][] eres(int iunh, double[] hhh, int iunt, double[] ttt, double e2, int e3, double[] ddy, int iind) {
		// The fixed size allows up to 200 periods and 10 damping ratios; slots that are not filled
		// stay 0.
		double[][] response = new double[200][10];
		for (int j = 0; j < iunh; j++) {
			// hr is real only for h < 1.
			double h = hhh[j], hr = Math.sqrt(1 - h * h);
			for (int k = 0; k < iunt; k++) {
				double w = 2 * Math.PI / ttt[k], wd = w * hr;
				double ex = Math.exp(-h * w * e2), sn = Math.sin(wd * e2), cs = Math.cos(wd * e2);
				double p = (2 * h * h - 1) / (w * w * e2), q = 2 * h / (w * w * w * e2);
				double cv = cs - h / hr * sn, sv = wd * sn + h * w * cs;
				// The a and b coefficients advance displacement and velocity by one step from the
				// ground acceleration at both ends of the step; they depend only on h, T and e2,
				// so they are computed once per pair.
				double a11 = ex * (h / hr * sn + cs), a12 = ex * sn / wd;
				double a21 = -w / hr * ex * sn, a22 = ex * cv;
				double b11 = ex * ((p + h / w) * sn / wd + (q + 1 / (w * w)) * cs) - q;
				double b12 = -ex * (p * sn / wd + q * cs) - 1 / (w * w) + q;
				double b21 = ex * ((p + h / w) * cv - (q + 1 / (w * w)) * sv) + 1 / (w * w * e2);
				double b22 = -ex * (p * cv - q * sv) - 1 / (w * w * e2);
				// Each oscillator starts at rest; e3 samples give e3-1 steps.
				double x = 0, v = 0, amax = 0;
				for (int i = 0; i < e3 - 1; i++) {
					double x1 = a11 * x + a12 * v + b11 * ddy[i] + b12 * ddy[i + 1];
					v = a21 * x + a22 * v + b21 * ddy[i] + b22 * ddy[i + 1];
					x = x1;
					// 絶対加速度 = -(2hωv + ω²x)
					amax = Math.max(amax, Math.abs(2 * h * w * v + w * w * x));
				}
				response[k][j] = amax;
			}
		}
		return response;
	}
}
