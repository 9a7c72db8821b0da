/*
 * Describes one settings entry: a caption, an enable value, an execute-function name, and up to
 * three spinner slots labelled A, B and C. Each slot has a caption, min, max, step, value and
 * unit. The constructor fills only the caption, enable value and function name; every slot field
 * stays null until its setter runs. Nothing here checks that a value lies within its min and max.
 */
package cn.com.selberel.solar.data.bean;

public class EnableSpinnerItem
{
	private String caption;// 标题
	private String spinnerCaptionA;// 说明
	/**
	 * Min, max and value are Strings while the step is a Number, so any range or step arithmetic
	 * needs callers to parse the Strings first.
	 */
	private String spinnerMinValueA;// 最小值
	private String spinnerMaxValueA;// 最大值
	private Number spinnerStepA;// step
	private String spinnerValueA;// 值
	private String spinnerUnitA;// 单位
	/**
	 * Slot B mirrors slot A field for field.
	 */
	private String spinnerCaptionB;// 说明
	private String spinnerMinValueB;// 最小值
	private String spinnerMaxValueB;// 最大值
	private Number spinnerStepB;// step
	private String spinnerValueB;// 值
	private String spinnerUnitB;// 单位
	/**
	 * Slot C mirrors slot A, making three slots in all. A caller that uses fewer leaves the rest
	 * null.
	 */
	private String spinnerCaptionC;// 说明
	private String spinnerMinValueC;// 最小值
	private String spinnerMaxValueC;// 最大值
	private Number spinnerStepC;// step
	private String spinnerValueC;// 值
	private String spinnerUnitC;// 单位
	private String enableValue;
	private String executeFunc;

	/**
	 * The only constructor requires caption, enableValue and executeFunc, so no instance can be
	 * built without them, though null may still be passed.
	 */
	public EnableSpinnerItem(String caption, String enableValue, String executeFunc)
	{
		// Calls Object's constructor, which Java would also call implicitly.
		super();
		this.caption = caption;
		this.enableValue = enableValue;
		this.executeFunc = executeFunc;
	}

	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public String getSpinnerCaptionA()
	{
		return spinnerCaptionA;
	}

	public void setSpinnerCaptionA(String spinnerCaptionA)
	{
		this.spinnerCaptionA = spinnerCaptionA;
	}

	public String getSpinnerMinValueA()
	{
		return spinnerMinValueA;
	}

	public void setSpinnerMinValueA(String spinnerMinValueA)
	{
		this.spinnerMinValueA = spinnerMinValueA;
	}

	public String getSpinnerMaxValueA()
	{
		return spinnerMaxValueA;
	}

	public void setSpinnerMaxValueA(String spinnerMaxValueA)
	{
		this.spinnerMaxValueA = spinnerMaxValueA;
	}

	public Number getSpinnerStepA()
	{
		return spinnerStepA;
	}

	public void setSpinnerStepA(Number spinnerStepA)
	{
		this.spinnerStepA = spinnerStepA;
	}

	public String getSpinnerValueA()
	{
		return spinnerValueA;
	}

	public void setSpinnerValueA(String spinnerValueA)
	{
		this.spinnerValueA = spinnerValueA;
	}

	public String getSpinnerUnitA()
	{
		return spinnerUnitA;
	}

	public void setSpinnerUnitA(String spinnerUnitA)
	{
		this.spinnerUnitA = spinnerUnitA;
	}

	public String getSpinnerCaptionB()
	{
		return spinnerCaptionB;
	}

	public void setSpinnerCaptionB(String spinnerCaptionB)
	{
		this.spinnerCaptionB = spinnerCaptionB;
	}

	public String getSpinnerMinValueB()
	{
		return spinnerMinValueB;
	}

	public void setSpinnerMinValueB(String spinnerMinValueB)
	{
		this.spinnerMinValueB = spinnerMinValueB;
	}

	public String getSpinnerMaxValueB()
	{
		return spinnerMaxValueB;
	}

	public void setSpinnerMaxValueB(String spinnerMaxValueB)
	{
		this.spinnerMaxValueB = spinnerMaxValueB;
	}

	public Number getSpinnerStepB()
	{
		return spinnerStepB;
	}

	public void setSpinnerStepB(Number spinnerStepB)
	{
		this.spinnerStepB = spinnerStepB;
	}

	public String getSpinnerValueB()
	{
		return spinnerValueB;
	}

	public void setSpinnerValueB(String spinnerValueB)
	{
		this.spinnerValueB = spinnerValueB;
	}

	public String getSpinnerUnitB()
	{
		return spinnerUnitB;
	}

	public void setSpinnerUnitB(String spinnerUnitB)
	{
		this.spinnerUnitB = spinnerUnitB;
	}

	public String getSpinnerCaptionC()
	{
		return spinnerCaptionC;
	}

	public void setSpinnerCaptionC(String spinnerCaptionC)
	{
		this.spinnerCaptionC = spinnerCaptionC;
	}

	public String getSpinnerMinValueC()
	{
		return spinnerMinValueC;
	}

	public void setSpinnerMinValueC(String spinnerMinValueC)
	{
		this.spinnerMinValueC = spinnerMinValueC;
	}

	public String getSpinnerMaxValueC()
	{
		return spinnerMaxValueC;
	}

	public void setSpinnerMaxValueC(String spinnerMaxValueC)
	{
		this.spinnerMaxValueC = spinnerMaxValueC;
	}

	public Number getSpinnerStepC()
	{
		return spinnerStepC;
	}

	public void setSpinnerStepC(Number spinnerStepC)
	{
		this.spinnerStepC = spinnerStepC;
	}

	public String getSpinnerValueC()
	{
		return spinnerValueC;
	}

	public void setSpinnerValueC(String spinnerValueC)
	{
		this.spinnerValueC = spinnerValueC;
	}

	public String getSpinnerUnitC()
	{
		return spinnerUnitC;
	}

	public void setSpinnerUnitC(String spinnerUnitC)
	{
		this.spinnerUnitC = spinnerUnitC;
	}

	public String getEnableValue()
	{
		return enableValue;
	}

	public void setEnableValue(String enableValue)
	{
		this.enableValue = enableValue;
	}

	public String getExecuteFunc()
	{
		return executeFunc;
	}

	public void setExecuteFunc(String executeFunc)
	{
		this.executeFunc = executeFunc;
	}

}
