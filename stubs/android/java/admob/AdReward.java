package admob;

/**
 * Stand-in for the mobile ad SDK's reward item (the real SDK can't be had here): what a rewarded
 * video grants once it has played to its end.
 */
public class AdReward {
    public final String type;
    public final int amount;

    public AdReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
