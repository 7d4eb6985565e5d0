/*
 * Deprecated single-method callback that receives an InstallerResult.
 */
package app.core;

import com.lorletix.appmanager.info.model.InstallerResult;

@Deprecated
public interface InstallerCallback {

    abstract void onResult(InstallerResult result);
}
