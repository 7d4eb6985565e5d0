package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs view commands; a command that failed once waits in retryQueue for the next pass.
 */
public final class ViewCommandDispatcher {
    public final List<MountCommand> retryQueue = new ArrayList<>();

    public static void execute(ViewCommandDispatcher dispatcher, MountCommand command) {
        command.execute();
    }

    public final void retry(MountCommand command) {
        retryQueue.add(command);
    }
}
