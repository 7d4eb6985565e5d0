package app.core;

/**
 * Launched body of a module call: runs block and, when context is a PromiseCallback, resolves its
 * promise with the block's value or rejects it with the failure. Other failures are logged under
 * name.
 */
public final class AccountPromiseTask extends SuspendLambdaBase implements Function2 {
    public final Object context;
    public final String name;
    public final Function1 block;
    public int label;

    public AccountPromiseTask(Object context, String name, Continuation2 completion, Function1 block) {
        super(completion, 2);
        this.context = context;
        this.name = name;
        this.block = block;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        return new AccountPromiseTask(context, name, completion, block);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return core.LambdaRunner.createAndRun(completion, value, this);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            FailureChecker.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                result = block.invoke(this);
                if (result == core.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            if (context instanceof PromiseCallback) {
                ((PromiseCallback) context).promise.resolve(result);
            }
        } catch (Exception e) {
            Logger.logException("AccountPromiseTask", name + " failed", e);
            if (context instanceof PromiseCallback) {
                ((PromiseCallback) context).promise.reject(e);
            }
        }
        return Unit.INSTANCE;
    }
}
