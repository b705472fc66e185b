// Stand-in for a dependency of a dead library copy: the product of MultiModeWrapper.get() (never called).
package config;

public class CompositeConfig {
    public CompositeConfig(SettingsMetadata metadata, Object value, SourceInfo source) {
    }
}
