/*
 * Represents a failed work result whose output data is always WorkData.EMPTY, since the only
 * constructor sets it. Equality and hashing depend only on the exact class and mOutputData.
 */
package app.core;

public final class Failure extends Result {

    public final WorkData mOutputData;

    public Failure() {
        super(0);
        this.mOutputData = WorkData.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison rather than instanceof, so only exact Failure instances can match.
        if (o != null && getClass() == o.getClass()) {
            Failure failure = (Failure) o;
            return this.mOutputData.equals(failure.mOutputData);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses a seed different from the one Success uses.
        return HashHelpers.hashWithSeed(this.mOutputData, 846803280);
    }

    @Override
    public String toString() {
        StringBuilder sb = CollectionFactory.newStringBuilder();
        sb.append("Failure {mOutputData=");
        sb.append(this.mOutputData);
        return HandlerFactory.newIllegalStateMessage(sb);
    }
}
