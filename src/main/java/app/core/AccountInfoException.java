package app.core;

import android.os.Bundle;

/** The linked-accounts provider answered with an error_code. */
public final class AccountInfoException extends Exception {
    public AccountInfoException(Bundle reply) {
        super("Linked accounts info failed with error_code " + reply.getInt("error_code"));
    }
}
