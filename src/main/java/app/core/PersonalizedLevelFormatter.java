package app.core;

/**
 * Names a personalized bitrate bucket for the logs.
 */
public final class PersonalizedLevelFormatter {
    private PersonalizedLevelFormatter() {
    }

    public static String format(Integer bucket) {
        if (bucket == AppConstants.BUCKET_LOW) {
            return "low";
        } else if (bucket == AppConstants.BUCKET_MID_LOW) {
            return "mid_low";
        } else if (bucket == AppConstants.BUCKET_MID) {
            return "mid";
        } else if (bucket == AppConstants.BUCKET_HIGH) {
            return "high";
        }
        return "none";
    }
}
