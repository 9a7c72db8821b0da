/*
 * Holds a flat set of independent on/off flags plus one optional text value, each read and written
 * through a plain accessor pair that stores or returns the field as given. A new instance starts
 * with every boolean false and the text null, so a caller must set whatever applies before reading
 * it. No setter touches any field but its own, so the object keeps no rule between flags.
 */
package cn.com.selberel.solar.data.bean;

public class Capability {
	private boolean capableA;
	private boolean capableB;
	private boolean capableD;
	private boolean capableL;
	private boolean capableM;
	private boolean capableK;
	private boolean capableN;
	private boolean capableR;
	private boolean capableS;
	/**
	 * The only reference-typed field, so its getter returns null until setCapableSStr is called.
	 * Nothing keeps it in step with capableS: setting one leaves the other as it was.
	 */
	private String capableSStr;
	private boolean capableT;
	private boolean capableC;
	private boolean capableF;
	private boolean capableH;
	private boolean capableI;
	private boolean capableO;
	private boolean capableP;
	private boolean capableG;
	private boolean capabelePDG;
	private boolean gntm;
	private boolean capableE;

	private boolean capableJ;

	/**
	 * The field keeps the "is" prefix, but its accessors isIncludeJKMN/setIncludeJKMN give the
	 * JavaBeans property name "includeJKMN". A mapper that reads fields and one that reads
	 * accessors therefore see different names for the same value.
	 */
	private boolean isIncludeJKMN;

	/**
	 * The explicit false matches the language default for boolean, so removing this initializer
	 * would not change how a new instance starts.
	 */
	private boolean parallelOutput = false;

	private boolean check_reactivePowerAutoControl;

	/**
	 * As with isIncludeJKMN, the field name carries "is" while the accessors isPVP/setPVP expose
	 * the property as "PVP", because java.beans keeps a name whose first two letters are capitals.
	 */
	private boolean isPVP = false;

	private boolean capableU;
	private boolean capableV;
	private boolean capableW;
	private boolean capableX;
	private boolean capableY;
	private boolean capableZ;
	private boolean capableSWF;

	private boolean parallelEnabling;

	private boolean gridConnectionEnable;
	/**
	 * Four separate flags declared together, each with its own accessor pair; setting one never
	 * changes the other three.
	 */
	private boolean lf0_P18, lf1_P18, lf2_P18, lf3_P18;

	/**
	 * The all-capital name stays "EDO" as a bean property under the same java.beans rule.
	 */
	private boolean EDO;

	
	
	public boolean isEDO() {
		return EDO;
	}

	public void setEDO(boolean eDO) {
		EDO = eDO;
	}

	public boolean isLf0_P18() {
		return lf0_P18;
	}

	public void setLf0_P18(boolean lf0_P18) {
		this.lf0_P18 = lf0_P18;
	}

	public boolean isLf1_P18() {
		return lf1_P18;
	}

	public void setLf1_P18(boolean lf1_P18) {
		this.lf1_P18 = lf1_P18;
	}

	public boolean isLf2_P18() {
		return lf2_P18;
	}

	public void setLf2_P18(boolean lf2_P18) {
		this.lf2_P18 = lf2_P18;
	}

	public boolean isLf3_P18() {
		return lf3_P18;
	}

	public void setLf3_P18(boolean lf3_P18) {
		this.lf3_P18 = lf3_P18;
	}

	public boolean isGridConnectionEnable() {
		return gridConnectionEnable;
	}

	public void setGridConnectionEnable(boolean gridConnectionEnable) {
		this.gridConnectionEnable = gridConnectionEnable;
	}

	public boolean isParallelEnabling() {
		return parallelEnabling;
	}

	public void setParallelEnabling(boolean parallelEnabling) {
		this.parallelEnabling = parallelEnabling;
	}

	public boolean isCapableSWF() {
		return capableSWF;
	}

	public void setCapableSWF(boolean capableSWF) {
		this.capableSWF = capableSWF;
	}

	/**
	 * Uses a "get" prefix where the other boolean getters use "is"; java.beans still treats it as
	 * the read method of property "check_reactivePowerAutoControl".
	 */
	public boolean getCheck_reactivePowerAutoControl() {
		return check_reactivePowerAutoControl;
	}

	public void setCheck_reactivePowerAutoControl(boolean check_reactivePowerAutoControl) {
		this.check_reactivePowerAutoControl = check_reactivePowerAutoControl;
	}

	/**
	 * Unlike every other field this one is public, so code may write it directly without calling
	 * setHecs. Any logic later added to the setter would not run on such direct writes.
	 */
	public boolean hecs;

	public boolean isHecs() {
		return hecs;
	}

	public void setHecs(boolean hecs) {
		this.hecs = hecs;
	}

	public boolean isCapableA() {
		return capableA;
	}

	public void setCapableA(boolean capableA) {
		this.capableA = capableA;
	}

	public boolean isCapableB() {
		return capableB;
	}

	public void setCapableB(boolean capableB) {
		this.capableB = capableB;
	}

	public boolean isCapableD() {
		return capableD;
	}

	public void setCapableD(boolean capableD) {
		this.capableD = capableD;
	}

	public boolean isCapableI() {
		return capableI;
	}

	public void setCapableI(boolean capableI) {
		this.capableI = capableI;
	}

	public boolean isCapableM() {
		return capableM;
	}

	public void setCapableM(boolean capableM) {
		this.capableM = capableM;
	}

	public boolean isCapableR() {
		return capableR;
	}

	public void setCapableR(boolean capableR) {
		this.capableR = capableR;
	}

	public boolean isCapableS() {
		return capableS;
	}

	public void setCapableS(boolean capableS) {
		this.capableS = capableS;
	}

	public String getCapableSStr() {
		return capableSStr;
	}

	public void setCapableSStr(String capableSStr) {
		this.capableSStr = capableSStr;
	}

	public boolean isCapableT() {
		return capableT;
	}

	public void setCapableT(boolean capableT) {
		this.capableT = capableT;
	}

	public boolean isCapableC() {
		return capableC;
	}

	public void setCapableC(boolean capableC) {
		this.capableC = capableC;
	}

	public boolean isCapableF() {
		return capableF;
	}

	public void setCapableF(boolean capableF) {
		this.capableF = capableF;
	}

	public boolean isCapableH() {
		return capableH;
	}

	public void setCapableH(boolean capableH) {
		this.capableH = capableH;
	}

	public boolean isCapableO() {
		return capableO;
	}

	public void setCapableO(boolean capableO) {
		this.capableO = capableO;
	}

	public boolean isCapableP() {
		return capableP;
	}

	public void setCapableP(boolean capableP) {
		this.capableP = capableP;
	}

	public boolean isCapableL() {
		return capableL;
	}

	public void setCapableL(boolean capableL) {
		this.capableL = capableL;
	}

	public void setCapableG(boolean capableG) {
		this.capableG = capableG;
	}

	public boolean isCapableG() {
		return capableG;
	}

	/**
	 * The accessor names follow the field's spelling, capabelePDG, so renaming the field or one
	 * accessor alone breaks the getter/setter pairing that bean tools match by name.
	 */
	public void setCapabelePDG(boolean capabelePDG) {
		this.capabelePDG = capabelePDG;
	}

	public boolean isCapabelePDG() {
		return capabelePDG;
	}

	public boolean isGntm() {
		return gntm;
	}

	public void setGntm(boolean gntm) {
		this.gntm = gntm;
	}

	public boolean isCapableE() {
		return capableE;
	}

	public void setCapableE(boolean capableE) {
		this.capableE = capableE;
	}

	public boolean isParallelOutput() {
		return parallelOutput;
	}

	public void setParallelOutput(boolean parallelOutput) {
		this.parallelOutput = parallelOutput;
	}

	public boolean isCapableJ() {
		return capableJ;
	}

	public void setCapableJ(boolean capableJ) {
		this.capableJ = capableJ;
	}

	public boolean isCapableK() {
		return capableK;
	}

	public void setCapableK(boolean capableK) {
		this.capableK = capableK;
	}

	public boolean isCapableN() {
		return capableN;
	}

	public void setCapableN(boolean capableN) {
		this.capableN = capableN;
	}

	public boolean isIncludeJKMN() {
		return isIncludeJKMN;
	}

	/**
	 * The parameter shadows the field, so "this." is what makes the assignment reach the field;
	 * dropping it would leave the flag unchanged.
	 */
	public void setIncludeJKMN(boolean isIncludeJKMN) {
		this.isIncludeJKMN = isIncludeJKMN;
	}

	public boolean isPVP() {
		return isPVP;
	}

	public void setPVP(boolean isPVP) {
		this.isPVP = isPVP;
	}

	public boolean isCapableU() {
		return capableU;
	}

	public void setCapableU(boolean capableU) {
		this.capableU = capableU;
	}

	public boolean isCapableV() {
		return capableV;
	}

	public void setCapableV(boolean capableV) {
		this.capableV = capableV;
	}

	public boolean isCapableW() {
		return capableW;
	}

	public void setCapableW(boolean capableW) {
		this.capableW = capableW;
	}

	public boolean isCapableX() {
		return capableX;
	}

	public void setCapableX(boolean capableX) {
		this.capableX = capableX;
	}

	public boolean isCapableY() {
		return capableY;
	}

	public void setCapableY(boolean capableY) {
		this.capableY = capableY;
	}

	public boolean isCapableZ() {
		return capableZ;
	}

	/**
	 * Like every setter here it assigns the value as given; no other flag is read or updated.
	 */
	public void setCapableZ(boolean capableZ) {
		this.capableZ = capableZ;
	}
}
