// Stand-in for a dependency of a dead library copy: a provider type of MultiModeWrapper.get() (never called).
package config;

public interface ValueSupplier {
    Object get();
}
