// Stand-in for a dependency of a dead library copy: a value type read by MultiModeWrapper.get() (never called).
package config;

public class SourceInfo {
}
