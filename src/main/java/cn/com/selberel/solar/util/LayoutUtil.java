package cn.com.selberel.solar.util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Sizes of the parameter pages that fit on the screen, and the row of buttons under them.
 */
public class LayoutUtil {

	private static final int MAX_WIDTH = 1280;

	private static final int MAX_HEIGHT = 800;

	private static Dimension getScreenSize() {
		if (GraphicsEnvironment.isHeadless()) {
			return new Dimension(MAX_WIDTH + 80, MAX_HEIGHT + 160);
		}
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * The page width: at most 1280, and 80 less than the screen width.
	 */
	public static int getProperWidth() {
		return Math.min(MAX_WIDTH, getScreenSize().width - 80);
	}

	/**
	 * The page height: at most 800, leaving 160 of the screen for the title and the buttons.
	 */
	public static int getProperHeight() {
		return Math.min(MAX_HEIGHT, getScreenSize().height - 160);
	}

	/**
	 * Puts the buttons in a row at the right of the panel.
	 */
	public static void setClosePanelLayout(JPanel panel, AbstractButton... buttons) {
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		for (AbstractButton button : buttons) {
			panel.add(button);
		}
	}
}
