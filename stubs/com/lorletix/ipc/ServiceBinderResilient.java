// Stand-in for the IPC library's resilient service binder, which rebinds a service after it dies.
package com.lorletix.ipc;

public class ServiceBinderResilient {
    /** Rebind attempts made so far. */
    public int A00;
}
