/*
 * A suspend lambda of two arguments that captures a context, a data repository, a version name and
 * a timeout. create copies every captured value into a new instance and keeps its own first
 * argument in L$0. invoke hands all of its work to AccountAuthProviderFactory.createAndInvoke.
 */
package com.facebook.quicklog.updatechecker;

import app.core.AccountAuthProviderFactory;
import app.core.BinaryFunction;
import app.core.Continuation2;
import app.core.DataRepository;
import app.core.SuspendLambdaBase;
import app.core.UnitValue;

import android.content.Context;

public final class ArtifactUpdateChecker$init$1 extends SuspendLambdaBase implements BinaryFunction {
    public final DataRepository $dataRepository;
    public final Context $context;
    public final String $versionName;
    public final long $timeoutMs;
    public Object L$0;
    public int label;

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        ArtifactUpdateChecker$init$1 artifactUpdateChecker$init$1 = new ArtifactUpdateChecker$init$1(this.$context, this.$dataRepository, this.$versionName, continuation, this.$timeoutMs);
        // Only create stores its first argument here; an instance made directly by the constructor
        // leaves L$0 null.
        artifactUpdateChecker$init$1.L$0 = obj;
        return (Continuation2<UnitValue>) (Continuation2) artifactUpdateChecker$init$1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // createAndInvoke receives the second argument first, then the first argument, then this
        // lambda.
        return AccountAuthProviderFactory.createAndInvoke(obj2, obj, this);
    }

    public ArtifactUpdateChecker$init$1(Context context, DataRepository dataRepository, String str, Continuation2 continuation, long j) {
        super(continuation, 2);
        this.$dataRepository = dataRepository;
        this.$context = context;
        this.$versionName = str;
        this.$timeoutMs = j;
    }
}
