package cn.com.selberel.solar.data.bean;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerDateModel;

/**
 * Groups the Swing parts of one time-of-use row: start and end time spinners with their date
 * models, a radio panel, an option button and a toggle button.
 */
public class TOUComponentBean {
	/**
	 * All fields are package-private and start null, so classes in this package can read or
	 * replace them without the setters.
	 */
	SpinnerDateModel startTimeModel = null;
	
	/**
	 * Nothing here ties a spinner to its model. Callers must keep startTimeSpinner with
	 * startTimeModel and endTimeSpinner with endTimeModel.
	 */
	JSpinner startTimeSpinner = null;
	
	SpinnerDateModel endTimeModel = null;
	
	JSpinner endTimeSpinner = null;
	
	JPanel radioPanel = null;
	
	JRadioButton option = null;
	
	JToggleButton toggleButton = null;

	/**
	 * startTimeModel getter method
	 *
	 * @return the startTimeModel
	 */
	public SpinnerDateModel getStartTimeModel() {
		return startTimeModel;
	}

	/**
	 * startTimeModel setter method
	 *
	 * @param startTimeModel the startTimeModel to set
	 */
	public void setStartTimeModel(SpinnerDateModel startTimeModel) {
		this.startTimeModel = startTimeModel;
	}

	/**
	 * startTimeSpinner getter method
	 *
	 * @return the startTimeSpinner
	 */
	public JSpinner getStartTimeSpinner() {
		return startTimeSpinner;
	}

	/**
	 * startTimeSpinner setter method
	 *
	 * @param startTimeSpinner the startTimeSpinner to set
	 */
	public void setStartTimeSpinner(JSpinner startTimeSpinner) {
		this.startTimeSpinner = startTimeSpinner;
	}

	/**
	 * endTimeModel getter method
	 *
	 * @return the endTimeModel
	 */
	public SpinnerDateModel getEndTimeModel() {
		return endTimeModel;
	}

	/**
	 * endTimeModel setter method
	 *
	 * @param endTimeModel the endTimeModel to set
	 */
	public void setEndTimeModel(SpinnerDateModel endTimeModel) {
		this.endTimeModel = endTimeModel;
	}

	/**
	 * endTimeSpinner getter method
	 *
	 * @return the endTimeSpinner
	 */
	public JSpinner getEndTimeSpinner() {
		return endTimeSpinner;
	}

	/**
	 * endTimeSpinner setter method
	 *
	 * @param endTimeSpinner the endTimeSpinner to set
	 */
	public void setEndTimeSpinner(JSpinner endTimeSpinner) {
		this.endTimeSpinner = endTimeSpinner;
	}

	/**
	 * radioPanel getter method
	 *
	 * @return the radioPanel
	 */
	public JPanel getRadioPanel() {
		return radioPanel;
	}

	/**
	 * radioPanel setter method
	 *
	 * @param radioPanel the radioPanel to set
	 */
	public void setRadioPanel(JPanel radioPanel) {
		this.radioPanel = radioPanel;
	}

	/**
	 * option getter method
	 *
	 * @return the option
	 */
	public JRadioButton getOption() {
		return option;
	}

	/**
	 * option setter method
	 *
	 * @param option the option to set
	 */
	public void setOption(JRadioButton option) {
		this.option = option;
	}

	/**
	 * toggleButton getter method
	 *
	 * @return the toggleButton
	 */
	public JToggleButton getToggleButton() {
		return toggleButton;
	}

	/**
	 * toggleButton setter method
	 *
	 * @param toggleButton the toggleButton to set
	 */
	public void setToggleButton(JToggleButton toggleButton) {
		this.toggleButton = toggleButton;
	}
	
	
}
