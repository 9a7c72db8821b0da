/*
 * month holds the first day of the shown month. The arrow buttons move month by one, and fillDays
 * rebuilds the grid from it: weekday titles, leading blanks, day buttons, trailing blanks. A day
 * button clones month before setting the day, so choosing never moves the shown month. The date
 * format is read from the global config on each parse and format, so the popup follows the current
 * setting.
 */
package cn.com.selberel.solar.view.component;

import cn.com.selberel.solar.system.GlobalVariables;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Month calendar popup for a date field. It opens on the field's date (or today), and a click on
 * a day writes that day into the field in the configured date format and closes the popup. It
 * closes too when it loses the focus. The caller places it and makes it visible.
 */
public class MyCalendarPanel extends JDialog {

	private static final long serialVersionUID = -4005436632473542150L;

	private final JTextField textField;

	/**
	 * This is kept at day 1 of the shown month, which fillDays needs to find the weekday the month
	 * starts on.
	 */
	private final Calendar month = Calendar.getInstance();

	private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);

	/**
	 * Seven rows of seven cells: one row of weekday names, then six weeks, which is enough for any
	 * month.
	 */
	private final JPanel daysPanel = new JPanel(new GridLayout(7, 7));

	public MyCalendarPanel(JTextField textField) {
		super(SwingUtilities.getWindowAncestor(textField));
		this.textField = textField;
		setUndecorated(true);
		try {
			// An empty or unparsable text, or any other exception here, falls back to today's
			// month.
			Date date = dateFormat().parse(textField.getText().trim());
			month.setTime(date);
		} catch (Exception e) {
			month.setTime(new Date());
		}
		month.set(Calendar.DAY_OF_MONTH, 1);

		JButton prev = new JButton("<");
		prev.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				month.add(Calendar.MONTH, -1);
				fillDays();
			}
		});
		JButton next = new JButton(">");
		next.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				month.add(Calendar.MONTH, 1);
				fillDays();
			}
		});
		JPanel head = new JPanel(new BorderLayout());
		head.add(prev, BorderLayout.WEST);
		head.add(monthLabel, BorderLayout.CENTER);
		head.add(next, BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(head, BorderLayout.NORTH);
		getContentPane().add(daysPanel, BorderLayout.CENTER);
		fillDays();
		pack();

		// Clicking outside the popup takes the focus from it and closes it, leaving the field
		// unchanged.
		addWindowFocusListener(new WindowAdapter() {

			@Override
			public void windowLostFocus(WindowEvent e) {
				dispose();
			}
		});
	}

	private SimpleDateFormat dateFormat() {
		return new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
	}

	private void fillDays() {
		daysPanel.removeAll();
		monthLabel.setText(new SimpleDateFormat("yyyy-MM").format(month.getTime()));
		// Short weekday names follow the bundle's current locale. The array is indexed from
		// Calendar.SUNDAY (1) to SATURDAY (7), with index 0 unused.
		String[] weekdays = new DateFormatSymbols(I18NListener.bd.getLocale()).getShortWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
			daysPanel.add(new JLabel(weekdays[i], SwingConstants.CENTER));
		}
		// Weeks start on Sunday. A month whose first day is a Wednesday (DAY_OF_WEEK 4) gets 3
		// blank cells before day 1.
		int blank = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		for (int i = 0; i < blank; i++) {
			daysPanel.add(new JLabel());
		}
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= days; d++) {
			final int day = d;
			JButton button = new JButton(String.valueOf(d));
			button.setMargin(new java.awt.Insets(1, 1, 1, 1));
			button.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					Calendar chosen = (Calendar) month.clone();
					chosen.set(Calendar.DAY_OF_MONTH, day);
					textField.setText(dateFormat().format(chosen.getTime()));
					dispose();
				}
			});
			daysPanel.add(button);
		}
		// Pads the grid to 42 day cells so it always has six weeks. For example, 3 blanks plus 30
		// days leaves 9 blank labels.
		for (int i = blank + days; i < 42; i++) {
			daysPanel.add(new JLabel());
		}
		// The grid changed after it was shown, so its layout must be redone before the repaint.
		daysPanel.revalidate();
		daysPanel.repaint();
	}
}
