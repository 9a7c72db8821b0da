package cn.com.selberel.solar.view.component;

import javax.swing.JPanel;

/**
 * Panel for views that read message texts through bd. Subclasses relabel themselves in
 * changeLang; the panel itself has no text.
 */
public class AAPanel extends JPanel implements I18NListener {

	private static final long serialVersionUID = 5546105627045361224L;

	public AAPanel() {
		compList.add(this);
	}

	@Override
	public void changeLang() {
		repaint();
	}
}
