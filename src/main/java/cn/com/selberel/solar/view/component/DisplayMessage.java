package cn.com.selberel.solar.view.component;

import javax.swing.JOptionPane;

/**
 * Message boxes whose message and title are message keys; a string that is no key is shown as it
 * is.
 */
public class DisplayMessage {

	public static void showInfoDialog(String message) {
		JOptionPane.showMessageDialog(null, I18NBundle.getText(message), I18NBundle.getText("message.information"), JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showErrorDialog(String message) {
		JOptionPane.showMessageDialog(null, I18NBundle.getText(message), I18NBundle.getText("message.error"), JOptionPane.ERROR_MESSAGE);
	}

	public static void showErrorDialog(String message, String title) {
		JOptionPane.showMessageDialog(null, I18NBundle.getText(message), I18NBundle.getText(title), JOptionPane.ERROR_MESSAGE);
	}

	public static void showWarningDialog(String message) {
		JOptionPane.showMessageDialog(null, I18NBundle.getText(message), I18NBundle.getText("message.warning"), JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Returns JOptionPane.YES_OPTION (0) for yes.
	 */
	public static int showConfirmDialog(String message, String title) {
		return JOptionPane.showConfirmDialog(null, I18NBundle.getText(message), I18NBundle.getText(title), JOptionPane.YES_NO_OPTION);
	}
}
