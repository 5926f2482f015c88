package app.client.modules.core.config.rating;

import app.base.lib.common.config.LocalizedStrings;

/**
 * Whether the app asks the user to rate it: the config value {@code enableRatingPrompt}.
 */
public final class RatingConfig {
    public static final RatingConfig companion = new RatingConfig();

    private RatingConfig() {
    }

    public boolean shouldPromptRating() {
        return Boolean.parseBoolean(LocalizedStrings.getRemoteValue("enableRatingPrompt"));
    }
}
