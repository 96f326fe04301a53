/*
 * Reads the damping ratios from the file at SpectraGraphswtm.filem1 into static fields that the
 * callers read afterwards.
 */
package zalnonor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileRead_d {

	static int kosu; // 減衰定数の個数
	static int nanb; // ファイルの行数
	/**
	 * The array holds at most 100 values.
	 */
	static double[] st = new double[100]; // 減衰定数（0.05なら5%）

	// 減衰定数ファイルの読み込み：空白、カンマ、改行で区切られた数値を順に読む
	public void main() {
		// The counters are reset so that a repeated call overwrites the earlier values instead of
		// appending to them.
		kosu = 0;
		nanb = 0;
		try (BufferedReader br = new BufferedReader(
				new InputStreamReader(new FileInputStream(SpectraGraphswtm.filem1), "SJIS"))) {
			String line;
			while ((line = br.readLine()) != null) {
				nanb++;
				// Trimming first prevents a leading empty token; a blank line yields a single
				// empty token, which is skipped.
				for (String s : line.trim().split("[\\s,]+"))
					if (!s.isEmpty())
						st[kosu++] = Double.parseDouble(s);
			}
		} catch (IOException ie) {
			System.out.println("入出力エラーです（減衰定数ファイル）");
		}
	}
}
