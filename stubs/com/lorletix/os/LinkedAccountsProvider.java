// Stand-in for the headset OS's linked-accounts provider (a sign-in service), authority
// com.lorletix.auth.linkedaccounts. It answers "get-linked-accounts-info" from the accounts it holds:
// keys "<PROVIDER>:<account name>" (such as "INSTAGRAM:me") mapped to whether they are linked.
package com.lorletix.os;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

public final class LinkedAccountsProvider extends ContentProvider {
    public static final HashMap<String, Boolean> linkedAccounts = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle reply = new Bundle();
        if (!"get-linked-accounts-info".equals(method)) {
            reply.putInt("error_code", -1);
            return reply;
        }
        synchronized (linkedAccounts) {
            reply.putSerializable("LinkedAccountsInfo", new HashMap<>(linkedAccounts));
        }
        return reply;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
