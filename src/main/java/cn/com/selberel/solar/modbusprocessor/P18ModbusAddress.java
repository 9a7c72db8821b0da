/*
 * Holds plain integer constants and no logic. They are register counts named by size, three
 * register-type codes, and Modbus addresses, most with a trailing note naming a command. Each
 * address constant's name carries its own decimal value, so ADDR_951 is 951.
 */
package cn.com.selberel.solar.modbusprocessor;

public class P18ModbusAddress {
	/**
	 * The counts follow the same pattern with their own spelling, LENGTH_NIGE being 9 and
	 * LENGTH_THRITY 30. They are not declared in numeric order, since LENGTH_FOURTEEN comes last.
	 */
	public final static int LENGTH_ONE = 1;
	public final static int LENGTH_TWO = 2;
	public final static int LENGTH_THREE = 3;
	public final static int LENGTH_FOUR = 4;
	public final static int LENGTH_FIVE = 5;
	public final static int LENGTH_SIX = 6;
	public final static int LENGTH_SEVEN = 7;
	public final static int LENGTH_EIGHT = 8;
	public final static int LENGTH_NIGE = 9;
	public final static int LENGTH_TEN = 10;
	public final static int LENGTH_ELEVEN = 11;
	public final static int LENGTH_TWELVE = 12;
	public final static int LENGTH_THIRTEEN = 13;
	public final static int LENGTH_TWENTYFIVE = 25;
	public final static int LENGTH_TWENTYNINE = 29;
	public final static int LENGTH_THRITY = 30;
	public final static int LENGTH_FOURTEEN = 14;
	/**
	 * Three distinct codes, 0, 1 and 2, kept apart from the count and address constants.
	 */
	public final static int REGISTER_TYPE_WHOLE = 0;
	public final static int REGISTER_TYPE_HIGH = 1;
	public final static int REGISTER_TYPE_LOW = 2;
	/**
	 * 992 equals 0x3E0, the same number as QPI_START in P15P16ModbusAddress.
	 */
	public final static int ADDR_992 = 992;
	
	public final static int ADDR_2 = 2; // QED
	public final static int ADDR_3 = 3; // QEM
	public final static int ADDR_7 = 7; // QPIWS
	public final static int ADDR_487 = 487; // QPIGS
	public final static int ADDR_489 = 489; // QPIGS2
	public final static int ADDR_490 = 490; // GEP
	
	public final static int ADDR_492 = 492; // DM
	/**
	 * ADDR_496 through ADDR_509 are fourteen consecutive addresses with no trailing notes.
	 */
	public final static int ADDR_496 = 496;
	public final static int ADDR_497 = 497;
	public final static int ADDR_498 = 498;
	public final static int ADDR_499 = 499;
	public final static int ADDR_500 = 500;
	public final static int ADDR_501 = 501;
	public final static int ADDR_502 = 502;
	public final static int ADDR_503 = 503;
	public final static int ADDR_504 = 504;
	public final static int ADDR_505 = 505;
	public final static int ADDR_506 = 506;
	public final static int ADDR_507 = 507;
	public final static int ADDR_508 = 508;
	public final static int ADDR_509 = 509;
	public final static int ADDR_538 = 538; // DEVSTATUS
	public final static int ADDR_539 = 539; //PADDR
	public final static int ADDR_540 = 540;
	
	public final static int ADDR_547 = 547; //ADLT 
	public final static int ADDR_554 = 554; // QFT
	public final static int ADDR_555 = 555; // QVFW3
	public final static int ADDR_556 = 556; // QBEQ
	public final static int ADDR_557 = 557; // QPV
	
	public final static int ADDR_567 = 567; // QDSP
	public final static int ADDR_568 = 568; // QET
	public final static int ADDR_569 = 569; // QE
	public final static int ADDR_570 = 570; // QCSE
	public final static int ADDR_571 = 571; // QGRID
	public final static int ADDR_572 = 572; // QLSE
	public final static int ADDR_573 = 573; // QID
	public final static int ADDR_575 = 575; // DEFGP
	
	public final static int ADDR_586 = 586; // QSID
	public final static int ADDR_593 = 593; // QSKCFG
	public final static int ADDR_595 = 595; // QSKWF
	/**
	 * Trailing notes repeat, QPV on 557 and 632 and QPIFS on 865 and 953, so pick a register by
	 * its number, not its note.
	 */
	public final static int ADDR_632 = 632; // QPV
	public final static int ADDR_865 = 865; // QPIFS
	public final static int ADDR_867 = 867; // QOHF
	public final static int ADDR_868 = 868; // QSOPT
	
	public final static int ADDR_869 = 869; // QPIUS
	
	public final static int ADDR_910 = 910; // QPSP
	public final static int ADDR_913 = 913; // QLPA
	public final static int ADDR_920 = 920; // QDP
	public final static int ADDR_944 = 944; // QHBX
	public final static int ADDR_951 = 951; // QPIRI
	public final static int ADDR_953 = 953; // QPIFS
	
	public final static int ADDR_955 = 955; // QOVHF
	public final static int ADDR_957 = 957; // QOPT
	public final static int ADDR_966 = 966; // QTSR
	
	/**
	 * The highest address here apart from ADDR_992, which is declared first.
	 */
	public final static int ADDR_968 = 968; // QPICF
}
