/*
 * Runs once as a suspendable block. It reads the linked-accounts map through getLinkedAccountsInfo
 * and keeps the entries whose key passes the _0D6.A0G check against "FACEBOOK" and whose value is
 * true. When any entry is kept, it refreshes the owner's facebookAccount from an account manager
 * and returns it; otherwise it returns null and leaves facebookAccount as it was. invoke and A0D
 * each build a fresh instance bound to the same owner.
 */
package com.lorletix.auth.libraries.accountauth;

import X._0D6;
import X._0IX;

import android.accounts.Account;

import app.core.AccessibilityHelper;
import app.core.AtomicFactory;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.FailureChecker;
import app.core.Function2;
import app.core.StringUtils;
import app.core.SuspendLambdaBase;
import app.core.Unit;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

/** Looks up the default Facebook account when a Facebook account is linked. */
public final class AccountAuthProviderImpl$fbAccount$account$1 extends SuspendLambdaBase implements Function2 {
    public int label;
    public final AccountAuthProviderImpl this$0;

    public AccountAuthProviderImpl$fbAccount$account$1(AccountAuthProviderImpl impl,
            _0IX<? super AccountAuthProviderImpl$fbAccount$account$1> continuation) {
        super(continuation, 2);
        this$0 = impl;
    }

    @Override
    public final Object A0C(Object result) {
        // This block runs only once per instance. A0D and invoke create a fresh instance, so the
        // label always starts at 0.
        if (label != 0) {
            throw StringUtils.newIllegalStateException();
        }
        FailureChecker.throwOnFailure(result);
        Map info = AccountAuthProviderImpl.getLinkedAccountsInfo(this$0);
        AbstractMap linked = CompatUtils.newLinkedHashMap();
        Iterator iterator = BooleanUtils.entryIterator(info);
        Account account;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset on every pass, so account is null when the loop ends; it only becomes non-null
            // in the branch after the loop.
            account = null;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = AtomicFactory.nextEntry(iterator);
            String key = AccessibilityHelper.entryKey(entry);
            boolean isLinked = AtomicFactory.asBoolean(entry.getValue());
            // Both tests must hold, so an entry with a matching key but a false value never
            // triggers the refresh.
            if (_0D6.A0G(key, "FACEBOOK", false) && isLinked) {
                StringUtils.putEntry(linked, entry);
            }
        }
        if (!linked.isEmpty()) {
            AccountAuthProviderImpl impl = this$0;
            // The owner's field is overwritten with whatever the chosen manager returns for
            // "com.facebook.sso", null included.
            impl.facebookAccount = !impl.useBlockingLookup
                    ? AccountAuthProviderImpl.access$getVrAccountManager$p(this$0).getDefaultAccount("com.facebook.sso")
                    : AccountAuthProviderImpl.access$getHzAccountManager$p(this$0)
                            .getDefaultAccountBlocking("com.facebook.sso");
            account = this$0.facebookAccount;
        }
        return account;
    }

    @Override
    public final _0IX<Unit> A0D(Object value, _0IX<?> continuation) {
        AccountAuthProviderImpl impl = this$0;
        // The incoming value is ignored; only the owner and the continuation carry over.
        return (_0IX<Unit>) (_0IX) new AccountAuthProviderImpl$fbAccount$account$1(impl, (_0IX) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        _0IX typedContinuation = (_0IX) continuation;
        AccountAuthProviderImpl impl = this$0;
        return new AccountAuthProviderImpl$fbAccount$account$1(impl, typedContinuation).A0C(Unit.INSTANCE);
    }
}
