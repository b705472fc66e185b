// Stand-in for a dependency of a dead library copy: the token response code that MultiModeWrapper.build() (never called) passes on.
package auth;

public class TokenEntry {
}
