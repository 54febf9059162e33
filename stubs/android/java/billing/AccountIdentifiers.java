package billing;

/**
 * Stand-in for Google Play Billing's AccountIdentifiers (Billing 5+), which can't be had here: the
 * obfuscated account id the app gave when it launched the purchase (the app's order number).
 */
public class AccountIdentifiers {
    private final String obfuscatedAccountId;

    public AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
