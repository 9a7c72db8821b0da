/*
 * Builds the Swing rows of the parameter pages and wires their apply buttons. Each layout method
 * clears its panel into a GridBagLayout and appends rows; addRow finds the next free row from the
 * constraints already in the panel. Shown values, bounds and selections pass through
 * getResultByName, which fills "{bean.getter}" by reflection from a page field or from the current
 * device's bean bag, with the "mppt" beans taking precedence. Each apply checks the login first,
 * reads the current device at click time, sends through ParameterActionHandler or executeControl,
 * and shows the result. The static spinnerValueList must be set before spinner pages are built
 * with isValueList true, and it is read again at each apply.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoRadioBufferItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerItem;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.ExchangeOutputCouplingParameter;
import cn.com.selberel.solar.data.bean.LedItem;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.handler.ParameterActionHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.view.HistoryDataJDialog;
import cn.com.selberel.solar.view.LoginJDialog;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.AATitleBorder;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

/**
 * Builds the parameter pages of the desktop dialogs from the protocol's item lists. Each row shows
 * a caption, the control, the unit and an apply button; the apply goes through
 * ParameterActionHandler. Values are given as "{bean.getter}" texts, read by getResultByName from
 * the page's own fields or from the current device's beans.
 */
public class PageUtils {

	private static Logger logger = Logger.getLogger(PageUtils.class);

	/**
	 * The "command+index" names whose spinners are sent together, in list order.
	 */
	private static List<String> spinnerValueList = null;

	/**
	 * Names offered by every LED row's combo box; the selected name is sent as text by comboApply.
	 */
	private static final String[] LED_COLORS = new String[] { "Pink", "Orange", "Yellow", "Green", "Blue" };

	/**
	 * The list object itself is held, so later changes to it are seen by pages built afterwards
	 * and by their apply buttons.
	 */
	public static void setSpinnerValueList(List<String> list) {
		spinnerValueList = list;
	}

	/**
	 * Replaces each "{bean.method}" in the text by what the method returns. The bean is the page's
	 * field of that name, else the current device's bean of that name (or its lower-case form).
	 * A bean or method that cannot be found leaves the text as it is.
	 */
	public static String getResultByName(String text, Object page) {
		// A null text gives "" so callers can trim or compare the result without a null check.
		if (text == null) {
			return "";
		}
		int index = 0;
		// The scan restarts after each replaced or skipped expression, e.g. "{a.b} V" with b
		// returning 12 becomes "12 V" and the search resumes at index 2.
		while ((index = text.indexOf('{', index)) >= 0) {
			int end = text.indexOf('}', index + 1);
			// An opening brace with no closing one ends the scan and leaves the rest of the text
			// unchanged.
			if (end < 0) {
				break;
			}
			String replace = text.substring(index, end + 1);
			String expression = replace.substring(1, replace.length() - 1);
			int dot = expression.indexOf('.');
			Object value = null;
			// A bean name must be non-empty, so "{.x}" and "{abc}" stay as written; only the first
			// dot splits, so "{a.b.c}" asks bean a for a method named "b.c", which is not found.
			if (dot > 0) {
				Object bean = findBean(expression.substring(0, dot), page);
				value = invoke(bean, expression.substring(dot + 1));
			}
			// Missing beans or methods give null and leave the expression in place; a getter that
			// returns null comes back as "" and removes it.
			if (value == null) {
				index = end + 1;
				continue;
			}
			text = text.substring(0, index) + value + text.substring(end + 1);
			// Skipping the length of the inserted value keeps it from being scanned again, so a
			// value that contains a brace is not expanded.
			index += value.toString().length();
		}
		return text;
	}

	/**
	 * Lookup order: a non-null page field of that name, unless an "mppt" bean exists and the page
	 * is not a HistoryDataJDialog; then the "mppt" bean; then the bean bag by the exact name, then
	 * by its lower-case form.
	 */
	private static Object findBean(String name, Object page) {
		// the MPPT family (P34) holds its beans as "mppt" + name; they stand before the page's own,
		// unless the page lists stored rows (302), each of which shows its own device's values
		AbstractProcessor device = GlobalProcessors.getCurrentProcessor();
		Object mppt = device != null && device.getBeanBag() != null ? device.getBeanBag().getBean("mppt" + name) : null;
		if (page != null) {
			// Superclasses are searched too, so a field declared in a base dialog class is found;
			// NoSuchFieldException moves on to the superclass.
			for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField(name);
					field.setAccessible(true);
					Object bean = field.get(page);
					if (bean != null && (mppt == null || page instanceof HistoryDataJDialog)) {
						return bean;
					}
					// The first class that declares the name decides: a null field, or one that
					// gives way to the mppt bean, ends the walk without looking at superclasses.
					break;
				} catch (NoSuchFieldException e) {
				} catch (IllegalAccessException e) {
					break;
				}
			}
		}
		if (mppt != null) {
			return mppt;
		}
		// Falls back to the bag, e.g. "ConfigData" is tried as written and then as "configdata".
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null && processor.getBeanBag() != null) {
			Object bean = processor.getBeanBag().getBean(name);
			if (bean == null) {
				bean = processor.getBeanBag().getBean(name.toLowerCase());
			}
			return bean;
		}
		return null;
	}

	private static Object invoke(Object bean, String methodName) {
		if (bean == null) {
			return null;
		}
		try {
			// getMethod finds only public methods with no parameters, inherited ones included; any
			// failure, including an exception thrown by the getter, gives null and a debug log
			// line.
			Method method = bean.getClass().getMethod(methodName);
			Object value = method.invoke(bean);
			return value == null ? "" : value;
		} catch (Exception e) {
			logger.debug("no value for " + methodName + " of " + bean.getClass().getName());
			return null;
		}
	}

	/**
	 * Sends a control command of the current device once logged in, and shows whether it was
	 * accepted. Without login the login dialog opens and nothing is sent.
	 */
	public static boolean applyAction(String method, Object[] params) {
		// The login check comes before the device lookup, so a user who is not logged in sees the
		// login dialog even when there is no current device.
		if (!loggedIn()) {
			return false;
		}
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor == null) {
			return false;
		}
		boolean result = processor.executeControl(method, params);
		showResult(result);
		return result;
	}

	/**
	 * Returns false after opening the login dialog, whatever happens in it, so the user has to
	 * press apply again after logging in.
	 */
	private static boolean loggedIn() {
		if (!SolarPowerTray.isLogin) {
			new LoginJDialog(new Frame(), true);
			return false;
		}
		return true;
	}

	private static void showResult(boolean result) {
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}
	}

	// ---- rows ----

	private static void startRows(JPanel panel) {
		// Clearing first lets a page be rebuilt in place; every row method relies on this, because
		// rowCount casts the layout to GridBagLayout.
		panel.removeAll();
		panel.setLayout(new GridBagLayout());
	}

	private static void addRow(JPanel panel, Component... components) {
		// The new row is one past the highest gridy already used, so rows from several lists stack
		// in the order they are added.
		int row = rowCount(panel);
		for (int i = 0; i < components.length; i++) {
			// A null leaves its column empty while later components keep their column, so
			// addRow(enable, disable, null, apply) puts apply in column 3, in line with the other
			// rows' apply buttons.
			if (components[i] == null) {
				continue;
			}
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = i;
			c.gridy = row;
			c.insets = new Insets(3, 5, 3, 5);
			// The caption column is anchored left and takes all extra width; the other columns
			// keep their preferred size, centred.
			c.anchor = i == 0 ? GridBagConstraints.WEST : GridBagConstraints.CENTER;
			c.weightx = i == 0 ? 1 : 0;
			panel.add(components[i], c);
		}
	}

	private static int rowCount(JPanel panel) {
		int rows = 0;
		// GridBagLayout keeps no row count, so rows are counted from each component's constraints;
		// an empty panel gives row 0.
		GridBagLayout layout = (GridBagLayout) panel.getLayout();
		for (Component component : panel.getComponents()) {
			rows = Math.max(rows, layout.getConstraints(component).gridy + 1);
		}
		return rows;
	}

	/**
	 * The listener runs only once logged in; without login the login dialog opens instead.
	 */
	private static AAButton applyButton(final ActionListener listener) {
		AAButton button = new AAButton("message.apply");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (loggedIn()) {
					listener.actionPerformed(e);
				}
			}
		});
		return button;
	}

	/**
	 * Called inside the listeners, so an apply goes to whichever device is current when the button
	 * is pressed, not when the page was built.
	 */
	private static AbstractProcessor processor() {
		return GlobalProcessors.getCurrentProcessor();
	}

	// ---- radio ----

	public static void setRadioLayout(List<AutoRadioItem> list, JPanel panel, Object page) {
		startRows(panel);
		addRadioRows(list, panel, page);
		panel.revalidate();
	}

	private static void addRadioRows(List<AutoRadioItem> list, JPanel panel, Object page) {
		if (list == null) {
			return;
		}
		for (AutoRadioItem item : list) {
			addRadioRow(item, panel, page);
		}
	}

	private static void addRadioRow(final AutoRadioItem item, JPanel panel, Object page) {
		final AARadioButton first = new AARadioButton(item.getFirstLabel());
		final AARadioButton second = new AARadioButton(item.getSecondLabel());
		ButtonGroup group = new ButtonGroup();
		group.add(first);
		group.add(second);
		// Only "true" or "1" selects the first choice; anything else, including an expression that
		// could not be resolved, selects the second.
		if (isTrue(getResultByName(item.getValue(), page))) {
			first.setSelected(true);
		} else {
			second.setSelected(true);
		}
		AAButton apply = applyButton(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractProcessor processor = processor();
				if (processor != null) {
					showResult(ParameterActionHandler.executeCommandRadio(item.getCommand(), first, second, processor));
				}
			}
		});
		// A disabled item keeps its row, but both choices and its apply are greyed.
		setEnabled(!item.isDisable(), first, second, apply);
		addRow(panel, new AALabel(item.getCaption()), first, second, apply);
	}

	/**
	 * Examples: "TRUE" and " 1 " are true; "0", "" and "yes" are false.
	 */
	private static boolean isTrue(String value) {
		String str = value == null ? "" : value.trim();
		return "true".equalsIgnoreCase(str) || "1".equals(str);
	}

	private static void setEnabled(boolean enabled, JComponent... components) {
		for (JComponent component : components) {
			component.setEnabled(enabled);
		}
	}

	// ---- combo box ----

	public static void setComboBoxLayout(List<AutoComboBoxItem> list, JPanel panel, Object page, CommandParameterMap map) {
		startRows(panel);
		addComboRows(list, panel, page);
		panel.revalidate();
	}

	/**
	 * Builds the same rows as setComboBoxLayout.
	 */
	public static void setComboBoxLayoutP17(List<AutoComboBoxItem> list, JPanel panel, Object page, CommandParameterMap map) {
		setComboBoxLayout(list, panel, page, map);
	}

	private static void addComboRows(List<AutoComboBoxItem> list, JPanel panel, Object page) {
		if (list == null) {
			return;
		}
		for (final AutoComboBoxItem item : list) {
			final AAComboBox combo = new AAComboBox();
			combo.setModel(item.getItems());
			// The device value is matched against the items after expansion; see select.
			select(combo, item.getItems(), getResultByName(item.getValue(), page));
			AAButton apply = comboApply(item.getCommand(), combo);
			setEnabled(!item.isDisable(), combo, apply);
			addRow(panel, new AALabel(item.getCaption()), combo, new AALabel(unit(item.getUnit())), apply);
		}
	}

	private static AAButton comboApply(final String command, final AAComboBox combo) {
		return applyButton(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbstractProcessor processor = processor();
				// With nothing selected nothing is sent and no message appears; otherwise the
				// selected item's text is sent.
				if (processor != null && combo.getSelectedItem() != null) {
					showResult(ParameterActionHandler.executeCommandCombox(command, combo.getSelectedItem().toString(), combo, processor));
				}
			}
		});
	}

	/**
	 * Selects the item equal to the value, else the item at the index the value gives.
	 */
	private static void select(AAComboBox combo, String[] items, String value) {
		// A missing list or value leaves the model's initial selection.
		if (items == null || value == null) {
			return;
		}
		for (int i = 0; i < items.length; i++) {
			// a number matches its item however it is written ("80.0" selects "80")
			if (items[i].equals(value.trim()) || items[i].matches("[0-9.]+") && VolUtil.parseDouble(items[i]) == VolUtil.parseDouble(value)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		// Fallback to an index, e.g. value "2" with items Off, On, Auto selects Auto; an index
		// outside 0 to length minus 1 changes nothing.
		int index = VolUtil.parseInt(value);
		if (index >= 0 && index < items.length) {
			combo.setSelectedIndex(index);
		}
	}

	private static String unit(String unit) {
		return unit == null ? "" : unit;
	}

	// ---- LED ----

	/**
	 * One row per LED colour: the colour the device holds (nine digits, RGB) and the colours that
	 * can be set.
	 */
	public static void setLedLayout(List<LedItem> list, JPanel panel, Object page) {
		startRows(panel);
		if (list != null) {
			for (LedItem item : list) {
				JPanel swatch = new JPanel();
				swatch.setPreferredSize(new java.awt.Dimension(30, 16));
				String rgb = getResultByName(item.getValue(), page).trim();
				// Three digits per channel, e.g. "255128000" gives red 255, green 128, blue 0; a
				// channel above 255 wraps, e.g. 300 gives 44, and any other text leaves the
				// default background.
				if (rgb.matches("\\d{9}")) {
					swatch.setBackground(new Color(Integer.parseInt(rgb.substring(0, 3)) & 0xFF,
							Integer.parseInt(rgb.substring(3, 6)) & 0xFF, Integer.parseInt(rgb.substring(6, 9)) & 0xFF));
				}
				// The combo is not preselected from the device value; apply sends the name that is
				// selected.
				AAComboBox combo = new AAComboBox();
				combo.setModel(LED_COLORS);
				addRow(panel, new AALabel(item.getCaption()), swatch, combo, comboApply(item.getCommand(), combo));
			}
		}
		panel.revalidate();
	}

	// ---- spinner ----

	public static void setSpinnerLayout(boolean generatorort, List<AutoSpinnerItem> list, JPanel panel, Object page,
			CommandParameterMap map, List<ControlRelation> relaList, boolean isValueList) {
		startRows(panel);
		addSpinnerRows(list, panel, page, map, relaList, isValueList);
		panel.revalidate();
	}

	public static void setSpinnerLayout(List<AutoSpinnerItem> list, JPanel panel, Object page, CommandParameterMap map,
			List<ControlRelation> relaList, boolean generatorort, boolean isValueList) {
		// Same as the other overload, with the flag passed in a different position.
		setSpinnerLayout(generatorort, list, panel, page, map, relaList, isValueList);
	}

	/**
	 * As setSpinnerLayout, under a titled border.
	 */
	public static void setSpinnerLayout1(boolean generatorort, List<AutoSpinnerItem> list, JPanel panel, Object page,
			CommandParameterMap map, List<ControlRelation> relaList, boolean isValueList, String title) {
		setSpinnerLayout(generatorort, list, panel, page, map, relaList, isValueList);
		// The border is set after the rows are built, so it replaces any border the panel had.
		panel.setBorder(new AATitleBorder(title));
	}

	private static void addSpinnerRows(List<AutoSpinnerItem> list, JPanel panel, Object page, CommandParameterMap map,
			List<ControlRelation> relaList, final boolean isValueList) {
		if (list == null) {
			return;
		}
		for (AutoSpinnerItem item : list) {
			// The name is the key used both in spinnerValueList and in the relation list.
			final String name = VolUtil.commandAndParaIndex(item.getCommand(), item.getIndex());
			// Bounds and value are each expanded from the page or the device, so limits can follow
			// the device's current settings.
			final JSpinner spinner = createSpinner(getResultByName(item.getMinValue(), page),
					getResultByName(item.getMaxValue(), page), item.getStepSize(), getResultByName(item.getValue(), page));
			// Binding happens at build time, so the command map and the relations know this
			// spinner before any apply.
			bind(item.getCommand(), item.getIndex(), spinner, decimals(item.getStepSize()), map, relaList);
			if (isValueList && spinnerValueList != null && spinnerValueList.contains(name)) {
				// Registered with ParameterActionHandler so pollExecuteCommand can read it
				// together with the other spinners of the list.
				ParameterActionHandler.setSpinner(name, spinner);
			}
			AAButton apply = applyButton(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Committing first makes a typed value count even if the user never pressed
					// Enter.
					commit(spinner);
					boolean result;
					if (isValueList && spinnerValueList != null && spinnerValueList.contains(name)) {
						// Any apply in the list sends the whole list, not just this spinner.
						result = ParameterActionHandler.pollExecuteCommand(spinnerValueList);
					} else {
						result = ParameterActionHandler.executeCommand(name, spinner);
					}
					showResult(result);
				}
			});
			setEnabled(!item.isDisable(), spinner, apply);
			addRow(panel, new AALabel(item.getCaption()), spinner, new AALabel(unit(item.getUnit())), apply);
		}
	}

	private static void commit(JSpinner spinner) {
		try {
			spinner.commitEdit();
		} catch (java.text.ParseException e) {
			// the last valid value stays
		}
	}

	/**
	 * Registers the spinner as the given parameter of the command and ties it into the relations
	 * that name it, on the related or on the main side.
	 */
	private static void bind(String command, int index, JSpinner spinner, int decimal, CommandParameterMap map,
			List<ControlRelation> relaList) {
		// The group layouts pass no map, so the current device's command map is used, and its
		// relation list unless one was given; with no device neither is bound.
		if (map == null) {
			AbstractProcessor processor = processor();
			if (processor != null) {
				map = processor.getProtocol().getCommandMap();
				relaList = relaList != null ? relaList : processor.getProtocol().getRelationList();
			}
		}
		// Only an existing command whose index is within its parameter count gets the control;
		// anything else is skipped without notice.
		if (map != null && map.getCommandParameter(command) != null && index < map.getCommandParameter(command).getSize()) {
			map.setControl(command, index, spinner, decimal);
		}
		if (relaList != null) {
			String name = VolUtil.commandAndParaIndex(command, index);
			for (ControlRelation relation : relaList) {
				// Names compare without case; because of the else-if, a relation that names the
				// spinner on both sides only gets it as the related control.
				if (relation.getRelacommandAndIndex().equalsIgnoreCase(name)) {
					relation.setRelationControl(spinner);
				} else if (relation.getCommandAndIndex().equalsIgnoreCase(name)) {
					relation.setMainControl(spinner);
				}
			}
		}
	}

	/**
	 * Decimal places of a step, e.g. "0.01" gives 2 and "20" gives 0.
	 */
	private static int decimals(String step) {
		// The step must be decimal text. Trailing zeros are dropped first, so "0.10" gives 1, and
		// "20" becomes 2E+1 with scale -1, which is raised to 0.
		if (step == null) {
			return 0;
		}
		return Math.max(0, new BigDecimal(step.trim()).stripTrailingZeros().scale());
	}

	/**
	 * A number spinner over BigDecimal bounds (ParameterActionHandler moves them); a value outside
	 * the bounds is shown at the nearer bound.
	 */
	private static JSpinner createSpinner(String min, String max, String step, String value) {
		// Texts go through VolUtil.parseDouble and BigDecimal.valueOf, so bounds carry the
		// double's shortest decimal form.
		BigDecimal minimum = number(min);
		BigDecimal maximum = number(max);
		// Reversed bounds collapse, e.g. min 10 and max 5 fix the spinner at 10.
		if (maximum.compareTo(minimum) < 0) {
			maximum = minimum;
		}
		BigDecimal current = number(value);
		// E.g. value 60 with bounds 40 to 58 shows 58.
		if (current.compareTo(minimum) < 0) {
			current = minimum;
		} else if (current.compareTo(maximum) > 0) {
			current = maximum;
		}
		BigDecimal stepSize = number(step);
		// A zero, negative or unreadable step becomes 1, so the arrows always move.
		if (stepSize.signum() <= 0) {
			stepSize = BigDecimal.ONE;
		}
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(current, minimum, maximum, stepSize) {
			// the arrows and Up/Down keys step in BigDecimal, as value and bounds are: Swing's own
			// step makes a Byte of a BigDecimal and fails comparing it with the bounds
			public Object getNextValue() {
				return step(1);
			}

			public Object getPreviousValue() {
				return step(-1);
			}

			private Object step(int direction) {
				BigDecimal next = new BigDecimal(getValue().toString()).add(
						new BigDecimal(getStepSize().toString()).multiply(BigDecimal.valueOf(direction)));
				// A step past a bound returns null, which keeps the value, e.g. 57.5 plus step 1
				// with max 58 does nothing.
				return getMinimum().compareTo(next) > 0 || getMaximum().compareTo(next) < 0 ? null : next;
			}
		});
		// The editor shows as many decimals as the step, e.g. step "0.1" gives pattern "0.0" and
		// step "5" gives "0".
		JSpinner.NumberEditor editor = new JSpinner.NumberEditor(spinner, decimals(step) > 0 ? "0." + repeat('0', decimals(step)) : "0");
		spinner.setEditor(editor);
		return spinner;
	}

	private static String repeat(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	private static BigDecimal number(String text) {
		return BigDecimal.valueOf(VolUtil.parseDouble(text));
	}

	// ---- groups ----

	public static void setEqLayout(BatEqParameter para, JPanel panel, Object page) {
		startRows(panel);
		// Switches come first, then spinners; passing no map binds the spinners through the
		// current device's protocol.
		addRadioRows(para.getRadioParameterList(), panel, page);
		addSpinnerRows(para.getSpinnerParameterList(), panel, page, null, null, false);
		panel.revalidate();
	}

	public static void setExchangeOutputCouplingLayout(ExchangeOutputCouplingParameter para, JPanel panel, Object page) {
		startRows(panel);
		addComboRows(para.getComboBoxParameterList(), panel, page);
		addSpinnerRows(para.getSpinnerParameterList(), panel, page, null, null, false);
		panel.revalidate();
	}

	/**
	 * One titled group per parameter: its switch (or switches) and its spinners.
	 */
	public static void setRadioSpinnerLayout(List<RadioSpinnerParameter> list, JPanel panel, Object page) {
		startRows(panel);
		if (list != null) {
			for (RadioSpinnerParameter para : list) {
				// Each parameter gets its own grid panel, added to the outer panel as a
				// single-cell row.
				JPanel group = new JPanel();
				startRows(group);
				if (para.getRadioItem() != null) {
					addRadioRow(para.getRadioItem(), group, page);
					// The title comes from the main switch, so a parameter without one has an
					// untitled group.
					group.setBorder(new AATitleBorder(para.getRadioItem().getCaption()));
				}
				addRadioRows(para.getRadioItemList(), group, page);
				addSpinnerRows(para.getSpinnerParameterList(), group, page, null, null, false);
				addRow(panel, group);
			}
		}
		panel.revalidate();
	}

	public static void setRadioSpinnerLayout_18(List<RadioSpinnerParameter> list, JPanel panel, Object page) {
		setRadioSpinnerLayout(list, panel, page);
	}

	public static void setRadioSpinnerLayout_P18VIV(List<RadioSpinnerParameter> list, JPanel panel, Object page) {
		setRadioSpinnerLayout(list, panel, page);
	}

	/**
	 * One titled group per parameter: up to four exclusive choices sent with one apply, and the
	 * spinners.
	 */
	public static void setRadioSpinnerBufferLayout(List<RadioSpinnerBufferParameter> list, JPanel panel, Object page) {
		startRows(panel);
		if (list != null) {
			for (RadioSpinnerBufferParameter para : list) {
				JPanel group = new JPanel();
				startRows(group);
				final AutoRadioBufferItem item = para.getAutoRadioBuffer();
				if (item != null) {
					group.setBorder(new AATitleBorder(item.getCaption()));
					// Four buttons always exist, because executeCommandRadioBuffer takes four;
					// only those with a label are shown.
					final AARadioButton[] radios = new AARadioButton[4];
					ButtonGroup buttons = new ButtonGroup();
					String[] labels = item.getRadioLabelArr() == null ? new String[0] : item.getRadioLabelArr();
					// The device value is the index of the chosen button, e.g. "2" selects the
					// third; a value with no matching button leaves none selected, and a value
					// naming an unlabelled button selects a hidden one.
					int selected = VolUtil.parseInt(getResultByName(item.getValue(), page));
					JPanel radioRow = new JPanel();
					for (int i = 0; i < radios.length; i++) {
						radios[i] = new AARadioButton(i < labels.length ? labels[i] : "");
						buttons.add(radios[i]);
						radios[i].setSelected(i == selected);
						radios[i].setEnabled(item.isEnable());
						if (i < labels.length) {
							radioRow.add(radios[i]);
						}
					}
					AAButton apply = applyButton(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							AbstractProcessor processor = processor();
							if (processor != null) {
								showResult(ParameterActionHandler.executeCommandRadioBuffer(item.getButtonName(), radios[0], radios[1],
										radios[2], radios[3], processor));
							}
						}
					});
					apply.setEnabled(item.isEnable());
					addRow(group, radioRow, apply);
				}
				// Spinners go into the group even without a radio item.
				addSpinnerRows(para.getSpinnerParameterList(), group, page, null, null, false);
				addRow(panel, group);
			}
		}
		panel.revalidate();
	}

	// ---- enable + spinners ----

	/**
	 * One panel per item: enable/disable and the values A and B, sent together by its apply.
	 */
	public static List<JPanel> createJPanelas(EnableSpinnerParameter parameter, Object page) {
		List<JPanel> panels = new ArrayList<JPanel>();
		// A missing parameter gives an empty list rather than null.
		if (parameter == null || parameter.getParameters() == null) {
			return panels;
		}
		for (final EnableSpinnerItem item : parameter.getParameters()) {
			JPanel panel = new JPanel();
			startRows(panel);
			panel.setBorder(new AATitleBorder(item.getCaption()));
			final AARadioButton enable = new AARadioButton("message.enable");
			final AARadioButton disable = new AARadioButton("message.disable");
			ButtonGroup group = new ButtonGroup();
			group.add(enable);
			group.add(disable);
			if (isTrue(getResultByName(item.getEnableValue(), page))) {
				enable.setSelected(true);
			} else {
				disable.setSelected(true);
			}
			// Steps arrive as numbers and are turned into text, so createSpinner derives the
			// decimal places from them as for text steps.
			final JSpinner spinnerA = createSpinner(getResultByName(item.getSpinnerMinValueA(), page),
					getResultByName(item.getSpinnerMaxValueA(), page), stepText(item.getSpinnerStepA()),
					getResultByName(item.getSpinnerValueA(), page));
			final JSpinner spinnerB = createSpinner(getResultByName(item.getSpinnerMinValueB(), page),
					getResultByName(item.getSpinnerMaxValueB(), page), stepText(item.getSpinnerStepB()),
					getResultByName(item.getSpinnerValueB(), page));
			AAButton apply = applyButton(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					commit(spinnerA);
					commit(spinnerB);
					// Both spinners are committed and sent with the switch state, as one command
					// given by the item's function name.
					showResult(ParameterActionHandler.executeCommand(enable, disable, spinnerA, spinnerB, item.getExecuteFunc()));
				}
			});
			// The null keeps the apply in column 3, in line with the unit column of the spinner
			// rows below.
			addRow(panel, enable, disable, null, apply);
			// A spinner without a caption is not shown but is still sent with its initial value.
			if (item.getSpinnerCaptionA() != null) {
				addRow(panel, new AALabel(item.getSpinnerCaptionA()), spinnerA, new AALabel(unit(item.getSpinnerUnitA())));
			}
			if (item.getSpinnerCaptionB() != null) {
				addRow(panel, new AALabel(item.getSpinnerCaptionB()), spinnerB, new AALabel(unit(item.getSpinnerUnitB())));
			}
			panels.add(panel);
		}
		return panels;
	}

	private static String stepText(Number step) {
		// toPlainString avoids exponent forms, e.g. 0.5 gives "0.5" and a null step gives "1".
		return step == null ? "1" : new BigDecimal(step.toString()).toPlainString();
	}

	public static void setEnableSpinnerLayout(List<JPanel> panels, JPanel panel) {
		startRows(panel);
		// Each panel from createJPanelas becomes one full row.
		for (JPanel item : panels) {
			addRow(panel, item);
		}
		panel.revalidate();
	}

	// ---- times ----

	/**
	 * AC charging time (ACCT) and AC output time (ACLT) of the device, start and end as HHmm.
	 */
	public static void setTimeLayout(Object page, JPanel panel) {
		startRows(panel);
		addTimeRow(panel, "message.acchargingtime[:]", "setACCT", value(page, "{configData.getAcChargeStartTime}"),
				value(page, "{configData.getAcChargeEndTime}"));
		addTimeRow(panel, "message.outputOpenTime[:]", "setACLT", value(page, "{configData.getAcOutputStartTime}"),
				value(page, "{configData.getAcOutputEndTime}"));
		panel.revalidate();
	}

	/**
	 * Output time of the second output (ACLT2).
	 */
	public static void setTimeLayout_SecondOutput(Object page, JPanel panel) {
		startRows(panel);
		// Both spinners start at midnight, since no device value is read for this output.
		addTimeRow(panel, "message.outputOpenTime[ L2:]", "setACLT2", "", "");
		panel.revalidate();
	}

	/**
	 * The two AC charging periods, sent together (ACCTS).
	 */
	public static void setTimeLayout_FourOutput(Object page, JPanel panel) {
		startRows(panel);
		final JSpinner start1 = timeSpinner(value(page, "{configData.getAcChargeStartTime}"));
		final JSpinner end1 = timeSpinner(value(page, "{configData.getAcChargeEndTime}"));
		final JSpinner start2 = timeSpinner(value(page, "{configData.getAcChargeStartTime2}"));
		final JSpinner end2 = timeSpinner(value(page, "{configData.getAcChargeEndTime2}"));
		AAButton apply = applyButton(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The four times are sent in the order start 1, end 1, start 2, end 2.
				sendTimes("setACCTS", start1, end1, start2, end2);
			}
		});
		addRow(panel, new AALabel("message.acChargingTime1"), start1, end1, null);
		addRow(panel, new AALabel("message.acChargingTime2"), start2, end2, apply);
		panel.revalidate();
	}

	private static String value(Object page, String expression) {
		String value = getResultByName(expression, page);
		// An unresolved expression comes back unchanged; turning it into "" makes the spinner
		// start at midnight instead.
		return value.equals(expression) ? "" : value;
	}

	private static void addTimeRow(JPanel panel, String caption, final String command, String start, String end) {
		final JSpinner startSpinner = timeSpinner(start);
		final JSpinner endSpinner = timeSpinner(end);
		AAButton apply = applyButton(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sendTimes(command, startSpinner, endSpinner);
			}
		});
		addRow(panel, new AALabel(caption), startSpinner, endSpinner, apply);
	}

	/**
	 * No login check here; the apply buttons that call this check it first.
	 */
	private static void sendTimes(String command, JSpinner... spinners) {
		AbstractProcessor processor = processor();
		if (processor == null) {
			return;
		}
		Object[] values = new Object[spinners.length];
		// Only hour and minute are sent, e.g. 06:30 gives "0630".
		SimpleDateFormat format = new SimpleDateFormat("HHmm");
		for (int i = 0; i < spinners.length; i++) {
			commit(spinners[i]);
			values[i] = format.format((Date) spinners[i].getValue());
		}
		showResult(processor.executeControl(command, values));
	}

	/**
	 * An HH:mm spinner starting at the given HHmm (or HH:mm) time, midnight if there is none.
	 */
	private static JSpinner timeSpinner(String time) {
		// Today's date is kept; only hour and minute are used.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// "06:30" becomes "0630", hour 6 and minute 30; "630" has three digits and gives midnight.
		// Calendar is lenient, so "2561" rolls over to 02:01.
		String digits = time == null ? "" : time.replace(":", "").trim();
		if (digits.matches("\\d{4}")) {
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(digits.substring(0, 2)));
			calendar.set(Calendar.MINUTE, Integer.parseInt(digits.substring(2, 4)));
		} else {
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
		}
		// The model has no bounds, so any time of day can be chosen.
		JSpinner spinner = new JSpinner(new SpinnerDateModel(calendar.getTime(), null, null, Calendar.MINUTE));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
		return spinner;
	}
}
