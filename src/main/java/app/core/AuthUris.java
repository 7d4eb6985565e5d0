package app.core;

import android.net.Uri;

public final class AuthUris {
    /** The account service's provider of linked-account info ("get-linked-accounts-info"). */
    public static final Uri LINKED_ACCOUNTS_URI = Uri.parse("content://com.lorletix.auth.linkedaccounts");
}
