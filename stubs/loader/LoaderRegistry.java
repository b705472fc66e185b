// Stand-in for a dependency of a dead library copy: the registry passed to ContextService.createFactory.
package loader;

public interface LoaderRegistry {
}
