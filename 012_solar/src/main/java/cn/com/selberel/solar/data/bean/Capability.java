/*
 * Holds a set of independent on/off flags for one object, read and written through paired is/set
 * accessors with no logic between them. Each field is a primitive boolean, so a new instance
 * reports false for every flag until a setter runs, and no flag can be null. No flag depends on
 * another: setting one never reads or changes any other, so any mix of values can be stored. The
 * class declares no constructor, equals, hashCode or locking, so instances compare by identity and
 * concurrent writers need outside coordination.
 */
package cn.com.selberel.solar.data.bean;

/**
 * With no constructor declared, the compiler supplies a public no-argument one, which reflective
 * bean builders rely on. Adding any other constructor removes it unless a no-argument one is also
 * written.
 */
public class Capability {

    /**
     * Fields are declared in a different order from their accessors, so the order of declarations
     * says nothing about grouping or precedence.
     */
    private boolean capableA;

    private boolean capableJ;

    private boolean capableB;

    private boolean capableC;

    private boolean capableD;

    private boolean capableK;

    private boolean capableL;

    private boolean capableM;

    private boolean capableR;

    private boolean capableS;

    private boolean capableT;

    private boolean capableECO;

    private boolean capableF;

    private boolean capableH;

    private boolean capableI;

    private boolean capableO;

    private boolean capableP;

    private boolean capableG;

    /**
     * The spelling capabelePDG differs from the other flags. Under JavaBeans naming its property
     * is also capabelePDG, so renaming the field or its accessors changes the property name seen
     * by any code that matches properties by name.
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
     * feedgrid and allowFeedgrid are separate flags. Nothing here keeps feedgrid true only when
     * allowFeedgrid is true, so feedgrid can be true while allowFeedgrid is false.
     */
    private boolean feedgrid;

    private boolean allowFeedgrid;

    /**
     * Ten output flags follow: two DC flags lettered A and B, then four AC and four digital flags
     * numbered 1 to 4. Each is set on its own, and the count of outputs is fixed by these fields.
     */
    private boolean dcOutputA;
    private boolean dcOutputB;
    private boolean acOutput1;
    private boolean acOutput2;
    private boolean acOutput3;
    private boolean acOutput4;
    private boolean digitalOutput1;
    private boolean digitalOutput2;
    private boolean digitalOutput3;
    private boolean digitalOutput4;

    /**
     * Getters return the stored value directly and setters overwrite it without checks. Calling a
     * setter twice with the same value leaves the same state as calling it once.
     */
    public boolean isCapableA() {
        return this.capableA;
    }

    public void setCapableA(boolean capableA) {
        this.capableA = capableA;
    }

    public boolean isCapableB() {
        return this.capableB;
    }

    public void setCapableB(boolean capableB) {
        this.capableB = capableB;
    }

    public boolean isCapableD() {
        return this.capableD;
    }

    public void setCapableD(boolean capableD) {
        this.capableD = capableD;
    }

    public boolean isCapableI() {
        return this.capableI;
    }

    public void setCapableI(boolean capableI) {
        this.capableI = capableI;
    }

    public boolean isCapableM() {
        return this.capableM;
    }

    public void setCapableM(boolean capableM) {
        this.capableM = capableM;
    }

    public boolean isCapableR() {
        return this.capableR;
    }

    public void setCapableR(boolean capableR) {
        this.capableR = capableR;
    }

    public boolean isCapableS() {
        return this.capableS;
    }

    public void setCapableS(boolean capableS) {
        this.capableS = capableS;
    }

    public boolean isCapableT() {
        return this.capableT;
    }

    public void setCapableT(boolean capableT) {
        this.capableT = capableT;
    }

    public boolean isCapableECO() {
        return this.capableECO;
    }

    public void setCapableECO(boolean capableECO) {
        this.capableECO = capableECO;
    }

    public boolean isCapableF() {
        return this.capableF;
    }

    public void setCapableF(boolean capableF) {
        this.capableF = capableF;
    }

    public boolean isCapableH() {
        return this.capableH;
    }

    public void setCapableH(boolean capableH) {
        this.capableH = capableH;
    }

    public boolean isCapableO() {
        return this.capableO;
    }

    public void setCapableO(boolean capableO) {
        this.capableO = capableO;
    }

    public boolean isCapableP() {
        return this.capableP;
    }

    public void setCapableP(boolean capableP) {
        this.capableP = capableP;
    }
    
    public boolean isCapableL() {
    	return this.capableL;
    }

    public void setCapableL(boolean capableL) {
    	this.capableL = capableL;
    }

	/**
	 * From here on several setters come before their getters. The order of methods in the file has
	 * no effect on behaviour.
	 */
	public void setCapableG(boolean capableG) {
		this.capableG = capableG;
	}

	public boolean isCapableG() {
		return capableG;
	}

	public void setCapabelePDG(boolean capabelePDG) {
		this.capabelePDG = capabelePDG;
	}

	public boolean isCapabelePDG() {
		return capabelePDG;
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

	public void setCapableJ(boolean capableJ) {
		this.capableJ = capableJ;
	}

	public boolean isCapableJ() {
		return capableJ;
	}

    public boolean isCapableK() {
        return capableK;
    }

    public void setCapableK(boolean capableK) {
        this.capableK = capableK;
    }

    /**
     * For isCapableLBF and isCapableECO, the JavaBeans property names keep the trailing capitals,
     * giving capableLBF and capableECO, because only the first letter after is or set is lowered.
     */
    public boolean isCapableLBF() {
        return capableLBF;
    }

    public void setCapableLBF(boolean capableLBF) {
        this.capableLBF = capableLBF;
    }

    public boolean isFeedgrid() {
        return feedgrid;
    }

    public void setFeedgrid(boolean feedgrid) {
        this.feedgrid = feedgrid;
    }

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
     * Because of the lower-case dc, ac and digital prefixes, the bean property names derived from
     * these accessors match the field names exactly, for example dcOutputA.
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
     * This last setter, like the rest, stores the value exactly as given. Each output flag has
     * only the two states true and false, with no separate unknown state.
     */
    public void setDigitalOutput4(boolean digitalOutput4) {
        this.digitalOutput4 = digitalOutput4;
    }
}
