/*
 * Reads the installer variable createDesktopLinkAction as a boolean and returns it as an Object
 * through the generic evaluate entry point.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_73 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext installerContext, InstallAction action) throws Exception {
        return installerContext.getBooleanVariable("createDesktopLinkAction");
    }

    protected Object evaluate(Object[] args) throws Exception {
        // Casts args[0] and args[1] to their expected types; a call with other types or fewer than
        // two entries throws before the variable is read.
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
