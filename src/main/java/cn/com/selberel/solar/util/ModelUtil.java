package cn.com.selberel.solar.util;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Layout of the model and battery pages: the scrolled page above, the apply and close buttons
 * below.
 */
public class ModelUtil {

	public static void setThisLayout(Container container, JScrollPane scrollPane, JPanel closePanel) {
		container.setLayout(new BorderLayout());
		container.add(scrollPane, BorderLayout.CENTER);
		container.add(closePanel, BorderLayout.PAGE_END);
	}

	public static void setClosePanelLayout(JPanel closePanel, AbstractButton applyButton, AbstractButton closeButton) {
		LayoutUtil.setClosePanelLayout(closePanel, applyButton, closeButton);
	}
}
