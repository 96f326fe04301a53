/*
 * Exercises both file readers against small temporary files.
 */
package zalnonor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileReadTest {

	@TempDir
	Path dir;

	@Test
	void readsFixedWidthRecord() throws Exception {
		// 見出し2行、時間3桁、f8.2を1行3個まで（4個目は読まない）、短い行、e3=6で打ち切り
		Path wave = dir.resolve("wave.txt");
		// Trace: the two header lines are skipped and each line is read from column 3; the first
		// line gives 1, 2 and 3, and 99 is dropped by itiko; the short second line gives 4 and
		// -5.5; the third line gives 6, and 7 is never read because e3 is reached.
		Files.writeString(wave, "title\nf8.2\n0.0    1.00    2.00    3.00   99.00\n0.1    4.00   -5.50\n0.2    6.00    7.00\n");
		// The readers take their layout from SpectraGraphswtm's statics, so the test sets those
		// fields directly.
		SpectraGraphswtm.yomit = 2;
		SpectraGraphswtm.jiknd = 3;
		SpectraGraphswtm.kasod = 8;
		SpectraGraphswtm.itiko = 3;
		SpectraGraphswtm.e3 = 6;
		assertArrayEquals(new double[] { 1, 2, 3, 4, -5.5, 6 }, new FileRead().fileRead(wave.toString()));
	}

	@Test
	void readsDampingRatios() throws Exception {
		Path damp = dir.resolve("damp.txt");
		// A comma, a space and a line break all act as separators; the two lines give nanb = 2.
		Files.writeString(damp, "0.02, 0.05\n0.1 0.2\n");
		SpectraGraphswtm.filem1 = damp.toString();
		new FileRead_d().main();
		assertEquals(4, FileRead_d.kosu);
		assertEquals(2, FileRead_d.nanb);
		assertArrayEquals(new double[] { 0.02, 0.05, 0.1, 0.2 }, Arrays.copyOf(FileRead_d.st, FileRead_d.kosu));
	}
}
