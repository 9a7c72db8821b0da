/*
 * Holds a set of independent on/off flags that callers fill in through setters and later read back
 * through matching is-getters. There are 41 boolean fields, and each has exactly one getter and
 * one setter that pass the value straight through, with no checks and no derived values. No setter
 * touches a field other than its own, so one flag never changes another. There is no constructor,
 * so every flag starts false: a new instance reports nothing enabled until a caller sets it.
 */
package cn.com.selberel.solar.data.bean;

/**
 * Instances are mutable and unsynchronized, and values are never copied out. Every holder of the
 * same reference sees each later setter call.
 */
public class Capability {
    /**
     * The letter-named flags, including the multi-letter ECO and LBF and the PDG flag below, are
     * read and written only through their own accessor pair. Nothing in the class links one letter
     * to another.
     */
    private boolean capableA;
    private boolean capableJ;
    private boolean capableB;
    private boolean capableC;
    private boolean capableD;
    private boolean capableK;
    private boolean capableL;
    private boolean capableM;
    private boolean capableN;
    private boolean capableR;
    private boolean capableS;
    private boolean capableT;
    private boolean capableECO;
    private boolean capableE;
    private boolean capableF;
    private boolean capableH;
    private boolean capableI;
    private boolean capableO;
    private boolean capableP;
    private boolean capableQ;
    private boolean capableG;
    /**
     * The field is spelled capabele rather than capable, and its accessors keep that spelling.
     * Callers must use setCapabelePDG and isCapabelePDG, so a search for capablePDG finds nothing.
     */
    private boolean capabelePDG;
    private boolean capableU;
    private boolean capableV;
    private boolean capableW;
    private boolean capableX;
    private boolean capableY;
    private boolean capableZ;
    private boolean capableLBF;
    
    /**
     * Kept apart from allowFeedgrid: setting one leaves the other unchanged. Both can be true,
     * both can be false, or either can be set alone.
     */
    private boolean feedgrid;
    private boolean allowFeedgrid;

    /**
     * The two DC and four AC output flags are independent of each other and of the letter flags,
     * and all of them start false.
     */
    private boolean dcOutputA; // the A dc output
    private boolean dcOutputB; // the B dc output
    private boolean acOutput1; // the 1st ac output
    private boolean acOutput2; // the 2nd ac output
    private boolean acOutput3; // the 3rd ac output
    private boolean acOutput4; // the 4th ac output

    /**
     * Numbered 1 to 4 like the AC outputs but held in separate fields, so a digital flag and the
     * AC flag with the same number never affect each other.
     */
    private boolean digitalOutput1; // the 1st digital output
    private boolean digitalOutput2; // the 2nd digital output
    private boolean digitalOutput3; // the 3rd digital output
    private boolean digitalOutput4; // the 4th digital output

    /**
     * Getters return the field as stored. Because it is a primitive boolean, the result is never
     * null, and it is false for any flag no setter has touched.
     */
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

	public boolean isCapableECO() {
		return capableECO;
	}

	public void setCapableECO(boolean capableECO) {
		this.capableECO = capableECO;
	}
	
	public boolean isCapableE() {
		return capableE;
	}

	public void setCapableE(boolean capableE) {
		this.capableE = capableE;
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

	public boolean isCapableQ() {
		return capableQ;
	}

	public void setCapableQ(boolean capableQ) {
		this.capableQ = capableQ;
	}

	public boolean isCapableL() {
		return capableL;
	}

	public void setCapableL(boolean capableL) {
		this.capableL = capableL;
	}

    /**
     * For G and for J the setter comes before the getter in the source. That order has no effect
     * on behaviour.
     */
    public void setCapableG(boolean capableG) {
        this.capableG = capableG;
    }

    public boolean isCapableG() {
        return capableG;
    }

	
	public void setCapabelePDG(boolean capabelePDG){
		this.capabelePDG = capabelePDG;
	}
	
	public boolean isCapabelePDG(){
		return this.capabelePDG;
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

	public void setCapableZ(boolean capableZ) {
		this.capableZ = capableZ;
	}
	public void setCapableJ(boolean capableJ){
		this.capableJ = capableJ;
	}
	public boolean isCapableJ(){
		return capableJ;
	}

    public boolean isCapableK() {
        return capableK;
    }

    public void setCapableK(boolean capableK) {
        this.capableK = capableK;
    }
    
	public boolean isCapableLBF() {
		return capableLBF;
	}

	public void setCapableLBF(boolean capableLBF) {
		this.capableLBF = capableLBF;
	}

    /**
     * Returns only what setFeedgrid last stored and does not consult allowFeedgrid.
     */
    public boolean isFeedgrid() {
        return feedgrid;
    }

    public void setFeedgrid(boolean feedgrid) {
        this.feedgrid = feedgrid;
    }

    /**
     * Equally independent of feedgrid: a true here does not make isFeedgrid true.
     */
    public boolean isAllowFeedgrid() {
        return allowFeedgrid;
    }

    public void setAllowFeedgrid(boolean allowFeedgrid) {
        this.allowFeedgrid = allowFeedgrid;
    }

    public boolean isCapableC() {
        return capableC;
    }

    public void setCapableC(boolean capableC) {
        this.capableC = capableC;
    }

    /**
     * The DC outputs are lettered A and B, unlike the numbered AC and digital outputs. Each setter
     * overwrites only its own field.
     */
    public boolean isDcOutputA() {
        return dcOutputA;
    }

    public void setDcOutputA(boolean dcOutputA) {
        this.dcOutputA = dcOutputA;
    }

    public boolean isDcOutputB() {
        return dcOutputB;
    }

    public void setDcOutputB(boolean dcOutputB) {
        this.dcOutputB = dcOutputB;
    }

    public boolean isAcOutput1() {
        return acOutput1;
    }

    public void setAcOutput1(boolean acOutput1) {
        this.acOutput1 = acOutput1;
    }

    public boolean isAcOutput2() {
        return acOutput2;
    }

    public void setAcOutput2(boolean acOutput2) {
        this.acOutput2 = acOutput2;
    }

    public boolean isAcOutput3() {
        return acOutput3;
    }

    public void setAcOutput3(boolean acOutput3) {
        this.acOutput3 = acOutput3;
    }

    public boolean isAcOutput4() {
        return acOutput4;
    }

    public void setAcOutput4(boolean acOutput4) {
        this.acOutput4 = acOutput4;
    }

    public boolean isDigitalOutput1() {
        return digitalOutput1;
    }

    public void setDigitalOutput1(boolean digitalOutput1) {
        this.digitalOutput1 = digitalOutput1;
    }

    public boolean isDigitalOutput2() {
        return digitalOutput2;
    }

    public void setDigitalOutput2(boolean digitalOutput2) {
        this.digitalOutput2 = digitalOutput2;
    }

    public boolean isDigitalOutput3() {
        return digitalOutput3;
    }

    public void setDigitalOutput3(boolean digitalOutput3) {
        this.digitalOutput3 = digitalOutput3;
    }

    public boolean isDigitalOutput4() {
        return digitalOutput4;
    }

    /**
     * Repeating a setter call with the same value leaves the field as it was. With different
     * values, the last call wins.
     */
    public void setDigitalOutput4(boolean digitalOutput4) {
        this.digitalOutput4 = digitalOutput4;
    }
}
