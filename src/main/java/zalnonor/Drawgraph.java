/*
 * Draws one line chart on an off-screen SWT image and saves it as a PNG at path + title + ".png".
 * The constructor stores the data, the axis ranges and tick steps, and derives the plot frame from
 * the image size. main then paints the background, the gridlines with their labels, the frame, the
 * titles, a maximum-value caption and the data polyline. kazu, atai and ichi share the autoshuku
 * flag, which switches both axes between linear and one-tick-per-decade log scaling. main takes
 * the calling thread's Display, so it must run on an SWT UI thread.
 */
package zalnonor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.widgets.Display;

public class Drawgraph {

	/**
	 * count is how many leading entries of x and y are plotted; autoshuku 1 selects log axes, and
	 * any other value selects linear axes.
	 */
	private int count, height, width, autoshuku;
	private double[] x, y;
	private String title, xName, yName, path, unit;
	private double xStep, xMax, xMin, yStep, yMax, yMin, maxValue, maxPeriod;
	// 枠（作図範囲）の位置
	private int left = 80, right, top = 40, bottom;

	Drawgraph(int count, double[] x, double[] y, String title, String xName, String yName, double xStep, double xMax,
			double xMin, double yStep, double yMax, double yMin, int height, int width, String path, double maxValue,
			double maxPeriod, String unit, int autoshuku) {
		this.count = count;
		this.x = x;
		this.y = y;
		this.title = title;
		this.xName = xName;
		this.yName = yName;
		this.xStep = xStep;
		this.xMax = xMax;
		this.xMin = xMin;
		this.yStep = yStep;
		this.yMax = yMax;
		this.yMin = yMin;
		this.height = height;
		this.width = width;
		this.path = path;
		this.maxValue = maxValue;
		this.maxPeriod = maxPeriod;
		this.unit = unit;
		this.autoshuku = autoshuku;
		// left and top are fixed, while right and bottom leave room for the tick labels and the
		// x-axis name; for example, width 600 and height 300 give a frame from x 80 to 570 and
		// from y 40 to 250.
		right = width - 30;
		bottom = height - 50;
	}

	// 図を描いて path + title + ".png" に保存する
	public void main() {
		Display display = Display.getCurrent();
		Image image = new Image(display, width, height);
		GC gc = new GC(image);
		Color color = new Color(display, SpectraGraphswtm.color11, SpectraGraphswtm.color12, SpectraGraphswtm.color13);
		Color gray = display.getSystemColor(SWT.COLOR_GRAY);
		Color black = display.getSystemColor(SWT.COLOR_BLACK);
		gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		gc.fillRectangle(0, 0, width, height);

		// 目盛り：autoshuku=0は線形でStep毎、1は対数で10のべき乗毎
		int nx = kazu(xMin, xMax, xStep), ny = kazu(yMin, yMax, yStep);
		for (int i = 0; i <= nx; i++) {
			double v = atai(xMin, xStep, i);
			int px = ichi(v, xMin, xMax, left, right);
			gc.setForeground(gray);
			gc.drawLine(px, top, px, bottom);
			gc.setForeground(black);
			// On log axes the label precision follows the value itself, so 0.1 prints as "0.1" and
			// 10 prints as "10".
			String s = moji(v, autoshuku == 1 ? v : xStep);
			gc.drawText(s, px - gc.textExtent(s).x / 2, bottom + 4, true);
		}
		for (int i = 0; i <= ny; i++) {
			double v = atai(yMin, yStep, i);
			// bottom is passed as p0 and top as p1, so larger y values are drawn higher.
			int py = ichi(v, yMin, yMax, bottom, top);
			gc.setForeground(gray);
			gc.drawLine(left, py, right, py);
			gc.setForeground(black);
			String s = moji(v, autoshuku == 1 ? v : yStep);
			Point p = gc.textExtent(s);
			gc.drawText(s, left - p.x - 4, py - p.y / 2, true);
		}
		gc.drawRectangle(left, top, right - left, bottom - top);

		// 表題、軸名
		gc.drawText(title, (width - gc.textExtent(title).x) / 2, 12, true);
		gc.drawText(xName, (left + right - gc.textExtent(xName).x) / 2, height - 26, true);
		Transform tr = new Transform(display);
		// The origin moves to x=8, half the text width below the frame's centre, and the text is
		// rotated so the y-axis name reads upward and centred; the transform is reset to null so
		// later text is drawn unrotated.
		tr.translate(8, (top + bottom + gc.textExtent(yName).x) / 2);
		tr.rotate(-90);
		gc.setTransform(tr);
		gc.drawText(yName, 0, 0, true);
		gc.setTransform(null);
		tr.dispose();

		// 最大値（スペクトルは最大値の周期も）
		String saidai = String.format("最大値 %.2f%s", maxValue, unit);
		// A zero or negative maxPeriod leaves the period out of the caption.
		if (maxPeriod > 0)
			saidai += String.format("  T=%.2f(sec)", maxPeriod);
		gc.drawText(saidai, left + 8, top + 4, true);

		// データの線
		int[] sen = new int[count * 2];
		for (int i = 0; i < count; i++) {
			sen[2 * i] = ichi(x[i], xMin, xMax, left, right);
			sen[2 * i + 1] = ichi(y[i], yMin, yMax, bottom, top);
		}
		gc.setForeground(color);
		gc.drawPolyline(sen);

		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { image.getImageData() };
		loader.save(path + title + ".png", SWT.IMAGE_PNG);
		// Only the colour created here is disposed; the system colours are left alone.
		color.dispose();
		gc.dispose();
		image.dispose();
	}

	// 目盛りの数
	private int kazu(double min, double max, double step) {
		// The result is rounded, so a linear range of 0..10 with step 3 gives 3.33, which becomes
		// 3 ticks past the first.
		return (int) Math.round(autoshuku == 1 ? Math.log10(max / min) : (max - min) / step);
	}

	// i番目の目盛りの値
	private double atai(double min, double step, int i) {
		return autoshuku == 1 ? min * Math.pow(10, i) : min + i * step;
	}

	// 値vの画素位置（枠の外に出ないようにする）
	private int ichi(double v, double min, double max, int p0, int p1) {
		// r is the fraction of the axis span; with v=5, range 0..10 and pixels 80..570, r = 0.5,
		// which gives 325. Clamping keeps points that lie off the axes on the frame.
		double r = autoshuku == 1 ? Math.log10(v / min) / Math.log10(max / min) : (v - min) / (max - min);
		r = Math.max(0, Math.min(1, r));
		return (int) Math.round(p0 + r * (p1 - p0));
	}

	// 目盛りの文字（stepの桁に合わせた小数点以下の桁数）
	private String moji(double v, double step) {
		// Example: step 0.2 has floor(log10) = -1, giving 1 decimal; step 5 gives 0 decimals; step
		// 50 gives -1, which is raised to 0.
		return String.format("%." + Math.max(0, (int) -Math.floor(Math.log10(step))) + "f", v);
	}
}
