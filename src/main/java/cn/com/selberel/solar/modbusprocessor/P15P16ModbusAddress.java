/*
 * Holds the static Modbus register map plus one password lookup, and keeps no state. Most blocks
 * pair a start address with a register count. Several blocks sit back to back, so lengthening one
 * would run into the next. The masks are pairs that set or clear a single bit of a 16-bit word.
 * Commands that share an address differ only in the value written to it.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.pro.dao.BaseDao;

public class P15P16ModbusAddress {

	// QPIWS
	public final static int QPIWS = 3;
	public final static int QPIWS_LENGTH = 2;
	// QVFW2
	public final static int QVFW2_START = 1180;
	public final static int QVFW2_LENGTH = 4;
	// QMOD
	public final static int QMOD_START = 0xD0;
	public final static int QMOD_LENGTH = 1;
	// QPIGS
	public final static int QPIGS_START = 0xD1;
	public final static int QPIGS_LENGTH = 0x1E;
	// QT
	public final static int QT_START = 0x113;
	public final static int QT_LENGTH = 0x7;

	// DAT
	public final static int DAT_START = 0x4B3;
	public final static int DAT_LENGTH = 0x5;

	// QEH
	public final static int QEH_WRITE = 0x1C0;
	public final static int QEH_WRITE_LEN = 0x5;
	/**
	 * The matching read blocks are each two registers long and also contiguous: 0x199, 0x19B,
	 * 0x19D, 0x19F.
	 */
	public final static int QEH = 0x199;
	public final static int QEH_LENGTH = 0x2;

	// QED
	public final static int QED_WRITE = 0x1C5;
	public final static int QED_WRITE_LEN = 0x4;
	public final static int QED = 0x19B;
	public final static int QED_LENGTH = 0x2;

	// QEM
	public final static int QEM_WRITE = 0x1C9;
	public final static int QEM_WRITE_LEN = 0x3;
	public final static int QEM = 0x19D;
	public final static int QEM_LENGTH = 0x2;

	// QEY
	public final static int QEY_WRITE = 0x1CC;
	public final static int QEY_WRITE_LEN = 0x2;
	public final static int QEY = 0x19F;
	public final static int QEY_LENGTH = 0x2;

	// QPIFS
	public final static int QPIFS = 0x25D;
	public final static int QPIFS_LENGTH = 0x1B;

	// QSPIFS
	public final static int QSPIFS = 0x278;
	public final static int QSPIFS_LENGTH = 0x14;

	public final static int QPICF = 0x2A3;
	public final static int QPICF_LEN = 0x02;

	// Set Machine Mode Address List
	public final static int QPIHF = 0x2AF;
	public final static int QPIHF_LEN = 0x1B;

	// QTPIFS
	public final static int QTPIFS = 0x28C;
	public final static int QTPIFS_LENGTH = 0x14;

	// Other config. and status address
	public final static int QPI_START = 0x3E0;
	public final static int QPI_LENGTH = 0x1;
	// QVFW
	public final static int QVFW_START = 0x3E1;
	public final static int QVFW_LENGTH = 0xA;

	public final static int QID_START = 0x3EB;
	public final static int QID_LENGTH = 0x07;

	public final static int QMD_START = 0x3F2;
	public final static int QMD_LENGTH = 0x1B;

	public final static int QPIRI_START = 0x48F;
	public final static int QPIRI_LENGTH = 0x0D;

	public final static int QFLAG_START = 0x0E;
	public final static int QFLAG_LENGTH = 0x02;

	// QFLAG A: P
	public final static int PEA = 0x8000;
	public final static int PDA = 0x7FFF;
	// B: P
	public final static int PEB = 0x4000;
	public final static int PDB = 0xBFFF;
	// D: P
	public final static int PED = 0x2000;
	public final static int PDD = 0xDFFF;
	// L: P
	public final static int PEL = 0x1000;
	public final static int PDL = 0xEFFF;
	// M: P
	public final static int PEM = 0x0800;
	public final static int PDM = 0xF7FF;
	// R: P
	public final static int PER = 0x0400;
	public final static int PDR= 0xFBFF;
	// S: P
	public final static int PES = 0x0200;
	public final static int PDS = 0xFDFF;

	// T: P
	public final static int PET = 0x0100;
	public final static int PDT = 0xFEFF;
	
	// C: P
	public final static int PEC = 0x0080;
	public final static int PDC = 0xFF7F;
	
	// F: P
	public final static int PEF = 0x0040;
	public final static int PDF = 0xFFBF;
	
	// H: P
	public final static int PEH = 0x0020;
	public final static int PDH = 0xFFDF;
	
	// I: P
	public final static int PEI = 0x0010;
	public final static int PDI = 0xFFEF;
	
	// O: P
	public final static int PEO = 0x0008;
	public final static int PDO = 0xFFF7;
	
	// P: P
	public final static int PEP = 0x0004;
	public final static int PDP = 0xFFFB;
	

	// Grip Frequency address 0x354 Mode
	public final static int GOHF = 0x354;
	public final static int GOHF_LEN = 0x01;
	// Grip loss Frequency address 0x355 Mode
	public final static int GOLF = 0x355;
	public final static int GOLF_LEN = 0x01;
	// Grip Voltage address 0x352 Mode
	public final static int GOHV = 0x352;
	public final static int GOHV_LEN = 0x01;
	// Grip Voltage address 0x353 Mode
	public final static int GOLV = 0x353;
	public final static int GOLV_LEN = 0x01;

	// LCD Fault Mode
	public final static int LCD = 0x411; // Fault
	public final static int LCD_LEN = 0x01;
	// ParallelInfo
	public final static int OPMP = 0x040D; // OPMP
	public final static int OPMP_LEN = 0x02;
	// PVIPHV 0x0410
	public final static int PVIPHV = 0x0410; // PVIPHV
	public final static int PVIPHV_LEN = 0x01;

	// PVIPLV
	public final static int PVIPLV = 0x040F;
	public final static int PVIPLV_LEN = 0x01;

	// QSVFW2
	public final static int QSVFW2 = 0x04BA;
	public final static int QSVFW2_LEN = 0x04;

	// Frequency Control
	public final static int QFT = 0x0358;
	public final static int QFT_LEN = 0x02;

	// password Check
	public final static int PASSWORD = 0x519;
	public final static int PASSWORD_LEN = 0x04;
	
	public final static int CHECK_PASSWORD_SUCCESS = 0xAAAA; 

	//PF
	public final static int PF = 0x0030;
	public final static int PF_VALUE = 0x8000;
	
	//SELFTEST
	public final static int SELFTEST = 0x0030;
	public final static int SELFTEST_VALUE = 0x4000;	
	
	//EPO_ON
	public final static int EPO_ON = 0x001A;
	public final static int EPO_ON_VALUE = 0x01;	
	
	//EPO_OFF
	public final static int EPO_OFF = 0x001A;
	public final static int EPO_OFF_VALUE = 0x02;	

	// QSTS
	public final static int QSTS = 0x254;
	public final static int QSTS_LENGTH = 0x09;
	
	//QDI
	public final static int QDI = 0x4A0; 
	public final static int QDI_LEN = 0x13;		
	
	//QDI2
	public final static int QDI2 = 0x4BE; 
	public final static int QDI2_LEN = 0x03;
	
	//QDM 
	public final static int QDM = 0x5C1; 
	public final static int QDM_LEN = 0x01;	
	
	//PASSWORD
	public final static String PASSWORD_STR = "12345678";	
	
	//MPPTHV 
	public final static int MPPTHV = 0x5CD; 
	public final static int MPPTHV_LEN = 0x01;	
	
	//MPPTLV 
	public final static int MPPTLV = 0x5CE; 
	public final static int MPPTLV_LEN = 0x01;

	
	
	//GLTHV 
	public final static int GLTHV = 0x5CC; 
	public final static int GLTHV_LEN = 0x01;	
	
	//SET_PASSWORD
	public final static int SET_PASSWORD = 0x051E; 
	public final static int SET_PASSWORD_LEN = 0x4;		
	
	//QPIFS   注意各個機種的長度要相同
	//QPIFS   注意各個機種的位置要相同
	//PVN
	public final static int PVN = 0x05C2; 
	public final static int PVN_LEN = 0x01;
		
	//S
	public final static int S_START = 0x3AB;
	public final static int S_LENGTH = 0x1;
	
	//T
	public final static int T_START = 0x3AC;
	public final static int T_LENGTH = 0x1;
	
	//SR
	public final static int SR_START = 0x3AD;
	public final static int SR_LENGTH = 0x2;
	
	//QENF
	public final static int QENF_START = 0x0014;
	public final static int QENF_LENGTH = 1;
	
	//QDM
	public final static int QDM_START = 0x05C3;
	public final static int QDM_LENGTH = 1;
	
	//QGPMP
	public final static int QGPMP_START = 0x4E5;
	public final static int QGPMP_LENGTH = 2;
	
	//QPRIO
	public final static int QPRIO_START = 0x4E7;
	public final static int QPRIO_LENGTH = 1;
	
	//QPKT
	public final static int QPKT_START = 0x4EC;
	public final static int QPKT_LENGTH = 4;
	
	//QLDT
	public final static int QLDT_START = 0x4E8;
	public final static int QLDT_LENGTH = 4;		
	
	//QOFFC
	public final static int QOFFC_START = 0x4E2;
	public final static int QOFFC_LENGTH = 3;
	
	//BSDV
	public final static int QBSDV_START = 0x4DE;
	public final static int QBSDV_LENGTH = 4;
	
	
	//GOV
	public final static int QGOV_START = 0x352;
	public final static int QGOV_LENGTH = 4;													

	/**
	 * Reads the stored password for serialno through BaseDao. Only an exactly empty result is
	 * replaced by PASSWORD_STR; a null or whitespace-only result is returned as it came.
	 */
	public static String getMachinePwd(String serialno){
		String password = new BaseDao().queryModbusPassword(serialno);
		if("".equals(password)){
			password = PASSWORD_STR;
		}
		return password;
		
	}
}
