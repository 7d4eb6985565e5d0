package app.core;

import com.facebook.exoplayer.formatevaluator.configuration.AbrContextAwareConfiguration;

/**
 * The personalized bitrate bucket that the configuration assigns (low 0 to high 3; any other
 * value is none).
 */
public final class BucketResolver {
    private BucketResolver() {
    }

    public static Integer resolve(AbrContextAwareConfiguration config) {
        return Integer.valueOf(config.abrSetting.personalizedAbrLevel);
    }
}
