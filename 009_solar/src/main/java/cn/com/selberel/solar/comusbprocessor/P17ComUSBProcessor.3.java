package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.util.JudgeUtil;

import org.apache.log4j.Logger;

/**
 * This processor fills the shared Capability bean from a series of text replies. Each reply is
 * split on commas and read by fixed field position.
 */
public class P17ComUSBProcessor extends AbstractComUSBProcessor {

	private static final Logger LOGGER = Logger.getLogger(P17ComUSBProcessor.class);
 
	protected static ConfigData configData;

	// Reads the device's capability flags from several query replies and stores them in the Capability bean.
	@Override
	public boolean queryCapability() {
		 System.out.println("-------queryCapability");
        logger.info("queryCapability --------start");
        boolean result = true;
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        // Without a handler no query can run, so the method returns false before reading any bean.
        if (handler == null) {
            return false;
        }
        // The "capability" bean must already be in the bean bag. The setters below write into that
        // shared object, not into a copy.
        Capability capability = (Capability) getBeanBag().getBean (
                "capability");
        WorkInfo workInfo = (WorkInfo) getBeanBag().getBean (
                "workinfo");
        // The static configData is shared by every instance of this class and is overwritten on
        // each call. This method does not read it afterwards.
        configData = (ConfigData) getBeanBag().getBean ("configdata");
        try {
            String qflagStr ="";
            String pgfStr ="";
            String prfStr="";
            // Only one reply family is queried per model. Strings that are not queried stay "", so
            // their parse blocks below are skipped. Either PGF/PRF or FLAG is parsed, never both.
            if(JudgeUtil.isWpLv15K() || JudgeUtil.isInfiniSolar_HB10K() 
            		|| JudgeUtil.isEG4_200() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2()){
            	  pgfStr = handler.excuteCommand("PGF", true);
            	  prfStr = handler.excuteCommand("PRF", true);
            }else{
            	 qflagStr = handler.excuteCommand ("FLAG", true);
            }
           
            System.out.println("qflag ==" + qflagStr);
            System.out.println("pgfStr ==" + pgfStr);
            System.out.println("prfStr ==" + prfStr);
            
            // Fields 0 to 14 are read with no length check, so a PGF reply needs at least 15
            // comma-separated fields. A shorter reply throws inside the try, which makes the
            // method return false and skips the PRF, FLAG, PIRI, HECS and GS2 steps that follow.
            if(JudgeUtil.isNotEmpty(pgfStr)){
            	String[] pgfArr = pgfStr.split(",");
					  if (pgfArr[0].equals("1")) {
		                    capability.setPGF_A(true);
		                } else {
		                	capability.setPGF_A(false);
		                }
		                if (pgfArr[1].equals("1")) {
		                    capability.setPGF_B(true);
		                } else {
		                	capability.setPGF_B(false);
		                }
		                if (pgfArr[2].equals("1")) {
		                    capability.setPGF_C(true);
		                } else {
		                	capability.setPGF_C(false);
		                }
		                if (pgfArr[3].equals("1")) {
		                    capability.setPGF_D(true);
		                } else {
		                	capability.setPGF_D(false);
		                }
		                if (pgfArr[4].equals("1")) {
		                    capability.setPGF_E(true);
		                } else {
		                	capability.setPGF_E(false);
		                }
		                if (pgfArr[5].equals("1")) {
		                    capability.setPGF_F(true);
		                } else {
		                	capability.setPGF_F(false);
		                }
		                if (pgfArr[6].equals("1")) {
		                    capability.setPGF_G(true);
		                } else {
		                	capability.setPGF_G(false);
		                }
		                if (pgfArr[7].equals("1")) {
		                    capability.setPGF_H(true);
		                } else {
		                	capability.setPGF_H(false);
		                }
		                if (pgfArr[8].equals("1")) {
		                    capability.setPGF_I(true);
		                } else {
		                	capability.setPGF_I(false);
		                }
		                if (pgfArr[9].equals("1")) {
		                    capability.setPGF_J(true);
		                } else {
		                	capability.setPGF_J(false);
		                }
		                if (pgfArr[10].equals("1")) {
		                    capability.setPGF_K(true);
		                } else {
		                	capability.setPGF_K(false);
		                }
		                if (pgfArr[11].equals("1")) {
		                    capability.setPGF_L(true);
		                } else {
		                	capability.setPGF_L(false);
		                }
		                if (pgfArr[12].equals("1")) {
		                    capability.setPGF_M(true);
		                } else {
		                	capability.setPGF_M(false);
		                }
		                if (pgfArr[13].equals("1")) {
		                    capability.setPGF_N(true);
		                } else {
		                	capability.setPGF_N(false);
		                }
		                if (pgfArr[14].equals("1")) {
		                    capability.setPGF_O(true);
		                } else {
		                	capability.setPGF_O(false);
		                }
						  // The sixteenth PGF field is optional. When the reply has only 15
						  // fields, PGF_P is left unchanged rather than set to false.
						  if(pgfArr.length>15){
							  if (pgfArr[15].equals("1")) {
			                    capability.setPGF_P(true);
			                } else {
			                	capability.setPGF_P(false);
			                }
						  }
            }
            // A PRF reply must carry at least 16 fields (indexes 0 to 15). Only index 16 is
            // optional.
            if (JudgeUtil.isNotEmpty(prfStr)) {
            	   String[] prfArr = prfStr.split(",");
		                if (prfArr[0].equals("1")) {
		                    capability.setPRF_A(true);
		                } else {
		                	capability.setPRF_A(false);
		                }
		                if (prfArr[1].equals("1")) {
		                    capability.setPRF_B(true);
		                } else {
		                	capability.setPRF_B(false);
		                }
		                if (prfArr[2].equals("1")) {
		                    capability.setPRF_C(true);
		                } else {
		                	capability.setPRF_C(false);
		                }
		                if (prfArr[3].equals("1")) {
		                    capability.setPRF_D(true);
		                } else {
		                	capability.setPRF_D(false);
		                }
		                if (prfArr[4].equals("1")) {
		                    capability.setPRF_E(true);
		                } else {
		                	capability.setPRF_E(false);
		                }
		                if (prfArr[5].equals("1")) {
		                    capability.setPRF_F(true);
		                } else {
		                	capability.setPRF_F(false);
		                }
		                if (prfArr[6].equals("1")) {
		                    capability.setPRF_G(true);
		                } else {
		                	capability.setPRF_G(false);
		                }
		                if (prfArr[7].equals("1")) {
		                    capability.setPRF_H(true);
		                } else {
		                	capability.setPRF_H(false);
		                }
		                if (prfArr[8].equals("1")) {
		                    capability.setPRF_I(true);
		                } else {
		                	capability.setPRF_I(false);
		                }
		                if (prfArr[9].equals("1")) {
		                    capability.setPRF_J(true);
		                } else {
		                	capability.setPRF_J(false);
		                }
		                if (prfArr[10].equals("1")) {
		                    capability.setPRF_K(true);
		                } else {
		                	capability.setPRF_K(false);
		                }
		                if (prfArr[11].equals("1")) {
		                    capability.setPRF_L(true);
		                } else {
		                	capability.setPRF_L(false);
		                }
		                if (prfArr[12].equals("1")) {
		                    capability.setPRF_M(true);
		                } else {
		                	capability.setPRF_M(false);
		                }
		                if (prfArr[13].equals("1")) {
		                    capability.setPRF_N(true);
		                } else {
		                	capability.setPRF_N(false);
		                }
		                if (prfArr[14].equals("1")) {
		                    capability.setPRF_O(true);
		                } else {
		                	capability.setPRF_O(false);
		                }
		                if (prfArr[15].equals("1")) {
		                    capability.setPRF_P(true);
		                } else {
		                	capability.setPRF_P(false);
		                }
		                if(prfArr.length>16){
		                	if (prfArr[16].equals("1")) {
			                    capability.setPRF_Q(true);
			                } else {
			                	capability.setPRF_Q(false);
			                }
		                }
		             
	            }
            // Fields 0 to 7 are required. Every field from 8 on is read only when the reply is
            // long enough, and a flag whose field is absent keeps whatever value the Capability
            // bean already held.
            if (JudgeUtil.isNotEmpty(qflagStr)) {
            	  String[] flag = qflagStr.split(",");
            	  // Throughout, a field counts as set only if it equals exactly "1". Any other
            	  // text, including "0", " 1" or an empty field, stores false.
            	  if (flag[0].equals("1")) {
                      capability.setCapableA(true);
                  } else {
                	  capability.setCapableA(false);
                  }
                  if (flag[1].equals("1")) {
                      capability.setCapableB(true);
                  } else {
                	  capability.setCapableB(false);
                  }
                  if (flag[2].equals("1")) {
                      capability.setCapableC(true);
                  } else {
                	  capability.setCapableC(false);
                  }
                  if (flag[3].equals("1")) {
                      capability.setCapableD(true);
                  } else {
                	  capability.setCapableD(false);
                  }
                  if (flag[4].equals("1")) {
                      capability.setCapableE(true);
                  } else {
                	  capability.setCapableE(false);
                  }
                  if (flag[5].equals("1")) {
                      capability.setCapableF(true);
                  } else {
                	  capability.setCapableF(false);
                  }
                  if (flag[6].equals("1")) {
                      capability.setCapableG(true);
                  } else {
                	  capability.setCapableG(false);
                  }
                  //SWF
                  String qSWFStr = handler.excuteCommand ("SWF", true);
                  if(notEmpty(qSWFStr)){
                  	 if (qSWFStr.equals("1")) {
                         capability.setCapableSWF(true);
                     } else {
                  	   capability.setCapableSWF(false);
                     }
                  }
                  //SWF  end
                  if (flag[7].equals("1")) {
                      capability.setCapableH(true);
                  } else {
                	  capability.setCapableH(false);
                  }
                
                  // String.split drops trailing empty fields. For example, "1,0,1,0,1,0,1,0,,"
                  // yields 8 elements, so this and later length checks see the shorter length.
                  if (flag.length>8) {
                          if (flag[8].equals("1")) {
                              capability.setCapableI(true);
                          } else {
                        	  capability.setCapableI(false);
                          }
                  }
                  // Having more than 9 fields marks the reply as carrying J, K, M and N.
                  // IncludeJKMN is only ever set to true here, never reset to false.
                  if (flag.length>9) { // include JKMN
                      capability.setIncludeJKMN(true);
                      if (flag[9].equals("1")) {
                          capability.setCapableJ(true);
                      } else {
                    	  capability.setCapableJ(false);
                      }
                  }
                  if (flag.length>10) {
                      if (flag[10].equals("1")) {
                          capability.setCapableK(true);
                      } else {
                    	  capability.setCapableK(false);
                      }
                  }
                  
                  // Index 11 feeds CapableM and index 14 feeds PVP. The mapping follows reply
                  // position, not setter letter.
                  if (flag.length>11) {
                      if (flag[11].equals("1")) {
                          capability.setCapableM(true);
                      } else {
                    	  capability.setCapableM(false);
                      }
                  }
                  if (flag.length>12) {
                      if (flag[12].equals("1")) {
                          capability.setCapableN(true);
                      } else {
                    	  capability.setCapableN(false);
                      }
                  }
                  if (flag.length>13) {
                      if (flag[13].equals("1")) {
                          capability.setCapableO(true);
                      } else {
                    	  capability.setCapableO(false);
                      }
                  }
                  if (flag.length>14) {
                          if(flag[14].equals("1")){
                              capability.setPVP(true);
                          }else{
                        	  capability.setPVP(false);
                          }
                  }
                  
                  if (flag.length>15) {
                      if (flag[15].equals("1")) {
                          capability.setCapableP(true);
                      } else {
                    	  capability.setCapableP(false);
                      }
                  }
                  // Indexes 16 and 17 are never read here. Index 18 maps to S, so field positions
                  // and setter letters do not line up one to one from this point.
                  if (flag.length > 18) {
                      if (flag[18].equals("1")) {
                          capability.setCapableS(true);
                      } else {
                    	  capability.setCapableS(false);
                      }
                  }
                  if (flag.length > 19) {
                      if (flag[19].equals("1")) {
                          capability.setCapableT(true);
                      } else {
                    	  capability.setCapableT(false);
                      }
                  }
                  if (flag.length > 20) {
                      if (flag[20].equals("1")) {
                          capability.setCapableU(true);
                      } else {
                    	  capability.setCapableU(false);
                      }
                  }
                  if (flag.length > 21) {
                      if (flag[21].equals("1")) {
                          capability.setCapableV(true);
                      } else {
                    	  capability.setCapableV(false);
                      }
                  }
                  if (flag.length > 22) {
                      if (flag[22].equals("1")) {
                          capability.setCapableW(true);
                      } else {
                    	  capability.setCapableW(false);
                      }
                  }
                  if (flag.length > 23) {
                      if (flag[23].equals("1")) {
                          capability.setCapableX(true);
                      } else {
                    	  capability.setCapableX(false);
                      }
                  }
                  if (flag.length > 24) {
                      if (flag[24].equals("1")) {
                          capability.setCapableY(true);
                      } else {
                    	  capability.setCapableY(false);
                      }
                  }
                  if (flag.length > 25) {
                      if (flag[25].equals("1")) {
                          capability.setCapableZ(true);
                      } else {
                    	  capability.setCapableZ(false);
                      }
                  }
                  if (flag.length > 26) {
                      if (flag[26].equals("1")) {
                          capability.setCapableA1(true);
                      } else {
                    	  capability.setCapableA1(false);
                      }
                  }
                  if (flag.length > 27) {
                      if (flag[27].equals("1")) {
                          capability.setCapableB1(true);
                      } else {
                    	  capability.setCapableB1(false);
                      }
                  }
                  if (flag.length > 28) {
                      if (flag[28].equals("1")) {
                          capability.setCapableC1(true);
                      } else {
                    	  capability.setCapableC1(false);
                      }
                  }
                  if (flag.length > 29) {
                      if (flag[29].equals("1")) {
                          capability.setCapableD1(true);
                      } else {
                    	  capability.setCapableD1(false);
                      }
                  }
                  if (flag.length > 30) {
                      if (flag[30].equals("1")) {
                          capability.setCapableE1(true);
                      } else {
                    	  capability.setCapableE1(false);
                      }
                  }
            }
            
            // PIRI is queried for every model. The reply needs at least 11 fields for index 10.
            // Index 15 is stored as its raw string, not as a boolean.
            String qryPIRI = handler.excuteCommand ("PIRI", true);
            if(notEmpty(qryPIRI)){
            	String[] piri = qryPIRI.split(",");
                if (piri[10].equals("1")) {
                    capability.setParallelOutput(true);
                } else {
                	capability.setParallelOutput(false);
                }
                if(piri.length>15){
                		capability.setCapableSStr(piri[15]);
                }
            }
            // PIRI end
            String retString = handler.excuteCommand("HECS", true);
            // An empty reply or "(NAK" skips the whole HECS block. Otherwise index 8 is required,
            // while indexes 9 and 12 are read only when present.
            if (!"".equals(retString) && !retString.equals("(NAK")){
                String[] retAtt = retString.split(",");
                if (retAtt[8].equals("1")) {
                	  capability.setCheck_reactivePowerAutoControl(true);
                  } else {
                	  capability.setCheck_reactivePowerAutoControl(false);
                  }
                
                if(retAtt.length>9){
                	 if (retAtt[9].equals("1")) {
                     	capability.setHecs(true);
                     } else {
                    	 capability.setHecs(false);
                     }
                }
                if (retAtt.length>12) {
                    if (retAtt[12].equals("1")) {
                    	 capability.setEDO(true);
                    } else {
                        capability.setEDO(false);
                    }
                }
            }
            // HECS end
            // 并机使能
            String gs2 = handler.excuteCommand("GS2", true);
            if (!"".equals(gs2) && !gs2.equals("(NAK")){
                String[] gs2arr = gs2.split(",");
                if (JudgeUtil.isInfiniSolarWP()) {
                	// For example, a field value of "0001" enables the flag, while "1" or "0000"
                	// both store false.
                	if(gs2arr[9].equals("0001")){
                		capability.setParallelEnabling(true);
                	}else{
                		capability.setParallelEnabling(false);
                	}
                	if(gs2arr[12].equals("0001")){
                		capability.setGridConnectionEnable(true);
                	}else{
                 		capability.setGridConnectionEnable(false);
                	}
                }
            }
          
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            LOGGER.info("queryCapability  error");
            LOGGER.error(e.getMessage());
        }
        logger.info("queryCapability --------end");
        return result;
	}

}
