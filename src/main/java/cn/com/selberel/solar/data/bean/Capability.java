/*
 * Collects a device's on/off capability and setting flags as separate boolean fields, plus one
 * string, capableSStr. Each field is written through its own set- method and, for almost all, read
 * back through an is- or get- method. No setter checks or changes any other field, so a caller
 * filling the object must set every flag it needs itself, and a flag left alone reads false. The
 * fields fall into lettered capable flags, four lf_P18 flags, PGF and PRF flags for letters A to Q
 * plus PRF_S, and switches such as feedgrid, autoTurnOn and mpptFunc.
 */
package cn.com.selberel.solar.data.bean;

public class Capability {
    /**
     * A new Capability has every boolean false, so reading false cannot tell a flag set to false
     * from one never set.
     */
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
     * Starts null, unlike the flags; setCapableS and setCapableSStr write separate fields, so the
     * flag and this text can disagree.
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
    /**
     * The spelling capabele is kept in isCapabelePDG and setCapabelePDG, so callers must use that
     * spelling too.
     */
    private boolean capabelePDG;
    private boolean gntm;
    private boolean capableE;
    private boolean capableJ;
    /**
     * The field name starts with is, so its accessors are isIncludeJKMN and setIncludeJKMN; inside
     * the setter the this. prefix is needed because the parameter has the same name.
     */
    private boolean isIncludeJKMN;
    /**
     * The explicit false equals the default every other boolean here gets; isPVP below is set up
     * the same way.
     */
    private boolean parallelOutput = false;
    /**
     * Its reader is getCheck_reactivePowerAutoControl, not an is- method, and its setter takes the
     * value as b; code that looks only for is- readers will miss it.
     */
    private boolean check_reactivePowerAutoControl;
    
    private boolean isPVP = false;

    private boolean capableU;
    private boolean capableV;
    private boolean capableW;
    private boolean capableX;
    private boolean capableY;
    private boolean capableZ;
    
    /**
     * capableA1 to capableE1 are fields of their own, not aliases of capableA to capableE; setting
     * one leaves its counterpart unchanged.
     */
    private boolean capableA1;
    private boolean capableB1;
    private boolean capableC1;
    private boolean capableD1;
    private boolean capableE1;
    /**
     * capableSWF has its own is/set pair and is not derived from capableS or capableF.
     */
    private boolean capableSWF;
   

	/**
	 * parallelEnabling and parallelOutput are stored apart, and no method keeps them in step.
	 */
	private boolean parallelEnabling;
    private boolean gridConnectionEnable;

   
    /**
     * Four independent flags with their own is/set pairs; nothing makes them exclusive, so any
     * mix, including all four true, can be stored.
     */
    private boolean lf0_P18;
    private boolean lf1_P18;
    private boolean lf2_P18;
    private boolean lf3_P18;
    
    
    /**
     * setEDO writes this field from parameter eDO without this., which works only because the
     * names differ in case.
     */
    private boolean EDO;
    
    /**
     * Held apart from lithiumBatteryActivation below; setting either one leaves the other as it
     * was.
     */
    private boolean lithiumIonActivated_ED;
	
    /**
     * Thirty-four flags, PGF and PRF for each letter A to Q, each with its own is/set pair;
     * nothing ties a PGF flag to the PRF flag of the same letter.
     */
    private boolean  PGF_A;
    private boolean  PRF_A;
    private boolean  PGF_B;
    private boolean  PRF_B;
    private boolean  PGF_C;
    private boolean  PRF_C;
    private boolean  PGF_D;
    private boolean  PRF_D;
    private boolean  PGF_E;
    private boolean  PRF_E;
    private boolean  PGF_F;
    private boolean  PRF_F;
    private boolean  PGF_G;
    private boolean  PRF_G;
    private boolean  PGF_H;
    private boolean  PRF_H;
    private boolean  PGF_I;
    private boolean  PRF_I;
    private boolean  PGF_J;
    private boolean  PRF_J;
    private boolean  PGF_K;
    private boolean  PRF_K;
    private boolean  PGF_L;
    private boolean  PRF_L;
    private boolean  PGF_M;
    private boolean  PRF_M;
    private boolean  PGF_N;
    private boolean  PRF_N;
    private boolean  PGF_O;
    private boolean  PRF_O;
    private boolean  PGF_P;
    private boolean  PRF_P;
    private boolean  PGF_Q;
    private boolean  PRF_Q;
    // The ROCOF switch of WP50K and EG4_200 (PRF_S); the PRF reply read holds A to Q only.
    private boolean  PRF_S;
    /**
     * Starts false; isLithiumBatteryActivation and setLithiumBatteryActivation, placed first among
     * the methods, are its only accessors.
     */
    private boolean lithiumBatteryActivation;
    
    
    
    public boolean isLithiumBatteryActivation() {
		return lithiumBatteryActivation;
	}
	public void setLithiumBatteryActivation(boolean lithiumBatteryActivation) {
		this.lithiumBatteryActivation = lithiumBatteryActivation;
	}
	public boolean isCapableA1() {
		return capableA1;
	}
	public void setCapableA1(boolean capableA1) {
		this.capableA1 = capableA1;
	}
	public boolean isCapableB1() {
		return capableB1;
	}
	public void setCapableB1(boolean capableB1) {
		this.capableB1 = capableB1;
	}
	public boolean isCapableC1() {
		return capableC1;
	}
	public void setCapableC1(boolean capableC1) {
		this.capableC1 = capableC1;
	}
	public boolean isCapableD1() {
		return capableD1;
	}
	public void setCapableD1(boolean capableD1) {
		this.capableD1 = capableD1;
	}
	public boolean isCapableE1() {
		return capableE1;
	}
	public void setCapableE1(boolean capableE1) {
		this.capableE1 = capableE1;
	}
	public boolean isPGF_A() {
		return PGF_A;
	}
	/**
	 * Like every PGF and PRF setter below, it assigns by bare field name; the parameter's
	 * lower-case first letter is what keeps it from shadowing the field.
	 */
	public void setPGF_A(boolean pGF_A) {
		PGF_A = pGF_A;
	}
	public boolean isPRF_A() {
		return PRF_A;
	}
	
	public void setPRF_A(boolean pRF_A) {
		PRF_A = pRF_A;
	}
	public boolean isPGF_B() {
		return PGF_B;
	}
	public void setPGF_B(boolean pGF_B) {
		PGF_B = pGF_B;
	}
	
	public boolean isPRF_B() {
		return PRF_B;
	}
	public void setPRF_B(boolean pRF_B) {
		PRF_B = pRF_B;
	}
	
	public boolean isPGF_C() {
		return PGF_C;
	}
	public void setPGF_C(boolean pGF_C) {
		PGF_C = pGF_C;
	}

	public boolean isPRF_C() {
		return PRF_C;
	}
	public void setPRF_C(boolean pRF_C) {
		PRF_C = pRF_C;
	}
	public boolean isPGF_D() {
		return PGF_D;
	}
	public void setPGF_D(boolean pGF_D) {
		PGF_D = pGF_D;
	}
	
	public boolean isPRF_D() {
		return PRF_D;
	}
	public void setPRF_D(boolean pRF_D) {
		PRF_D = pRF_D;
	}
	
	public boolean isPGF_E() {
		return PGF_E;
	}
	public void setPGF_E(boolean pGF_E) {
		PGF_E = pGF_E;
	}
	
	public boolean isPRF_E() {
		return PRF_E;
	}
	public void setPRF_E(boolean pRF_E) {
		PRF_E = pRF_E;
	}
	
	public boolean isPGF_F() {
		return PGF_F;
	}
	public void setPGF_F(boolean pGF_F) {
		PGF_F = pGF_F;
	}

	public boolean isPRF_F() {
		return PRF_F;
	}
	public void setPRF_F(boolean pRF_F) {
		PRF_F = pRF_F;
	}

	public boolean isPGF_G() {
		return PGF_G;
	}
	public void setPGF_G(boolean pGF_G) {
		PGF_G = pGF_G;
	}

	public boolean isPRF_G() {
		return PRF_G;
	}
	public void setPRF_G(boolean pRF_G) {
		PRF_G = pRF_G;
	}

	public boolean isPGF_H() {
		return PGF_H;
	}
	public void setPGF_H(boolean pGF_H) {
		PGF_H = pGF_H;
	}

	public boolean isPRF_H() {
		return PRF_H;
	}
	public void setPRF_H(boolean pRF_H) {
		PRF_H = pRF_H;
	}

	public boolean isPGF_I() {
		return PGF_I;
	}
	public void setPGF_I(boolean pGF_I) {
		PGF_I = pGF_I;
	}

	public boolean isPRF_I() {
		return PRF_I;
	}
	public void setPRF_I(boolean pRF_I) {
		PRF_I = pRF_I;
	}

	public boolean isPGF_J() {
		return PGF_J;
	}
	public void setPGF_J(boolean pGF_J) {
		PGF_J = pGF_J;
	}

	public boolean isPRF_J() {
		return PRF_J;
	}
	public void setPRF_J(boolean pRF_J) {
		PRF_J = pRF_J;
	}

	public boolean isPGF_K() {
		return PGF_K;
	}
	public void setPGF_K(boolean pGF_K) {
		PGF_K = pGF_K;
	}

	public boolean isPRF_K() {
		return PRF_K;
	}
	public void setPRF_K(boolean pRF_K) {
		PRF_K = pRF_K;
	}

	public boolean isPGF_L() {
		return PGF_L;
	}
	public void setPGF_L(boolean pGF_L) {
		PGF_L = pGF_L;
	}

	public boolean isPRF_L() {
		return PRF_L;
	}
	public void setPRF_L(boolean pRF_L) {
		PRF_L = pRF_L;
	}

	public boolean isPGF_M() {
		return PGF_M;
	}
	public void setPGF_M(boolean pGF_M) {
		PGF_M = pGF_M;
	}

	public boolean isPRF_M() {
		return PRF_M;
	}
	public void setPRF_M(boolean pRF_M) {
		PRF_M = pRF_M;
	}

	public boolean isPGF_N() {
		return PGF_N;
	}
	public void setPGF_N(boolean pGF_N) {
		PGF_N = pGF_N;
	}

	public boolean isPRF_N() {
		return PRF_N;
	}
	public void setPRF_N(boolean pRF_N) {
		PRF_N = pRF_N;
	}

	public boolean isPGF_O() {
		return PGF_O;
	}
	public void setPGF_O(boolean pGF_O) {
		PGF_O = pGF_O;
	}

	public boolean isPRF_O() {
		return PRF_O;
	}
	public void setPRF_O(boolean pRF_O) {
		PRF_O = pRF_O;
	}

	public boolean isPGF_P() {
		return PGF_P;
	}
	public void setPGF_P(boolean pGF_P) {
		PGF_P = pGF_P;
	}

	public boolean isPRF_P() {
		return PRF_P;
	}
	public void setPRF_P(boolean pRF_P) {
		PRF_P = pRF_P;
	}

	public boolean isPGF_Q() {
		return PGF_Q;
	}
	public void setPGF_Q(boolean pGF_Q) {
		PGF_Q = pGF_Q;
	}

	public boolean isPRF_Q() {
		return PRF_Q;
	}
	public void setPRF_Q(boolean pRF_Q) {
		PRF_Q = pRF_Q;
	}

	/**
	 * Starts false and changes only through setPRF_S; the PRF_A to PRF_Q setters never touch it.
	 */
	public boolean isPRF_S() {
		return PRF_S;
	}
	public void setPRF_S(boolean pRF_S) {
		PRF_S = pRF_S;
	}

	public boolean isLithiumIonActivated_ED() {
		return lithiumIonActivated_ED;
	}

	public void setLithiumIonActivated_ED(boolean lithiumIonActivated_ED) {
		this.lithiumIonActivated_ED = lithiumIonActivated_ED;
	}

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

	/**
	 * Kept apart from the feedgrid and allowFeedgrid flags further down; no setter copies one into
	 * another.
	 */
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
	 * Returns the value last passed to setCheck_reactivePowerAutoControl, or false on a new
	 * object.
	 */
	public boolean getCheck_reactivePowerAutoControl() {
		return check_reactivePowerAutoControl;
	}

	public void setCheck_reactivePowerAutoControl(boolean b) {
		check_reactivePowerAutoControl = b;
	}
	

    /**
     * A public field, so other code can assign hecs directly as well as through setHecs; both
     * paths change the same value, and no other flag follows it.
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
    public void setCapabelePDG(boolean capabelePDG) {
		this.capabelePDG = capabelePDG;
	}
    
    public boolean isCapabelePDG() {
        return capabelePDG;
    }
 
    
    public boolean isGntm() {
		return gntm;
	}

	/**
	 * Stores gntm without checks; only isGntm reads it back.
	 */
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

	public void setIncludeJKMN(boolean isIncludeJKMN) {
		this.isIncludeJKMN = isIncludeJKMN;
	}
	    
	    public boolean isPVP() {
		    return isPVP;
	    }
	 
	    /**
	     * Setter behind isPVP; the parameter shares the field's name, so the this. prefix is what
	     * makes the assignment reach the field.
	     */
	    public void setPVP(boolean isPVP) {
	    	this.isPVP = isPVP;
	    }
	    /**
	     * capableU to capableZ follow the same store-and-return pattern as the earlier lettered
	     * flags; none of them reads or writes another field.
	     */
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

	// Joined from the other copies of this class, for callers of the built program.
    private boolean allowFeedgrid;
    private boolean capableLBF;
    private boolean feedgrid;

    /**
     * Returns allowFeedgrid only; feedgrid, read by isFeedgrid below, is a different field and may
     * hold a different value.
     */
    public boolean isAllowFeedgrid() {
        return allowFeedgrid;
    }

    public void setAllowFeedgrid(boolean allowFeedgrid) {
        this.allowFeedgrid = allowFeedgrid;
    }

    /**
     * Stores capableLBF without affecting allowFeedgrid or feedgrid, which are declared beside it.
     */
    public void setCapableLBF(boolean capableLBF) {
        this.capableLBF = capableLBF;
    }

    public void setFeedgrid(boolean feedgrid) {
        this.feedgrid = feedgrid;
    }

	// Members its callers use that no copy of this class had.
	private boolean autoTurnOn;
	private boolean dryRunningProtect;
	private boolean mpptFunc;

	/**
	 * Each of these three setters only stores its value; the readers for them come later, among
	 * the display-expression getters.
	 */
	public void setAutoTurnOn(boolean autoTurnOn) {
		this.autoTurnOn = autoTurnOn;
	}

	public void setDryRunningProtect(boolean dryRunningProtect) {
		this.dryRunningProtect = dryRunningProtect;
	}

	/**
	 * Stores mpptFunc; isMpptFunc further down reads it back.
	 */
	public void setMpptFunc(boolean mpptFunc) {
		this.mpptFunc = mpptFunc;
	}

	// Joined from the other copies of this class, for callers of the built program.
    private boolean feederSwitch;

    /**
     * Returns feederSwitch, whose setter is the last method of the class; until it runs, this
     * reports false.
     */
    public boolean isFeederSwitch() {
        return feederSwitch;
    }

    /**
     * Pairs with setFeedgrid above and with no other setter.
     */
    public boolean isFeedgrid() {
        return feedgrid;
    }

	// Getters the protocols name in their display expressions.
	public boolean isAutoTurnOn() {
		return autoTurnOn;
	}

	/**
	 * Returns dryRunningProtect, which is false until setDryRunningProtect(true) is called.
	 */
	public boolean isDryRunningProtect() {
		return dryRunningProtect;
	}

	/**
	 * Returns mpptFunc as last stored by setMpptFunc; nothing else changes it.
	 */
	public boolean isMpptFunc() {
		return mpptFunc;
	}

	/**
	 * Writes the field that isFeederSwitch reads; no other flag changes with it.
	 */
	public void setFeederSwitch(boolean feederSwitch) {
		this.feederSwitch = feederSwitch;
	}
}
