/*
 * Checks the spectrum at resonance against the steady-state amplitude, and checks the tick
 * rounding in Memori.
 */
package zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EresTest {

	@Test
	void resonanceReachesSteadyStateAmplitude() {
		// 周期1秒の正弦波（振幅100gal、0.01秒×60秒）を周期1秒の1質点系に入力
		int e3 = 6000;
		double[] ddy = new double[e3];
		for (int i = 0; i < e3; i++)
			ddy[i] = 100 * Math.sin(2 * Math.PI * i * 0.01);
		double[] hhh = { 0.05, 0.2 };
		double[][] response = new Eres().eres(2, hhh, 1, new double[] { 1.0 }, 0.01, e3, ddy, 1);
		for (int j = 0; j < 2; j++) {
			// Steady-state absolute acceleration at resonance: h=0.05 gives about 1005 and h=0.2
			// gives about 269, each checked to within 2%.
			double teijo = 100 * Math.sqrt(1 + 4 * hhh[j] * hhh[j]) / (2 * hhh[j]);
			assertEquals(teijo, response[0][j], teijo * 0.02);
		}
	}

	@Test
	void tickIntervalIsOneTwoOrFiveTimesPowerOfTen() {
		Memori m = new Memori();
		assertEquals(5, m.sanzyutu(0, 40.96, 10), 1e-9);
		// haba = 320/2 = 160 and keta = 100, so 200 is the first candidate that is not below 160.
		assertEquals(200, m.sanzyutu(320, 250, 2), 1e-9);
	}
}
