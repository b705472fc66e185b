// Stand-in for a dependency of a dead library copy: the token result built by MultiModeWrapper.build() (never called).
package auth;

public class TokenInfo {
    public TokenInfo(String token, Long expiresAt, TokenEntry responseCode) {
    }
}
