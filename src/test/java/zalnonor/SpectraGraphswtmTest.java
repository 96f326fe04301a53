/*
 * Runs the whole application end to end: the window opens on its own thread, the test fills in the
 * form and presses the draw button, and then it checks the spectra CSV and the three PNG charts.
 * Afterwards it checks that an empty height field, or no damping file selected, writes nothing,
 * and that the window stays open until it is closed.
 */
package zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpectraGraphswtmTest {

	@TempDir
	Path dir;

	@Test
	void sakuzuWritesSpectraAndFigures() throws Exception {
		// 0.5秒周期の正弦波300個（10f8.2、見出し2行、最後だけ350）と減衰定数2%,5%
		StringBuilder sb = new StringBuilder("title\n10f8.2\n");
		// Ten 8-wide values per line; every 10th value ends its line.
		for (int i = 0; i < 300; i++)
			sb.append(String.format("%8.2f", i == 299 ? 350 : 200 * Math.sin(2 * Math.PI * i * 0.01 / 0.5))).append(i % 10 == 9 ? "\n" : "");
		Files.writeString(dir.resolve("wave.txt"), sb);
		Files.writeString(dir.resolve("damp.txt"), "0.02 0.05\n");
		SpectraGraphswtm.filem = dir.resolve("wave.txt").toString();
		SpectraGraphswtm.filem1 = dir.resolve("damp.txt").toString();
		// The output files are written to pathn, so the separator is appended here.
		SpectraGraphswtm.pathn = dir + File.separator;
		SpectraGraphswtm.color11 = 255;
		SpectraGraphswtm.color12 = 0;
		SpectraGraphswtm.color13 = 0;

		// The UI is constructed on a daemon thread, so a window that never closes cannot keep the
		// JVM alive.
		Thread thread = new Thread(SpectraGraphswtm::new);
		thread.setDaemon(true);
		thread.start();
		// ウィンドウが開くまで待つ（Displayの作成途中ではsyncExecが使えない）
		Shell[] shell = new Shell[1];
		Display display = null;
		// Polls every 50 ms until that thread has a Display and its first shell is visible.
		while (shell[0] == null) {
			Thread.sleep(50);
			Display d = display = Display.findDisplay(thread);
			try {
				if (d != null)
					d.syncExec(() -> shell[0] = d.getShells().length > 0 && d.getShells()[0].isVisible() ? d.getShells()[0] : null);
			} catch (NullPointerException e) {
			}
		}
		// Widgets may only be touched on their own UI thread; syncExec also blocks until the
		// handler finishes, so the output files exist afterwards.
		display.syncExec(() -> {
			// A time-digit count of 0 makes each acceleration field start at column 0.
			String[][] values = { { "データ間隔(s)", "0.01" }, { "読み飛ばし行数", "2" }, { "データ個数", "300" },
					{ "時間データ桁数", "0" }, { "加速度データ桁数:a", "8" }, { "aの1行の個数", "10" },
					{ "加速度に乗じる係数", "1" }, { "高　さ", "300" }, { "横　幅", "600" } };
			for (String[] v : values)
				field(shell[0], v[0]).setText(v[1]);
			press(shell[0], "作　図");
		});

		List<String> csv = Files.readAllLines(dir.resolve("spectra.csv"), Charset.forName("SJIS"));
		assertEquals("T(s),h=2%,h=5%", csv.get(0));
		assertTrue(csv.get(1).startsWith("最大値,") && csv.get(2).startsWith("最小値,"));
		// A header row, then a maximum row and a minimum row, then 199 period rows from 0.10 to
		// 10.00.
		assertEquals(3 + 199, csv.size());
		assertEquals(" 0.10", csv.get(3).split(",")[0]);
		assertEquals("10.00", csv.get(201).split(",")[0]);
		// Columns 1 and 2 are the two damping ratios; each one's maximum row must equal the
		// largest value in that column.
		for (int c = 1; c <= 2; c++) {
			double max = 0;
			for (int k = 3; k < csv.size(); k++)
				max = Math.max(max, Double.parseDouble(csv.get(k).split(",")[c]));
			assertEquals(max, Double.parseDouble(csv.get(1).split(",")[c]));
		}
		// 最後の350も含めて縦軸は±400、-200は枠（40〜250）の下端まで届かない
		assertTrue(figure("加速度時刻歴.png", 600, 300) < 220);
		figure("加速度応答スペクトル(h=2%).png", 400, 600);
		figure("加速度応答スペクトル(h=5%).png", 400, 600);

		// 高さが空なら何も書かない
		Files.delete(dir.resolve("spectra.csv"));
		display.syncExec(() -> {
			field(shell[0], "高　さ").setText("");
			press(shell[0], "作　図");
		});
		assertFalse(Files.exists(dir.resolve("spectra.csv")));
		// ファイルを選んでいなければ何も書かない
		display.syncExec(() -> {
			field(shell[0], "高　さ").setText("300");
			SpectraGraphswtm.filem1 = null;
			press(shell[0], "作　図");
		});
		assertFalse(Files.exists(dir.resolve("spectra.csv")));
		display.syncExec(() -> {
			assertFalse(shell[0].isDisposed());
			shell[0].close();
		});
		// The wait is capped at 10 s.
		thread.join(10000);
	}

	// ラベルと同じ高さにある入力欄
	private static Text field(Shell shell, String name) {
		// Finds the Text on the same row as the label and to its right.
		for (Control l : shell.getChildren())
			if (l instanceof Label && name.equals(((Label) l).getText()))
				for (Control c : shell.getChildren())
					if (c instanceof Text && c.getBounds().y == l.getBounds().y && c.getBounds().x > l.getBounds().x)
						return (Text) c;
		throw new AssertionError(name);
	}

	/**
	 * Fires Selection directly on each button whose text matches, without a real click.
	 */
	private static void press(Shell shell, String name) {
		for (Control c : shell.getChildren())
			if (c instanceof Button && name.equals(((Button) c).getText()))
				c.notifyListeners(SWT.Selection, new Event());
	}

	// 図の大きさと、選んだ線色（赤）の画素があること。一番下の赤い画素の位置を返す
	private int figure(String name, int width, int height) throws Exception {
		BufferedImage image = ImageIO.read(dir.resolve(name).toFile());
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
		int sen = 0, shita = 0;
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				if ((image.getRGB(x, y) >> 16 & 0xFF) - (image.getRGB(x, y) >> 8 & 0xFF) > 100) {
					sen++; // 赤（線は滑らかに描かれるので白と混ざる）
					shita = Math.max(shita, y);
				}
		assertTrue(sen > 50, name);
		return shita;
	}
}
