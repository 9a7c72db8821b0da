package cn.com.selberel.solar.protocol;

/**
 * The protocol 30 models that run in parallel groups (MKS II, Max): QPIRI field 21 gives their
 * output mode (single, parallel, a phase of a 2- or 3-phase system), and their processors poll
 * the other units of the group with QPGSn.
 */
public abstract class P30Paral extends P30 {

	/** True while the unit is one of a parallel group (output mode not single). */
	public boolean isParallel() {
		return outputmode != 0;
	}
}
