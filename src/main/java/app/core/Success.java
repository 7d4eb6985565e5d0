/*
 * Represents a successful work result carrying output data, WorkData.EMPTY by default. Equality
 * requires the exact Success class and equal mOutputData, and hashCode seeds the output data's
 * hash with a constant different from the one Failure uses.
 */
package app.core;

public final class Success extends Result {

    public final WorkData mOutputData;

    public Success() {
        this(WorkData.EMPTY);
    }

    /**
     * outputData is stored as given; a null argument is not rejected, and equals would then throw
     * NullPointerException.
     */
    public Success(WorkData outputData) {
        super(0);
        this.mOutputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            Success success = (Success) o;
            return this.mOutputData.equals(success.mOutputData);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashHelpers.hashWithSeed(this.mOutputData, -1876823561);
    }

    @Override
    public String toString() {
        StringBuilder sb = CollectionFactory.newStringBuilder();
        sb.append("Success {mOutputData=");
        sb.append(this.mOutputData);
        return HandlerFactory.newIllegalStateMessage(sb);
    }
}
