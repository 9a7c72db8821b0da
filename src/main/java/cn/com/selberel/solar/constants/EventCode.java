package cn.com.selberel.solar.constants;

/**
 * The class has only static final String fields and no methods. Code that matches a received code
 * against them should use equals, since comparing Strings with == only works for the same
 * instance.
 */
public class EventCode {

	// 通用事件F-Class
	public final static String F1001 = "1001";

	/**
	 * F1001 through F1036 run without gaps, so the F series holds 36 codes. A new F code would
	 * take 1037 to keep the leading digit 1.
	 */
	public final static String F1002 = "1002";

	public final static String F1003 = "1003";

	public final static String F1004 = "1004";

	public final static String F1005 = "1005";

	public final static String F1006 = "1006";

	public final static String F1007 = "1007";

	public final static String F1008 = "1008";

	public final static String F1009 = "1009";

	public final static String F1010 = "1010";

	public final static String F1011 = "1011";

	public final static String F1012 = "1012";

	public final static String F1013 = "1013";

	public final static String F1014 = "1014";

	public final static String F1015 = "1015";

	public final static String F1016 = "1016";

	public final static String F1017 = "1017";

	public final static String F1018 = "1018";

	public final static String F1019 = "1019";

	public final static String F1020 = "1020";

	public final static String F1021 = "1021";

	public final static String F1022 = "1022";

	public final static String F1023 = "1023";

	public final static String F1024 = "1024";

	public final static String F1025 = "1025";

	public final static String F1026 = "1026";

	public final static String F1027 = "1027";

	public final static String F1028 = "1028";

	public final static String F1029 = "1029";

	public final static String F1030 = "1030";

	public final static String F1031 = "1031";

	public final static String F1032 = "1032";

	public final static String F1033 = "1033";

	public final static String F1034 = "1034";

	public final static String F1035 = "1035";

	public final static String F1036 = "1036";

	// 通用事件E-Class
	public final static String E2001 = "2001";

	/**
	 * E2001 through E2024 are likewise contiguous: 24 codes sharing the leading digit 2, which
	 * keeps them apart from the F series.
	 */
	public final static String E2002 = "2002";

	public final static String E2003 = "2003";

	public final static String E2004 = "2004";

	public final static String E2005 = "2005";

	public final static String E2006 = "2006";

	public final static String E2007 = "2007";

	public final static String E2008 = "2008";

	public final static String E2009 = "2009";

	public final static String E2010 = "2010";

	public final static String E2011 = "2011";

	public final static String E2012 = "2012";

	public final static String E2013 = "2013";

	public final static String E2014 = "2014";

	public final static String E2015 = "2015";

	public final static String E2016 = "2016";

	public final static String E2017 = "2017";

	public final static String E2018 = "2018";

	public final static String E2019 = "2019";

	public final static String E2020 = "2020";

	public final static String E2021 = "2021";

	public final static String E2022 = "2022";

	public final static String E2023 = "2023";

	public final static String E2024 = "2024";
	
	// I-Class 
	
	/**
	 * Communication Loss
	 */
	public final static String I3001 = "3001";
	
	/**
	 * EPO
	 */
	public final static String I3002 = "3002";
	
	
	/**
	 * SelfTest Done
	 */
	public final static String I3003 = "3003";
	
	
	/**
	 *  Start Synch
	 */
	public final static String I3004 = "3004";
	
	/**
	 * Ready To Active
	 */
	public final static String I3005 = "3005";
	
	/**
	 * Start SelfTest
	 */
	public final static String I3006 = "3006";
	
	/**
	 * Start Set Parallel ID
	 */
	public final static String I3007 = "3007";
	
	/**
	 * Parallel System ID
	 */
	public final static String I3008 = "3008";
	
	/**
	 * Parallel Turn Off
	 */
	public final static String I3009 = "3009";
	
	/**
	 * SET_PF_1 
	 */
	public final static String I3010 = "3010";
	

}
