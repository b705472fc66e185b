// Stand-in for a dependency of a dead library copy: the loader made by ContextService.createFactory.
package loader;

public interface Loader {
}
