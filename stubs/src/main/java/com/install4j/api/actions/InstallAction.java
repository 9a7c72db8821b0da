// Stand-in for the install4j runtime (com.install4j.api.actions.InstallAction), which cannot be
// had here. 019's script only takes it as an argument type.
package com.install4j.api.actions;

public interface InstallAction {
}
