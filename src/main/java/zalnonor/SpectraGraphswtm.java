/*
 * Builds an SWT window where the user describes an acceleration record, picks the record and a
 * damping-ratio file, and draws acceleration response spectra. The constructor lays out the
 * widgets, registers the instance with five buttons and runs the event loop until the window
 * closes, so widgetSelected does all the work. The draw button re-parses every field and loads
 * damping ratios through FileRead_d and the wave through FileRead. It then computes spectra with
 * Eres over 199 periods, writes spectra.csv beside the record, and passes the time history and one
 * spectrum per ratio to Drawgraph. Steps hand data on through shared static and instance arrays.
 */
package zalnonor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as both the window and the listener for its own buttons, so one widgetSelected compares the
 * event source against each button.
 */
public class SpectraGraphswtm extends SelectionAdapter {

	/**
	 * bt is replaced by the array FileRead returns. ct and dt need room for e3 + 1 entries because
	 * a zero sample is inserted at index 0, while ddy and drt hold e3 entries without it.
	 */
	static double[] bt = new double[70000];
	static double[] ct = new double[70000];
	static double[] dt = new double[70000];
	static double[] drt = new double[70000];
	static double[] ddy = new double[70000];
	/**
	 * Holds the iunt periods; 200 slots cover the 199 used.
	 */
	static double[] ttt = new double[200];
	/**
	 * Indexed from 1 like colMax: the period at which each ratio's spectrum peaks. Index 0 is
	 * unused.
	 */
	static double[] maxt = new double[10];
	static int color11, color12, color13;
	/**
	 * The e3 read samples plus the inserted zero.
	 */
	private int pointCount;
	/**
	 * Number of damping ratios; hhh, dampingNames and colMax are indexed up to it, so it must stay
	 * below 10.
	 */
	static int iunh;
	static int iunt;
	static int iind;
	static int nant;
	static double em10;
	static double e1;
	static double e2;
	static double em11;
	static double em12;
	/**
	 * Largest spectral value over all damping ratios; it sets the upper Y limit of the spectrum
	 * graphs.
	 */
	static double dmaxx;
	static int e3;
	static int yomit;
	static int jiknd;
	static int kasod;
	static int itiko;
	static String[] stre2 = new String[3];
	static String filem;
	static String pathn;
	static String filem1;
	static String pathn1;
	static String[] nam = new String[3];
	private int figHeight, figWidth;
	/**
	 * Overwritten by the array Eres returns, which is read as response[period index][damping
	 * index].
	 */
	double[][] response = new double[200][10];
	double spare1, spare2, spare3, spare4, spare5, spare6;
	private Display display;
	private Text field[] = new Text[20];
	private Label label[] = new Label[30];
	private Button button[] = new Button[20];
	/**
	 * Damping ratios as fractions; 0.05 becomes the label h=5%.
	 */
	static double[] hhh = new double[10];
	private String[] dampingNames = new String[10];
	private double[] colMax = new double[10];
	private double[] colMin = new double[10];
	/**
	 * Refilled for each damping ratio before its graph is drawn.
	 */
	private double[] plotX = new double[70000];
	private double[] plotY = new double[70000];

	public static void main(String args[]) {
		new SpectraGraphswtm();
	}

	SpectraGraphswtm() {
		iunt = 199;
		iind = 1;
		// ラベルとフィールドの位置指定
		int LblX = 10, BtnX = 20, HairetuNo = 9, FieldX = 135, PerY = 0, buf = 0, ffwidth = 60, ffheight = 18, lblwidth = 90,
				btnwidth = 110, btnheight = 22, Lblwidth = 150, rowheight = 25, rowheightWindow = 20, rowgap = 8;
		// With these numbers Ypos runs 5, 25, 55, 85, … and YposWindow runs 5, 23, 48, 73, …,
		// because row 1 adds only half a row plus rowgap (25 / 2 truncates to 12).
		int[] Ypos = new int[20], YposWindow = new int[20];
		for (int i = 0; i < 20; i++) {
			if (i == 0) {
				Ypos[i] = PerY + 5;
				YposWindow[i] = Ypos[i];
			} else if (i == 1) {// 入力データファイルの次
				Ypos[i] = Ypos[i - 1] + rowheight / 2 + rowgap + buf;
				YposWindow[i] = YposWindow[i - 1] + rowheightWindow / 2 + rowgap + buf;
			} else {
				Ypos[i] = Ypos[i - 1] + rowheight + 5;
				YposWindow[i] = YposWindow[i - 1] + rowheightWindow + 5;
			}
		}

		// Kept in a field because widgetSelected opens its dialog shells on this display.
		display = new Display();
		Shell shell = new Shell(display);
		shell.setText("加速度応答スペクトル図作成");

		label[0] = new Label(shell, SWT.NULL);
		label[0].setText("読み込みデータ諸元");
		label[0].setBounds(LblX, YposWindow[0], Lblwidth, ffheight);

		label[18] = new Label(shell, SWT.NULL);
		label[18].setText("(加速度データのみも可,１行に複数列も可,#24も可)");
		label[18].setBounds(BtnX + 10, YposWindow[1], lblwidth + 210, ffheight);

		label[1] = new Label(shell, SWT.NULL);
		label[1].setText("データ間隔(s)");
		label[1].setBounds(LblX + 10, YposWindow[2], lblwidth, ffheight);
		// Field indices do not follow screen order. widgetSelected reads field[0] as interval e2,
		// field[3] as rows skipped, field[1] as count e3, field[4], field[5] and field[9] as digit
		// widths and values per line, and field[2] as scale factor e1.
		field[0] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[0].setTextLimit(15);
		field[0].setBounds(FieldX, YposWindow[2], ffwidth, ffheight);

		label[4] = new Label(shell, SWT.NULL);
		label[4].setText("読み飛ばし行数");
		label[4].setBounds(LblX + 10, YposWindow[3], lblwidth, ffheight);
		field[3] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[3].setTextLimit(15);
		field[3].setBounds(FieldX, YposWindow[3], ffwidth, ffheight);
		label[12] = new Label(shell, SWT.LEFT | SWT.WRAP);
		label[12].setText("0.00秒は読み飛ばすとともに、データ個数からも除く");
		label[12].setBounds(LblX + 190, YposWindow[3] - 5, 130, 55);
		label[12].setForeground(new Color(display, 255, 0, 0));

		label[2] = new Label(shell, SWT.NULL);
		label[2].setText("データ個数");
		label[2].setBounds(LblX + 10, YposWindow[4], lblwidth, ffheight);
		field[1] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[1].setTextLimit(15);
		field[1].setBounds(FieldX, YposWindow[4], ffwidth, ffheight);

		label[5] = new Label(shell, SWT.NULL);
		label[5].setText("時間データ桁数");
		label[5].setBounds(LblX + 10, YposWindow[5], lblwidth, ffheight);
		field[4] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[4].setTextLimit(15);
		field[4].setBounds(FieldX, YposWindow[5], ffwidth, ffheight);
		label[13] = new Label(shell, SWT.NULL);
		label[13].setText("#24なら15,なしなら0");
		label[13].setBounds(LblX + 190, YposWindow[5], Lblwidth - 10, ffheight);

		label[6] = new Label(shell, SWT.NULL);
		label[6].setText("加速度データ桁数:a");
		label[6].setBounds(LblX + 10, YposWindow[6], lblwidth + 20, ffheight);
		field[5] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[5].setTextLimit(15);
		field[5].setBounds(FieldX, YposWindow[6], ffwidth, ffheight);
		label[14] = new Label(shell, SWT.NULL);
		label[14].setText("例：f8.5なら、8");
		label[14].setBounds(LblX + 190, YposWindow[6], Lblwidth, ffheight);

		label[16] = new Label(shell, SWT.NULL);
		label[16].setText("aの1行の個数");
		label[16].setBounds(LblX + 10, YposWindow[7], lblwidth + 20, ffheight);
		field[9] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[9].setTextLimit(15);
		field[9].setBounds(FieldX, YposWindow[7], ffwidth, ffheight);
		label[17] = new Label(shell, SWT.NULL);
		label[17].setText("例：10f8.5なら、10");
		label[17].setBounds(LblX + 190, YposWindow[7], Lblwidth, ffheight);
		label[3] = new Label(shell, SWT.NULL);
		label[3].setText("加速度に乗じる係数");
		label[3].setBounds(LblX + 10, YposWindow[8], lblwidth + 20, ffheight);
		field[2] = new Text(shell, SWT.BORDER);// デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[2].setTextLimit(15);
		field[2].setBounds(FieldX, YposWindow[8], ffwidth, ffheight);
		label[11] = new Label(shell, SWT.LEFT | SWT.WRAP);
		label[11].setText("国総研.txtは最大加速度#24なら100,以外は適宜 (単位：gal)");
		label[11].setBounds(LblX + 190, YposWindow[8] - 7, Lblwidth - 10, 50);
		label[11].setForeground(new Color(display, 255, 0, 0));

		// Only shows the chosen record's path; drawing uses filem, so editing this text changes
		// nothing.
		field[8] = new Text(shell, SWT.MULTI | SWT.BORDER | SWT.WRAP);
		field[8].setTextLimit(ffwidth + 140);
		// Ypos[9] is 265, so the box starts at 245 and is 42 pixels high.
		field[8].setBounds(LblX + 10, Ypos[HairetuNo] - 20, ffwidth + 400, 3 * (ffheight - 4));

		label[7] = new Label(shell, SWT.NULL);
		label[7].setText("作図ピクセル");
		label[7].setBounds(LblX + 340 + PerY, Ypos[PerY], lblwidth - 10, ffheight);
		label[8] = new Label(shell, SWT.NULL);
		label[8].setText("高　さ");
		label[8].setBounds(LblX + 340 + PerY + 10, Ypos[PerY + 1], lblwidth - 50, ffheight);
		label[9] = new Label(shell, SWT.NULL);
		label[9].setText("横　幅");
		label[9].setBounds(LblX + 340 + PerY + 10, Ypos[PerY + 2], lblwidth - 50, ffheight);

		field[6] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[6].setTextLimit(5);
		field[6].setBounds(LblX + 340 + PerY + 60, Ypos[PerY + 1], ffwidth, ffheight);

		field[7] = new Text(shell, SWT.BORDER); // デフォルトの場合、SWT.SINGLE|SWT.BORDER
		field[7].setTextLimit(5);
		field[7].setBounds(LblX + 340 + PerY + 60, Ypos[PerY + 2], ffwidth, ffheight);

		button[0] = new Button(shell, SWT.PUSH);
		button[0].setText("ファイル選択");
		// Button roles by index: 0 record file, 1 draw, 2 exit, 3 line colour, 4 damping file.
		button[0].setBounds(BtnX, Ypos[HairetuNo - 1] - 15, btnwidth, btnheight);

		button[1] = new Button(shell, SWT.PUSH);
		button[1].setText("作　図");
		button[1].setBounds(LblX + 290 + buf, Ypos[HairetuNo + 4] - 18, btnwidth - 40, btnheight);

		button[2] = new Button(shell, SWT.PUSH);
		button[2].setText("終　了");
		button[2].setBounds(LblX + 290 + buf + 100, Ypos[HairetuNo + 4] - 18, btnwidth - 40, btnheight);

		button[3] = new Button(shell, SWT.PUSH);
		button[3].setText("線　色");
		button[3].setBounds(LblX + 290 + buf + 70, Ypos[HairetuNo - 6], btnwidth - 60, btnheight);

		// 選択した線色の表示
		label[16] = new Label(shell, SWT.NULL);
		label[16].setBounds(LblX + 290 + buf + 90, Ypos[HairetuNo - 5] - 5, lblwidth - 10, rowgap);

		button[4] = new Button(shell, SWT.PUSH);
		button[4].setText("減衰定数ファイル選択");
		button[4].setBounds(LblX + 10, Ypos[HairetuNo + 1], btnwidth + 40, btnheight);
		field[10] = new Text(shell, SWT.MULTI | SWT.BORDER | SWT.WRAP);
		field[10].setTextLimit(ffwidth + 140);
		field[10].setBounds(LblX + 10, Ypos[HairetuNo + 2] - 5, ffwidth + 400, 3 * (ffheight - 4));

		// Registers exactly the five buttons above; a button at index 5 or later needs this bound
		// raised.
		for (int i = 0; i < 5; i++)
			button[i].addSelectionListener(this);

		// The draw and exit buttons sit at Ypos[13] - 18 = 367, inside this 435-pixel height.
		shell.setBounds(0, 0, 500, 435);
		shell.open();

		// The constructor does not return until the shell is disposed, so main's single call runs
		// the whole program.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

	}

	/**
	 * Each branch is an independent if; one event matches only one button.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == button[3]) {
			Shell shell = new Shell(display);
			ColorDialog colorDialog = new ColorDialog(shell);
			colorDialog.setRGB(new RGB(0, 0, 255));
			final RGB rgb = colorDialog.open();
			// Cancel returns null and keeps the previous colour.
			if (rgb != null) {
				Color color = new Color(shell.getDisplay(), rgb); // アロケートしたpenを使って色をつけて・・・
				label[16].setBackground(color);
				// Only the components are stored; the Color itself goes only to the swatch.
				color11 = color.getRed();
				color12 = color.getGreen();
				color13 = color.getBlue();
			}
			shell.dispose();
		}

		// ファイル選択
		if (e.getSource() == button[0]) {
			// A temporary shell parents the dialog and is disposed once it closes.
			Shell shell = new Shell(display);
			FileDialog dialog = new FileDialog(shell, SWT.OPEN);
			String strFileName = dialog.open();
			if (strFileName != null) {
				filem = strFileName;
				// pathn is the chosen file's directory with the platform's separator appended, and
				// every output path is built from it.
				pathn = dialog.getFilterPath() + File.separator;
				field[8].setText(filem);
			}
			shell.dispose();

		}

		if (e.getSource() == button[4]) {
			Shell shell = new Shell(display);
			FileDialog dialog = new FileDialog(shell, SWT.OPEN);
			String strFileName = dialog.open();
			if (strFileName != null) {
				filem1 = strFileName;
				// pathn1 is recorded, but output paths are built from pathn alone.
				pathn1 = dialog.getFilterPath() + File.separator;
				field[10].setText(filem1);
			}
			shell.dispose();
		}

		if (e.getSource() == button[1]) {// 作図
			// スペクトル図の作成

			try {
				// A parse failure in any field, not just height and width, prints a message and
				// stops drawing.
				figHeight = (int) java.lang.Double.parseDouble(field[6].getText());
				figWidth = (int) java.lang.Double.parseDouble(field[7].getText());
				e2 = java.lang.Double.parseDouble(field[0].getText());
				e3 = (int) java.lang.Double.parseDouble(field[1].getText());
				e1 = java.lang.Double.parseDouble(field[2].getText());
				yomit = (int) java.lang.Double.parseDouble(field[3].getText());
				jiknd = (int) java.lang.Double.parseDouble(field[4].getText());
				kasod = (int) java.lang.Double.parseDouble(field[5].getText());
				itiko = (int) java.lang.Double.parseDouble(field[9].getText());

			} catch (NumberFormatException ex) {
				System.out.println("高さと横幅を入力してください。");
				return;
			}
			// Runs after parsing, so a bad number is reported before a missing file.
			if (filem == null || filem1 == null) {
				System.out.println("ファイルを選択してください。");
				return;
			}

			// 減衰定数ファイルの読み込み
			FileRead_d f = new FileRead_d();
			// Results come back through FileRead_d's static fields, so they are copied only after
			// main() has run. kosu becomes iunh and the first iunh entries of st become hhh.
			f.main();
			iunh = FileRead_d.kosu;
			nant = FileRead_d.nanb;
			for (int kh = 0; kh < iunh; kh++)
				hhh[kh] = FileRead_d.st[kh];

			FileRead ff = new FileRead();
			// The loop below reads bt[0] to bt[e3 - 1], so the file must yield at least e3 values.
			bt = ff.fileRead(filem);

			// For example, e3 = 4000 and e2 = 0.01 give dt[4000] = 40.0 and 4001 plotted points.
			pointCount = e3 + 1;
			ct[0] = 0;
			dt[0] = 0;
			colMax[0] = 0;
			colMin[0] = 0;
			// ct and dt are shifted one place to hold the zero at t = 0; ddy stays unshifted for
			// Eres.
			for (int kk = 0; kk < e3; kk++) {
				dt[kk + 1] = (kk + 1) * e2;
				ct[kk + 1] = bt[kk] * e1;
				drt[kk] = kk * e2;
				ddy[kk] = bt[kk] * e1;
				// Column 0 of colMax/colMin holds the input-wave extremes, and columns 1..iunh
				// hold one entry per damping ratio. Both start at the inserted 0, so the max is
				// never negative and the min never positive.
				colMax[0] = Math.max(colMax[0], ct[kk + 1]);
				colMin[0] = Math.min(colMin[0], ct[kk + 1]);
			}

			for (int ip = 0; ip < iunt; ip++) {
				// Rounding to hundredths removes floating-point error: ip = 0 gives 0.10, ip = 198
				// gives 10.00, in 0.05 steps.
				long ix = Math.round(0.05 * (ip + 2) * 100);
				ttt[ip] = ix / 100.;
			}

			Eres eresCalc = new Eres();
			response = eresCalc.eres(iunh, hhh, iunt, ttt, e2, e3, ddy, iind);

			double dmax = 0, dmin = 0;
			int hi = 0;
			// hi first indexes colMax, then holds the ratio in percent truncated to int: 0.05
			// gives 5 and the label h=5%.
			for (int kh = 0; kh < iunh; kh++) {
				hi = kh + 1;
				// These sentinels assume every spectral value lies within ±10000.
				colMax[hi] = -10000;
				colMin[hi] = 10000;
				hi = (int) (hhh[kh] * 100);
				dampingNames[kh] = String.format("%2s%d%1s", "h=", hi, "%");
			}

			dmaxx = -10000;
			for (int j = 1; j < iunh + 1; j++) {
				for (int k = 0; k < iunt; k++) {
					colMax[j] = Math.max(colMax[j], response[k][j - 1]);
					colMin[j] = Math.min(colMin[j], response[k][j - 1]);
					if (dmaxx < colMax[j])
						dmaxx = colMax[j];
				}
			}
			for (int j = 1; j < iunh + 1; j++) {
				for (int k = 0; k < iunt; k++) {
					// When two periods tie at the maximum, the later one is kept because the loop
					// keeps scanning.
					if (colMax[j] == response[k][j - 1])
						maxt[j] = ttt[k];
				}
			}
			try {
				// Overwrites spectra.csv in the record's folder on every draw, in Shift_JIS. On an
				// IOException a message is printed and drawing still goes ahead.
				FileOutputStream fw = new FileOutputStream(pathn + "spectra.csv");
				OutputStreamWriter ow = new OutputStreamWriter(fw, "SJIS");
				PrintWriter writer = new PrintWriter(ow);

				String kuriwa = ",";

				// Rows are a header of ratio labels, a max row, a min row, then one row per
				// period; each line ends after the last ratio column.
				writer.printf("%s", "T(s)");
				for (int kh = 0; kh < iunh; kh++) {
					if (kh == iunh - 1)
						writer.printf("%1s%s%n", kuriwa, dampingNames[kh]);
					else
						writer.printf("%1s%s", kuriwa, dampingNames[kh]);
				}

				writer.printf("%s", "最大値");
				for (int kh = 0; kh < iunh; kh++) {
					if (kh == iunh - 1)
						writer.printf("%1s%12.6f%n", kuriwa, colMax[kh + 1]);
					else
						writer.printf("%1s%12.6f", kuriwa, colMax[kh + 1]);
				}

				writer.printf("%s", "最小値");
				for (int kh = 0; kh < iunh; kh++) {
					if (kh == iunh - 1)
						writer.printf("%1s%12.6f%n", kuriwa, colMin[kh + 1]);
					else
						writer.printf("%1s%12.6f", kuriwa, colMin[kh + 1]);
				}
				for (int k = 0; k < iunt; k++) {
					// The period takes five characters, e.g. " 0.10".
					writer.printf("%5.2f", ttt[k]);
					for (int kh = 0; kh < iunh; kh++) {
						if (kh == iunh - 1)
							writer.printf("%1s%12.6f%n", kuriwa, response[k][kh]);
						else
							writer.printf("%1s%12.6f", kuriwa, response[k][kh]);
					}
				}
				writer.close();
			} catch (IOException ie) {
				System.out.println("入出力エラーです");
			}

			Memori m = new Memori();

			// for input-data graph
			dmax = 10;
			em10 = m.sanzyutu(dt[0], dt[e3], dmax);
			// Rounds the end time up to a whole multiple of em10: an end of 40.96 with em10 = 5
			// gives warugo 8 and remainder 0.96, so em11 = 45. An exact 40 stays 40.
			double warimai = dt[e3] % em10;// % 余りを求める
			int warugo = (int) (dt[e3] / em10);
			if (warimai == 0)
				em11 = warugo * em10;
			else
				em11 = (warugo + 1) * em10;
			em12 = 0.0;
			dmax = 2.0;// 分割数
			// The axis is symmetric about zero and always one step above the peak: dmax 350 with
			// yStep 200 gives 400, and dmax 400 gives 600.
			double yStep = m.sanzyutu(colMax[0], Math.abs(colMin[0]), dmax);
			dmax = Math.max(colMax[0], Math.abs(colMin[0]));
			int ichi = (int) (dmax / yStep);
			double yMax = (ichi + 1) * yStep;
			double maxAbsAccel = dmax;
			double maxAccelPeriod = 0;// 最大値のときの周期
			String gyoutitle = "加速度時刻歴";
			String mojiX = "時間(sec)";
			String mojiY = "加速度(gal)";
			String moji3 = "(gal)";
			// Set to 0 for this graph and to 1 for the spectrum graphs.
			int autoshuku = 0;
			Drawgraph d1 = new Drawgraph(
					pointCount /* データ値数 */, dt /* X軸 */,
					ct /* 加速度波形 */, gyoutitle /* 「加速度時刻歴」 */, mojiX /* X軸名 */, mojiY /* Y軸名 */,
					em10 /* X間隔 */, em11 /* X軸Max*/, em12 /* X軸Min */, yStep /* Y軸間隔 */,
					yMax /* Y軸Max */, -yMax /* Y軸Min */, figHeight,
					figWidth /* 画像の高さ,幅 */, pathn /* 格納PATH */, maxAbsAccel /* 最大値 */,
					maxAccelPeriod /* 最大値の周期 */, moji3 /* 最大値の単位 */, autoshuku /* 自動or手動縮小 */);

			d1.main();

			// グラフ作成
			em10 = 0;
			em11 = 10.0;
			em12 = 0.1;
			yStep = 0;
			dmax = Math.ceil(Math.log10(dmaxx));
			dmax = Math.pow(10, dmax);
			yMax = dmax;
			dmin = 10;
			mojiX = "周期(sec)";
			mojiY = "加速度(gal)";
			moji3 = "(gal)";
			autoshuku = 1;
			// Height and width are re-parsed on every draw click, so this scaling does not
			// compound.
			figHeight = figHeight * 2;
			figWidth = (int) (figWidth / 1.5);
			String gyoumoji;
			for (int j = 0; j < iunh; j++) {
				for (int k = 0; k < iunt; k++) {
					// Overwrites the previous ratio's data, which is safe only because ddd.main()
					// has already run for it.
					plotX[k] = ttt[k];
					plotY[k] = response[k][j];
				}
				// Passes the peak value and its period for the graph annotation.
				maxAbsAccel = colMax[j + 1];
				maxAccelPeriod = maxt[j + 1];
				gyoumoji = "加速度応答スペクトル(" + dampingNames[j] + ")";
				Drawgraph ddd = new Drawgraph(
						iunt /* データ値数 */, plotX /* X軸 */,
						plotY /* Y軸:加速度応答 */, gyoumoji /* 「加速度応答スペクトル(h=5%)」 */,
						mojiX /* X軸名 */, mojiY /* Y軸名 */, em10 /* X間隔 */, em11 /* X軸Max*/,
						em12 /* X軸Min */, yStep /* Y軸間隔 */, yMax /* Y軸MAX */, dmin /* Y軸Min */,
						figHeight, figWidth /* 画像の高さ,幅 */, pathn /* 格納PATH */, maxAbsAccel /* 最大値 */,
						maxAccelPeriod /* 最大値の周期 */, moji3 /* 最大値の単位 */, autoshuku /* 自動or手動縮小 */);
				ddd.main();
			}
		}

		if (e.getSource() == button[2]) {// 終了
			// Ends the JVM directly; the event loop in the constructor never resumes.
			menuFileExit();
		}

	}

	public void menuFileExit() {
		System.exit(0);
	}

}
