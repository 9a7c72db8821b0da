/*
 * Defines numeric event codes as compile-time String constants; the class has no state and no
 * behaviour of its own.
 */
package cn.com.selberel.solar.constants;

/**
 * Event codes held as strings, grouped by leading digit into 1xxx, 2xxx, 3xxx and 4xxx series.
 * Each value matches the digits of its constant name, so callers can compare incoming code strings
 * with equals.
 */
public class Events {
	/**
	 * The 1xxx series runs without gaps from 1001 to 1027. Each field is a static final String set
	 * from a literal, so Java inlines its value into every class that uses it. Changing a value
	 * here therefore means recompiling those classes too.
	 */
	public static final String E1001 = "1001";
	public static final String E1002 = "1002";
	public static final String E1003 = "1003";
	public static final String E1004 = "1004";
	public static final String E1005 = "1005";
	public static final String E1006 = "1006";
	public static final String E1007 = "1007";
	public static final String E1008 = "1008";
	public static final String E1009 = "1009";
	public static final String E1010 = "1010";
	public static final String E1011 = "1011";
	public static final String E1012 = "1012";
	public static final String E1013 = "1013";
	public static final String E1014 = "1014";
	public static final String E1015 = "1015";
	public static final String E1016 = "1016";
	public static final String E1017 = "1017";
	public static final String E1018 = "1018";
	public static final String E1019 = "1019";
	public static final String E1020 = "1020";
	public static final String E1021 = "1021";
	public static final String E1022 = "1022";
	public static final String E1023 = "1023";
	public static final String E1024 = "1024";
	public static final String E1025 = "1025";
	public static final String E1026 = "1026";
	public static final String E1027 = "1027";

	/**
	 * Numbering jumps from 1027 to 1060 and then to 1071 and 1080; codes in those gaps have no
	 * constant here.
	 */
	public static final String E1060 = "1060";

	/**
	 * Only 1071 and 1072 are defined between 1060 and 1080.
	 */
	public static final String E1071 = "1071";
	public static final String E1072 = "1072";

	/**
	 * The last block of the 1xxx series covers 1080 to 1085 without gaps.
	 */
	public static final String E1080  = "1080";
	public static final String E1081  = "1081";
	public static final String E1082  = "1082";
	public static final String E1083  = "1083";
	public static final String E1084  = "1084";
	public static final String E1085  = "1085";


	/**
	 * Only the 2xxx series starts at a code ending in 000. With 2001 to 2024 below, it holds 25
	 * constants without gaps.
	 */
	public static final String E2000  = "2000";

	public static final String E2001  = "2001";
	public static final String E2002  = "2002";
	public static final String E2003  = "2003";
	public static final String E2004  = "2004";
	public static final String E2005  = "2005";
	public static final String E2006  = "2006";
	public static final String E2007  = "2007";
	public static final String E2008  = "2008";
	public static final String E2009  = "2009";
	public static final String E2010  = "2010";
	public static final String E2011  = "2011";
	public static final String E2012  = "2012";

	public static final String E2013  = "2013";
	public static final String E2014  = "2014";
	public static final String E2015  = "2015";
	public static final String E2016  = "2016";
	public static final String E2017  = "2017";
	public static final String E2018  = "2018";
	public static final String E2019  = "2019";
	public static final String E2020  = "2020";
	public static final String E2021  = "2021";
	public static final String E2022  = "2022";
	public static final String E2023  = "2023";
	public static final String E2024  = "2024";

	/**
	 * The 3xxx series runs without gaps from 3001 to 3022, so a code such as 3023 has no constant.
	 */
	public static final String E3001  = "3001";
	public static final String E3002  = "3002";
	public static final String E3003  = "3003";
	public static final String E3004  = "3004";
	public static final String E3005  = "3005";
	public static final String E3006  = "3006";
	public static final String E3007  = "3007";
	public static final String E3008  = "3008";
	public static final String E3009  = "3009";
	public static final String E3010  = "3010";
	public static final String E3011  = "3011";
	public static final String E3012  = "3012";
	public static final String E3013  = "3013";
	public static final String E3014  = "3014";
	public static final String E3015  = "3015";
	public static final String E3016  = "3016";
	public static final String E3017  = "3017";
	public static final String E3018  = "3018";
	public static final String E3019  = "3019";
	public static final String E3020  = "3020";
	public static final String E3021  = "3021";
	public static final String E3022  = "3022";

	/**
	 * The 4xxx series runs without gaps from 4001 to 4024.
	 */
	public static final String E4001  = "4001";
	public static final String E4002  = "4002";
	public static final String E4003  = "4003";
	public static final String E4004  = "4004";
	public static final String E4005  = "4005";
	public static final String E4006  = "4006";
	public static final String E4007  = "4007";
	public static final String E4008  = "4008";
	public static final String E4009  = "4009";
	public static final String E4010  = "4010";
	public static final String E4011  = "4011";
	public static final String E4012  = "4012";
	public static final String E4013  = "4013";
	public static final String E4014  = "4014";
	public static final String E4015  = "4015";
	public static final String E4016  = "4016";
	public static final String E4017  = "4017";
	public static final String E4018  = "4018";
	public static final String E4019  = "4019";
	public static final String E4020  = "4020";
	public static final String E4021  = "4021";
	public static final String E4022  = "4022";
	public static final String E4023  = "4023";
	/**
	 * 4024 is the highest code defined, so any larger code has no constant here.
	 */
	public static final String E4024  = "4024";



}
