package cn.com.selberel.solar.view.component;

import java.awt.Frame;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Base of the dialogs. The title is a message key, looked up again on a language switch.
 * saveAs asks for a file and hands it to createPdf or createXls, which the dialogs that export
 * override.
 */
public class AADialog extends JDialog implements I18NListener {

	private static final long serialVersionUID = -8811826567290011390L;

	private String _titleKey;

	public AADialog(Frame parent, boolean modal) {
		super(parent, modal);
		compList.add(this);
		this.setFont(font12);
	}

	@Override
	public void setTitle(String title) {
		this._titleKey = title;
		super.setTitle(I18NBundle.getText(title));
	}

	/**
	 * A name without extension gets the one of the chosen filter; ".xls" goes to createXls,
	 * anything else to createPdf.
	 */
	public void saveAs() {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter pdfFilter = new FileNameExtensionFilter("PDF (*.pdf)", "pdf");
		FileNameExtensionFilter xlsFilter = new FileNameExtensionFilter("Excel (*.xls)", "xls");
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(pdfFilter);
		chooser.addChoosableFileFilter(xlsFilter);
		chooser.setFileFilter(pdfFilter);
		chooser.setDialogTitle(I18NBundle.getText("message.saveas"));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		String path = file.getAbsolutePath();
		String lower = path.toLowerCase();
		if (!lower.endsWith(".pdf") && !lower.endsWith(".xls")) {
			path = path + (chooser.getFileFilter() == xlsFilter ? ".xls" : ".pdf");
		}
		if (path.toLowerCase().endsWith(".xls")) {
			createXls(new File(path));
		} else {
			createPdf(path);
		}
	}

	public void createPdf(String path) {
	}

	public void createXls(File newFile) {
	}

	@Override
	public void changeLang() {
		if (_titleKey != null) {
			setTitle(_titleKey);
		}
	}
}
