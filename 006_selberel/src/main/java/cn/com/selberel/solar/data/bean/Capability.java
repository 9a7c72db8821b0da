/*
 * Holds one boolean capability flag per field, each read and written only through its own is/set
 * pair, with no logic tying the flags to one another. It is a plain mutable bean: every flag
 * starts false, and nothing is checked or derived when a setter runs, so the object reports
 * exactly what was last stored.
 */
package cn.com.selberel.solar.data.bean;

public class Capability {
	/**
	 * Boolean fields default to false in Java, so a freshly built Capability reports every
	 * lettered flag as disabled until its setter is called.
	 */
	private boolean capableA;
	private boolean capableB;
	private boolean capableD;
	private boolean capableJ;
	private boolean capableK;
	private boolean capableL;
	private boolean capableM;
	private boolean capableN;
	private boolean capableR;
	private boolean capableS;
	private boolean capableT;
	private boolean capableC;
	private boolean capableF;
	private boolean capableG;
	private boolean capableH;
	private boolean capableI;
	private boolean capableO;
	private boolean capableP;
	/**
	 * gntm follows the same pattern as the lettered flags and is exposed as isGntm and setGntm.
	 */
	private boolean gntm;
	private boolean capableE;
	/**
	 * The explicit false matches the default every other field already gets, so it changes nothing
	 * about a new instance.
	 */
	private boolean parallelOutput = false;
	/**
	 * The field keeps its is-prefix, but the accessors are isReactivePowerAutoControl and
	 * setReactivePowerAutoControl, so bean-based tools see the property as
	 * reactivePowerAutoControl, not isReactivePowerAutoControl.
	 */
	private boolean isReactivePowerAutoControl;
	
	
	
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
	/**
	 * The getter for capableE is placed apart from its setter, which comes later as setCapableE;
	 * both still act on the same capableE field.
	 */
	public boolean isCapableE() {
		return capableE;
	}
	public boolean isCapableI() {
		return capableI;
	}
	public void setCapableI(boolean capableI) {
		this.capableI = capableI;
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
	public boolean isCapableM() {
		return capableM;
	}
	public void setCapableM(boolean capableM) {
		this.capableM = capableM;
	}
	public boolean isCapableN() {
		return capableN;
	}
	public void setCapableN(boolean capableN) {
		this.capableN = capableN;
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
	public boolean isCapableG() {
		return capableG;
	}
	public void setCapableG(boolean capableG) {
		this.capableG = capableG;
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
	public boolean isGntm() {
		return gntm;
	}
	public void setGntm(boolean gntm) {
		this.gntm = gntm;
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
	
	public boolean isReactivePowerAutoControl() {
		return isReactivePowerAutoControl;
	}
	public void setReactivePowerAutoControl(boolean isReactivePowerAutoControl) {
		this.isReactivePowerAutoControl = isReactivePowerAutoControl;
	}
	
}
