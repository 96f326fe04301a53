/*
 * Reads fixed-width acceleration values from a Shift_JIS text file, using the layout settings held
 * in SpectraGraphswtm's static fields.
 */
package zalnonor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileRead {

	// 加速度データの読み込み（固定長、例：10f8.5）
	// yomit行を読み飛ばし、各行の先頭jiknd桁（時間）を除いて、kasod桁ずつitiko個まで読む。e3個で終わる。
	public double[] fileRead(String name) {
		// If the file holds fewer than e3 values, the remaining entries stay 0.
		double[] data = new double[SpectraGraphswtm.e3];
		int n = 0, gyo = 0;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(name), "SJIS"))) {
			String line;
			while (n < SpectraGraphswtm.e3 && (line = br.readLine()) != null) {
				if (gyo++ < SpectraGraphswtm.yomit)
					continue;
				int ichi = SpectraGraphswtm.jiknd;
				// Reading of a line stops after itiko values, at the end of the line, or once e3
				// values are read.
				for (int i = 0; i < SpectraGraphswtm.itiko && n < SpectraGraphswtm.e3 && ichi < line.length(); i++) {
					// The last field of a short line may be narrower than kasod.
					String s = line.substring(ichi, Math.min(ichi + SpectraGraphswtm.kasod, line.length())).trim();
					if (s.isEmpty())
						break;
					data[n++] = Double.parseDouble(s);
					ichi += SpectraGraphswtm.kasod;
				}
			}
		} catch (IOException ie) {
			// On an I/O error the message is printed and whatever was read so far is returned.
			System.out.println("入出力エラーです（加速度データ）");
		}
		return data;
	}
}
